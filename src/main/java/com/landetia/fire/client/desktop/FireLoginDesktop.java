package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.login.LoginForm;
import com.landetia.fire.client.login.LoginStrings;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.webcomp.widgets.DesktopLayoutPanel;

/**
 * Desktop screen for log in.
 */
public class FireLoginDesktop extends ResizeComposite
{
  private static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
  private static final FireDesktopResources.Css CSS = RES.css();

  private static final LoginStrings STRINGS = GWT.create(LoginStrings.class);

  /**
   * Creates a new login dialog that is ready to be rendered on the desktop.
   * @param handler Determines what happens when login is successful.
   */
  public FireLoginDesktop(LoginForm.LoginSuccessHandler handler)
  {
    CSS.ensureInjected();

    final DesktopLayoutPanel dp = new DesktopLayoutPanel();
    dp.getBanner().getLeft().add(FireDesktopWidgets.makePlainLogo());

    final LoginForm loginForm = new LoginForm(handler);
    // A null version or build number appears as the text "null".
    loginForm.setVersion(getVersion() + "_" + getBuildNumber());
    loginForm.addStyleName(CSS.loginForm());
    loginForm.focus();

    DockLayoutPanel dockLayout = new DockLayoutPanel(Style.Unit.EM);
    // DockLayoutPanel needs edge widgets added before the center widget. This line is 2 em high.
    dockLayout.addSouth(copyrightLine(), 2);

    FlowPanel loginAndWelcomeText = new FlowPanel();
    loginAndWelcomeText.add(welcomeText());
    loginAndWelcomeText.add(loginForm);
    loginAndWelcomeText.add(notificationText());

    dockLayout.add(new ScrollPanel(loginAndWelcomeText));

    dp.setDesktop(dockLayout);
    initWidget(dp);
  }

  private IsWidget welcomeText()
  {
    final String text = getWelcomeText();

    // An empty placeholder keeps the same child order when there is no text.
    if (!SharedUtil.isDefined(text))
    {
      return new SimplePanel();
    }

    final Label label = new Label(text);
    label.addStyleName(CSS.welcomeText());

    return label;
  }

  private IsWidget notificationText()
  {
    final String text = getNotificationText();

    if (!SharedUtil.isDefined(text))
    {
      return new SimplePanel();
    }

    final SafeHtmlBuilder sb = new SafeHtmlBuilder();
    // Each line is escaped, so markup shows as plain text. Every line, including the last, ends
    // with a line break.
    for (String s : text.split("\n"))
    {
      sb.appendEscaped(s);
      sb.appendHtmlConstant("<br>");
    }
    final HTML textElement = new HTML(sb.toSafeHtml());
    textElement.addStyleName(CSS.notificationText());

    final SimplePanel out = new SimplePanel(textElement);
    out.setStyleName(CSS.notificationTextContainer());

    return out;
  }

  private IsWidget copyrightLine()
  {
    final Label result = new Label(STRINGS.copyright());
    result.addStyleName(CSS.loginFormCopyrightLine());

    return result;
  }

  /**
   * Returns the welcome text from JavaScript.
   */
  public static native String getWelcomeText() /*-{
    return $wnd.welcomeText;
  }-*/;

  /**
   * Returns the notification text from JavaScript.
   */
  public static native String getNotificationText() /*-{
      return $wnd.notificationText || null;
  }-*/;

  /**
   * Returns the current version number from JavaScript.
   *
   * @return The version number, or null if unknown.
   */
  public static native String getVersion() /*-{
    return $wnd.NMDSS_VERSION || null;
  }-*/;

  /**
   * Returns the current build number from JavaScript.
   *
   * @return The build number, or null if unknown.
   */
  public static native String getBuildNumber() /*-{
    return $wnd.NMDSS_BUILD || null;
  }-*/;
}
