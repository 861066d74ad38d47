/*
 * Maps an EventType to its image in the shared EventLayerResources bundle through two parallel
 * switches: getIcon gives the plain image and getAlertIcon the alert variant of the same shape.
 * Both switches list the same 24 constants and send any other constant, UNKNOWN among them, to an
 * unknown image.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.resources.client.ImageResource;
import com.landetia.fire.client.alerts.resources.EventLayerResources;
import com.landetia.fire.shared.dto.EventType;

public class EventIcon {

    /**
     * RES is read once at class load; both methods return images from this single bundle instance.
     */
    private static final EventLayerResources RES = EventLayerResources.INSTANCE;

    public static ImageResource getIcon(final EventType eventType) {
        // A null eventType makes the switch throw NullPointerException before any case is tried.
        switch (eventType) {
            case ALERT:
                return RES.alert();
            case CIRCLE:
                return RES.circle();
            case CLOUD:
                return RES.cloud();
            case CLOUDSUN:
                return RES.cloudSun();
            case CYCLONE:
                return RES.cyclone();
            // DATAFLOW has no image of its own and reuses the ALERT image.
            case DATAFLOW:
                return RES.alert();
            case DIAMOND:
                return RES.diamond();
            case DOWNBURST:
                return RES.downburst();
            case FIRE:
                return RES.fire();
            case FLOOD:
                return RES.flood();
            case FOG:
                return RES.fog();
            case HAIL:
                return RES.hail();
            case LIGHTNING:
                return RES.lightning();
            case RAINFALL:
                return RES.rainfall();
            case SLEET:
                return RES.sleet();
            case SNOW:
                return RES.snow();
            case SNOWFLAKE:
                return RES.snowflake();
            case SQUARE:
                return RES.square();
            case STAR:
                return RES.star();
            case SUN:
                return RES.sun();
            case THUNDERSTORM:
                return RES.thunderstorm();
            case TORNADO:
                return RES.tornado();
            case TRIANGLE:
                return RES.triangle();
            case WINDSHEAR:
                return RES.windshear();
            // Reached by any constant without a case, so a new EventType constant shows the
            // unknown image until a case is added here and in getAlertIcon.
            default:
                return RES.unknown();
        }
    }

    /**
     * Must stay in step with getIcon case for case; a type present in one switch and missing in
     * the other would get its own plain image but the unknown alert image.
     */
    public static ImageResource getAlertIcon(final EventType eventType) {
        switch (eventType) {
            case ALERT:
                return RES.alarmAlert();
            case CIRCLE:
                return RES.circleAlert();
            case CLOUD:
                return RES.cloudAlert();
            case CLOUDSUN:
                return RES.cloudSunAlert();
            case CYCLONE:
                return RES.cycloneAlert();
            // As in getIcon, DATAFLOW shares the ALERT image, here alarmAlert.
            case DATAFLOW:
                return RES.alarmAlert();
            case DIAMOND:
                return RES.diamondAlert();
            case DOWNBURST:
                return RES.downburstAlert();
            case FIRE:
                return RES.fireAlert();
            case FLOOD:
                return RES.floodAlert();
            case FOG:
                return RES.fogAlert();
            case HAIL:
                return RES.hailAlert();
            case LIGHTNING:
                return RES.lightningAlert();
            case RAINFALL:
                return RES.rainfallAlert();
            case SLEET:
                return RES.sleetAlert();
            case SNOW:
                return RES.snowAlert();
            case SNOWFLAKE:
                return RES.snowflakeAlert();
            case SQUARE:
                return RES.squareAlert();
            case STAR:
                return RES.starAlert();
            case SUN:
                return RES.sunAlert();
            case THUNDERSTORM:
                return RES.thunderstormAlert();
            case TORNADO:
                return RES.tornadoAlert();
            case TRIANGLE:
                return RES.triangleAlert();
            case WINDSHEAR:
                return RES.windshearAlert();
            // Gets every constant without a case, such as UNKNOWN.
            default:
                return RES.unknownAlert();
        }
    }
}
