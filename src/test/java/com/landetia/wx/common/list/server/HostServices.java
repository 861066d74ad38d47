package com.landetia.wx.common.list.server;

import com.landetia.wx.messaging.UiMessageSender;
import com.landetia.wx.messaging.UiMessageSessionSubscriptionListener;
import com.landetia.wx.messaging.UiMessageSubscriptionService;
import com.landetia.wx.messaging.shared.ServerMessage;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Test host: the services a host hands to the list parts.
 */
public final class HostServices {

    private HostServices() {
    }

    /**
     * An implementation of {@code type} that answers {@code method} and refuses any other call.
     */
    public static <T> T answering(Class<T> type, String method, Function<Object[], Object> answer) {
        return answering(type, Map.of(method, answer));
    }

    /**
     * An implementation of {@code type} that answers the methods named in {@code answers} and refuses
     * any other call.
     */
    public static <T> T answering(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
            if (answers.containsKey(m.getName())) {
                return answers.get(m.getName()).apply(args);
            }
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            if (m.isDefault()) {
                return java.lang.invoke.MethodHandles.privateLookupIn(type, java.lang.invoke.MethodHandles.lookup())
                        .unreflectSpecial(m, type).bindTo(proxy).invokeWithArguments(args);
            }
            throw new UnsupportedOperationException(m.getName());
        }));
    }

    /**
     * UI messaging that keeps what is sent: "session:&lt;id&gt;" or "broadcast", and the message.
     */
    public static class RecordingUiMessaging implements UiMessageSender, UiMessageSubscriptionService {
        public final List<String> destinations = new CopyOnWriteArrayList<>();
        public final List<ServerMessage> messages = new CopyOnWriteArrayList<>();

        @Override
        public void broadcast(ServerMessage message) {
            destinations.add("broadcast");
            messages.add(message);
        }

        @Override
        public void sendToSession(ServerMessage message, String sessionId) {
            destinations.add("session:" + sessionId);
            messages.add(message);
        }

        @Override
        public void sendToTopic(ServerMessage message, String topic) {
            destinations.add("topic:" + topic);
            messages.add(message);
        }

        @Override
        public void registerNewSessionListener(UiMessageSessionSubscriptionListener listener) {
        }

        @Override
        public void unregisterNewSessionListener(UiMessageSessionSubscriptionListener listener) {
        }
    }
}
