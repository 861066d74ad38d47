/*
 * Builds the eight columns of the alert table over AlertRowData rows: header, cell type, width and
 * style for each, the icon lookup for the image column, and custom columns for severity, start and
 * end time and acknowledgement. Severity sorts by enum ordinal, while both time columns sort
 * newest first with a tie-break on the severity text. The acknowledgement column draws a button
 * only for unacknowledged rows when the session is authenticated. A click sends an ack request to
 * AlertAckGWTService and covers the page with the glass panel until the answer arrives, then
 * stores the returned user and time on the row and redraws the grid, or shows an error dialog.
 */
package com.landetia.wx.alerttable.client.view;

import com.google.gwt.cell.client.ButtonCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.cell.client.TextCell;
import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.view.client.SelectionModel;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alerttable.client.AlertTableCss;
import com.landetia.wx.alerttable.client.AlertTableMessages;
import com.landetia.wx.alerttable.client.AlertTableResources;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTService;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTServiceAsync;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.common.client.statusdisplay.Glasspanel;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.table.client.ColumnFactory;
import com.landetia.wx.table.client.DateTimeFormatter;
import com.landetia.wx.table.client.cell.ImageTextCell;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

public class AlertColumnFactory extends ColumnFactory<AlertItem, AlertRowData> {

    /**
     * Must match AlertRowData's INDEX_SEVERITY, INDEX_START_TIME, INDEX_END_TIME and
     * INDEX_ACKKNOWLEDGEMENT, since columns read their cells by these numbers.
     */
    protected static final int SEVERITY_COLUMN_INDEX = 1;
    protected static final int START_TIME_COLUMN_INDEX = 3;
    protected static final int END_TIME_COLUMN_INDEX = 4;
    protected static final int ACK_COLUMN_INDEX = 7;
    private static final Logger logger = Logger.getLogger(AlertColumnFactory.class.getName());

    protected final static AlertTableMessages MESSAGES = GWT.create(AlertTableMessages.class);

    /**
     * Icons built once per class; getImageCellImageMap exposes them under the keys that
     * AlertRowData.Image builds from severity name and activeness.
     */
    protected static final SafeHtml DEBUG_ACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeDebugActive());
    protected static final SafeHtml INFO_ACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeInfoActive());
    protected static final SafeHtml WARNING_ACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeWarningActive());
    protected static final SafeHtml ALARM_ACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeErrorActive());
    protected static final SafeHtml DEBUG_INACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeDebugInactive());
    protected static final SafeHtml INFO_INACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeInfoInactive());
    protected static final SafeHtml WARNING_INACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeWarningInactive());
    protected static final SafeHtml ALARM_INACTIVE = ImageTextCell.makeImage(AlertTableResources.INSTANCE.typeErrorInactive());

    /**
     * One async service proxy per factory, shared by every ack click in this table.
     */
    protected final AlertAckGWTServiceAsync alertAckService = GWT.create(AlertAckGWTService.class);

    protected static final AlertTableCss CSS = AlertTableResources.INSTANCE.css();

    @Override
    protected List<GridColumn> getGridColumnList() {
        // List order must follow AlertRowData's INDEX_ constants; the CUSTOM and CUSTOM_TOOLTIP
        // entries sit at the indexes that createCustomColumn handles.
        List<GridColumn> columnList = new ArrayList<>();

        columnList.add(new GridColumn("", Type.IMAGE, "2em", "alertTable-column-icon"));
        columnList.add(new GridColumn(MESSAGES.severity(), Type.CUSTOM, "5em", "alertTable-column-severity"));
        columnList.add(new GridColumn(MESSAGES.status(), Type.STRING, "5em", "alertTable-column-status"));
        columnList.add(new GridColumn(MESSAGES.startTime(), Type.CUSTOM_TOOLTIP, "8em", "alertTable-column-startTime"));
        columnList.add(new GridColumn(MESSAGES.endTime(), Type.CUSTOM_TOOLTIP, "8em", "alertTable-column-endTime"));
        columnList.add(new GridColumn(MESSAGES.alertName(), Type.STRING, "12em", "alertTable-column-alertName"));
        columnList.add(new GridColumn(MESSAGES.source(), Type.STRING, "10em", "alertTable-column-source"));
        columnList.add(new GridColumn(MESSAGES.acknowledgements(), Type.CUSTOM_TOOLTIP, "10em", "alertTable-column-acks"));

        return columnList;
    }

    @Override
    protected int getDefaultSortColumnIndex() {
        return START_TIME_COLUMN_INDEX;
    }

    /**
     * break ties by comparing the severity texts
     */
    @Override
    protected int secondarySort(AlertRowData o1, AlertRowData o2) {
        return compareStrings((String) o1.getColumnObject(SEVERITY_COLUMN_INDEX), (String) o2.getColumnObject(SEVERITY_COLUMN_INDEX));
    }

    @Override
    protected Map<String, SafeHtml> getImageCellImageMap() {
        // A new map on each call; an alert whose key is absent gets a null image from
        // AlertRowData.Image.
        Map<String, SafeHtml> imageMap = new HashMap<>();
        imageMap.put("DEBUG_ACTIVE", DEBUG_ACTIVE);
        imageMap.put("INFO_ACTIVE", INFO_ACTIVE);
        imageMap.put("WARNING_ACTIVE", WARNING_ACTIVE);
        imageMap.put("ALARM_ACTIVE", ALARM_ACTIVE);
        imageMap.put("DEBUG_INACTIVE", DEBUG_INACTIVE);
        imageMap.put("INFO_INACTIVE", INFO_INACTIVE);
        imageMap.put("WARNING_INACTIVE", WARNING_INACTIVE);
        imageMap.put("ALARM_INACTIVE", ALARM_INACTIVE);
        return imageMap;
    }

    @Override
    protected Column<AlertRowData, ?> createCustomColumn(int col, ColumnSortEvent.ListHandler<AlertRowData> columnSortHandler, SelectionModel<AlertRowData> selectionModel) {
        // Indexes other than 1, 3, 4 and 7 fall through and return null.
        Column<AlertRowData, ?> toReturn = null;
        if ((col == AlertColumnFactory.START_TIME_COLUMN_INDEX) || (col == AlertColumnFactory.END_TIME_COLUMN_INDEX)) {
            toReturn = createTimeColumn(col, columnSortHandler);
        } else if (col == AlertColumnFactory.ACK_COLUMN_INDEX) {
            toReturn = createAckColumn();
        } else if (col == SEVERITY_COLUMN_INDEX) {
            toReturn = createSeverityColumn(col, columnSortHandler);
        }
        return toReturn;
    }

    /**
     * Sorts by severity enum ordinal instead of lexically.
     */
    protected Column<AlertRowData, String> createSeverityColumn(int columnNumber, ColumnSortEvent.ListHandler<AlertRowData> columnSortHandler) {
        // The shown text is still the localized severity string; only the comparator uses the
        // enum.
        Column<AlertRowData, String> severityColumn = createStringColumn(columnNumber);
        // Reversing ordinal order puts the highest ordinal first in an ascending sort and rows
        // without severity (-1) last; equal severities get no further comparison here.
        severityColumn.setSortable(true);
        // primary sort
        columnSortHandler.setComparator(severityColumn, Comparator.<AlertRowData, Integer>comparing(
            o -> o.getSubject().getSeverity() == null ? -1 : o.getSubject().getSeverity().ordinal()).reversed() );
        return severityColumn;
    }

    /**
     * Comparators take o2 before o1, so ascending order shows the latest time first. A missing end
     * time counts as the epoch, which puts still-open alerts after ended ones: with o1 open and o2
     * ended at any later date, result is positive and o1 sorts after o2. Equal times fall back to
     * secondarySort.
     */
    protected Column<AlertRowData, String> createTimeColumn(int columnNumber, ColumnSortEvent.ListHandler<AlertRowData> columnSortHandler) {
        Column<AlertRowData, String> stringColumn = createStringColumn(columnNumber);
        stringColumn.setSortable(true);

        columnSortHandler.setComparator(stringColumn, new Comparator<AlertRowData>() {
            @Override
            public int compare(AlertRowData o1, AlertRowData o2) {
                // primary sort
                int result;
                if (columnNumber == AlertColumnFactory.START_TIME_COLUMN_INDEX) {
                    result = o2.getSubject().getStartTime().compareTo(o1.getSubject().getStartTime());
                }
                else { //end time column
                    Date o2EndTime = o2.getSubject().getEndTime() == null ? new Date(0) : o2.getSubject().getEndTime();
                    Date o1EndTime = o1.getSubject().getEndTime() == null ? new Date(0) : o1.getSubject().getEndTime();
                    result = o2EndTime.compareTo(o1EndTime);
                }
                // secondary sort if needed
                return result != 0 ? result : AlertColumnFactory.this.secondarySort(o1, o2);
            }
        });

        return stringColumn;
    }

    /**
     * Shows the cell's toString, or an empty string when the cell object is null; the severity and
     * time columns both use it.
     */
    private static Column<AlertRowData, String> createStringColumn(final int columnNumber) {
        return new Column<AlertRowData, String>(new TextCell()) {
            @Override
            public String getValue(AlertRowData obj) {
                return obj.getColumnObject(columnNumber) == null ? "" : obj.getColumnObject(columnNumber).toString();
            }
        };
    }

    protected Column<AlertRowData, String> createAckColumn() {
        // The button cell and the field updater get the same session object, and both handle a
        // null one.
        SessionUserData sessionUserData = WxRegistry.get().getInstance(SessionUserData.class);
        Column<AlertRowData, String> ackColumn = createColumn(sessionUserData);
        ackColumn.setFieldUpdater(createFieldUpdater(sessionUserData));
        return ackColumn;
    }

    private static Column<AlertRowData, String> createColumn(final SessionUserData sessionUserData) {
        return new Column<AlertRowData, String>(createButtonCell(sessionUserData)) {
            @Override
            public String getValue(AlertRowData alertRowData) {
                String result;
                // The text doubles as the render mode: only the exact acknowledge label makes
                // createButtonCell draw a button. For an unacknowledged subject the label stays
                // until this row's own ackTime is filled by a successful ack, after which the
                // stored user and time show instead, even though the subject still reads
                // UNACKNOWLEDGED.
                switch (alertRowData.getSubject().getAcknowledgement()) {
                    case UNACKNOWLEDGED:
                        if (!StringUtils.isDefined(alertRowData.getAckTime())) {
                            result = MESSAGES.acknowledge();
                        }  else {
                            final String ackUser = alertRowData.getAckUser() == null ? "" : alertRowData.getAckUser();
                            result = ackUser + " " + alertRowData.getAckTime();
                        }
                        break;
                    case ACKNOWLEDGED:
                        // No ack time on the alert: show nothing
                        if (alertRowData.getSubject().getAckTime() == null) {
                            result = "";
                        } else {
                            // Otherwise, display the already-acknowledged nature
                            final AlertItem alertItem = alertRowData.getSubject();
                            // Formats the item's ack time the same way the ack callback formats
                            // the row's local ack time.
                            final String ackUser = alertItem.getAckUser() == null ? "" : alertItem.getAckUser();
                            final String ackTime = DateTimeFormatter.getDateTimeCellText(alertItem.getAckTime());
                            result = ackUser + " " + ackTime;
                        }
                        break;
                    default:
                        // Any other acknowledgement value means the alert needs no ack.
                        result = MESSAGES.notRequired();
                }
                return result;
            }
        };
    }

    private static ButtonCell createButtonCell(final SessionUserData sessionUserData) {
        return new ButtonCell() {

            @Override
            public void render(Cell.Context context, SafeHtml data, SafeHtmlBuilder sb) {
                // Null data renders an empty cell.
                if (data == null) {
                    return;
                } else {

                    // Matching the acknowledge label is how an unacknowledged row is recognized;
                    // any other text is written as plain content with no button.
                    if (MESSAGES.acknowledge().equals(data.asString())) {
                        //this alert is unacknowledged
                        if (sessionUserData == null || !sessionUserData.isAuthenticated()) {
                            return; //request not authenticated
                        }
                        // tabindex -1 keeps the button out of keyboard tab order; the alertButton
                        // style is added to the standard gwt-Button class.
                        sb.appendHtmlConstant("<button type=\"button\"" + " tabindex=\"-1\"" + " class=\"gwt-Button " + CSS.alertButton() + "\">");
                        sb.append(data);
                        sb.appendHtmlConstant("</button>");
                    } else {
                        sb.append(data);
                    }
                }
            }

            /**
             * Overridden to avoid null pointer exception by not forwarding event further to superclass if no button present.
             *
             * The ButtonCell.onBrowserEvent() handler assumes that the given parent Element has a firstChild (the button), but it is not present
             * when no button was rendered.
             *
             */
            @Override
            public void onBrowserEvent(Cell.Context context, Element parent, String value, NativeEvent event, ValueUpdater<String> valueUpdater) {
                // Plain text is a text node, not an element, so cells that show ack details or
                // nothing have no first child element and their clicks never reach the field
                // updater.
                if (parent!=null && parent.getFirstChildElement()!=null) {
                    super.onBrowserEvent(context, parent, value, event, valueUpdater);
                }
            }
        };
    }

    private FieldUpdater<AlertRowData, String> createFieldUpdater(final SessionUserData sessionUserData) {
        return new FieldUpdater<AlertRowData, String>() {
            @Override
            public void update(int index, final AlertRowData alertRowData, String value) {
                // Checks the subject's state; rows acknowledged from this table still read
                // UNACKNOWLEDGED, but they no longer render a button, so onBrowserEvent drops
                // their clicks first.
                if (Acknowledgement.UNACKNOWLEDGED == alertRowData.getSubject().getAcknowledgement()) {
                    final String alertId = alertRowData.getSubject().getId();
                    logger.info("Ack clicked for id " + alertId);
                    // Shown before the async call and hidden again in both onSuccess and
                    // onFailure.
                    Glasspanel.getInstance().show();
                    AlertItem alertItem = alertRowData.getSubject();
                    if (sessionUserData != null) {
                        // A copy carrying the session user's name is sent, and the row's subject
                        // is left untouched; without a session the original item is sent as it is.
                        alertItem =  new AlertItemBuilder().from(alertItem).setAckUser(sessionUserData.getUsername()).build();
                    }
                    alertAckService.ack(alertItem, createAsyncCallBack(alertId, alertRowData));
                }
            }
        };
    }

    private AsyncCallback<AlertItem> createAsyncCallBack(final String alertId, final AlertRowData alertRowData){
        return new AsyncCallback<AlertItem>() {
            @Override
            public void onSuccess(AlertItem result) {
                Glasspanel.getInstance().hide();
                // A null result is handled as a failed ack, like onFailure but without an
                // exception message.
                if (result != null){
                    logger.info("ack timestamp " + result.getAckTime() + " successful for id " + alertId);
                    alertRowData.setAckUser(result.getAckUser());
                    // A missing ack time in the result stores an empty string rather than null.
                    alertRowData.setAckTime(Optional.ofNullable(result.getAckTime()).map(DateTimeFormatter::getDateTimeCellText).orElse(""));
                    // Redrawing reruns the ack column's getValue, so the cell can show the stored
                    // user and time in place of the button.
                    dataGrid.redraw();
                } else {
                    logger.severe("ack failed for id " + alertId);

                    WxMessageDialog serverErrorDialog = GWT.create(WxMessageDialog.class);
                    serverErrorDialog.setTitle(MESSAGES.error());
                    serverErrorDialog.setMessage(MESSAGES.ackFailed());
                    serverErrorDialog.show();
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                Glasspanel.getInstance().hide();
                logger.severe("ack failed with exception for id " + alertId);

                WxMessageDialog serverErrorDialog = GWT.create(WxMessageDialog.class);
                serverErrorDialog.setTitle(MESSAGES.error());
                // The exception's localized message follows the generic ack-failed text.
                serverErrorDialog.setMessage(MESSAGES.ackFailed() + ": " + caught.getLocalizedMessage());
                serverErrorDialog.show();
            }
        };
    }
}
