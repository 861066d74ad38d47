/*
 * Declares the localizable texts of the license tab, each with its English default.
 * licensedRadarsDescription carries two "{}" placeholders that the tab fills in order with the
 * used and licensed radar counts.
 */
package com.landetia.fire.client.desktop.licensing;

import com.landetia.wx.localization.StringBundle;

public interface LicenseManagementStrings extends StringBundle
{
  @Default("No license available")
  String noLicenseAvailable();

  @Default("Licensing Management Status")
  String title();

  @Default("Used seats")
  String usedSeats();

  @Default("Total seats")
  String totalSeats();

  @Default("Version")
  String version();

  @Default("Activation")
  String activationDate();

  @Default("Expiration")
  String expirationDate();

  @Default("License is not active")
  String notActive();

  /**
   * Shown above the license details when the license reports itself invalid; the details are still
   * listed below it.
   */
  @Default("Focus Light license unavailable. Please contact your sales representative or Landetia helpdesk.")
  String noFocusLightLicense();

  @Default("Installed feature")
  String installedFeatureName();

  @Default("Configured radars")
  String configuredRadars();

  @Default("Licensed radars")
  String licensedRadars();

  @Default("{} radars used of {} radars licensed")
  String licensedRadarsDescription();
}
