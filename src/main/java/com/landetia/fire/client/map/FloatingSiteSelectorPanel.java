package com.landetia.fire.client.map;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.OptGroupElement;
import com.google.gwt.dom.client.OptionElement;
import com.google.gwt.dom.client.SelectElement;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.SitesUtils;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.PseudoRadarSite;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.polling.PollerRegistration;
import com.landetia.wx.webcomp.widgets.drag.DragPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draggable popup with a select2 multi-select of radar sites, kept in step with the site selection
 * list store in both directions. Its widgets are built only once site metadata has arrived.
 */
public class FloatingSiteSelectorPanel extends DragPopup {

    private static final FloatingSiteSelectorPanelResources RES = GWT.create(FloatingSiteSelectorPanelResources.class);
    private static final FloatingSiteSelectorPanelResources.Css CSS = RES.css();
    private static final FloatingSiteSelectorStrings STR = GWT.create(FloatingSiteSelectorStrings.class);

    private MapState mapState;

    private ListBox siteSelector;
    private Label footerLabel;
    private Button removeAllButton;

    private SiteProductMetadata allMetadata;
    private PollerRegistration metadataListener;
    private HandlerRegistration selectionListListener;

    private boolean destroyed = false;
    private boolean showGrip;
    private boolean initialized = false;

    static {
        // jQuery is injected before select2 because select2 is a jQuery plugin. Each script is
        // injected under its own name, and the class initializer runs this once.
        DuplicateAvoidingScriptInjector.inject(RES.jQuery(), "jQuery");
        DuplicateAvoidingScriptInjector.inject(RES.select2(), "select2");
        StyleInjector.inject(RES.select2css().getText());
    }


    /**
     * No widgets are built here; initialize builds them on the first metadata. destroy removes
     * both listeners registered here.
     */
    FloatingSiteSelectorPanel(MapState mapState, boolean showGrip, DataRepository dataRepository) {
        CSS.ensureInjected();
        this.mapState = mapState;
        this.showGrip = showGrip;

        metadataListener = dataRepository.addMetadataListener(this::updateSiteMetadata);
        selectionListListener = StoreUtils.addUpdateHandler(mapState.getSiteSelectionListStore(),
                this::updateSelectedSitesFromStore);
    }


    /**
     * Initialize the site selector panel unless already initialized
     *
     * @return true if site metadata exists, state was initialized, or the panel was already initialized. Returns false if site metadata was not found.
     */
    private boolean initialize() {
        // Without metadata no options can be built, so the panel stays uninitialized and every
        // update returns early until metadata arrives.
        if (allMetadata == null) {
            return false;
        }
        if (!initialized) {
            // select2 finds the list box through the "map-floatingsiteselector-panel" debug id and
            // the "site-selector" class set by createFlow, so the flow must exist before select2
            // is initialised.
            createFlow(showGrip);
            initSelect2Library(this, STR.siteSelectionPlaceholderText(), GlobalClientSessionState.getSessionUserData().getLocale());

            // initSelectedSites writes the store without firing events, so this step does not
            // re-enter the store handler.
            initSelectedSites();
            initialized = true;
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        // Re-sync the selector with the store every time the panel is shown. This does nothing
        // until metadata has arrived.
        updateSelectedSitesFromStore();
    }

    @Override
    public void destroy() {
        // Hiding first also closes the select2 dropdown. After destroyed is set, any late listener
        // call returns without touching the widgets.
        this.hide();
        // select2 keeps each option's data under the option's id (the site id), which the options
        // of a later panel share, so the data goes with this panel.
        if (siteSelector != null) {
            destroySelect2(siteSelector.getElement());
        }
        metadataListener.removeHandler();
        selectionListListener.removeHandler();
        super.destroy();
        destroyed = true;
    }

    /**
     * Update local site metadata if set.
     * A call with null will just initialize the site selector if needed and keep using the old site metadata.
     *
     * @param metadata the new site metadata, or null
     */
    private void updateSiteMetadata(SiteProductMetadata metadata) {
        // A null value keeps the previous metadata but still allows a pending initialization to
        // run.
        if (metadata != null) {
            allMetadata = metadata;
        }

        // The destroyed check comes first so that a destroyed panel never builds its widgets.
        if (destroyed || !initialize()) {
            return;
        }

        // refresh the selection only while in site selection mode
        if (mapState.getSiteSelectionModeStore().getValue()) {
            updateSelectedSitesFromStore();
        }
    }

    @Override
    public void hide() {
        // Close the dropdown so it does not stay open once the popup is hidden.
        closeDropdown();
        super.hide();
    }

    /**
     * Creates the flow
     *
     * @param showGrip whether to show draggable grip
     */
    private void createFlow(boolean showGrip) {
        // panel for all site selection components
        VerticalPanel outsidePanel = new VerticalPanel();
        outsidePanel.setStyleName(CSS.floatingSiteSelectionPanel());

        FlowPanel header = new FlowPanel();
        // drag handle
        if (showGrip) {
            Image grip = new Image(RES.grip());
            grip.setStyleName(CSS.floatingSiteSelectionGrip());
            header.add(grip);
        } else {
            SimplePanel gripPad = new SimplePanel();
            gripPad.setHeight(RES.grip().getHeight() + "px");
            header.add(gripPad);
        }

        // title label
        Label sitesLabel = new Label(STR.siteSelectorTitle());
        sitesLabel.setStyleName(CSS.floatingSiteSelectionTitle());
        header.add(sitesLabel);

        PushButton helpButton = DocUtils.createHelpButtonWithText("radar_sites.html", "map-siteselection-help");
        helpButton.addStyleName(CSS.floatingSiteSelectionHelp());
        // Marked not draggable so a press on the help button opens help instead of starting a
        // drag.
        helpButton.addStyleName(getNotDraggableStyleName());
        header.add(helpButton);
        outsidePanel.add(header);

        FlowPanel line = new FlowPanel();
        HTML hr = new HTML("<hr></hr>");
        hr.addStyleName(CSS.horizontalLine());
        line.add(hr);
        outsidePanel.add(line);

        // This reads allMetadata, so it is only reached through initialize, which checks that
        // metadata is present.
        createSiteSelector();
        FlowPanel siteSelectorFlow = new FlowPanel();
        siteSelectorFlow.add(siteSelector);
        siteSelectorFlow.setStyleName(CSS.siteSelectionPanel());

        outsidePanel.add(siteSelectorFlow);

        footerLabel = new Label();
        footerLabel.addStyleName(CSS.floatingSiteSelectionFooterLabel());
        outsidePanel.add(footerLabel);

        HorizontalPanel buttonRow = new HorizontalPanel();
        buttonRow.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
        buttonRow.addStyleName(CSS.buttonRow());

        removeAllButton = createRemoveAllButton();
        final Button okButton = createOkButton();

        buttonRow.add(okButton);
        buttonRow.add(removeAllButton);

        outsidePanel.add(buttonRow);

        outsidePanel.ensureDebugId("map-floatingsiteselector-panel");
        // The whole panel acts as the drag area; the help button opts out.
        outsidePanel.addStyleName(getDraggableStyleName());


        setWidget(outsidePanel);
    }

    private Button createOkButton() {

        final Button button = new Button(STR.ok());
        button.ensureDebugId("site-selection-ok-button");

        button.addClickHandler(clickEvent -> {
            // OK only leaves site selection mode and fires events. The selection is already in the
            // store, because every select2 change writes it there.
            mapState.getSiteSelectionModeStore().setValue(false, true);
        });

        button.addStyleName(CSS.removeAllButton());
        return button;
    }

    private Button createRemoveAllButton() {
        final Button button = new Button(STR.removeAll());
        button.ensureDebugId("site-selection-removeall-button");

        button.addStyleName(CSS.removeAllButton());
        button.addClickHandler(event -> {
            // Clears the selection and fires events, so the store handler refreshes the selector,
            // the footer and this button.
            mapState.getSiteSelectionListStore().setValue(new HashSet<>(), true);
        });
        return button;
    }

    private void setRemoveAllButtonState() {
        Set<RadarSiteWithLocation> filteredSites = SitesUtils.filterSitesSet(
                mapState.getSiteSelectionListStore().getValue()
        );

        // With nothing selected after filtering, there is nothing to remove.
        if (filteredSites.size() == 0) {
            removeAllButton.setEnabled(false);
        } else {
            removeAllButton.setEnabled(true);
        }
    }

    private void setFooterLabel() {
        String subLabel;
        Set<RadarSiteWithLocation> filteredSites = SitesUtils.filterSitesSet(
                mapState.getSiteSelectionListStore().getValue()
        );

        // There are three cases. With nothing selected the footer shows the select prompt plus the
        // composite hint. If every selected site is compositable it shows the "additional sites"
        // hint. Otherwise it shows the cannot-composite note.
        if (filteredSites.size() == 0) {
            footerLabel.setText(STR.siteSelectionSelectText() + " " + STR.siteSelectionDynamicCompositeSelectText());
        } else {
            if (SitesUtils.allSitesCompositable(filteredSites, allMetadata)) {
                subLabel = STR.siteSelectionDynamicCompositeSelectAdditionalText();
                footerLabel.setText(subLabel);
            } else {
                footerLabel.setText(STR.siteSelectionNoSelectText() + " " + STR.siteSelectionDynamicCompositeNoSelectText());
            }
        }
    }

    /**
     * Set the initial site selector state based on the current site selection
     */
    private void initSelectedSites() {
        // determine what is selected at the moment
        Set<RadarSiteWithLocation> initSites =
                SitesUtils.filterSitesSet(mapState.getSiteSelectionListStore().getValue());

        // With an empty selection, the sites of the current source are used instead. They are
        // stored as a new set and without firing events.
        if (initSites.size() == 0) {
            // nothing selected, use the sites of the current source
            initSites = SitesUtils.filterSitesSet(mapState.getSiteSetFromSourceStore());
            mapState.getSiteSelectionListStore().setValue(new HashSet<>(initSites), false);
        }

        updateRangeRingStore(initSites);
    }

    /**
     * Update the selected items in the site selector based on the changes to store.
     */
    private void updateSelectedSitesFromStore() {

        if (allMetadata == null || destroyed || !initialize()) {
            return;
        }

        Set<RadarSiteWithLocation> sites = SitesUtils.filterSitesSet(
                mapState.getSiteSelectionListStore().getValue()
        );

        // Site names serve as option values, because options get no value attribute and an
        // option's value defaults to its text. For example, the option "X" has the value "X".
        String[] siteStrings = new String[sites.size()];

        int i = 0;
        for (final RadarSiteWithLocation site : sites) {
            siteStrings[i] = site.getName();
            i++;
        }

        // The selection is applied in a later task (see setSelectedItemsInSiteSelector), so it
        // lands after select2 is re-initialised below.
        setSelectedItemsInSiteSelector(siteStrings);
        updateDisabledSites();
        // Re-running the select2 initialisation makes it pick up the disabled attributes that were
        // just changed.
        triggerChangeInSiteSelector();
        setFooterLabel();
        setRemoveAllButtonState();
    }

    /**
     * Set the site selection store from the items selected in the site selector.
     *
     * @param items selected in the ui.
     */
    private void updateSelectedSitesFromSiteSelector(final String[] items) {

        // Names that match no located site are dropped from the resulting selection.
        final List<String> siteStrings = new ArrayList<>();
        Collections.addAll(siteStrings, items);
        Set<RadarSiteWithLocation> sites = getSitesFromNames(siteStrings);

        // The store gets its own set, and events fire so other listeners see the new selection.
        mapState.getSiteSelectionListStore().setValue(new HashSet<>(sites), true);
        updateRangeRingStore(sites);
    }

    /**
     * Enable range rings only when a single, non-composite site is selected.
     */
    private void updateRangeRingStore(Set<RadarSiteWithLocation> selectedSites) {
        // Range rings are enabled only for exactly one site that is not a CompositeRadarSite. In
        // that case the current show value is kept; otherwise both flags are false. For example,
        // one fixed site leaves the rings enabled and unchanged, while two sites or a single
        // composite turn both off.
        boolean rngEnabled = selectedSites.size() == 1;
        boolean showRngRings = selectedSites.size() == 1 ? mapState.getRangeRingStore().getValue() : false;
        if (selectedSites.size() == 1 && selectedSites.iterator().next() instanceof CompositeRadarSite) {
            rngEnabled = false;
            showRngRings = false;
        }
        mapState.getRangeRingsEnabledStore().setValue(rngEnabled);
        mapState.getRangeRingStore().setValue(showRngRings);
    }


    /**
     * Update selectable sites in the site selector to match the current state of the composite
     */
    private void updateDisabledSites() {
        Set<RadarSiteWithLocation> selectedSites = SitesUtils.filterSitesSet(
                mapState.getSiteSelectionListStore().getValue()
        );

        for (final RadarSite site : allMetadata.getUiOrderedSites()) {
            // Options carry the site id as their DOM id, so each option is looked up by id. Sites
            // without an option are skipped.
            final Element siteElement = Document.get().getElementById((site.getId()).getValue());
            if (siteElement == null) {
                continue;
            }

            boolean siteSelected = false;
            for (RadarSiteWithLocation selected : selectedSites) {
                if (selected.getId().getValue().equals(site.getId().getValue())) {
                    siteSelected = true;
                    break;
                }
            }

            // A selected option always stays enabled so it can still be deselected.
            if (siteSelected) {
                siteElement.removeAttribute("disabled");
            } else {
                // Unselected sites without a location keep whatever state their option already
                // has.
                if (!(site instanceof RadarSiteWithLocation)) {
                    continue;
                }

                RadarSiteWithLocation sitewl = (RadarSiteWithLocation) site;

                // An unselected site is enabled only if it is both selectable and compositable
                // with the current selection. Otherwise it gets an empty disabled attribute,
                // because for this boolean attribute presence alone disables it.
                if (SitesUtils.isSiteSelectable(sitewl, selectedSites, allMetadata) &&
                        SitesUtils.isSiteCompositableWithOtherSites(sitewl, selectedSites, allMetadata)
                ) {
                    siteElement.removeAttribute("disabled");
                } else {
                    siteElement.setAttribute("disabled", "");
                }
            }
        }
    }


    /**
     * Creates a Gwt listbox to act as a select2 site selector.
     */
    private void createSiteSelector() {
        siteSelector = new ListBox();

        // select2 is attached through this class, and the multiple attribute makes it a
        // multi-select.
        siteSelector.getElement().setClassName("site-selector");
        siteSelector.getElement().setAttribute("multiple", "multiple");
        siteSelector.getElement().setAttribute("name", "siteSelector");

        siteSelector.addStyleName(CSS.siteSelector());
        addSiteListToSiteSelector();
    }


    /**
     * Adds the sites to the site selector,
     * splitting them into groups by site type.
     */
    private void addSiteListToSiteSelector() {

        siteSelector.clear();

        final SelectElement select = (SelectElement) siteSelector.getElement().cast();

        // sites not added to any of the typed groups end up in the remaining group
        List<String> addedSites = addSingleSitesToSiteSelector(select);
        addedSites.addAll(addLiveCompositeSitesToSiteSelector(select));
        final List<String> pregenSites = addPregenCompositeSitesToSiteSelector(select);
        addedSites.addAll(pregenSites);
        addRemainingSitesToSiteSelector(select, addedSites);
    }

    /**
     * Add single sites to site selector
     *
     * @param select the select element
     * @return itemsAdded the list of names of sites that were added
     */
    private List<String> addSingleSitesToSiteSelector(SelectElement select) {
        final List<String> itemsAdded = new ArrayList<>();
        boolean optGroupInitialised = false;
        // This placeholder is replaced by a labelled group when the first matching site is found,
        // and it is appended only if a site was added.
        OptGroupElement optGroupElement = Document.get().createOptGroupElement();
        for (final RadarSite site : SitesUtils.filterSitesList(allMetadata.getUiOrderedSites())) {
            if (site instanceof FixedRadarSite) {
                if (allMetadata.hasSelections(site)) {
                    if (!optGroupInitialised) {
                        optGroupElement = createOptGroupElement(STR.sitesSubtitle());
                        optGroupInitialised = true;
                    }
                    createOptionElement(site.getName(), site.getId().getValue(), optGroupElement);
                    itemsAdded.add(site.getName());
                }
            }
        }
        if (optGroupInitialised) select.appendChild(optGroupElement);
        return itemsAdded;
    }

    /**
     * Add live composite sites to site selector
     *
     * @param select the select element
     * @return itemsAdded the list of names of sites that were added
     */
    private List<String> addLiveCompositeSitesToSiteSelector(SelectElement select) {
        final List<String> itemsAdded = new ArrayList<>();
        boolean optGroupInitialised = false;
        OptGroupElement optGroupElement = Document.get().createOptGroupElement();
        for (final RadarSite site : SitesUtils.filterSitesList(allMetadata.getUiOrderedSites())) {
            if (site instanceof CompositeRadarSite) {
                if (allMetadata.hasSelections(site)) {
                    if (!optGroupInitialised) {
                        optGroupElement = createOptGroupElement(STR.liveCompositesSubtitle());
                        optGroupInitialised = true;
                    }
                    createOptionElement(site.getName(), site.getId().getValue(), optGroupElement);
                    itemsAdded.add(site.getName());
                }
            }
        }
        if (optGroupInitialised) select.appendChild(optGroupElement);
        return itemsAdded;
    }

    /**
     * Add pregen composite sites to site selector
     *
     * @param select the select element
     * @return itemsAdded the list of names of sites that were added
     */
    private List<String> addPregenCompositeSitesToSiteSelector(SelectElement select) {
        final List<String> itemsAdded = new ArrayList<>();
        boolean optGroupInitialised = false;
        OptGroupElement optGroupElement = Document.get().createOptGroupElement();
        for (final RadarSite site : SitesUtils.filterSitesList(allMetadata.getUiOrderedSites())) {
            if (site instanceof PseudoRadarSite) {
                if (allMetadata.hasSelections(site)) {
                    if (!optGroupInitialised) {
                        optGroupElement = createOptGroupElement(STR.compositesSubtitle());
                        optGroupInitialised = true;
                    }
                    createOptionElement(site.getName(), site.getId().getValue(), optGroupElement);
                    itemsAdded.add(site.getName());
                }
            }
        }
        if (optGroupInitialised) select.appendChild(optGroupElement);
        return itemsAdded;
    }

    /**
     * Add all remaining sites to site selector
     *
     * @param select the select element
     * @param addedSites the list of names of already added sites
     */
    private void addRemainingSitesToSiteSelector(SelectElement select, List<String> addedSites) {
        boolean optGroupInitialised = false;
        OptGroupElement optGroupElement = Document.get().createOptGroupElement();
        for (final RadarSite site : SitesUtils.filterSitesList(allMetadata.getUiOrderedSites())) {
            // Sites are matched by name, so a site with the same name as an already added site is
            // left out.
            if (site instanceof RadarSiteWithLocation &&
                    !isSiteInSelectElementList(site, addedSites)) {
                if (!optGroupInitialised) {
                    optGroupElement = createOptGroupElement(STR.emptySitesSubtitle());
                    optGroupInitialised = true;
                }
                createOptionElement(site.getName(), site.getId().getValue(), optGroupElement);
            }
        }
        if (optGroupInitialised) select.appendChild(optGroupElement);
    }

    /**
     * Create OptGroupElement from the given group name
     *
     * @param groupName string representing the group name
     * @return the created optgroup element
     */
    private OptGroupElement createOptGroupElement(String groupName) {
        OptGroupElement optGroupElement = Document.get().createOptGroupElement();
        optGroupElement.setLabel(groupName);
        return optGroupElement;
    }

    /**
     * Create OptionElement from the given options and append it into the given OptGroupElement
     *
     * @param name of the option element
     * @param id of the option element
     * @param optGroupElement in which the optionElement is added to
     */
    private void createOptionElement(String name, String id, OptGroupElement optGroupElement) {
        final OptionElement option = Document.get().createOptionElement();
        option.setText(name);
        option.setAttribute("text", name);
        // The id is what updateDisabledSites uses to find this option.
        option.setAttribute("id", id);
        optGroupElement.appendChild(option);
    }

    /**
     * Check if the given site is in the select element list
     *
     * @param site to check if in the list
     * @param sitesInList names of the sites in the list
     * @return true if in select element
     */
    private boolean isSiteInSelectElementList(RadarSite site, List<String> sitesInList) {
        for (final String selected : sitesInList) {
            if (site.getName().equals(selected)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the site objects based on the given selected site names
     *
     * @param selectedSiteNames in string format
     * @return a set of selected sites
     */
    private Set<RadarSiteWithLocation> getSitesFromNames(List<String> selectedSiteNames) {
        // A set, so repeated names collapse into one site.
        final Set<RadarSiteWithLocation> selectedSites = new HashSet<>();
        for (final String selected : selectedSiteNames) {
            final RadarSiteWithLocation site = getSiteFromName(selected, allMetadata.getUiOrderedSites());
            if (site != null) {
                selectedSites.add(site);
            }
        }
        return selectedSites;
    }

    /**
     * Get the site model object from given site name
     *
     * @param name of the site
     * @return the radar site with location
     * null if not found
     */
    private RadarSiteWithLocation getSiteFromName(final String name, Collection<RadarSite> sites) {
        for (final RadarSite site : sites) {
            // Only located sites are returned; if two sites share a name, the first one in order
            // wins.
            if (site instanceof RadarSiteWithLocation && site.getName().equals(name)) {
                return (RadarSiteWithLocation) site;
            }
        }
        return null;
    }

    /**
     * Re-runs the select2 setup once the document is ready. closeOnSelect false keeps the dropdown
     * open for several picks, and every change passes the selected names to
     * updateSelectedSitesFromSiteSelector.
     */
    private void triggerChangeInSiteSelector() {
        initSelect2Library(this, STR.siteSelectionPlaceholderText(), GlobalClientSessionState.getSessionUserData().getLocale());
    }

    // -------- JSNI functions follow -------

    private static native void initSelect2Library(FloatingSiteSelectorPanel siteSelector, String placeholderText, String locale) /*-{

        $wnd.$(function () {
            $wnd.$("[data-debug=map-floatingsiteselector-panel] .site-selector").select2({
                placeholder: placeholderText,
                closeOnSelect: false,
                language: locale,
            }).off("change.floatingSiteSelector").on("change.floatingSiteSelector", function () {
                // update selections from select2
                var selections = $wnd.$(this).val();
                siteSelector.@com.landetia.fire.client.map.FloatingSiteSelectorPanel::updateSelectedSitesFromSiteSelector([Ljava/lang/String;)(selections);
            });
        });

    }-*/;

    /**
     * setTimeout without a delay defers the update to a later task. jQuery val() does not fire a
     * change event, so a selection coming from the store is not written back to it.
     */
    private static native void setSelectedItemsInSiteSelector(String[] items) /*-{
        // update the selection asynchronously
        var selectionUpdate = function() { $wnd.$("[data-debug=map-floatingsiteselector-panel] .site-selector").val(items) };
        $wnd.setTimeout(selectionUpdate);
    }-*/;


    private static native void closeDropdown() /*-{
        // select2 is attached to a shown list a task later (initSelect2Library), and only then has
        // a dropdown.
        $wnd.$("[data-debug=map-floatingsiteselector-panel] .site-selector.select2-hidden-accessible").select2("close");
    }-*/;

    private static native void destroySelect2(Element select) /*-{
        $wnd.$(select).filter(".select2-hidden-accessible").select2("destroy");
    }-*/;

    private native void log(Object o) /*-{
        console.log("[fire] FloatingSiteSelectorPanel " + o)
    }-*/;


}
