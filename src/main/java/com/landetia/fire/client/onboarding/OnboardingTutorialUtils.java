package com.landetia.fire.client.onboarding;

import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.Cookies;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.desktop.FireLoginDesktop;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.util.VersionUtils;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;

import java.util.Date;

/**
 * Helper methods to use the hopscotch tutorial JS module.
 */
public class OnboardingTutorialUtils
{
  private static final OnboardingTutorialResources RES = OnboardingTutorialResources.INSTANCE;

  /**
   * Runs when the class is first initialised, so before any static method here. That includes the
   * natives that call $wnd functions and the cookie-name lookup.
   */
  static
  {
    // Inject JS code from resources with a unique name to avoid duplicates.
    DuplicateAvoidingScriptInjector.inject(RES.jQuery(), "jQuery");
    DuplicateAvoidingScriptInjector.inject(RES.hopscotch(), "hopscotch");
    DuplicateAvoidingScriptInjector.inject(RES.firstUseTutorialModule(), "firstUseTutorialModule");
    DuplicateAvoidingScriptInjector.inject(RES.whatsNewTutorialModule(), "whatsNewTutorialModule");

    // Inject CSS code from resources.
    StyleInjector.inject(RES.hopscotchCss().getText());
    StyleInjector.inject(RES.onboardingCss().getText());

  }

  public static void runTutorial()
  {
    String cookieName = getOnboardingCookieName();
    String cookie = Cookies.getCookie(cookieName);
    // Only the exact value "true" starts the tour. A missing cookie or any other value skips it.
    if ("true".equals(cookie))
    {
      // Delegate to hopscotch when the product layers have been added to the map.
      ListRef layers = FireState.getInstance().getMapState().getLayers();
      final HandlerRegistrationHolder handler = new HandlerRegistrationHolder();
      // Waits until the map has at least one layer. It then starts the tour once, marks it seen,
      // and drops its own listener.
      handler.set(layers.addVersionChangeHandler(event ->
      {
        if (layers.getSize() > 0)
        {
          startTutorial();
          Cookies.setCookie(cookieName, "false", getCookieExpiryDate());
          handler.clear();
        }
      }));

      // Listen to site selection and discontinue 1st use tutorial when user selects to switch site.
      MapState mapState = FireState.getInstance().getMapState();
      final HandlerRegistrationHolder siteSelectionHandler = new HandlerRegistrationHolder();
      // Any change of site-selection mode ends the tour and marks it seen, so it is not offered
      // again.
      siteSelectionHandler.set(mapState.getSiteSelectionModeStore()
          .addValueChangeHandler(event ->
          {
            Cookies.setCookie(cookieName, "false", getCookieExpiryDate());
            endTutorial();
            handler.clear();
            siteSelectionHandler.clear();
          }));
    }
  }

  public static void runWhatsNew(boolean force)
  {
    String cookieName = getWhatsNewCookieName();
    String cookie = Cookies.getCookie(cookieName);
    String irisVer = FireLoginDesktop.getVersion();

    int verViewing = VersionUtils.getVersionComparable(irisVer, Integer.MAX_VALUE);

    if (force)
    {
      // Run immediately and reset cookie.
      startWhatsNew();
      Cookies.setCookie(cookieName, Integer.toString(verViewing), getCookieExpiryDate());
    }
    else
    {
      // See if we need to run automatically based on version number.
      int verLastViewed = -1;
      // A null or malformed cookie leaves -1, so any version value of 0 or more shows What's New.
      if (cookie != null)
      {
        try
        {
          verLastViewed = Integer.parseInt(cookie);
        }
        catch (NumberFormatException e)
        {
          // Run again if cookie malformed.
        }
      }

      // Shown automatically only when the running version is newer than the stored one.
      if (verViewing > verLastViewed)
      {
        // Delegate to hopscotch when the product layers have been added to the map.
        ListRef layers = FireState.getInstance().getMapState().getLayers();
        final HandlerRegistrationHolder handler = new HandlerRegistrationHolder();
        handler.set(layers.addVersionChangeHandler(event ->
        {
          if (layers.getSize() > 0)
          {
            startWhatsNew();
            Cookies.setCookie(cookieName, Integer.toString(verViewing), getCookieExpiryDate());
            handler.clear();
          }
        }));

        // Listen to site selection and discontinue the tour when user selects to switch site.
        MapState mapState = FireState.getInstance().getMapState();
        final HandlerRegistrationHolder siteSelectionHandler = new HandlerRegistrationHolder();
        siteSelectionHandler.set(mapState.getSiteSelectionModeStore()
            .addValueChangeHandler(event ->
            {
              // Stores the current version on a site switch too, so the same release is not
              // offered again.
              Cookies.setCookie(cookieName, Integer.toString(verViewing), getCookieExpiryDate());
              endTutorial();
              handler.clear();
              siteSelectionHandler.clear();
            }));
      }
    }
  }

  public static native void startWhatsNew() /*-{
    $wnd.runWhatsNew();
  }-*/;

  public static native void startTutorial() /*-{
    $wnd.runFirstTimeOnboardingTutorial();
  }-*/;

  public static native void endTutorial() /*-{
    $wnd.endTour();
  }-*/;

  public static String getWhatsNewCookieName()
  {
    // A fixed Java name, unlike the onboarding cookie name, which is read from the injected
    // script.
    return "irisViewedWhatsNew";
  }

  public static native String getOnboardingCookieName() /*-{
    return $wnd.getFirstTimeOnboardingTutorialCookieName();
  }-*/;

  private static Date getCookieExpiryDate()
  {
    // 10 years from now (essentially never)
    JxDateTime expiryDate = JxDateTimeBuilder.fromNow().plusDays(10 * 365);
    return expiryDate.toDate();
  }
}
