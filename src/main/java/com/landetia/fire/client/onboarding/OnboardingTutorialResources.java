/*
 * Bundles the onboarding tour assets as text resources: the jQuery and hopscotch libraries, the
 * first-use and what's-new tour scripts, and the hopscotch and onboarding stylesheets. Callers
 * read each asset's text and inject it into the page. INSTANCE is the single generated
 * implementation.
 */
package com.landetia.fire.client.onboarding;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.theme.common.DayThemedResources;

public interface OnboardingTutorialResources extends DayThemedResources
{
  public static final OnboardingTutorialResources INSTANCE = GWT.create(OnboardingTutorialResources.class);

  @ClientBundle.Source("../lib/jquery-3.5.1.min.js")
  public TextResource jQuery();

  @ClientBundle.Source("../lib/hopscotch-v0.2.5.min.js")
  public TextResource hopscotch();

  @ClientBundle.Source("first-use-tutorial.js")
  public TextResource firstUseTutorialModule();
  
  @ClientBundle.Source("whats-new.js")
  public TextResource whatsNewTutorialModule();

  @ClientBundle.Source("../lib/hopscotch-v0.2.5.min.css")
  public TextResource hopscotchCss();

  @ClientBundle.Source("onboarding.css")
  public TextResource onboardingCss();
}
