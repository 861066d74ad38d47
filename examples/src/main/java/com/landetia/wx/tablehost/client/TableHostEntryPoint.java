// Host page of the alert table (047) and event table (059) GWT libraries in the wx host example: it
// gets the logged-in user, starts the STOMP messaging, and shows both tables one above the other, each
// view joined to what feeds it (module com.landetia.wx.tablehost.TableHost).
package com.landetia.wx.tablehost.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.SplitLayoutPanel;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.alerttable.client.controller.AlertTableController;
import com.landetia.wx.alerttable.client.filter.AlertDataFilter;
import com.landetia.wx.alerttable.client.view.AlertTableView;
import com.landetia.wx.common.client.SessionUserDataGWTServiceAsync;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.event.pubsub.client.EventItemSubscriptionManager;
import com.landetia.wx.eventtable.client.archive.EventArchiveHandler;
import com.landetia.wx.eventtable.client.button.EventButtonHandler;
import com.landetia.wx.eventtable.client.controller.EventGWTService;
import com.landetia.wx.eventtable.client.controller.EventGWTServiceAsync;
import com.landetia.wx.eventtable.client.filter.EventDataFilter;
import com.landetia.wx.eventtable.client.model.EventRowData;
import com.landetia.wx.eventtable.client.view.EventTableView;
import com.landetia.wx.messaging.stomp.client.StompMessagingInitializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TableHostEntryPoint implements EntryPoint {

    private static final int MAX_EVENTS = 2000;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** While a day of the archive is shown, live events are not added. */
    private boolean archive;

    /** While updates are paused, live events are held here and added on resume (unless a day of the archive is shown). */
    private boolean paused;
    private List<EventRowData> held = new ArrayList<EventRowData>();

    @Override
    public void onModuleLoad() {
        SessionUserDataGWTServiceAsync.Util.getInstance().getSessionUserData(new AsyncCallback<SessionUserData>() {
            @Override
            public void onFailure(Throwable caught) {
                Window.Location.assign(GWT.getHostPageBaseURL() + "login");
            }

            @Override
            public void onSuccess(SessionUserData user) {
                // the tables and the messaging read the user from the registry
                WxRegistry.get().register(SessionUserData.class, user);
                new StompMessagingInitializer().initMessaging();
                showTables();
            }
        });
    }

    private void showTables() {
        AlertTableController<AlertDataFilter> alerts = new AlertTableController<AlertDataFilter>() {
            @Override
            protected AlertTableView<AlertDataFilter> createView() {
                return new AlertTableView<AlertDataFilter>();
            }
        };
        final EventTableView<EventDataFilter> events = new EventTableView<EventDataFilter>() {
            {
                eventTablePanel.setArchiveHandler(new EventArchive(this));
                eventTablePanel.setButtonHandler(new EventButtonHandler() {
                    @Override
                    public void onClear() {
                        getDataProvider().clearData();
                    }

                    @Override
                    public void onPause() {
                        paused = true;
                    }

                    @Override
                    public void onResume() {
                        paused = false;
                        if (!archive) {
                            getDataProvider().addListData(held);
                        }
                        held = new ArrayList<EventRowData>();
                    }
                });
            }
        };
        // live events: the initial list of the session, then those the server pushes
        EventItemSubscriptionManager.get().subscribe(AppEventBusHolder.getEventBus(),
                event -> {
                    if (!archive) {
                        List<EventRowData> added = rows(event.getAddedListItems());
                        if (paused) {
                            held.addAll(added);
                        } else {
                            events.getDataProvider().addListData(added);
                        }
                    }
                },
                event -> events.getDataProvider().clearData(), MAX_EVENTS);

        SplitLayoutPanel panel = new SplitLayoutPanel();
        panel.addNorth(alerts.getView().getWidget(), 400);
        panel.add(events.getWidget());
        RootLayoutPanel.get().add(panel);
    }

    private static List<EventRowData> rows(List<EventItem> items) {
        List<EventRowData> rows = new ArrayList<EventRowData>();
        for (EventItem item : items) {
            rows.add(new EventRowData(item));
        }
        return rows;
    }

    /** The events of a chosen day from the event service (EventGWTService); back to live, the session's list again. */
    private final class EventArchive implements EventArchiveHandler {
        private final EventGWTServiceAsync service = GWT.create(EventGWTService.class);
        private final EventTableView<EventDataFilter> events;

        EventArchive(EventTableView<EventDataFilter> events) {
            this.events = events;
        }

        @Override
        public void onArchive(Date date) {
            archive = true;
            service.getEvents(date, new Date(date.getTime() + DAY_MS), new AsyncCallback<EventResponse>() {
                @Override
                public void onFailure(Throwable caught) {
                    Window.alert(caught.getMessage());
                }

                @Override
                public void onSuccess(EventResponse response) {
                    events.getDataProvider().setListData(rows(response.getListItems()));
                }
            });
        }

        @Override
        public void onReturnLive() {
            Window.Location.reload();
        }
    }
}
