/*
 * Builds the toolbar above an alert grid: a search box, acknowledgement and severity choice lists,
 * an inactive-alerts toggle, a clear-filters button and an acknowledge-all button. Every control
 * feeds the grid's own filter, held here as an AlertDataFilter. Display-data changes from the
 * grid's provider re-evaluate the acknowledge-all button and the clear button. Range changes, a
 * delayed timer after each data change and a one-minute repeating command while attached all
 * refresh the times shown in the visible rows. Acknowledge-all gathers unacknowledged rows,
 * confirms them in a dialog, sends them to the ack service and writes the results back into the
 * grid rows.
 */
package com.landetia.wx.alerttable.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.LabelElement;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.RangeChangeEvent;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.header.dto.shared.AlertType;
import com.landetia.wx.alerttable.client.AlertTableCss;
import com.landetia.wx.alerttable.client.AlertTableMessages;
import com.landetia.wx.alerttable.client.AlertTableResources;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTService;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTServiceAsync;
import com.landetia.wx.alerttable.client.filter.AlertDataFilter;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.alerttable.client.view.AckAllConfirmDialog;
import com.landetia.wx.alerttable.client.view.AlertDataGrid;
import com.landetia.wx.alerttable.client.view.EnumLocalizer;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.common.client.time.WxTimer;
import com.landetia.wx.common.client.time.WxTimerImpl;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.forminput.client.admin.AdminSingleChoiceInput;
import com.landetia.wx.table.client.DateTimeFormatter;
import com.landetia.wx.table.client.data.DisplayDataChangeHandler;
import com.landetia.wx.table.client.data.StringDataFilter;
import com.landetia.wx.webcomp.common.SelectElement;
import com.landetia.wx.webcomp.widgets.togglebutton.WxToggleButton;
import com.landetia.wx.webcomp.widgets.tooltip.GenericTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Header panel (toolbar) for the alert table. Contains the search box, severity and acknowledgement filters, the ack all button and
 * the toggle button for displaying inactive alerts.
 *
 * @param <F> concrete filter type
 */
public class AlertHeaderPanel<F extends StringDataFilter<AlertItem, AlertRowData>> extends Composite {
    private static final AlertTableCss CSS = AlertTableResources.INSTANCE.css();
    private static final AlertTableMessages MESSAGES = GWT.create(AlertTableMessages.class);

    private static final Binder BINDER = GWT.create(Binder.class);
    @SuppressWarnings("GwtServiceNotRegistered")
    protected final AlertAckGWTServiceAsync alertAckService = GWT.create(AlertAckGWTService.class);
    /**
     * Read once in the constructor. A null value hides acknowledge-all and makes unacknowledged
     * alerts carry the unknown-user message as ack user.
     */
    protected SessionUserData sessionUserData;

    private static final Logger logger = Logger.getLogger(AlertHeaderPanel.class.getName());
    protected AlertDataFilter dataFilter;

    private final GenericTooltip ackAllButtonTooltip;
    /**
     * True while an ackMultiple call is outstanding. It keeps the acknowledge-all button disabled
     * even when a display-data change would otherwise enable it, and both RPC callbacks clear it.
     */
    private boolean ackInProgress;

    @SuppressWarnings("FieldCanBeLocal")
    @UiField
    LabelElement filterLabel;

    @SuppressWarnings("FieldCanBeLocal")
    @UiField
    LabelElement ackknowledgementsLabel;
    @SuppressWarnings("FieldCanBeLocal")
    @UiField
    LabelElement alertSeveritiesLabel;
    @SuppressWarnings("FieldCanBeLocal")
    @UiField
    LabelElement inactiveToggleLabel;
    @SuppressWarnings("FieldCanBeLocal")
    @UiField
    LabelElement searchLabel;
    @UiField
    TextBox searchBox;
    @SuppressWarnings("FieldCanBeLocal")
    @UiField
    LabelElement ackAllLabel;
    @UiField
    Button ackAllButton;
    @UiField
    Button clearFilterButton;
    @UiField
    protected WxToggleButton displayInactivesToggleButton;
    /**
     * Provided fields are built by createAcknowledgeListBox and createSeverityListBox, so they
     * must exist before createAndBindUi runs.
     */
    @UiField(provided = true)
    protected AdminSingleChoiceInput<Acknowledgement> acknowledgeListBox;
    @UiField(provided = true)
    AdminSingleChoiceInput<AlertSeverity> alertSeverityListBox;

    /**
     * Created anew on each attach and cancelled on detach.
     */
    private WxRepeatingCommand updateCommand;

    protected AlertDataGrid<F> alertDataGrid;

    public AlertHeaderPanel(final AlertDataGrid<F> alertDataGrid) {
        this.alertDataGrid = alertDataGrid;
        // The cast requires the grid's filter to be an AlertDataFilter; this is the same object
        // that searchBoxKey reaches through getDataFilter.
        dataFilter = (AlertDataFilter) alertDataGrid.getDataFilter();
        // Active-only is true here to match the toggle being set to false below, so inactive
        // alerts start hidden.
        dataFilter.setFilterCriteria(null, true, AlertType.ALL, null);
        
        CSS.ensureInjected();

        // Must run before binding because both list boxes are provided UiFields.
        createAcknowledgeListBox();
        createSeverityListBox();

        initWidget(BINDER.createAndBindUi(this));

        displayInactivesToggleButton.setValue(false);
        displayInactivesToggleButton.setTexts(MESSAGES.visible(), MESSAGES.hidden());

        displayInactivesToggleButton.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
            public void onValueChange(ValueChangeEvent<Boolean> event) {
                // The toggle is inverted: true shows inactive alerts, so isActiveAlert becomes
                // false. The type is always reset to ALL.
                dataFilter.setFilterCriteria(acknowledgeListBox.getValue(), !event.getValue(), AlertType.ALL, alertSeverityListBox.getValue());
            }
        });

        filterLabel.setInnerText(MESSAGES.filter());
        ackknowledgementsLabel.setInnerText(MESSAGES.acknowledgements());
        alertSeveritiesLabel.setInnerText(MESSAGES.severities());
        inactiveToggleLabel.setInnerText(MESSAGES.inactiveAlerts());
        searchLabel.setInnerText(MESSAGES.search());
        ackAllLabel.setInnerText(MESSAGES.ackAll());

        searchBox.setStyleName(CSS.searchBox());

        ackAllButton.setText(MESSAGES.acknowledgeAllButton());
        ackAllButtonTooltip = new GenericTooltip();
        ackAllButtonTooltip.registerForWidget(ackAllButton);
        ackAllButtonTooltip.setHtml(MESSAGES.ackAllButtonTooltipAll().asString());

        clearFilterButton.setText(MESSAGES.clearFilterButton());
        new GenericTooltip(MESSAGES.clearFilterButtonTooltip()).registerForWidget(clearFilterButton);
        clearFilterButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // Resets every widget to its default, sets the toggle to show inactives, then
                // clears the filter. clearFiltersInternal also sets isActiveAlert to false, which
                // agrees with the toggle value.
                searchBox.setValue("");
                alertSeverityListBox.setDefault();
                acknowledgeListBox.setDefault();
                displayInactivesToggleButton.setValue(true);
                dataFilter.clearFilters();
            }
        });

        // Must be read before setAckAllVisibility, which depends on it.
        sessionUserData = getSessionUserData();

        setAckAllVisibility();

        ackAllButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent clickEvent) {
                // The tooltip is hidden first so it does not stay over the confirm dialog.
                ackAllButtonTooltip.hide();
                ackAll();
            }
        });

        alertDataGrid.getDataProvider().addDisplayDataChangeHandler(new DisplayDataChangeHandler() {
            @Override
            public void onDisplayDataChange(int dataSize, int displayDataSize) {
                // Button state, button text and clear-button visibility all follow the filter and
                // data after every display change.
                disableOrEnableAckAllButton();
                setButtonText();
                setClearButtonVisibility();
            }
        });

        alertDataGrid.getDataGrid().addRangeChangeHandler(new RangeChangeEvent.Handler() {
            @Override
            public void onRangeChange(RangeChangeEvent event) {
                doUpdates();
            }
        });

        alertDataGrid.getDataProvider().addDisplayDataChangeHandler(new DisplayDataChangeHandler() {
            @Override
            public void onDisplayDataChange(int dataSize, int displayDataSize) {
                // Each display change schedules its own one-shot timer, so several quick changes
                // each cause a separate refresh 200 ms later.
                WxTimer updateTimer = new WxTimerImpl() {
                    @Override
                    public void run() {
                        doUpdates();
                    }
                };
                updateTimer.schedule(200); // wait a bit before starting after change happens
            }
        });

    }

    @UiHandler("searchBox")
    void searchBoxKey(KeyUpEvent event) {
        // Runs on every key release, so the filter is updated while the user types.
        alertDataGrid.getDataFilter().setString(searchBox.getText());
    }

    private void setClearButtonVisibility() {
        // The clear button is only visible while the filter reports itself active, whether from
        // search text or from a criterion.
        clearFilterButton.setVisible(dataFilter.isActive());
    }

    private void createSeverityListBox() {
        List<SelectElement<AlertSeverity>> itemList = new ArrayList<SelectElement<AlertSeverity>>();
        // The leading "all" entry carries null, which AlertDataFilter treats as no severity
        // restriction.
        itemList.add(new SelectElement<AlertSeverity>(MESSAGES.all(), null));
        for (AlertSeverity alertSeverity : AlertSeverity.values()) {
            itemList.add(new SelectElement<AlertSeverity>(EnumLocalizer.getMessage(alertSeverity), alertSeverity));
        }
        alertSeverityListBox = new AdminSingleChoiceInput<AlertSeverity>(itemList, SingleChoiceInput.Type.SELECT_FIRST);
        alertSeverityListBox.addValueChangeHandler(new ValueChangeHandler<AlertSeverity>() {
            @Override
            public void onValueChange(ValueChangeEvent<AlertSeverity> alert) {
                // Rebuilds all criteria from the current widgets because setFilterCriteria
                // replaces every field.
                dataFilter.setFilterCriteria(acknowledgeListBox.getValue(), !displayInactivesToggleButton.getValue(), AlertType.ALL, alertSeverityListBox.getValue());
            }
        });
        // Clears any inline width on the widget element so that only the added CSS classes shape
        // it.
        alertSeverityListBox.asWidget().getElement().getStyle().clearWidth();
        alertSeverityListBox.asWidget().addStyleName(CSS.inputBox());
        alertSeverityListBox.asWidget().addStyleName(CSS.severityListBox());
    }

    private void setAckAllVisibility() {
        // Acknowledge-all is only offered to an authenticated session user; otherwise the button
        // is hidden and its label blanked.
        if (sessionUserData != null && sessionUserData.isAuthenticated()) {
            ackAllButton.setVisible(true);
            ackAllLabel.setInnerText(MESSAGES.ackAll());
        }
        else {
            ackAllButton.setVisible(false);
            ackAllLabel.setInnerText("");
        }
    }

    private static SessionUserData getSessionUserData() {
        return WxRegistry.get().getInstance(SessionUserData.class);
    }

    protected void disableOrEnableAckAllButton() {
        List<AlertItem> alertItems = unacknowledgedAlerts();
        // Disabled while a request is outstanding or when no row is unacknowledged; for example,
        // five rows that are all acknowledged give an empty list and a disabled button.
        if (ackInProgress || alertItems.isEmpty()) {
            ackAllButton.setEnabled(false);
        }
        else {
            ackAllButton.setEnabled(true);
        }
    }

    private void setButtonText() {
        // The text and tooltip switch to the filtered variants whenever the filter is active,
        // telling the user that only some alerts are affected.
        if (dataFilter.isActive()) {
            ackAllButton.setText(MESSAGES.acknowledgeAllButtonFiltered());
            ackAllButtonTooltip.setHtml(MESSAGES.ackAllButtonTooltipFiltered().asString());
        }
        else {
            ackAllButton.setText(MESSAGES.acknowledgeAllButton());
            ackAllButtonTooltip.setHtml(MESSAGES.ackAllButtonTooltipAll().asString());
        }
    }

    protected void ackAll() {
        List<AlertItem> alertItems = unacknowledgedAlerts();

        // With nothing unacknowledged no dialog opens. The dialog gets the filtered flag, and its
        // callback starts the request and reports success at once.
        if (!alertItems.isEmpty()) {
            new AckAllConfirmDialog(alertItems, dataFilter.isActive(), new AckAllConfirmDialog.AckAllCallback() {
                @Override
                public boolean ackAllAlerts(List<AlertItem> alertItems) {
                    ackAllCall(alertItems);
                    return true;
                }
            });
        }
    }

    protected List<AlertItem> unacknowledgedAlerts() {

        // Reads the provider's getList(), the list acknowledge-all acts on; the success handler
        // later matches results against getDataList().
        List<AlertRowData> dataList = alertDataGrid.getDataProvider().getList();
        List<AlertItem> alertItems = new ArrayList<AlertItem>();

        // Falls back to the unknown-user message when there is no session user.
        String username = MESSAGES.unknown();
        if (sessionUserData != null) {
            username = sessionUserData.getUsername();
        }

        for (AlertRowData d : dataList) {
            AlertItem alertItem = d.getSubject();
            // Only rows in state UNACKNOWLEDGED are taken. Each is rebuilt through
            // AlertItemBuilder with the ack user set to the current username.
            if (alertItem.getAcknowledgement() == Acknowledgement.UNACKNOWLEDGED) {
                AlertItemBuilder alertItemBuilder = (new AlertItemBuilder()).from(alertItem).setAckUser(username);
                alertItems.add(alertItemBuilder.build());
            }
        }
        return alertItems;
    }

    protected void ackAllCall(List<AlertItem> alerts) {
        // To prevent double acknowledge
        ackInProgress = true;
        // Disabling here stops a second click before the response arrives.
        ackAllButton.setEnabled(false);
        alertAckService.ackMultiple(alerts, new AsyncCallback<List<AlertItem>>() {
            @Override
            public void onSuccess(List<AlertItem> results) {
                // A null entry in the results counts as a failed item. A non-null entry is matched
                // to a grid row by id, and the row gets its ack user and formatted ack time.
                // Results with no matching row are ignored. Example: five alerts sent, two results
                // null, so three rows are updated and the error dialog reports 2.
                int failedItemCount = 0;
                ackInProgress = false;
                //Get original alerts from the grid.
                List<AlertRowData> dataList = alertDataGrid.getDataProvider().getDataList();
                for (AlertItem alertItem : results) {
                    if (alertItem != null) {
                        for (AlertRowData alertRowData : dataList) { // check result exist in the grid
                            if (alertRowData.getSubject().getId().equals(alertItem.getId())) {
                                //Update acknowledge status
                                alertRowData.setAckUser(alertItem.getAckUser());
                                alertRowData.setAckTime(DateTimeFormatter.getDateTimeCellText(alertItem.getAckTime()));
                                break;
                            }
                        }
                    } else {
                        failedItemCount++;
                    }
                }
                // Refresh so the updated ack columns redraw.
                alertDataGrid.getDataProvider().refresh();
                if (failedItemCount > 0) {
                    showErrorDialog(MESSAGES.multipleAcksFailed(failedItemCount));
                }
                // Re-evaluated after ackInProgress is cleared, so the button is enabled again only
                // if unacknowledged rows remain.
                disableOrEnableAckAllButton();
            }

            @Override
            public void onFailure(Throwable caught) {
                // On failure no row is updated; the error is logged and shown, and the button
                // state is re-evaluated.
                logger.severe("ack failed with exception : " + caught.getLocalizedMessage());
                showErrorDialog(MESSAGES.ackFailed() + ": " + caught.getLocalizedMessage());
                ackInProgress = false;
                disableOrEnableAckAllButton();
            }

            private void showErrorDialog(String message) {
                // A new dialog instance is created for each error shown.
                WxMessageDialog serverErrorDialog = GWT.create(WxMessageDialog.class);
                serverErrorDialog.setTitle(MESSAGES.error());
                serverErrorDialog.setMessage(message);
                serverErrorDialog.show();
            }
        });
    }


    /**
     * acknowledgeListBox for normal alert state Acknowledged/Unacknowledged
     */
    private void createAcknowledgeListBox() {
        List<SelectElement<Acknowledgement>> itemList = new ArrayList<SelectElement<Acknowledgement>>();
        // The leading "all" entry carries null, which AlertDataFilter treats as no acknowledgement
        // restriction.
        itemList.add(new SelectElement<Acknowledgement>(MESSAGES.all(), null));
        for (com.landetia.wx.alert.api.shared.Acknowledgement acknowledgement : com.landetia.wx.alert.api.shared.Acknowledgement.values()) {
            itemList.add(new SelectElement<Acknowledgement>(EnumLocalizer.getMessage(acknowledgement), acknowledgement));
        }
        acknowledgeListBox = new AdminSingleChoiceInput<Acknowledgement>(itemList, SingleChoiceInput.Type.SELECT_FIRST);
        acknowledgeListBox.addValueChangeHandler(new ValueChangeHandler<Acknowledgement>() {
            @Override
            public void onValueChange(ValueChangeEvent<Acknowledgement> event) {
                // Uses the event's new value for acknowledgement and reads the other criteria from
                // their widgets.
                dataFilter.setFilterCriteria(event.getValue(), !displayInactivesToggleButton.getValue(), AlertType.ALL, alertSeverityListBox.getValue());
            }
        });
        acknowledgeListBox.asWidget().getElement().getStyle().clearWidth();
        acknowledgeListBox.asWidget().addStyleName(CSS.acknowledgementStatusListBox());
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        //Update time stamp in every minute
        updateCommand = getWxRepeatingCommand();
        // 60 * 1000 ms is one minute. Each attach schedules a fresh command, and the matching
        // detach cancels it.
        WxScheduler.getScheduler().scheduleFixedPeriod(updateCommand, 60 * 1000);
    }

    @Override
    protected void onDetach() {
        //update command needs to be cancelled
        if (updateCommand != null) updateCommand.cancel();
        super.onDetach();
    }

    private WxRepeatingCommand getWxRepeatingCommand() {
        return new WxRepeatingCommand() {

            @Override
            protected boolean executeCommand() {
                doUpdates();
                return true; // return true to repeat the command
            }
        };
    }

    private void doUpdates() {
        // Only the grid's visible items recompute their times before the provider refresh redraws
        // them.
        for (AlertRowData alertRowData : alertDataGrid.getDataGrid().getVisibleItems()) {
            alertRowData.updateTimes();
        }
        alertDataGrid.getDataProvider().refresh();
    }

    interface Binder extends UiBinder<HTMLPanel, AlertHeaderPanel> {}
}
