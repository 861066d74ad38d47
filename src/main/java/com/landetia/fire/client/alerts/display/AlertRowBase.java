/*
 * Base for an alert row widget. It keeps its own copy of a group's alerts and, when
 * createWrapperPanel is called, builds a row from the first alert showing an event-type icon, a
 * title, the start time and a detail, plus an acknowledgement area covering the whole group.
 * Subclasses change the content by overriding getTitleString, createDetailPanel, getDetailString
 * or createPanel itself. The acknowledgement area shows either a button that acknowledges every
 * alert in the row through the alert service, or who acknowledged the alerts and when. After a
 * successful acknowledge it switches to the second form in place and forces the active-alert
 * poller to poll.
 */
package com.landetia.fire.client.alerts.display;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.TimeFormatter;
import com.landetia.fire.client.alerts.ActiveAlertPoller;
import com.landetia.fire.client.alerts.EventIcon;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.fire.shared.rpc.ClientFireAlertService;
import com.landetia.fire.shared.rpc.ClientFireAlertServiceImpl;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.List;
import java.util.stream.Collectors;

/** Displays details about one or more instances of an alert */
abstract class AlertRowBase extends FlowPanel {

    protected static final AlertPanelStrings STR = GWT.create(AlertPanelStrings.class);
    protected static final AlertPanelResources RES = AlertPanelResources.INSTANCE;
    protected static final AlertPanelResources.Css CSS = RES.css();
    private static final int MAIN_ROW_HEIGHT_PX = 43;

    private final ClientFireAlertService alertService = new ClientFireAlertServiceImpl();

    private List<Alert> alerts;
    private int rowHeightPx = MAIN_ROW_HEIGHT_PX;

    AlertRowBase(final List<Alert> alerts) {
        // Copies the list, so later changes to the caller's list do not change this row's alerts.
        this.alerts = alerts.stream().collect(Collectors.toList());
    }

    /**
     * Gets a copy of the list of Alerts contained in the row.
     *
     * @return list of Alerts.
     */
    public List<Alert> getAlerts() {
        return alerts.stream().collect(Collectors.toList());
    }

    /**
     * Set the list of Alerts contained in the row.
     *
     * @param alerts a List of Alert objects.
     */
    public void setAlerts(List<Alert> alerts) {
        // Replaces the stored copy only. Widgets already built are not rebuilt, so the change
        // affects rows built afterwards and later getAlerts calls.
        this.alerts = alerts.stream().collect(Collectors.toList());
    }

    /**
     * Adds the content built by createPanel into this row and returns the row itself; the call
     * dispatches to a subclass override if there is one. Calling this method twice would add a
     * second copy of the content.
     */
    FlowPanel createWrapperPanel() {
        add(createPanel());
        return this;
    }

    /**
     * The icon, title, start time and detail all come from the first alert, so alerts must not be
     * empty. The icon, the info column and the acknowledge area are added in that order under
     * alertRow styling, inside an outer wrapper that subclasses may append to.
     */
    public FlowPanel createPanel() {

        FlowPanel alertPanel = new FlowPanel();
        Alert alert = alerts.get(0);

        alertPanel.add(createIconPanel(alert.getEvent().getType()));

        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.infoTopPanel());


        flowPanel.add(createTitlePanel(alert));
        flowPanel.add(createStartTimePanel(alert));
        flowPanel.add(createDetailPanel(alert));
        alertPanel.add(flowPanel);
        alertPanel.add(createAcknowledgePanel());


        alertPanel.setStyleName(CSS.alertRow());

        FlowPanel alertPanelWrapper = new FlowPanel();
        alertPanelWrapper.add(alertPanel);
        alertPanelWrapper.setStyleName(CSS.alertRowOuterPanel());

        return alertPanelWrapper;
    }

    void setRowHeight(final int height) {
        rowHeightPx = height;
    }

    public void destroy() {
    }

    private Widget createTitlePanel(final Alert alert) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.titlePanel());

	Label titleLabel = new Label(getTitleString(alert));
        titleLabel.setStyleName(CSS.titleLabel());
        flowPanel.add(titleLabel);

        return flowPanel;
    }

    protected String getTitleString(final Alert alert) {
        return alert.getEvent().getName();
    }

    protected Widget createDetailPanel(final Alert alert) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.detailsPanel());

        Label detailsLabel = new Label(getDetailString(alert));
        detailsLabel.setStyleName(CSS.detailsLabel());
        flowPanel.add(detailsLabel);

        return flowPanel;
    }

    protected String getDetailString(final Alert alert) {
        return alert.getEvent().getSource();
    }

    private Widget createStartTimePanel(final Alert alert) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.startTimePanel());

        Label startStringLabel = new Label(STR.started());
        startStringLabel.setStyleName(CSS.startTimeStringLabel());

        Label startDataLabel = new Label(TimeFormatter.format(alert.getEvent().getTime()));
        startDataLabel.setStyleName(CSS.startTimeDataLabel());

        flowPanel.add(startStringLabel);
        flowPanel.add(startDataLabel);

        return flowPanel;
    }

    /** Return a panel containing an icon used in this alert entry */
    private SimplePanel createIconPanel(final EventType type) {
        SimplePanel iconPanel = new SimplePanel();
        iconPanel.setStyleName(CSS.iconPanel());
        iconPanel.setWidget(new Image(EventIcon.getAlertIcon(type)));
        iconPanel.addStyleName(CSS.iconPanel());
        return iconPanel;
    }

    private Widget createAcknowledgePanel() {
        // The button is shown while any alert in the row lacks acknowledgement info; only when
        // every alert has it is the first alert's info displayed. For example, two alerts with one
        // acknowledged and one not still get the button.
        boolean needsAck = alerts.stream().anyMatch(alert -> alert.getAckInfo() == null);
        return needsAck ? createAcknowledgeButtonPanel(getAcknowledgePanel())
                : createAcknowledgedByPanel(alerts.get(0).getAckInfo(), getAcknowledgePanel());
    }

    private Widget createAcknowledgeButtonPanel(final FlowPanel acknowledgePanel) {
        acknowledgePanel.clear();

        Image checkImage = new Image(RES.checkGray());
        checkImage.setStyleName(CSS.checkImage());

        PushButton button = new PushButton(checkImage);
        // Replaces GWT's default primary style of the push button with the toggle-button name,
        // then adds the panel's own class.
        button.setStylePrimaryName("gwt-NormalToggleButton");
        button.addStyleName(CSS.ackPushButton());
        // The ids are captured when the button is built, so one click acknowledges every alert the
        // row held at that moment.
        List<String> alertIds = alerts.stream().map(Alert::getId).collect(Collectors.toList());
        button.addClickHandler(event -> {
            alertService.acknowledgeAll(alertIds, new SimpleAsyncCallback<AcknowledgementInfo>() {
                @Override
                public void onSuccess(AcknowledgementInfo acknowledgementInfo) {
                    // Rewrites the same container that is already on screen, so the button is
                    // replaced by the acknowledgement without rebuilding the row. The poller is
                    // then asked to poll right away.
                    createAcknowledgedByPanel(acknowledgementInfo, acknowledgePanel);
                    ActiveAlertPoller.INSTANCE.forcePoll();
                }
            });
        });
        acknowledgePanel.add(button);

        return acknowledgePanel;
    }

    private Widget createAcknowledgedByPanel(final AcknowledgementInfo ackInfo, final FlowPanel acknowledgePanel) {
        // Clears the container first, so it holds only the check image, the formatted
        // acknowledgement time and the user name.
        acknowledgePanel.clear();

        FlowPanel flowPanel = new FlowPanel();
        flowPanel.addStyleName(CSS.ackedItemsPanel());

        Image ackImage = new Image(RES.checkGreen());
        ackImage.addStyleName(CSS.ackedItemCheckedImage());
        flowPanel.add(ackImage);

        Label dateLabel = new Label(TimeFormatter.format(ackInfo.getTime()));
        dateLabel.addStyleName(CSS.ackedItems());
        flowPanel.add(dateLabel);

        Label nameLabel = new Label(ackInfo.getUserName());
        nameLabel.addStyleName(CSS.ackedItems());
        flowPanel.add(nameLabel);

        acknowledgePanel.add(flowPanel);
        return acknowledgePanel;
    }

    /**
     * Returns a new, empty styled container on each call; this is the container that the two
     * builders above fill.
     */
    private FlowPanel getAcknowledgePanel() {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.setStyleName(CSS.acknowledgementPanel());

        return flowPanel;
    }

}
