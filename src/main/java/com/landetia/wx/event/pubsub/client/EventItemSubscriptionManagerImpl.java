/*
 * A subscription keeps its bus and handlers in the fields below. The first subscribe also
 * registers message and connection handlers once. Each subscribe, and each re-established
 * connection, runs requestInitialDisplay: a reinitialize event on every bus, then an RPC for the
 * list. RPC replies and pushed EventMessages meet in onResponse, which sets the status and fires
 * the trimmed list on every bus.
 */
package com.landetia.wx.event.pubsub.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventInitializationGWTService;
import com.landetia.wx.event.api.shared.EventInitializationGWTServiceAsync;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.event.messaging.shared.EventMessage;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.common.list.client.shared.ListItemEventBusRegistrationManager;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEvent;
import com.landetia.wx.common.list.client.shared.ListItemReinitializedEventHandler;
import com.landetia.wx.messaging.client.ConnectionEstablishedHandler;
import com.landetia.wx.messaging.client.ConnectionLostHandler;
import com.landetia.wx.messaging.client.MessageReceivedHandler;
import com.landetia.wx.messaging.client.UiMessageConnection;
import com.landetia.wx.messaging.client.UiMessageReceiver;
import com.landetia.wx.messaging.shared.ServerMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event item subscription manager GWT.create makes: it asks the server for the initial
 * events of this session (EventInitializationGWTService), receives them and later changes as
 * {@link EventMessage}s through the UI messaging registered in {@link WxRegistry}, and fires them on
 * the subscribers' event buses; server errors and a lost connection go to the status messages.
 */
class EventItemSubscriptionManagerImpl implements EventItemSubscriptionManagerInternal {

    /** Type of the event that tells subscribers the event list starts again from the server's list. */
    static final GwtEvent.Type<ListItemReinitializedEventHandler<EventItem>> REINITIALIZE_TYPE =
            new GwtEvent.Type<ListItemReinitializedEventHandler<EventItem>>();

    /**
     * Static, so all instances share one RPC proxy.
     */
    private static final EventInitializationGWTServiceAsync SERVICE = GWT.create(EventInitializationGWTService.class);

    private final ListItemEventBusRegistrationManager<EventItem> registrations = new ListItemEventBusRegistrationManager<EventItem>();
    private final List<EventBus> eventBuses = new ArrayList<EventBus>();
    /**
     * A bus stays in eventBuses while at least one change handler here still maps to it.
     */
    private final Map<EventItemChangeEventHandler, EventBus> subscriberBuses = new HashMap<EventItemChangeEventHandler, EventBus>();
    /**
     * unsubscribe gets only the change handler, so this map finds the reinitialize handler
     * registered with it.
     */
    private final Map<EventItemChangeEventHandler, ListItemReinitializedEventHandler<EventItem>> reinitializedHandlers =
            new HashMap<EventItemChangeEventHandler, ListItemReinitializedEventHandler<EventItem>>();
    private final EventErrorReporter errorReporter = new EventErrorReporter();
    /**
     * Starts at 0 and only grows. Subscribing with 20 and then 50 gives 50, and unsubscribing
     * keeps 50.
     */
    private int maxListItemsDisplayed;
    /**
     * Set once startReceiving has run, so its handlers are registered a single time.
     */
    private boolean receiving;

    @Override
    public void subscribe(EventBus eventBus, EventItemChangeEventHandler changeEventHandler,
            ListItemReinitializedEventHandler<EventItem> reinitializedEventHandler, int maxListItemsDisplayed) {
        registrations.addEventHandler(eventBus, EventItemChangeEvent.TYPE, changeEventHandler);
        registrations.addEventHandler(eventBus, REINITIALIZE_TYPE, reinitializedEventHandler);
        // If the same change handler subscribes again, these maps keep only its latest bus and
        // reinitialize handler.
        subscriberBuses.put(changeEventHandler, eventBus);
        reinitializedHandlers.put(changeEventHandler, reinitializedEventHandler);
        // Keeps each bus once; a bus listed twice would deliver every event twice to all its
        // handlers.
        if (!eventBuses.contains(eventBus)) {
            eventBuses.add(eventBus);
        }
        this.maxListItemsDisplayed = Math.max(this.maxListItemsDisplayed, maxListItemsDisplayed);
        // receiving is set only after startReceiving returns, so if startReceiving throws, the
        // next subscribe tries it again.
        if (!receiving) {
            startReceiving();
            receiving = true;
        }
        // every new subscriber starts from the full list: the server sends it to the session again
        requestInitialDisplay();
    }

    @Override
    public void unsubscribe(EventItemChangeEventHandler changeEventHandler) {
        registrations.removeEventHandler(changeEventHandler);
        ListItemReinitializedEventHandler<EventItem> reinitializedEventHandler = reinitializedHandlers.remove(changeEventHandler);
        // Null when the handler was never subscribed or is already removed; then nothing more is
        // removed.
        if (reinitializedEventHandler != null) {
            registrations.removeEventHandler(reinitializedEventHandler);
        }
        EventBus eventBus = subscriberBuses.remove(changeEventHandler);
        // containsValue scans all remaining subscribers; the bus is dropped only when none still
        // uses it.
        if (eventBus != null && !subscriberBuses.containsValue(eventBus)) {
            eventBuses.remove(eventBus);
        }
    }

    @SuppressWarnings("unchecked")
    private void startReceiving() {
        // One handler serves session and broadcast messages; a ServerMessage that is not an
        // EventMessage is ignored.
        MessageReceivedHandler<ServerMessage> messageHandler = new MessageReceivedHandler<ServerMessage>() {
            @Override
            public void onMessage(ServerMessage message) {
                if (message instanceof EventMessage) {
                    onResponse(((EventMessage) message).getResponse());
                }
            }
        };
        // The lookup uses a raw class, hence the unchecked suppression; WxRegistry must hold both
        // instances before the first subscribe.
        UiMessageReceiver<ServerMessage> receiver = WxRegistry.get().getInstance(UiMessageReceiver.class);
        receiver.registerSessionHandler(messageHandler);
        receiver.registerBroadcastHandler(messageHandler);

        UiMessageConnection connection = WxRegistry.get().getInstance(UiMessageConnection.class);
        connection.registerConnectionLostHandler(new ConnectionLostHandler() {
            @Override
            public void onConnectionLost() {
                errorReporter.updateStatusToConnectionLost();
            }
        });
        // After a reconnect, every subscriber is reinitialized and the full list is fetched again.
        connection.registerConnectionEstablishedHandler(new ConnectionEstablishedHandler() {
            @Override
            public void onConnectionEstablished() {
                requestInitialDisplay();
            }
        });
    }

    private void requestInitialDisplay() {
        // Fired synchronously before the RPC is sent, so every bus, not only a new subscriber's,
        // is reset before its reply can arrive.
        for (EventBus eventBus : eventBuses) {
            eventBus.fireEvent(new ListItemReinitializedEvent<EventItem>(REINITIALIZE_TYPE));
        }
        SERVICE.initialDisplay(new AsyncCallback<EventResponse>() {
            @Override
            public void onFailure(Throwable caught) {
                // String.valueOf turns a null message into the text "null", so the reporter never
                // gets null.
                errorReporter.determineAndUpdateStatus(String.valueOf(caught.getMessage()));
            }

            @Override
            public void onSuccess(EventResponse response) {
                onResponse(response);
            }
        });
    }

    private void onResponse(EventResponse response) {
        // On a failed call only the status changes; no event reaches the subscribers.
        if (!response.isRemoteCallSuccess()) {
            errorReporter.determineAndUpdateStatus(response.getRemoteCallMessage());
            return;
        }
        // Any successful response, a heartbeat included, sets the status back to OK, for example
        // after a lost connection.
        errorReporter.updateStatusToOK();
        List<EventItem> items = response.getListItems();
        if (response.isHeartbeat() || items == null || items.isEmpty()) {
            return;
        }
        // the server sends the newest first
        if (items.size() > maxListItemsDisplayed) {
            // Keeps the newest items: 30 items with a maximum of 20 keep items 0 to 19, and a
            // maximum of 0 gives an empty list.
            items = items.subList(0, maxListItemsDisplayed);
        }
        for (EventBus eventBus : eventBuses) {
            // Each bus gets its own copy, detached from the subList view and from the response's
            // list.
            eventBus.fireEvent(new EventItemChangeEvent(new ArrayList<EventItem>(items)));
        }
    }
}
