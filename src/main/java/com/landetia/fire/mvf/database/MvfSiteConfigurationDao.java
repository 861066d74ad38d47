/*
 * Reads every MVF site configuration and swaps the whole stored set in one call.
 */
package com.landetia.fire.mvf.database;

import com.landetia.fire.mvf.shared.MvfSiteConfiguration;

import java.util.List;

public interface MvfSiteConfigurationDao {

  List<MvfSiteConfiguration> getAll();

  void replace(List<MvfSiteConfiguration> configurations);
}
