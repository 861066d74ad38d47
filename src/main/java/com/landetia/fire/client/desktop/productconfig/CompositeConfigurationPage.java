/*
 * Builds a GWT page for setting up radar composites, with an editable table of live composites
 * above a read-only list of pregenerated pseudo sites. Loading fetches sites and then composites
 * over RPC and draws one read-only row per composite between a header row and a final row that
 * holds the Add and Save buttons. Clicking a row rebuilds it as an editor whose handlers write
 * straight into the shared composites list, indexed by table row minus one. Save checks every
 * composite, sets each location to the centroid of its radars, and sends the whole list in one
 * call, while a shared flag tracks unsaved edits for the window-closing prompt.
 */
package com.landetia.fire.client.desktop.productconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.IntegerBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.desktop.FireDesktopStrings;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.ToolHeader;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.PseudoRadarSite;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.rpc.ClientCompositeRadarConfigService;
import com.landetia.fire.shared.rpc.ClientCompositeRadarConfigServiceImpl;
import com.landetia.fire.shared.rpc.ClientRadarViewService;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.forminput.client.StringInput;
import com.landetia.wx.webcomp.common.ServerException;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.ClientNotificationDialog;
import com.landetia.wx.webcomp.widgets.ClientNotificationDisplay;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompositeConfigurationPage extends Composite {

  private static final ProductConfigurationStrings STR = GWT.create(ProductConfigurationStrings.class);
  private static final FireDesktopStrings DESKTOP_STR = GWT.create(FireDesktopStrings.class);
  private static final ProductConfigurationResources RES = ProductConfigurationResources.INSTANCE;
  private static final ProductConfigurationResources.Css CSS = RES.css();

  /**
   * Pixel amount by which the page scrolls down after each site is added, so that the site list
   * stays in view as it grows.
   */
  private static final int APPROX_SITE_ITEM_HEIGHT = 37;
  /**
   * Minutes given to a new composite, and to the time box when a composite has no interval.
   */
  private static final int DEFAULT_COMPOSITE_TIME_INTERVAL = 15;

  /**
   * Holder for the live composites table; loading replaces its content, so a reload does not stack
   * tables.
   */
  private final SimplePanel liveCompositesResultWidget = new SimplePanel();
  private final SimplePanel pregenCompositesResultWidget = new SimplePanel();
  private ClientRadarViewService viewService = new ClientRadarViewServiceImpl();
  /**
   * Gives the list of composites and replaces the whole saved list on save.
   */
  private ClientCompositeRadarConfigService compositeRadarConfigService = new ClientCompositeRadarConfigServiceImpl();
  /**
   * Row 0 is the header, rows 1 to n are the composites in the order of the composites list, and
   * the last row holds the Add and Save buttons.
   */
  private FlexTable flexTable = new FlexTable();
  /**
   * Shared buffer that the validators append to; each validation entry point replaces it with a
   * new buffer, so it only ever holds the messages of the most recent check.
   */
  private StringBuilder errorMessages;
  /**
   * Table row being edited; 0 means no row, because row 0 is the header and can never be selected.
   */
  private int currentlySelectedRow = 0;
  /**
   * Kept in the same order as the table rows, so composite i is drawn on row i + 1.
   */
  private List<CompositeRadarSite> composites;
  /**
   * Real sites that can be added to a composite, as filtered by toSiteList.
   */
  private List<RadarSiteWithLocation> availableSites;
  private ScrollPanel mainScrollPanel;
  /**
   * Shared application flag that is set on any edit and cleared after a successful save; the
   * window-closing handler reads it.
   */
  private HasValue<Boolean> unsavedStore = FireState.getInstance().getUnsavedChanges();


  CompositeConfigurationPage() {
    // A newly built page starts with no pending edits.
    unsavedStore.setValue(false);
    CSS.ensureInjected();
    FlowPanel content = new FlowPanel();
    content.addStyleName(CSS.compositeContent());
    this.liveCompositesResultWidget.addStyleName(CSS.resultWidgetContent());
    this.pregenCompositesResultWidget.addStyleName(CSS.resultWidgetContent());
    HeaderContentPanel headerContentPanel =
        new HeaderContentPanel(createLiveCompositesHeader(), this.liveCompositesResultWidget);
    HeaderContentPanel pregenHeaderContentPanel =
        new HeaderContentPanel(createPregenCompositesHeader(), this.pregenCompositesResultWidget);
    content.add(headerContentPanel);
    // The scroll panel is kept so that addSiteToSiteListPanel can move its scroll position.
    this.mainScrollPanel = new ScrollPanel(content);
    initWidget(mainScrollPanel);
    content.add(pregenHeaderContentPanel);
    // While the shared flag is true the browser asks the user to confirm leaving, using the
    // unsaved-changes message.
    Window.addWindowClosingHandler(event -> {
      if (unsavedStore.getValue()) {
        event.setMessage(DESKTOP_STR.unsavedPrompt());
      }
    });
  }

  @Override
  protected void onLoad() {
    // Runs each time the widget is attached, so the page fetches sites and composites again on
    // every display.
    loadSites();
  }


  /**
   * Starts two independent site requests: one whose result, combined with the composite list,
   * builds the live table, and one that fills the pregenerated list.
   */
  private void loadSites() {
    this.viewService.getSites(new SimpleAsyncCallback<List<RadarSite>>() {
      @Override
      public void onSuccess(List<RadarSite> currentlyAvailableSites) {
        // Composites are requested only after sites arrive, because building the table needs both
        // lists.
        compositeRadarConfigService.getAllCompositesTempFiltered(new SimpleAsyncCallback<List<CompositeRadarSite>>() {
          @Override
          public void onSuccess(List<CompositeRadarSite> composites) {
            createCompositeConfigContent(currentlyAvailableSites, composites);
          }
        });
      }
    });

    // Empties the pregenerated area before the request, so stale content is not shown while it
    // loads.
    pregenCompositesResultWidget.clear();

    this.viewService.getSites(new SimpleAsyncCallback<List<RadarSite>>() {
      @Override
      public void onSuccess(List<RadarSite> result) {
        pregenCompositesResultWidget.setWidget(createPregenTable(result));
      }
    });
  }

  private Widget createLiveCompositesHeader() {
    PushButton helpButton =
        DocUtils.createHelpButtonWithText("composite_configuration.html", "composite-configuration-help");
    ToolHeader header = new ToolHeader();
    header.titleLabel.setText(STR.compositeConfigPageTitle());
    helpButton.addStyleName(CSS.helpButton());
    header.right.add(helpButton);
    return header;
  }

  private Widget createPregenCompositesHeader() {
    PushButton helpButton =
        DocUtils.createHelpButtonWithText("composite_configuration.html", "iris-analysis-composites-help");
    ToolHeader header = new ToolHeader();
    header.titleLabel.setText(STR.pregenCompositeConfigPageTitle());
    helpButton.addStyleName(CSS.helpButton());
    header.right.add(helpButton);
    return header;
  }

  private void createCompositeConfigContent(List<RadarSite> availableSites,
      List<CompositeRadarSite> currentlyConfiguredComposites) {
    this.composites = currentlyConfiguredComposites;
    this.availableSites = toSiteList(availableSites);
    FlowPanel flow = new FlowPanel();
    flow.add(createTable());
    this.liveCompositesResultWidget.setWidget(flow);
  }

  /**
   * Resets the selection and builds a new table. Composites are sorted and drawn from row 1, then
   * the button row goes right after the last composite. For example, with 3 composites the buttons
   * land on row 4.
   */
  private Widget createTable() {
    this.currentlySelectedRow = 0;
    this.flexTable = new FlexTable();
    this.flexTable.setStyleName(RES.css().compositeTable());
    this.flexTable.insertRow(0);
    this.flexTable.getRowFormatter().addStyleName(0, RES.css().header());
    this.flexTable.setText(0, 0, STR.name());
    this.flexTable.setText(0, 1, STR.compositingMethod());
    this.flexTable.setText(0, 2, STR.timeInterval());
    this.flexTable.setText(0, 3, STR.sites());
    createCompositeRows();
    this.flexTable.setWidget(this.composites.size() + 1, 0, createAddButton());
    // The Save cell at column 1 spans the three data columns, so the button row has just two
    // cells.
    this.flexTable.getFlexCellFormatter().setColSpan(this.composites.size() + 1, 1, 3);
    this.flexTable.setWidget(this.composites.size() + 1, 1, createSaveButton());
    this.flexTable.addStyleName(CSS.configTable());
    // One table-wide handler turns a click on any cell into a row selection; selectRow ignores the
    // header and the button row.
    this.flexTable.addClickHandler(event -> {
      int selectedRowIndex = this.flexTable.getCellForEvent(event).getRowIndex();
      selectRow(selectedRowIndex);
    });
    // Repeated here because the button row now exists, so the last composite row gets its stripe.
    reformatDataRows(this.flexTable);

    return this.flexTable;
  }

  /**
   * Lists only the pseudo sites, by name, one per row after the header.
   */
  private Widget createPregenTable(List<RadarSite> availableSites) {
    FlexTable pregenFlexTable = new FlexTable();
    pregenFlexTable.insertRow(0);
    pregenFlexTable.getRowFormatter().addStyleName(0, RES.css().header());
    pregenFlexTable.setText(0, 0, STR.name());
    int row = 1;
    for (RadarSite r : availableSites) {
      if (r instanceof PseudoRadarSite) {
        pregenFlexTable.setText(row, 0, r.getName());
        row++;
      }
    }
    pregenFlexTable.addStyleName(CSS.configTable());
    reformatDataRows(pregenFlexTable);
    return pregenFlexTable;
  }

  private void createCompositeRows() {
    int row = 1; // Row 0 is a header
    // Sorting comes before drawing so that table row i + 1 matches list index i, which every row
    // handler depends on.
    sortComposites();
    for (CompositeRadarSite composite : this.composites) {
      createUnselectedRow(composite, row);
      row++;
    }
  }

  private void sortComposites() {
    this.composites.sort((first, second) -> first.getName().compareToIgnoreCase(second.getName()));
  }

  /**
   * Draws a composite read-only: its name with any name error, the algorithm's display text, the
   * interval in minutes, and its sites sorted by name with any site-list error below them.
   */
  private void createUnselectedRow(final CompositeRadarSite data, final int row) {
    this.flexTable.insertRow(row);

    VerticalPanel namePanel = new VerticalPanel();
    Label nameLabel = new Label(data.getName());
    namePanel.add(nameLabel);
    Label nameErrorLabel = new Label();
    nameErrorLabel.setStyleName(CSS.errorMsgLabel());
    namePanel.add(nameErrorLabel);
    // Checks the stored name again so that problems such as duplicates stay visible after a row
    // leaves edit mode.
    addErrorMessagesToNameLabel(data.getName(), nameErrorLabel);
    this.flexTable.setWidget(row, 0, namePanel);

    VerticalPanel algoPanel = new VerticalPanel();
    Label algoLabel = new Label(getUiStringForAlgoType(data.getAlgoType()));
    algoPanel.add(algoLabel);
    this.flexTable.setWidget(row, 1, algoPanel);
    this.flexTable.setText(row, 2,
        String.valueOf(data.getTimeIntervalMinutes()) + " " + STR.minutesAbbreviation());

    List<RadarSiteWithLocation> radars = data.getRadars();
    // Sorts the composite's own radar list in place, not a copy, so its stored order changes as
    // well.
    radars.sort(Comparator.comparing(RadarSite::getName));

    VerticalPanel siteListPanel = new VerticalPanel();
    for (RadarSiteWithLocation site : radars) {
      siteListPanel.add(new Label(site.getName()));
    }

    Label siteErrorLabel = new Label();
    siteErrorLabel.setStyleName(CSS.errorMsgLabel());
    siteListPanel.add(siteErrorLabel);
    addErrorMessagesToSiteListLabel(data, siteErrorLabel);

    this.flexTable.setWidget(row, 3, siteListPanel);

    reformatDataRows(this.flexTable);
  }

  /**
   * Opens a row for editing unless it is the header, the button row or the row already open. Any
   * other open row is first turned back to read-only. For example, clicking row 2 while row 1 is
   * open rebuilds row 1 read-only, then replaces row 2 with editors for composites[1].
   */
  private void selectRow(final int row) {
    if (row != 0 && row != this.flexTable.getRowCount() - 1 && row != this.currentlySelectedRow) {
      if (this.currentlySelectedRow != 0) {
        deselectRow(this.currentlySelectedRow);
      }
      this.currentlySelectedRow = row;
      this.flexTable.removeRow(row);
      createSelectedRow(row, this.composites.get(row - 1));
    }
  }

  /**
   * Only the open row is rebuilt read-only; for row 0, the button row or a row that is not
   * selected this does nothing, so callers may pass currentlySelectedRow without checking it
   * first.
   */
  private void deselectRow(final int row) {
    if (row != 0 && row != this.flexTable.getRowCount() - 1 && isRowSelected(row)) {
      this.flexTable.removeRow(row);
      createUnselectedRow(this.composites.get(row - 1), row);
      this.currentlySelectedRow = 0;
    }
  }

  private boolean isRowSelected(final int row) {
    return row == this.currentlySelectedRow;
  }

  /**
   * Replaces a row with editors for name, algorithm, interval and sites. The composite at row - 1
   * must already be in the list, because each editor writes to it and createSiteListPanel sets its
   * radars at once. A null data means a new composite, so each editor shows its default.
   */
  private void createSelectedRow(final int row, final CompositeRadarSite data) {
    this.flexTable.insertRow(row);
    Panel nameAndDeletePanel = new VerticalPanel();
    Panel errorMsgPanel = new VerticalPanel();
    nameAndDeletePanel.add(createNameInput(row, data == null ? null : data.getName(), errorMsgPanel));
    nameAndDeletePanel.add(errorMsgPanel);
    nameAndDeletePanel.add(createDeleteButton(row));
    this.flexTable.setWidget(row, 0, nameAndDeletePanel);
    Panel compositeAlgoListBox =
        createCompositingMethodPanel(row, data == null ? null : data.getAlgoType());
    this.flexTable.setWidget(row, 1, compositeAlgoListBox);
    Panel timeIntervalBox =
        createTimeIntervalPanel(row, data == null ? null : data.getTimeIntervalMinutes());
    this.flexTable.setWidget(row, 2, timeIntervalBox);
    Panel siteListPanel = createSiteListPanel(row, data == null ? new ArrayList<>() : data.getRadars());
    this.flexTable.setWidget(row, 3, siteListPanel);
    reformatDataRows(this.flexTable);
    // Opening a row for editing counts as an unsaved change even before anything is typed.
    unsavedStore.setValue(true);
  }

  private Panel createTimeIntervalPanel(final int row, final Integer integer) {
    HorizontalPanel panel = new HorizontalPanel();
    IntegerBox timeBox = new IntegerBox();
    timeBox.setValue(integer);
    timeBox.ensureDebugId("composite-config-compositing-time-box-" + row);
    // The stripe class follows row parity, matching reformatDataRows.
    if (row % 2 == 0) {
      timeBox.asWidget().setStyleName(RES.css().evenRow());
    } else {
      timeBox.asWidget().setStyleName(RES.css().oddRow());
    }
    // The second setValue decides what is shown: the given interval, or 15 when it is null.
    timeBox.setValue(integer == null ? DEFAULT_COMPOSITE_TIME_INTERVAL : integer);
    // Each change is written to the composite at once; nothing is staged until Save.
    timeBox.addValueChangeHandler(event -> this.composites.get(row - 1).setTimeIntervalMinutes(event.getValue()));
    panel.add(timeBox);
    panel.add(new Label(STR.minutesAbbreviation()));
    return panel;
  }

  private Panel createCompositingMethodPanel(final int row, final CompositeAlgorithm compositeAlgorithm) {
    VerticalPanel verticalPanel = new VerticalPanel();
    SingleChoiceInput<String> compositingListBox = new SingleChoiceInput<>();
    compositingListBox.ensureDebugId("composite-config-compositing-method-list-box-" + row);
    // Each choice shows the display text but carries the enum constant name, which valueOf turns
    // back into the algorithm on change.
    for (CompositeAlgorithm type : CompositeAlgorithm.values()) {
      compositingListBox.addChoice(getUiStringForAlgoType(type), type.name());
    }
    if (row % 2 == 0) {
      compositingListBox.asWidget().setStyleName(RES.css().evenRow());
    } else {
      compositingListBox.asWidget().setStyleName(RES.css().oddRow());
    }
    // A missing algorithm is shown as MAXIMUM.
    compositingListBox
        .setValue(compositeAlgorithm == null ? CompositeAlgorithm.MAXIMUM.name() : compositeAlgorithm.name());

    compositingListBox.addValueChangeHandler(
        event -> this.composites.get(row - 1).setAlgoType(CompositeAlgorithm.valueOf(event.getValue())));
    verticalPanel.add(compositingListBox);
    return verticalPanel;
  }

  /**
   * Builds the site editor of a row. From top to bottom its children are one panel per chosen
   * site, the Remove All panel when two or more are chosen, the add list box, and the error panel
   * last. Every insert index used by the handlers assumes this order. The chosen list is shared by
   * reference with the composite and with every handler made here.
   */
  private VerticalPanel createSiteListPanel(final int row, List<RadarSiteWithLocation> selectedSites) {
    this.composites.get(row - 1).setRadars(selectedSites);
    VerticalPanel siteListPanel = new VerticalPanel();
    Panel errorMsgPanel = new VerticalPanel();
    Label errorMsgLabel = new Label();
    errorMsgLabel.setStyleName(CSS.errorMsgLabel());
    errorMsgPanel.add(errorMsgLabel);

    ListBox listBox = new ListBox();
    listBox.ensureDebugId("composite-config-site-list-box-" + row);
    VerticalPanel removeAllPanel =
        createRemoveAllPanel(row, selectedSites, siteListPanel, listBox, errorMsgPanel, errorMsgLabel);

    // Sorts the chosen list in place, which also reorders the composite's radars.
    selectedSites.sort(Comparator.comparing(RadarSite::getName));

    for (RadarSiteWithLocation site : selectedSites) {
      HorizontalPanel sitePanel = new HorizontalPanel();
      sitePanel.add(new Label(site.getName()));
      sitePanel.add(
          createSiteDeleteButton(row, selectedSites, site, sitePanel, siteListPanel, listBox, errorMsgLabel, removeAllPanel));
      sitePanel.addStyleName(CSS.compositeSiteListPanel());
      siteListPanel.add(sitePanel);
    }

    // Sites not yet chosen, matched by name, fill the add list box.
    List<RadarSiteWithLocation> currentlyAvailableSites = generateSiteListDiff(selectedSites);

    listBox.addChangeHandler(event -> {
      // Any choice in the box counts as an unsaved change, even the prompt entry.
      unsavedStore.setValue(true);
      String siteName = listBox.getSelectedValue();
      event.stopPropagation();
      // The first entry is only the Add prompt, so choosing it does nothing.
      if (STR.add().toLowerCase().equals(siteName.toLowerCase())) {
        return;
      }
      List<RadarSiteWithLocation> availableSitesCopy = generateSiteListDiff(selectedSites);
      availableSitesCopy.sort(Comparator.comparing(RadarSite::getName));
      // Add All puts a panel in for every site not yet chosen, then makes the chosen list a copy
      // of every available site. With nothing left to offer, the list box is removed.
      if (STR.addAll().toLowerCase().equals(siteName.toLowerCase())) {
        for (RadarSiteWithLocation siteToAdd : availableSitesCopy) {
          addSiteToSiteListPanel(row, selectedSites, siteToAdd, siteListPanel, listBox, errorMsgLabel, removeAllPanel);
        }
        selectedSites.clear();
        selectedSites.addAll(this.availableSites);
        this.composites.get(row - 1).setRadars(selectedSites);
        // Inserting before the last child puts Remove All in front of the error panel; the list
        // box is taken out right after, because no sites are left.
        siteListPanel.insert(removeAllPanel, siteListPanel.getWidgetCount() - 1);
        addOrRemoveAndPopulateSiteListBox(Collections.emptyList(), siteListPanel, listBox);
        addErrorMessagesToSiteListLabel(this.composites.get(row - 1), errorMsgLabel);
        return;
      }
      RadarSiteWithLocation foundSite = null;
      // Finds the chosen entry by name, ignoring case, among the sites still on offer.
      for (RadarSiteWithLocation site : availableSitesCopy) {
        if (site.getName().equalsIgnoreCase(siteName)) {
          foundSite = site;
          break;
        }
      }
      if (foundSite == null) {
        return;
      }
      addSiteToSiteListPanel(row, selectedSites, foundSite, siteListPanel, listBox, errorMsgLabel, removeAllPanel);
      availableSitesCopy.remove(foundSite);
      // The panel is drawn before the site joins the chosen list, because addSiteToSiteListPanel
      // picks its position from the count before the add.
      selectedSites.add(foundSite);
      this.composites.get(row - 1).setRadars(selectedSites);

      // Remove All appears exactly when the count reaches two. It goes in after the list box, and
      // the list box is then re-inserted before the error panel, which puts it back below Remove
      // All.
      if (selectedSites.size() == 2) {
        siteListPanel.insert(removeAllPanel, siteListPanel.getWidgetCount() - 1);
      }
      addOrRemoveAndPopulateSiteListBox(availableSitesCopy, siteListPanel, listBox);
      addErrorMessagesToSiteListLabel(this.composites.get(row - 1), errorMsgLabel);
    });
    // Remove All is shown only when there are at least two sites to remove.
    if (selectedSites.size() >= 2) {
      siteListPanel.add(removeAllPanel);
    }
    siteListPanel.add(errorMsgPanel);

    // Puts the list box in before the error panel, or leaves it out when no sites are left to add.
    addOrRemoveAndPopulateSiteListBox(currentlyAvailableSites, siteListPanel, listBox);

    addErrorMessagesToSiteListLabel(this.composites.get(row - 1), errorMsgLabel);
    return siteListPanel;
  }

  /**
   * Builds the divider and the Remove All button of a site editor. A click empties the editor down
   * to its error panel, offers every available site again, clears the chosen list in place and
   * gives it back to the composite, so the empty-list error appears.
   */
  private VerticalPanel createRemoveAllPanel(final int row, List<RadarSiteWithLocation> selectedSites,
      VerticalPanel siteListPanel, ListBox listBox, Panel errorMsgPanel, Label errorMsgLabel) {
    VerticalPanel panel = new VerticalPanel();
    HTML line = new HTML("<hr  style=\"width:100%;\" />");
    Button removeAllButton = new Button();
    removeAllButton.ensureDebugId("composite-config-remove-all-button-" + row);
    removeAllButton.addStyleName(RES.css().addButton());
    removeAllButton.setText(STR.removeAll());
    removeAllButton.addClickHandler(event -> {
      siteListPanel.clear();
      siteListPanel.add(errorMsgPanel);
      addOrRemoveAndPopulateSiteListBox(this.availableSites, siteListPanel, listBox);
      selectedSites.clear();
      this.composites.get(row - 1).setRadars(selectedSites);
      // Stops the click reaching the table handler, so it is not taken as a row selection.
      event.stopPropagation();
      addErrorMessagesToSiteListLabel(this.composites.get(row - 1), errorMsgLabel);
    });
    panel.add(line);
    panel.add(removeAllButton);
    return panel;
  }

  /**
   * Puts the new site's panel just above the list box, or above Remove All when the list already
   * holds two or more sites before this add. For example, with 2 sites, Remove All, list box and
   * error panel there are 5 children, so the index is 5 - 2 - 1 = 2, right after the existing
   * sites.
   */
  private void addSiteToSiteListPanel(final int row, List<RadarSiteWithLocation> selectedSites,
      RadarSiteWithLocation siteToAdd, VerticalPanel siteListPanel, ListBox listBox, Label errorMsgLabel,
      VerticalPanel removeAllPanel) {
    HorizontalPanel sitePanel = new HorizontalPanel();
    sitePanel.add(new Label(siteToAdd.getName()));
    sitePanel.add(
        createSiteDeleteButton(row, selectedSites, siteToAdd, sitePanel, siteListPanel, listBox, errorMsgLabel, removeAllPanel));
    int indexToInsert = siteListPanel.getWidgetCount() - 2;
    if (selectedSites.size() >= 2) {
      indexToInsert--;
    }
    siteListPanel.insert(sitePanel, indexToInsert);
    sitePanel.addStyleName(CSS.compositeSiteListPanel());
    // Moves the page down by about one site's height so the growing list stays in view.
    int currentPos = this.mainScrollPanel.getVerticalScrollPosition();
    this.mainScrollPanel.setVerticalScrollPosition(currentPos + APPROX_SITE_ITEM_HEIGHT);
  }

  private PushButton createSiteDeleteButton(final int row, List<RadarSiteWithLocation> selectedSites,
      RadarSiteWithLocation site, Panel sitePanel, VerticalPanel parentPanel, ListBox listBox, Label errorMsgLabel,
      VerticalPanel removeAllPanel) {
    PushButton button = new PushButton(new Image(RES.buttonX()));
    // The debug id includes the site's string form, so the delete button of each site in a row
    // gets its own id.
    button.ensureDebugId("composite-config-site-delete-button-" + row + "-" + site);
    button.addStyleName(CSS.siteDeleteButton());
    // Removing a site updates the shared chosen list and drops its panel. Remove All is hidden
    // once one site or none remains, then the list box is rebuilt from all sites not chosen, which
    // replaces the item added just before.
    button.addClickHandler(event -> {
      unsavedStore.setValue(true);
      selectedSites.remove(site);
      parentPanel.remove(sitePanel);
      listBox.addItem(site.getName());
      event.stopPropagation();
      if (selectedSites.size() <= 1) {
        parentPanel.remove(removeAllPanel);
      }
      List<RadarSiteWithLocation> currentlyAvailableSites = generateSiteListDiff(selectedSites);
      addOrRemoveAndPopulateSiteListBox(currentlyAvailableSites, parentPanel, listBox);
      addErrorMessagesToSiteListLabel(this.composites.get(row - 1), errorMsgLabel);
    });
    return button;
  }

  /**
   * Fills a list box: the Add prompt first, then Add All only when more than one site is on offer,
   * then site names sorted by name. The list passed in is sorted in place, and each item's value
   * is its shown name, which the change handler matches on.
   */
  private void createStringSiteListForListBox(List<RadarSiteWithLocation> sites, ListBox listBox) {
    listBox.addItem(STR.add());
    if (sites.size() > 1) {
      listBox.addItem(STR.addAll());
    }
    sites.sort(Comparator.comparing(RadarSite::getName));
    sites.forEach(site -> listBox.addItem(site.getName()));
  }

  /**
   * Keeps only real sites with a location whose id looks like a UUID, so composites and pseudo
   * sites are never offered as members of a composite.
   */
  private List<RadarSiteWithLocation> toSiteList(List<RadarSite> availableSites) {
    List<RadarSiteWithLocation> withLocationSites = new ArrayList<RadarSiteWithLocation>();
    availableSites.forEach(site -> {
      if (site instanceof RadarSiteWithLocation && !(site instanceof CompositeRadarSite)
          && !(site instanceof PseudoRadarSite) && isUuid(site.getId())) {
        withLocationSites.add((RadarSiteWithLocation) site);
      }
    });

    return withLocationSites;
  }

  // A UUID written without dashes has 32 characters
  private boolean isUuid(SourceId id) {
    return id.getValue().length() == 32;
  }

  /**
   * Builds the name editor of an editing row. A missing or empty name shows the placeholder text
   * instead of a value.
   */
  private StringInput createNameInput(final int row, final String name, Panel errorMsgPanel) {
    StringInput stringInput = new StringInput();
    Label errorMsgLabel = new Label();
    errorMsgLabel.setStyleName(CSS.errorMsgLabel());
    errorMsgPanel.add(errorMsgLabel);
    stringInput.ensureDebugId("composite-config-name-input-" + row);
    if (row % 2 == 0) {
      stringInput.asWidget().setStyleName(RES.css().evenRow());
    } else {
      stringInput.asWidget().setStyleName(RES.css().oddRow());
    }
    if (name == null || name.length() == 0) {
      stringInput.setPlaceHolderText(STR.name());
    } else {
      stringInput.setValue(name);
    }

    // Each key release checks the typed name and shows the problems. Only a name with no problems
    // is written to the composite, and it also becomes the id, so an invalid name leaves the last
    // valid one stored.
    stringInput.addKeyUpHandler(event -> {
      String currentNameValue = stringInput.getValue();
      addErrorMessagesToNameLabel(currentNameValue, errorMsgLabel);
      if (errorMessages.length() > 0) {
        return;
      } else {
        this.composites.get(row - 1).setName(currentNameValue);
        this.composites.get(row - 1).setId(new SourceId(currentNameValue));
      }
    });
    return stringInput;
  }

  private Button createDeleteButton(final int row) {
    Button button = new Button();
    button.ensureDebugId("composite-config-delete-button-" + row);
    button.addStyleName(RES.css().addButton());
    button.setText(STR.delete());
    // Takes the row out of the table and its composite out of the list, clears the selection and
    // restripes the rows.
    button.addClickHandler(clickEvent -> {
      this.flexTable.removeRow(row);
      clickEvent.stopPropagation();
      this.composites.remove(row - 1);
      this.currentlySelectedRow = 0;
      reformatDataRows(this.flexTable);
      clickEvent.stopPropagation();
    });
    return button;
  }

  private Button createAddButton() {
    Button button = new Button();
    button.ensureDebugId("composite-config-add-new-button");
    button.addStyleName(RES.css().addButton());
    button.setText(STR.add());
    // Closes any open row, then appends a new composite with the placeholder name as both name and
    // id, a (0, 0) location, MAXIMUM, no sites and 15 minutes, and opens it for editing. Its row
    // is the list size: with 3 composites the new one is at index 3 and row 4, and the button row
    // moves to row 5.
    button.addClickHandler(clickEvent -> {
      if (this.currentlySelectedRow > 0) {
        deselectRow(this.currentlySelectedRow);
      }
      this.composites.add(new CompositeRadarSite(new SourceId(STR.name()), STR.name(), new LonLat(0, 0),
          CompositeAlgorithm.MAXIMUM, new ArrayList<>(), DEFAULT_COMPOSITE_TIME_INTERVAL));
      this.currentlySelectedRow = this.composites.size();
      createSelectedRow(this.currentlySelectedRow, null);
      clickEvent.stopPropagation();
    });
    return button;
  }

  private Button createSaveButton() {
    Button button = new Button();
    button.ensureDebugId("composite-config-save-button");
    button.addStyleName(RES.css().saveButton());
    button.setText(STR.save());
    // The open row is closed first so its read-only view shows any errors. A failed check adds
    // just the general fix-errors notice.
    button.addClickHandler(clickEvent -> {
      deselectRow(this.currentlySelectedRow);
      clickEvent.stopPropagation();
      if (validate()) {
        saveCurrentListToDb();
      } else {
        ClientNotificationDialog.getInstance().addNotification(STR.fixErrors());
      }
    });
    return button;
  }

  /**
   * Checks every composite's name and site list, collecting all messages in the shared buffer, and
   * puts the fix-errors heading on its own line in front when anything failed.
   */
  private boolean validate() {
    this.errorMessages = new StringBuilder();
    for (CompositeRadarSite site : this.composites) {
      String siteName = site.getName();
      validateNameField(siteName);
      validateSiteList(site);
    }
    if (this.errorMessages.length() > 0) {
      this.errorMessages.insert(0, "\n");
      this.errorMessages.insert(0, STR.fixErrors());
      return false;
    }
    return true;
  }

  /**
   * Appends a message for a name that is blank after trimming, for one longer than 100 characters
   * (showing only its first 20), and for one shared with another composite.
   */
  private void validateNameField(String name) {
    if (name.trim().length() == 0) {
      this.errorMessages.append(STR.compositeNameEmpty());
      this.errorMessages.append("...\n");
    }
    if (name.length() > 100) {
      this.errorMessages.append(STR.compositeNameTooLong());
      this.errorMessages.append(" ");
      this.errorMessages.append(name.substring(0, 20));
      this.errorMessages.append("...\n");
    }
    // The count includes the composite itself, compared without regard to case, so a count above
    // one means some other composite uses the same name.
    int nameCount = 0;
    for (CompositeRadarSite data : this.composites) {
      if (data.getName().equalsIgnoreCase(name)) {
        nameCount++;
      }
    }
    if (nameCount > 1) {
      this.errorMessages.append(STR.duplicateCompositeName());
      this.errorMessages.append(" ");
      this.errorMessages.append(name);
      this.errorMessages.append("\n");
    }
  }

  private void validateSiteList(CompositeRadarSite site) {
    // A composite must hold at least one site.
    if (site.getRadars().size() < 1) {
      this.errorMessages.append(STR.noSitesInComposite());
      this.errorMessages.append(" ");
      this.errorMessages.append(site.getName());
      this.errorMessages.append("\n");
    }
  }

  /**
   * Sets each composite's location to the centroid of its radars, then sends the whole list so the
   * server replaces all stored composites with it.
   */
  private void saveCurrentListToDb() {
    for (CompositeRadarSite composite : this.composites) {
      LonLat centroid = MapUtils.calculateCentroid(composite.getRadars());
      composite.setLocation(centroid);
    }

    this.compositeRadarConfigService.deleteAndSaveAllComposites(this.composites, new AsyncCallback<Void>() {
      @Override
      public void onFailure(Throwable caught) {
        ClientNotificationDialog.getInstance().addNotification(STR.errorDialogText());
        // After the notice, the failure is thrown again wrapped in a ServerException.
        throw new ServerException(caught);
      }

      @Override
      public void onSuccess(Void result) {
        ClientNotificationDisplay.getInstance().addNotification(STR.compositeSuccessDialogText());
        // Only a successful save clears the unsaved flag, so a failed save still triggers the
        // leave prompt.
        unsavedStore.setValue(false);
      }
    });
  }


  /**
   * Stripes rows by parity from row 1, leaving out the header and the last row, which in the
   * composites table holds the buttons. With 3 composites rows 1 and 3 become odd and row 2 even.
   */
  private void reformatDataRows(FlexTable flexTable) {
    for (int row = 1; row < flexTable.getRowCount() - 1; row++) {
      if (row % 2 == 0) {
        flexTable.getRowFormatter().setStyleName(row, RES.css().evenRow());
      } else {
        flexTable.getRowFormatter().setStyleName(row, RES.css().oddRow());
      }
    }
  }

  /**
   * AVERAGE and MAXIMUM have their own labels; UNKNOWN and any other value show as empty text.
   */
  private String getUiStringForAlgoType(final CompositeAlgorithm compositeAlgorithm) {
    switch (compositeAlgorithm) {
      case AVERAGE:
        return STR.compositingMethodAvg();
      case MAXIMUM:
        return STR.compositingMethodMax();
      case UNKNOWN:
        return "";
      default:
        return "";
    }
  }

  /**
   * Replaces the shared buffer with a check of this one composite's site list, so earlier messages
   * are lost.
   */
  private void addErrorMessagesToSiteListLabel(CompositeRadarSite site, Label errorMsgLabel) {
    errorMsgLabel.setText("");
    this.errorMessages = new StringBuilder();
    validateSiteList(site);
    if (this.errorMessages.length() > 0) {
      errorMsgLabel.setText(this.errorMessages.toString());
    }
  }

  /**
   * Replaces the shared buffer with a check of this one name; the name editor reads the buffer
   * right after this call to decide whether to store the name.
   */
  private void addErrorMessagesToNameLabel(String currentNameValue, Label errorMsgLabel) {
    errorMsgLabel.setText("");
    this.errorMessages = new StringBuilder();
    validateNameField(currentNameValue);
    if (this.errorMessages.length() > 0) {
      errorMsgLabel.setText(this.errorMessages.toString());
    }
  }

  /**
   * With no sites to offer, the list box is taken out; otherwise it is moved to just before the
   * last child, the error panel, and refilled.
   */
  private void addOrRemoveAndPopulateSiteListBox(List<RadarSiteWithLocation> availableSites,
      VerticalPanel parentPanel, ListBox listBox) {
    if (availableSites.size() == 0) {
      parentPanel.remove(listBox);
    } else {
      parentPanel.remove(listBox);
      parentPanel.insert(listBox, parentPanel.getWidgetCount() - 1);
      listBox.clear();
      createStringSiteListForListBox(availableSites, listBox);
    }
  }

  /**
   * Returns the available sites whose name matches no chosen site exactly, case included, in the
   * order of the available list.
   */
  private List<RadarSiteWithLocation> generateSiteListDiff(List<RadarSiteWithLocation> selectedSites) {
    List<RadarSiteWithLocation> result = new ArrayList<>();
    for (RadarSiteWithLocation outsideSite : this.availableSites) {
      boolean foundSite = false;
      for (RadarSiteWithLocation insideSite: selectedSites) {
        if (insideSite.getName().equals(outsideSite.getName())) {
          foundSite = true;
          break;
        }
      }
      if (!foundSite) {
        result.add(outsideSite);
      }
    }
    return result;
  }
}
