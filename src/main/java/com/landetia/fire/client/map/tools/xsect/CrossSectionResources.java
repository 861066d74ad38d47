/*
 * Declares the GWT client bundle for the cross section tool. GWT.create builds one shared
 * implementation, INSTANCE. Its css() method merges three stylesheets into a single CSS resource.
 * The nested Css interface declares the accessors for that resource's class names.
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * CrossSection GWT client bundle resources.
 *
 */
public interface CrossSectionResources extends DayThemedResources
{
  public static final CrossSectionResources INSTANCE = GWT.create(CrossSectionResources.class);

  /**
   * The theme base, day and tool stylesheets are joined in the listed order into one CssResource.
   * Each class name that Css declares must be defined somewhere in that combined text.
   */
  @Override
  @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
      "CrossSection.css" })
  public Css css();

  /**
   * CrossSection GWT client CSS Interface.
   */
  public interface Css extends ThemeBasedCss
  {

    public String maxAltitude();

    public String toolbar();

    public String momentInputHolder();

    public String grab();

    public String grabbing();

    public String clearButton();

    public String errorLabel();

    public String helpLabel();

    public String noDataAvailable();
  }

}
