/*
 * Keeps a single alert feed for any number of subscribers, each of which is an event bus with a
 * change handler and a reinitialize handler. The first subscribe registers the message and
 * connection handlers once. Every response then goes through onResponse, which trims the batch to
 * the largest requested size, records each item in given by id and fires one change event on each
 * registered bus. requestInitialDisplay is the reset point: it empties given, tells every bus to
 * reinitialize and asks the server for the list again.
 */
package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertInitializationGWTService;
import com.landetia.wx.alert.api.shared.AlertInitializationGWTServiceAsync;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.common.list.client.shared.ListItemEventBusRegistrationManager;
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
 * The alert item subscription manager GWT.create makes: it asks the server for the initial
 * alerts of this session (AlertInitializationGWTService), receives them and later changes as
 * {@link AlertMessage}s through the UI messaging registered in {@link WxRegistry}, and fires them on
 * the subscribers' event buses (an alert given before comes with its earlier state as removed);
 * server errors and a lost connection go to the status messages.
 */
class AlertItemSubscriptionManagerImpl implements AlertItemSubscriptionManagerInternal {


    /**
     * One RPC proxy is shared by every instance; it is created when the class is initialized.
     */
    private static final AlertInitializationGWTServiceAsync SERVICE = GWT.create(AlertInitializationGWTService.class);

    /**
     * Tracks handler registrations so that unsubscribe can remove them by handler.
     */
    private final ListItemEventBusRegistrationManager<AlertItem> registrations = new ListItemEventBusRegistrationManager<AlertItem>();
    /**
     * Holds the distinct buses that events are fired on; a bus stays here while any subscriber
     * still uses it.
     */
    private final List<EventBus> eventBuses = new ArrayList<EventBus>();
    /**
     * Maps each change handler to its bus, so that unsubscribe can tell whether another subscriber
     * still uses that bus.
     */
    private final Map<AlertItemChangeEventHandler, EventBus> subscriberBuses = new HashMap<AlertItemChangeEventHandler, EventBus>();
    /**
     * Keyed by the change handler, because unsubscribe receives only that handler and must also
     * remove the reinitialize handler paired with it.
     */
    private final Map<AlertItemChangeEventHandler, ListItemReinitializedEventHandler<AlertItem>> reinitializedHandlers =
            new HashMap<AlertItemChangeEventHandler, ListItemReinitializedEventHandler<AlertItem>>();
    private final AlertErrorReporter errorReporter = new AlertErrorReporter();
    /**
     * Holds the largest limit any subscriber asked for, starting at 0. Unsubscribe does not lower
     * it, so after subscribing with 20 and 50 the limit stays 50 even when the second subscriber
     * leaves.
     */
    private int maxListItemsDisplayed;
    /**
     * Ensures that startReceiving registers the handlers only once, however many subscribers come.
     */
    private boolean receiving;
    /** The alerts the subscribers were given, by id: an alert that comes again replaces its earlier state. */
    private final Map<String, AlertItem> given = new HashMap<String, AlertItem>();

    @Override
    public void subscribe(EventBus eventBus, AlertItemChangeEventHandler changeEventHandler,
            ListItemReinitializedEventHandler<AlertItem> reinitializedEventHandler, int maxListItemsDisplayed) {
        registrations.addEventHandler(eventBus, AlertItemChangeEvent.TYPE, changeEventHandler);
        registrations.addEventHandler(eventBus, AlertItemReinitializeEvent.TYPE, reinitializedEventHandler);
        // A change handler maps to one bus only: subscribing it again with another bus overwrites
        // the earlier entry.
        subscriberBuses.put(changeEventHandler, eventBus);
        reinitializedHandlers.put(changeEventHandler, reinitializedEventHandler);
        // Several subscribers may share one bus, which is listed once so that each fired event
        // reaches it once.
        if (!eventBuses.contains(eventBus)) {
            eventBuses.add(eventBus);
        }
        // Example: subscribers asking for 20 and then 50 items leave the limit at 50.
        this.maxListItemsDisplayed = Math.max(this.maxListItemsDisplayed, maxListItemsDisplayed);
        // The flag is set only after startReceiving returns, so if that call throws, the flag
        // stays false and the next subscribe tries again.
        if (!receiving) {
            startReceiving();
            receiving = true;
        }
        // every new subscriber starts from the full list: the server sends it to the session again
        requestInitialDisplay();
    }

    @Override
    public void unsubscribe(AlertItemChangeEventHandler changeEventHandler) {
        registrations.removeEventHandler(changeEventHandler);
        ListItemReinitializedEventHandler<AlertItem> reinitializedEventHandler = reinitializedHandlers.remove(changeEventHandler);
        if (reinitializedEventHandler != null) {
            registrations.removeEventHandler(reinitializedEventHandler);
        }
        EventBus eventBus = subscriberBuses.remove(changeEventHandler);
        // The bus is dropped only when no remaining subscriber maps to it. For example, with two
        // handlers on bus A, removing the first keeps A and removing the second drops it. A
        // handler that was never subscribed gives null here and leaves the bus list alone.
        if (eventBus != null && !subscriberBuses.containsValue(eventBus)) {
            eventBuses.remove(eventBus);
        }
    }

    /**
     * The registry lookup uses the raw UiMessageReceiver class, and the result is assigned to a
     * typed variable, hence the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private void startReceiving() {
        MessageReceivedHandler<ServerMessage> messageHandler = new MessageReceivedHandler<ServerMessage>() {
            @Override
            public void onMessage(ServerMessage message) {
                // Any server message that is not an AlertMessage is ignored.
                if (message instanceof AlertMessage) {
                    onResponse(((AlertMessage) message).getResponse());
                }
            }
        };
        UiMessageReceiver<ServerMessage> receiver = WxRegistry.get().getInstance(UiMessageReceiver.class);
        receiver.registerSessionHandler(messageHandler);
        // The same handler is registered for both session and broadcast messages, so alerts sent
        // to this session and alerts sent to everyone take one path.
        receiver.registerBroadcastHandler(messageHandler);

        UiMessageConnection connection = WxRegistry.get().getInstance(UiMessageConnection.class);
        connection.registerConnectionLostHandler(new ConnectionLostHandler() {
            @Override
            public void onConnectionLost() {
                errorReporter.updateStatusToConnectionLost();
            }
        });
        connection.registerConnectionEstablishedHandler(new ConnectionEstablishedHandler() {
            @Override
            public void onConnectionEstablished() {
                // Each time the connection is established again, the full list is reloaded rather
                // than patched.
                requestInitialDisplay();
            }
        });
    }

    private void requestInitialDisplay() {
        // given is cleared before the request, so items of the new list are not reported as
        // replacements of earlier ones. The buses are told to reinitialize before the new list
        // arrives.
        given.clear();
        for (EventBus eventBus : eventBuses) {
            eventBus.fireEvent(new AlertItemReinitializeEvent());
        }
        // The reply is asynchronous; alert messages that arrive before it also go through
        // onResponse and are recorded in given.
        SERVICE.initialDisplay(new AsyncCallback<AlertResponse>() {
            @Override
            public void onFailure(Throwable caught) {
                // String.valueOf turns a null message into the text "null", so the reporter always
                // receives a string.
                errorReporter.determineAndUpdateStatus(String.valueOf(caught.getMessage()));
            }

            @Override
            public void onSuccess(AlertResponse response) {
                onResponse(response);
            }
        });
    }

    private void onResponse(AlertResponse response) {
        // A failed call only reports its message and leaves given and the subscribers untouched.
        if (!response.isRemoteCallSuccess()) {
            errorReporter.determineAndUpdateStatus(response.getRemoteCallMessage());
            return;
        }
        // Every successful response, heartbeats included, resets the status to OK.
        errorReporter.updateStatusToOK();
        List<AlertItem> items = response.getListItems();
        // Heartbeats and empty batches only refresh the status; no event is fired for them.
        if (response.isHeartbeat() || items == null || items.isEmpty()) {
            return;
        }
        // the server sends the newest first
        if (items.size() > maxListItemsDisplayed) {
            // Keeps the first maxListItemsDisplayed items: with a limit of 50, a batch of 80 keeps
            // items 0 to 49. subList returns a view of the response's list.
            items = items.subList(0, maxListItemsDisplayed);
        }
        List<AlertItem> replaced = new ArrayList<AlertItem>();
        for (AlertItem item : items) {
            // put returns the item stored under the same id before, and that earlier state goes
            // into replaced. An id repeated within one batch also counts, so its first occurrence
            // ends up in replaced.
            AlertItem earlier = given.put(item.getId(), item);
            if (earlier != null) {
                replaced.add(earlier);
            }
        }
        for (EventBus eventBus : eventBuses) {
            // Each bus gets the same replaced list but its own copy of the items list.
            eventBus.fireEvent(new AlertItemChangeEvent(new ArrayList<AlertItem>(items), replaced));
        }
    }
}
