/*
 * Shows a license status panel that polls the license service every ten seconds while it is on
 * screen. Each reply rebuilds the whole panel: error labels, version and date rows, a feature
 * table with seat counts, a radar usage line, a sorted radar table, and a not-active notice when
 * the current time falls outside the license period. onLoad and onUnload start and stop the shared
 * timer, and each result replaces the content of a single panel under the header.
 */
package com.landetia.fire.client.desktop.licensing;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.shared.dto.LicenseMetadata;
import com.landetia.fire.shared.dto.LicensedFeature;
import com.landetia.fire.shared.rpc.ClientLicenseViewService;
import com.landetia.fire.shared.rpc.ClientLicenseViewServiceImpl;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LicenseManagementTab extends Composite
{
  private final static LicenseManagementStrings STR = GWT.create(LicenseManagementStrings.class);
  private final static LicenseManagementResources RES = LicenseManagementResources.INSTANCE;
  private final static LicenseManagementResources.Css CSS = RES.css();
  /**
   * Ten seconds between polls, given in milliseconds as Timer expects.
   */
  private static final int UPDATE_INTERVAL_MS = 10 * 1000;

  private final ClientLicenseViewService licenseService = new ClientLicenseViewServiceImpl();

  /**
   * Holds the latest rendered result; each poll swaps in a new panel instead of updating widgets
   * in place.
   */
  private final SimplePanel resultWidget = new SimplePanel();

  public boolean isActive(final LicenseMetadata licenseMetadata, final JxDateTime now)
  { 
    // Both ends are inclusive: with start 09:00 and end 17:00, a now of exactly 17:00 is active,
    // and only a time after 17:00 or before 09:00 returns false.
    return !licenseMetadata.getStart().isAfter(now) && !licenseMetadata.getEnd().isBefore(now);
  }

  public LicenseManagementTab()
  {
    CSS.ensureInjected();

    final FlowPanel content = new FlowPanel();

    resultWidget.setStyleName(CSS.status());
    content.add(new HeaderContentPanel(STR.title(), resultWidget));

    initWidget(content);
  }

  private final Timer timer = new Timer()
  {
    @Override
    public void run()
    {
      // Each run sends one asynchronous request, and the panel is redrawn only when its reply
      // arrives.
      licenseService.getLicenseMetadata(new SimpleAsyncCallback<LicenseMetadata>()
      {
        @Override
        public void onSuccess(LicenseMetadata licenseMetadata)
        {
          final FlowPanel flow = new FlowPanel();
          // A null reply shows only the no-license message, with no rows or tables.
          if (licenseMetadata == null)
          {
            flow.add(createErrorLabel(STR.noLicenseAvailable()));
          }
          else
          {
            if (!licenseMetadata.isValid())
            {
              flow.add(createErrorLabel(STR.noFocusLightLicense()));
            }

            flow.add(createRow(STR.version(), licenseMetadata.getVersion()));
            flow.add(createRow(STR.activationDate(), licenseMetadata.getStart().toString()));
            flow.add(createRow(STR.expirationDate(), licenseMetadata.getEnd().toString()));

            createActiveFeatureTable(flow, licenseMetadata);

            flow.add(createRow(STR.licensedRadars(),
                buildLicensedRadarsString(licenseMetadata.getCurrentlyUsedRadars(), licenseMetadata.getMaxLicensedRadars())));

            createRadarsTable(flow, licenseMetadata);

            // Activity is checked against the client's clock at render time, so the notice can
            // appear between polls without any change to the license.
            if (!isActive(licenseMetadata, JxDateTimeBuilder.fromNow()))
            {
              final Label notActive = new Label(STR.notActive());
              notActive.addStyleName(CSS.notActive());
              flow.add(notActive);
            }
          }

          resultWidget.setWidget(flow);
        }

        // Builds one label/value line; the name gets the label class and the value is a plain
        // Label.
        private HorizontalPanel createRow(final String name, final String value)
        {
          final Label label = new Label(name);
          label.setStyleName(CSS.label());

          final HorizontalPanel horizontalPanel = new HorizontalPanel();
          horizontalPanel.setStyleName(CSS.row());

          horizontalPanel.add(label);
          horizontalPanel.add(new Label(value));
          return horizontalPanel;
        }

        private void createActiveFeatureTable(final FlowPanel flow, final LicenseMetadata licenseMetadata)
        {
          final CellTable<LicensedFeature> table = new CellTable<>();
          table.addColumn(new TextColumn<LicensedFeature>()
          {
            @Override
            public String getValue(LicensedFeature object)
            {
              return object.getName();
            }
          }, STR.installedFeatureName());

          table.addColumn(new TextColumn<LicensedFeature>()
          {
            @Override
            public String getValue(LicensedFeature object)
            {
              // Features that do not count seats show blank used and total cells instead of a
              // number.
              if (object.countsSeats())
              {
                return String.valueOf(object.getUsedSeats());
              }
              else
              {
                return "";
              }
            }
          }, STR.usedSeats());

          table.addColumn(new TextColumn<LicensedFeature>()
          {
            @Override
            public String getValue(LicensedFeature object)
            {
              if (object.countsSeats())
              {
                return String.valueOf(object.getSeats());
              }
              else
              {
                return "";
              }
            }
          }, STR.totalSeats());

          // The exact row count is set so that all features show at once, and rows are filled from
          // index 0 with a copy of the feature collection.
          table.setRowCount(licenseMetadata.getFeatures().size(), true);
          table.setRowData(0, new ArrayList<>(licenseMetadata.getFeatures()));
          table.setStyleName(CSS.installedFeatures());
          flow.add(table);
        }

        private void createRadarsTable(final FlowPanel flow, final LicenseMetadata licenseMetadata)
        {
          final CellTable<LicensedFeature> table = new CellTable<>();
          table.addColumn(new TextColumn<LicensedFeature>()
          {
            @Override
            public String getValue(LicensedFeature object)
            {
              return object.getName();
            }
          }, STR.configuredRadars());

          // Sorted on a copy using LicensedFeature's natural order, so the metadata's own
          // collection stays as it was.
          final List<LicensedFeature> radarList = new ArrayList<>(licenseMetadata.getRadars());
          Collections.sort(radarList);

          table.setRowCount(licenseMetadata.getRadars().size(), true);
          table.setRowData(0, radarList);
          table.setStyleName(CSS.installedFeatures());
          flow.add(table);
        }

        private Label createErrorLabel(final String text)
        {
          final Label error = new Label(text);
          error.setStyleName(CSS.error());
          return error;
        }
      });
    }
  };

  // Fills the two "{}" placeholders in order: used, then max
  private String buildLicensedRadarsString(int used, int max)
  {
    // With the default text, used 3 and max 5 give "3 radars used of 5 radars licensed"; a
    // translation must keep both placeholders in this order.
    return STR.licensedRadarsDescription()
        .replaceFirst("\\{}", String.valueOf(used))
        .replaceFirst("\\{}", String.valueOf(max));
  }

  private void clearTimer()
  {
    timer.cancel();
  }

  @Override
  protected void onLoad()
  {
    clearTimer();
    // Fetches immediately instead of waiting for the first repeat ten seconds later.
    timer.run();
    timer.scheduleRepeating(UPDATE_INTERVAL_MS);
  }

  @Override
  protected void onUnload()
  {
    // Stops polling while the tab is detached; a later onLoad starts it again.
    clearTimer();
  }
}
