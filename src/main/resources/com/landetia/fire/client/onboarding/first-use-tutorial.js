/*
 * The first-use tour (hopscotch) over the map page: the weather layers, adding a product, the animation
 * controls and the banner. A user without the tour cookie gets it set to "true", so the client shows the
 * tour once the first product layer is on the map.
 */
(function (window) {
    var COOKIE = "irisFirstTimeOnboardingTutorial";

    window.getFirstTimeOnboardingTutorialCookieName = function () {
        return COOKIE;
    };

    if (window.document.cookie.split("; ").every(function (c) { return c.indexOf(COOKIE + "=") !== 0; })) {
        window.document.cookie = COOKIE + "=true; path=/; max-age=" + (10 * 365 * 24 * 3600);
    }

    function text(key, fallback) {
        return window.localizationModule ? window.localizationModule.getString(
            "com.landetia.fire.client.onboarding.OnboardingStrings", key, fallback) : fallback;
    }

    window.runFirstTimeOnboardingTutorial = function () {
        window.hopscotch.startTour({
            id: "fire-first-use",
            showPrevButton: true,
            steps: [
                { target: "[data-debug=map-weather-layers]", placement: "right",
                  title: text("layersTitle", "Weather layers"),
                  content: text("layersContent", "The products shown on the map. Click a layer to change its settings.") },
                { target: "[data-debug=map-add-product]", placement: "right",
                  title: text("addProductTitle", "Add a product"),
                  content: text("addProductContent", "Choose a radar site and a product to add it to the map.") },
                { target: "[data-debug=map-play-animation]", placement: "top",
                  title: text("animationTitle", "Animation"),
                  content: text("animationContent", "Play the latest images as an animation or pick a time on the slider.") },
                { target: "[data-debug=desktop-banner-time]", placement: "bottom",
                  title: text("bannerTitle", "Banner"),
                  content: text("bannerContent", "The current time, help, administration and logout.") }
            ]
        });
    };

    window.endTour = function () {
        window.hopscotch.endTour(true);
    };

    (window.props = window.props || {}).firstUseTutorialModule = true;
})(window);
