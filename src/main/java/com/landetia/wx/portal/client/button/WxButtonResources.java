/*
 * Bundles the header button images and stylesheets so GWT compiles them into the client, and
 * INSTANCE is the generated bundle that every header button class reads. Images fall into nine
 * groups, one per button kind. Each group has six files: a Day and a Night version of the plain,
 * Over and Down variant. Each of the nine CSS accessors merges the common theme sheet, the shared
 * header button sheet and one button's own sheet. The result is that button's nested Css
 * interface, whose button() class name the button applies.
 */
package com.landetia.wx.portal.client.button;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

public interface WxButtonResources extends ClientBundle {

    /** This interface's instance. */
    WxButtonResources INSTANCE = GWT.create(WxButtonResources.class);

    /**
     * Close images, plain variant in Day and Night. The Over and Down pairs follow.
     */
    @Source("closeDay.png")
    ImageResource closeButtonDay();

    @Source("closeNight.png")
    ImageResource closeButtonNight();

    @Source("closeOverDay.png")
    ImageResource closeOverButtonDay();

    @Source("closeOverNight.png")
    ImageResource closeOverButtonNight();

    @Source("closeDownDay.png")
    ImageResource closeDownButtonDay();

    @Source("closeDownNight.png")
    ImageResource closeDownButtonNight();

    /**
     * Maximize group, same six-file layout as close.
     */
    @Source("maximizeDay.png")
    ImageResource maximizeButtonDay();

    @Source("maximizeNight.png")
    ImageResource maximizeButtonNight();

    @Source("maximizeOverDay.png")
    ImageResource maximizeOverButtonDay();

    @Source("maximizeOverNight.png")
    ImageResource maximizeOverButtonNight();

    @Source("maximizeDownDay.png")
    ImageResource maximizeDownButtonDay();

    @Source("maximizeDownNight.png")
    ImageResource maximizeDownButtonNight();

    /**
     * Gear group: Day and Night for plain, Over and Down.
     */
    @Source("gearDay.png")
    ImageResource gearButtonDay();

    @Source("gearNight.png")
    ImageResource gearButtonNight();

    @Source("gearOverDay.png")
    ImageResource gearOverButtonDay();

    @Source("gearOverNight.png")
    ImageResource gearOverButtonNight();

    @Source("gearDownDay.png")
    ImageResource gearDownButtonDay();

    @Source("gearDownNight.png")
    ImageResource gearDownButtonNight();

    /**
     * Expand group, six images in the shared layout.
     */
    @Source("expandDay.png")
    ImageResource expandButtonDay();

    @Source("expandNight.png")
    ImageResource expandButtonNight();

    @Source("expandOverDay.png")
    ImageResource expandOverButtonDay();

    @Source("expandOverNight.png")
    ImageResource expandOverButtonNight();

    @Source("expandDownDay.png")
    ImageResource expandDownButtonDay();

    @Source("expandDownNight.png")
    ImageResource expandDownButtonNight();

    /**
     * Collapse group, mirroring the expand files one for one.
     */
    @Source("collapseDay.png")
    ImageResource collapseButtonDay();

    @Source("collapseNight.png")
    ImageResource collapseButtonNight();

    @Source("collapseOverDay.png")
    ImageResource collapseOverButtonDay();

    @Source("collapseOverNight.png")
    ImageResource collapseOverButtonNight();

    @Source("collapseDownDay.png")
    ImageResource collapseDownButtonDay();

    @Source("collapseDownNight.png")
    ImageResource collapseDownButtonNight();

    /**
     * Alarm group, again six Day and Night images.
     */
    @Source("alarmDay.png")
    ImageResource alarmButtonDay();

    @Source("alarmNight.png")
    ImageResource alarmButtonNight();

    @Source("alarmOverDay.png")
    ImageResource alarmOverButtonDay();

    @Source("alarmOverNight.png")
    ImageResource alarmOverButtonNight();

    @Source("alarmDownDay.png")
    ImageResource alarmDownButtonDay();

    @Source("alarmDownNight.png")
    ImageResource alarmDownButtonNight();

    /**
     * Minimize group, plain, Over and Down in both versions.
     */
    @Source("minimizeDay.png")
    ImageResource minimizeButtonDay();

    @Source("minimizeNight.png")
    ImageResource minimizeButtonNight();

    @Source("minimizeOverDay.png")
    ImageResource minimizeOverButtonDay();

    @Source("minimizeOverNight.png")
    ImageResource minimizeOverButtonNight();

    @Source("minimizeDownDay.png")
    ImageResource minimizeDownButtonDay();

    @Source("minimizeDownNight.png")
    ImageResource minimizeDownButtonNight();

    /**
     * Add group, same six-file layout.
     */
    @Source("addDay.png")
    ImageResource addButtonDay();

    @Source("addNight.png")
    ImageResource addButtonNight();

    @Source("addOverDay.png")
    ImageResource addOverButtonDay();

    @Source("addOverNight.png")
    ImageResource addOverButtonNight();

    @Source("addDownDay.png")
    ImageResource addDownButtonDay();

    @Source("addDownNight.png")
    ImageResource addDownButtonNight();

    /**
     * Tool group, the last of the nine image sets.
     */
    @Source("toolDay.png")
    ImageResource toolButtonDay();

    @Source("toolNight.png")
    ImageResource toolButtonNight();

    @Source("toolOverDay.png")
    ImageResource toolOverButtonDay();

    @Source("toolOverNight.png")
    ImageResource toolOverButtonNight();

    @Source("toolDownDay.png")
    ImageResource toolDownButtonDay();

    @Source("toolDownNight.png")
    ImageResource toolDownButtonNight();

    /**
     * Sheets are concatenated in the listed order, so a button's own sheet comes last and can
     * override shared rules.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderCloseButton.css" })
    WxHeaderCloseButton.WxHeaderCloseButtonCss wxHeaderCloseButtonCss();

    /**
     * Maximize styles layered over the same two shared sheets.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderMaximizeButton.css" })
    WxHeaderMaximizeButton.WxHeaderMaximizeButtonCss wxHeaderMaximizeButtonCss();

    /**
     * Gear styles, built on the common theme and header button sheets.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderGearButton.css" })
    WxHeaderGearButton.WxHeaderGearButtonCss wxHeaderGearButtonCss();

    /**
     * Expand styles, with the expand sheet last.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderExpandButton.css" })
    WxHeaderExpandButton.WxHeaderExpandButtonCss wxHeaderExpandButtonCss();

    /**
     * Collapse styles, same three-sheet layering.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderCollapseButton.css" })
    WxHeaderCollapseButton.WxHeaderCollapseButtonCss wxHeaderCollapseButtonCss();

    /**
     * Alarm styles on the shared base.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderAlarmButton.css" })
    WxHeaderAlarmButton.WxHeaderAlarmButtonCss wxHeaderAlarmButtonCss();

    /**
     * Tool styles, with the tool sheet applied last.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderToolButton.css" })
    WxHeaderToolButton.WxHeaderToolButtonCss wxHeaderToolButtonCss();

    /**
     * Add styles, same order of three sheets.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderAddButton.css" })
    WxHeaderAddButton.WxHeaderAddButtonCss wxHeaderAddButtonCss();

    /**
     * Minimize styles, the last of the nine stylesheets.
     */
    @Source({
             "com/landetia/wx/theme/common/ThemeBasedCss.css",
             "WxHeaderButton.css",
             "WxHeaderMinimizeButton.css" })
    WxHeaderMinimizeButton.WxHeaderMinimizeButtonCss wxHeaderMinimizeButtonCss();

}
