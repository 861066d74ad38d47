/*
 * Declares a GWT image bundle of icons for markers in event layers. Each accessor is bound to a
 * PNG file named by its @Source annotation, and GWT generates the implementation when the
 * interface is passed to GWT.create. Apart from the first two generic alert images, the icons come
 * in pairs: a plain image and an image from a file ending in "_alert". Callers can pick either
 * image of a pair according to whether the event is in an alert state.
 */
package com.landetia.fire.client.alerts.resources;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;

/** Resources for icons displayed in event layers. */

public interface EventLayerResources extends DayThemedResources {
    /**
     * Single shared bundle created through deferred binding. Code should use INSTANCE instead of
     * calling GWT.create again, so that every caller reads its images from the same generated
     * bundle.
     */
    EventLayerResources INSTANCE = GWT.create(EventLayerResources.class);

    /**
     * These two generic alert icons stand alone; unlike every accessor that follows, they are not
     * part of a plain/alert pair.
     */
    @Source("icon_alert.png") public ImageResource alert();
    @Source("icon_alert-alarm.png") public ImageResource alarmAlert();
    /**
     * From here on, each plain accessor is followed by its variant loaded from the matching
     * "_alert" file. A new icon should add both methods so that both states have an image.
     */
    @Source("icon_circle.png") public ImageResource circle();
    @Source("icon_circle_alert.png") public ImageResource circleAlert();
    @Source("icon_cloud.png") public ImageResource cloud();
    @Source("icon_cloud_alert.png") public ImageResource cloudAlert();
    @Source("icon_cloudsun.png") public ImageResource cloudSun();
    @Source("icon_cloudsun_alert.png") public ImageResource cloudSunAlert();
    @Source("icon_cyclone.png") public ImageResource cyclone();
    @Source("icon_cyclone_alert.png") public ImageResource cycloneAlert();
    @Source("icon_diamond.png") public ImageResource diamond();
    @Source("icon_diamond_alert.png") public ImageResource diamondAlert();
    @Source("icon_downburst.png") public ImageResource downburst();
    @Source("icon_downburst_alert.png") public ImageResource downburstAlert();
    @Source("icon_fire.png") public ImageResource fire();
    @Source("icon_fire_alert.png") public ImageResource fireAlert();
    @Source("icon_flood.png") public ImageResource flood();
    @Source("icon_flood_alert.png") public ImageResource floodAlert();
    @Source("icon_fog.png") public ImageResource fog();
    @Source("icon_fog_alert.png") public ImageResource fogAlert();
    @Source("icon_hail.png") public ImageResource hail();
    @Source("icon_hail_alert.png") public ImageResource hailAlert();
    @Source("icon_lightning.png") public ImageResource lightning();
    @Source("icon_lightning_alert.png") public ImageResource lightningAlert();
    /**
     * The unknown pair sits among the weather icons but has no weather meaning of its own in the
     * bundle.
     */
    @Source("icon_unknown.png") public ImageResource unknown();
    @Source("icon_unknown_alert.png") public ImageResource unknownAlert();
    @Source("icon_rainfall.png") public ImageResource rainfall();
    @Source("icon_rainfall_alert.png") public ImageResource rainfallAlert();
    @Source("icon_sleet.png") public ImageResource sleet();
    @Source("icon_sleet_alert.png") public ImageResource sleetAlert();
    @Source("icon_snow.png") public ImageResource snow();
    @Source("icon_snow_alert.png") public ImageResource snowAlert();
    @Source("icon_snowflake.png") public ImageResource snowflake();
    @Source("icon_snowflake_alert.png") public ImageResource snowflakeAlert();
    /**
     * The shape icons (circle, diamond, square, star, triangle) follow the same plain/alert
     * pairing as the weather icons.
     */
    @Source("icon_square.png") public ImageResource square();
    @Source("icon_square_alert.png") public ImageResource squareAlert();
    @Source("icon_star.png") public ImageResource star();
    @Source("icon_star_alert.png") public ImageResource starAlert();
    @Source("icon_sun.png") public ImageResource sun();
    @Source("icon_sun_alert.png") public ImageResource sunAlert();
    @Source("icon_thunderstorm.png") public ImageResource thunderstorm();
    @Source("icon_thunderstorm_alert.png") public ImageResource thunderstormAlert();
    @Source("icon_tornado.png") public ImageResource tornado();
    @Source("icon_tornado_alert.png") public ImageResource tornadoAlert();
    @Source("icon_triangle.png") public ImageResource triangle();
    @Source("icon_triangle_alert.png") public ImageResource triangleAlert();
    @Source("icon_windshear.png") public ImageResource windshear();
    @Source("icon_windshear_alert.png") public ImageResource windshearAlert();
}
