/*
 * ICONS: the icons a warning can carry (names of the Icon enum with the AlertPageStrings key of their label), and the
 * signs shown for the three kinds of area of interest.
 */
(function (window) {
    window.ICONS = {
        WARNING: [
            ["CIRCLE", "iconCircle"], ["CLOUD", "iconCloud"], ["CLOUDSUN", "iconCloudSun"], ["CYCLONE", "iconCyclone"],
            ["DIAMOND", "iconDiamond"], ["DOWNBURST", "iconDownburst"], ["FIRE", "iconFire"], ["FLOOD", "iconFlood"],
            ["FOG", "iconFog"], ["HAIL", "iconHail"], ["LIGHTNING", "iconLightning"], ["RAINFALL", "iconRain"],
            ["THUNDERSTORM", "iconStorm"], ["SLEET", "iconSleet"], ["SNOW", "iconSnow"], ["SNOWFLAKE", "iconSnowflake"],
            ["SQUARE", "iconSquare"], ["STAR", "iconStar"], ["SUN", "iconSun"], ["TORNADO", "iconTornado"],
            ["TRIANGLE", "iconTriangle"], ["WINDSHEAR", "iconWind"]
        ],
        AOI: { CIRCLE: "\u25ef", POLYGON: "\u2b1f", POINT: "\u25c9" }
    };
    (window.props = window.props || {}).ICONS = true;
})(window);
