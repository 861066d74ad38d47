package com.landetia.fire.client.desktop.toaster;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleInjector;
import com.google.gwt.user.client.Random;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.react.ReactResources;

import java.util.ArrayList;
import java.util.List;

/**
 * This widget creates the pop up notifications on the desktop toolbar. It is
 * basically just a wrapper around a react component which handles showing /
 * hiding the messages.
 */
public class NotificationToaster extends SimplePanel {

    private static final ReactResources REACT_RESOURCES = ReactResources.INSTANCE;
    private static final ToasterResources TOASTER_RESOURCES = ToasterResources.INSTANCE;

    static {
        // Static initializers run in textual order, so React, ReactDOM and the css are injected
        // before INSTANCE is constructed below.
        DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.react(), "React");
        DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.reactDom(), "ReactDOM");
        // Inject toaster css.
        StyleInjector.inject(TOASTER_RESOURCES.toasterCss().getText());
    }

    /**
     * The instance.
     */
    public static final NotificationToaster INSTANCE = new NotificationToaster();
    
    /**
     * How many milliseconds to show a message.
     */
    private static final int TOAST_VISIBILITY_MS = 3500;

    /**
     * Set only in onAttach; a message added before attach is rendered with a null element.
     */
    private Element element;
    private List<ToasterMessage> messages = new ArrayList<>();

    /**
     * Create the toaster element and initiate react.
     */
    public NotificationToaster() {
        setHeight("0px");
        ensureDebugId("notification-toaster");

        // Remove old messages each minute
        Scheduler.get().scheduleFixedDelay(() -> {
            removeOldMessages();
            return true;
        }, 60 * 1000);
    }
    
    @Override
    protected void onAttach() {
        super.onAttach();
        element = getElement();
        initReact(element, toJsMsgArray(messages));
    }

    /**
     * Remove messages which are one minute old.
     */
    private void removeOldMessages() {
        long now = System.currentTimeMillis();
        List<ToasterMessage> result = new ArrayList<>();
        for (ToasterMessage message : messages) {
            // Only messages strictly younger than 60 s are kept: spawned at 1000 and checked at
            // 61000 gives 61000 > 61000, false, so it is dropped.
            if (message.getSpawnTime() + 60 * 1000 > now) {
                // Younger than 60 secs, add
                result.add(message);
            }
        }
        // A new list replaces the old one rather than removing while iterating, which would throw
        // ConcurrentModificationException.
        messages = result;
    }

    /**
     * Pop up a new message. Add the message to message list and set a timer
     * which renders the messages again after 3500 ms.
     *
     * @param msg
     *            the message.
     * @param type
     *            the message type.
     */
    public void addMessage(String msg, MessageType type) {
        String id = generateId(msg, type, System.currentTimeMillis());
        messages.add(new ToasterMessage(id, type, msg));

        // Show the new message
        initReact(element, toJsMsgArray(messages));

        // Render the messages again after the visibility time
        Timer timer = new Timer() {
            @Override
            public void run() {
                // Renders the same list again; entries leave the list only through
                // removeOldMessages.
                initReact(element, toJsMsgArray(messages));
            }
        };
        timer.schedule(TOAST_VISIBILITY_MS);
    }

    /**
     * Generate an unique id for the message. This combines longs, strings and
     * random.
     */
    private String generateId(String msg, MessageType type, long time) {
        // Plain concatenation: "Saved", SUCCESS, time 5000, random 42 gives "SavedSUCCESS500042".
        // Two equal messages in the same millisecond differ only by the random part.
        return msg + type.name() + time + Random.nextInt(Integer.MAX_VALUE);
    }

    private JsArray toJsMsgArray(List<ToasterMessage> messages) {
        JsArray result = jsArray();
        for (ToasterMessage message : messages) {
            result.push(toJsMessage(message.getId(), message.getType().name(), message.getMessage(),
                    String.valueOf(message.getSpawnTime())));
        }
        return result;
    }

    private native static JsArray jsArray() /*-{
		return [];
    }-*/;

    private native static JavaScriptObject toJsMessage(String id, String type, String message, String spawnTime) /*-{
		return {
			"id" : id,
			"type" : type,
			"msg" : message,
			"spawnTime" : spawnTime,
		};
    }-*/;

    private native static void initReact(Element element, JavaScriptObject msgsArray) /*-{
		$wnd.initNotificationToaster(element, msgsArray);
    }-*/;

    /**
     * POJO for messages
     */
    private static class ToasterMessage {

        private String id;
        private MessageType type;
        private String message;
        private long spawnTime;

        private ToasterMessage(String id, MessageType type, String message) {
            this.id = id;
            this.type = type;
            this.message = message;
            this.spawnTime = System.currentTimeMillis();
        }
        
        public String getId() {
            return id;
        }

        public MessageType getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
        
        public long getSpawnTime() {
            return spawnTime;
        }
    }
}
