/*
 * The "what's new" tour (hopscotch) of this release, shown once per version by the client.
 */
(function (window) {
    function text(key, fallback) {
        return window.localizationModule ? window.localizationModule.getString(
            "com.landetia.fire.client.onboarding.OnboardingStrings", key, fallback) : fallback;
    }

    window.runWhatsNew = function () {
        window.hopscotch.startTour({
            id: "fire-whats-new",
            steps: [
                { target: "[data-debug=desktop-banner-time]", placement: "bottom",
                  title: text("whatsNewTitle", "What's new"),
                  content: text("whatsNewContent", "See the help menu for the release notes of this version.") }
            ]
        });
    };

    (window.props = window.props || {}).whatsNewTutorialModule = true;
})(window);
