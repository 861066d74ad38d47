package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsonUtils;
import com.google.gwt.json.client.JSONBoolean;
import com.google.gwt.json.client.JSONNumber;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.landetia.fire.client.lightning.status.NetworkHealthHistogram;
import com.landetia.fire.client.lightning.status.NetworkHealthHistorical;
import com.landetia.fire.client.lightning.status.NetworkHealthRealtime;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;

/**
 * A singleton class to manage the WebSocket for the lightning interface. It will try to open and
 * maintain the connection regardless if anyone is listening or not, so be sure to enter start and
 * stop with the appropriate authorization.
 */
public class LightningWebSocket {
  
  public static final int STATE_ERROR = -1;
  public static final int STATE_DISCONNECTED = 0;
  public static final int STATE_CONNECTED = 1;
  
  public static final int KEEP_ALIVE = 2;
  public static final int SERVER_INFO = 4;
  public static final int REALTIME_LIGHTNING = 6;
  public static final int REALTIME_NETWORK_STATUS = 8;
  public static final int COUNT_BIN_REQ = 9;
  public static final int COUNT_BIN = 10;
  public static final int SERVER_STARTING = 11;
  public static final int HISTORICAL_LIGHTNING_REQ = 12;
  public static final int HISTORICAL_LIGHTNING = 13;
  private static final int KEEP_ALIVE_REQ = 1;
  public static final int NETWORK_HEALTH_HISTOGRAM_REQ = 14;
  public static final int NETWORK_HEALTH_HISTOGRAM = 15;
  public static final int NETWORK_HEALTH_HISTORICAL_REQ = 16;
  public static final int NETWORK_HEALTH_HISTORICAL = 17;

  public static final int MAX_DAYS_BACK = 7;  // nominal max duration for display
  /**
   * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int.
   */
  public static final int MAX_MILLIS_BACK = MAX_DAYS_BACK * 24 * 60 * 60 * 1000;  // 1 week

  private static final int SERVER_INFO_REQ = 3;
  private static final int REALTIME_LIGHTNING_REQ = 5;
  private static final int REALTIME_NETWORK_STATUS_REQ = 7;

  private static final String URL_PATH = "/iris/lightning/ws";
  
  private static final boolean MONITOR_LISTENER_COUNTS = false;
  
  private static final int NANOS_IN_MILLI = 1_000_000;
  private static final int NANOS_IN_SEC = 1_000_000_000;

  /**
   * The single instance of this WebSocket. Only the static core that created it can get at it via
   * getInstance.
   */
  private static final LightningWebSocket instance = new LightningWebSocket();

  /** The addressed managed web socket. Null if not active. */
  private JavaScriptObject webSocket;

  /** The WebSocket address to connect to (as ws:// or wss://). */
  private String url;

  /** The current state of the WebSocket. */
  private int state;

  /** Listeners. */
  private final ArrayList<LightningWebSocketListener> listeners = new ArrayList<>();

  /** True indicates the connection has been established. */
  private boolean connected;

  /** Queue of messages to send when WebSocket connects. Should drain with time. */
  private ArrayList<String> connectQueue;

  /** Time the latest connection attempt was initiated. */
  private long connectAttempt;

  /** Authorization ID for connecting. Akin to a set cookie/session ID. */
  private String authId;

  /**
   * Attempts to establish and keep alive the connection. This is checked every 10 seconds.
   */
  private final Timer connectionCheck = new Timer() {
    // The number of checks since losing the connection. To help prevent flooding.
    private int checksSinceLost = 0;
    
    @Override
    public void run() {
      // A null webSocket means no connection is held. This happens at start, after disconnect(),
      // or after a failed createConnection.
      if (webSocket == null) {
        // Try reopen on each of the first 6 checks, then back off to every sixth check
        if (checksSinceLost < 6 || (checksSinceLost % 6) == 0) {
          ClientLog.info("Attempting to open Lightning WebSocket: " + url);
          try {
            // createConnection returns null for a bad or empty URL. The next check then counts as
            // another lost check and retries.
            webSocket = createConnection(url);
          } catch (Exception ignore) {
            ClientLog.error("Failed to open Lightning WebSocket: " + url);
          }
          // A fresh queue drops anything held for an earlier attempt. connectAttempt restarts the
          // 2 s window in which send() queues messages.
          connectQueue = new ArrayList<>();
          connectAttempt = System.currentTimeMillis();
        }
        
        ++checksSinceLost;
      } else {
        // The socket object may still be opening. In that case send() queues the keep-alive
        // instead of sending it.
        checksSinceLost = 0;
        sendKeepAlive();
      }
    }
  };

  /**
   * Blocks instantiation. Creates the URL and adds the core listeners to the websocket.
   */
  private LightningWebSocket() {
    // On an https page the socket uses wss on the same host. A port is appended only when the page
    // has an explicit port other than 443.
    if ("https:".equals(Window.Location.getProtocol())) {
      url = "wss://" + Window.Location.getHostName();
      
      try {
        // An empty port string, as for a default port, makes parseInt throw. The catch below
        // leaves the URL without a port.
        int port = Integer.parseInt(Window.Location.getPort());
        if (port != 443) {
          url += ":" + port;  // not the usual default
        }
      } catch (Exception ignore) {
        // Fails if there is no port assigned
      }
    } else {
      // Plain pages always connect to port 34081, whatever port the page itself uses.
      url = "ws://" + Window.Location.getHostName() + ":34081";
    }
    
    url += URL_PATH;
    this.connected = false;
    this.connectQueue = new ArrayList<>();
    this.connectAttempt = System.currentTimeMillis();
    this.webSocket = null;
    this.state = STATE_DISCONNECTED;
    
    // These core structures need to know these events. Others can remove.
    addListener(LightningCache.getInstance());
    // Listeners are registered while the static instance is built, so the first getInstance() call
    // also initialises these singletons.
    addListener(TimeSpanProductTimes.getInstance());
    addListener(NetworkHealthProductTimes.getInstance());
  }

  /**
   * Get the instance of this singleton class.
   */
  public static LightningWebSocket getInstance() {
    return LightningWebSocket.instance;
  }

  /**
   * True if the WebSocket is connected. If false (not connected), it will automatically try
   * to reconnect on the periodic connection check.
   * 
   * @return connectivity status.
   */
  public boolean isConnected() {
    // Reflects the last state reported by the socket events, not the connected flag.
    return state == STATE_CONNECTED;
  }

  /**
   * Initialize and start monitoring of the lightning WebSocket using the configuration attributes.
   * 
   * @param url connection parameter.
   * @param authId connection parameter.
   */
  public static void start(String url, String authId) {
    LightningWebSocket ws = getInstance();
    // The first call creates the singleton. Calling start again closes the existing socket before
    // reconnecting.
    ws.connect(url, authId);
  }

  /**
   * Stop the connection monitoring and close the connection.
   */
  public static void stop() {
    LightningWebSocket ws = getInstance();
    // The timer is cancelled before closing so a pending check cannot reopen the socket.
    ws.connectionCheck.cancel();
    ws.disconnect();
  }

  /**
   * Register a listener to receive event notifications.
   * 
   * @param listener interface. If null, then ignore.
   */
  public void addListener(LightningWebSocketListener listener) {
    // Null and duplicate listeners are skipped, so each listener is notified at most once per
    // event.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * Remove a listener so as to stop getting event notifications.
   * 
   * @param listener interface.
   */
  public void removeListener(LightningWebSocketListener listener) {
    // Removing a listener that is not registered does nothing.
    listeners.remove(listener);
  }

  /**
   * Sets whether realtime lightning is enabled. If connection is not open, then its enabled once
   * open. Setting enable to false when currently false has no affect. Likewise for true.
   * 
   * @param enable True to enable, false to disable.
   * @param startBackMillis how far back to start, in milliseconds
   * @param maxCount max number of counts
   */
  public void lightningFeed(boolean enable, int startBackMillis, int maxCount) {
    JSONObject msg = startJsonMessage(REALTIME_LIGHTNING_REQ);
    msg.put("enable", JSONBoolean.getInstance(enable));
    msg.put("startBackMillis", new JSONNumber(startBackMillis));
    msg.put("startBackCount", new JSONNumber(maxCount));
    send(msg);
  }

  /**
   * Sets whether networking status data is enabled. If connection is not open, then its enabled once
   * open. Setting enable to false when currently false has no affect. Likewise for true.
   * 
   * @param enable True to enable, false to disable.
   */
  public void statusFeed(boolean enable) {
    JSONObject msg = startJsonMessage(REALTIME_NETWORK_STATUS_REQ);
    msg.put("enable", JSONBoolean.getInstance(enable));
    send(msg);
  }

  /**
   * Asks for general server information like the version. Response comes back whenever the server
   * sees fit.
   */
  public void requestServerInfo() {
    JSONObject json = startJsonMessage(SERVER_INFO_REQ);
    send(json);
  }

  /**
   * Mimics the strike density maps. These numbers will be returned on this connection by the
   * server.
   */
  public void requestLightningCounts() {
    // The start is MAX_MILLIS_BACK (604,800,000 ms) before the minute value for now. Bins are
    // 60,000 ms (one minute), as many as cover MAX_MILLIS_BACK.
    long startMillis = LightningCountsMessage.roundDownToMinute(System.currentTimeMillis())
        - MAX_MILLIS_BACK;
    requestLightningCounts(startMillis, (1000 * 60), MAX_MILLIS_BACK / (1000 * 60));
  }

  /**
   * Sets up a WebSocket request for lightning counts to match the strike density maps. In response,
   * the server is supposed to create a lightning counts message with the details specified.
   *
   * @param startMillis Start time of the counts. Best be in minute resolution. Be even better on
   *                    minute boundaries.
   * @param binSize The recommended size of the bins in milliseconds.
   * @param binCount The number of counts the server needs to produce.
   */
  public void requestLightningCounts(long startMillis, int binSize, int binCount) {
    JSONObject msg = startJsonMessage(COUNT_BIN_REQ);
    msg.put("startMillis", new JSONNumber(startMillis));
    msg.put("binSize", new JSONNumber(binSize));
    msg.put("binCount", new JSONNumber(binCount));
    send(msg);
  }

  /**
   * Get the list of network health times.
   */
  public void requestNetworkHealthList() {
    // The window is the 604,800,000 ms ending at the current time.
    long endMillis = System.currentTimeMillis();
    long startMillis = endMillis - MAX_MILLIS_BACK;
    requestNetworkHealthList(startMillis, endMillis);
  }

  /**
   * Request a list of network health product times. The server should reply with a network health
   * histogram message.
   *
   * @param startMillis Start time of the histogram.
   * @param endMillis End time for the histogram.
   */
  public void requestNetworkHealthList(long startMillis, long endMillis) {
    JSONObject msg = startJsonMessage(NETWORK_HEALTH_HISTOGRAM_REQ);
    msg.put("startTimeMillis", new JSONNumber(startMillis));
    msg.put("endTimeMillis", new JSONNumber(endMillis));
    send(msg);
  }

  /**
   * Sends a message over the lightning interface to request historical lightning data. In reply,
   * the server will send a Historical Lightning Message.
   * 
   * @param historicalQuery parameters to apply to query and for received event filtering.
   */
  public void requestHistoricalLightning(LightningQueryParameters historicalQuery) {
    long startNanos = historicalQuery.getStartTime();
    long endNanos = historicalQuery.getEndTime();
    
    JSONObject msg = startJsonMessage(HISTORICAL_LIGHTNING_REQ);
    // A continued query reuses its source id, so the server sees both requests as one source.
    msg.put("source", new JSONString(String.valueOf(historicalQuery.getSourceId())));
    // Nanoseconds are split into whole seconds and the remainder. For example, 1_500_000_123 ns
    // gives startSecs 1 and startNanoOfSec 500_000_123.
    msg.put("startSecs", new JSONNumber(startNanos / NANOS_IN_SEC));
    msg.put("startNanoOfSec", new JSONNumber(startNanos % NANOS_IN_SEC));
    msg.put("endSecs", new JSONNumber(endNanos / NANOS_IN_SEC));
    msg.put("endNanoOfSec", new JSONNumber(endNanos % NANOS_IN_SEC));
    msg.put("limit", new JSONNumber(historicalQuery.getLimit()));
    send(msg);
  }

  /**
   * Sends a message over the lightning interface to request historical network health data. In reply,
   * the server will send a Historical Network Health Message.
   *
   * @param historicalQuery parameters to apply to query and for received event filtering.
   */
  public void requestHistoricalNetworkHealth(
      LightningQueryParameters historicalQuery) {
    long startNanos = historicalQuery.getStartTime();
    long endNanos = historicalQuery.getEndTime();

    JSONObject msg = startJsonMessage(NETWORK_HEALTH_HISTORICAL_REQ);
    msg.put("source", new JSONString(String.valueOf(historicalQuery.getSourceId())));
    // Truncating division to milliseconds. Sub-millisecond parts of the query window are not sent.
    msg.put("startTimeMillis", new JSONNumber(startNanos / NANOS_IN_MILLI));
    msg.put("endTimeMillis", new JSONNumber(endNanos / NANOS_IN_MILLI));
    msg.put("limit", new JSONNumber(historicalQuery.getLimit()));
    send(msg);
  }

  /**
   * Disconnect the WebSocket and clean up, if one is open.
   */
  private void disconnect() {
    // webSocket is cleared before close. A later close or error event then finds nothing to close,
    // and the next timer check opens a new socket. state is not changed here; it changes only when
    // the socket reports its close.
    boolean neededToClose = (webSocket != null);
    if (neededToClose) {
      connected = false;      // may need to be resolved asynchronously
      JavaScriptObject ws = webSocket;
      webSocket = null;       // assume it worked
      closeConnection(ws);   // now just let it close in its own sweet time
    }
  }

  /**
   * Starts up a connection and associates a timer to keep it alive.
   * 
   * @param urlOverride URL to connect to instead of the default, or null for the default.
   * @param auth The authorization Id for opening the WebSocket. Required.
   */
  private void connect(String urlOverride, String auth) {
    // A null auth throws NullPointerException here and an empty one throws
    // IllegalArgumentException. In both cases the current connection is left as it was.
    if (auth.length() == 0) {
      throw new IllegalArgumentException("authId for WebSocket can not be an empty string");
    }

    // authId must be set before the first check, because sendKeepAlive puts it in every
    // keep-alive.
    disconnect();
    this.authId = auth;

    if (urlOverride != null) {
      url = urlOverride;
    }
    
    // The socket cannot be open yet when this returns. The requests below are therefore queued and
    // sent on open, provided that happens within 2 s.
    connectionCheck.run();                       // once now, then reschedule
    connectionCheck.scheduleRepeating(10_000);   // check every 10 seconds

    // Essentially requesting the same stuff that the strike density maps do.
    requestLightningCounts();
    requestNetworkHealthList();
  }

  /** Dispatches a message received over the WebSocket to the listeners. */
  private void processMessage(String message) {
    try {
      // Malformed JSON throws, and the catch below logs it. Each typed branch re-parses the same
      // text as its own overlay type.
      LightningMessage lightningMessage = JsonUtils.safeEval(message);
      
      final int msgId = lightningMessage.getId();
      switch (msgId) {
        // The server's keep-alive request uses the same id, 1, that this client sends. The reply
        // goes back with the stored authId.
        case KEEP_ALIVE_REQ:
          // The server asks for a keep alive, so answer it.
          sendKeepAlive();
          break;

        case KEEP_ALIVE:
          for (LightningWebSocketListener listener : listeners) {
            listener.keepAliveReceived();
          }
          break;

        case REALTIME_LIGHTNING:
        case HISTORICAL_LIGHTNING:
          for (LightningWebSocketListener listener : listeners) {
            listener.lightningReceived(lightningMessage);
          }
          break;

        case REALTIME_NETWORK_STATUS:
          // Listeners are notified only when the status message carries a report.
          NetworkHealthRealtime reportMsg = JsonUtils.safeEval(message);
          if (reportMsg.hasReport()) {
            NetworkHealthReport report = reportMsg.getReport();
            for (LightningWebSocketListener listener : listeners) {
              listener.networkHealthReceived(report);
            }
          }
          break;

        case COUNT_BIN:
          LightningCountsMessage lightningCountsMessage = JsonUtils.safeEval(message);
          for (LightningWebSocketListener listener : listeners) {
            listener.lightningCountsReceived(lightningCountsMessage);
          }
          break;

        case SERVER_STARTING:
          LightningServerStartingMessage startingMsg = JsonUtils.safeEval(message);
          for (LightningWebSocketListener listener : listeners) {
            listener.serverStarting(startingMsg);
          }
          break;

        case NETWORK_HEALTH_HISTOGRAM:
          NetworkHealthHistogram netHealthHist = JsonUtils.safeEval(message);
          for (LightningWebSocketListener listener : listeners) {
            listener.networkHealthHistogramReceived(netHealthHist);
          }
          break;

        case NETWORK_HEALTH_HISTORICAL:
          NetworkHealthHistorical netHealthHistorical = JsonUtils.safeEval(message);
          for (LightningWebSocketListener listener : listeners) {
            listener.networkHealthHistorical(netHealthHistorical);
          }
          break;

        // Any other id, including ones with constants above, is ignored.
        default: 
          // do nothing
      }
    } catch (Exception err) {
      // An exception thrown by one listener skips the remaining listeners for that message.
      ClientLog.error("Problem processing message: " + message, err);
    }
  }

  /** Handles a state change reported by the WebSocket and notifies the listeners. */
  private void stateChange(String stateStr) {
    // Captured before state is overwritten. A close that follows an error then logs nothing,
    // because the state is no longer connected.
    final boolean hadBeenConnected = state == STATE_CONNECTED;
    // The strings come from the socket event handlers: "-1", "0" or "1".
    state = Integer.parseInt(stateStr);
    switch (state) {
      case STATE_ERROR:
        if (hadBeenConnected) {
          ClientLog.error("State error on lightning WebSocket: " + url);
        }
        // Clearing webSocket lets the next timer check reconnect.
        disconnect();
        break;
      case STATE_DISCONNECTED:
        if (hadBeenConnected) {
          ClientLog.info("Disconnected from lightning WebSocket: " + url);
        }
        disconnect();
        break;
      case STATE_CONNECTED:
        connected = true;
        ClientLog.info("Connected to lightning WebSocket: " + url);
        // The keep-alive, which carries authId, goes out before any queued message.
        sendKeepAlive();
        
        // Resend all the messages that were queued while not connected.
        ArrayList<String> queue = connectQueue;
        // The queue is swapped out before sending. The null check skips the flush if the socket
        // was dropped in the meantime.
        if (queue.size() > 0 && webSocket != null) {
          connectQueue = new ArrayList<>();
          for (String msg : queue) {
            sendToWebSocket(webSocket, msg);
          }
        }

        break;
      default:
        // no action
    }
    
    // Listeners are notified after the internal handling, for every state value, including unknown
    // ones.
    for (LightningWebSocketListener listener : listeners) {
      listener.notifyStateChange(state);
    }
  }

  /**
   * Sends a message to the server that you are alive so it doesn't disconnect you.
   */
  private void sendKeepAlive() {
    // JSON looks like this:
    // {"id":1,"auth":"<auth-id>"}
    JSONObject msg = startJsonMessage(KEEP_ALIVE_REQ);
    msg.put("auth", new JSONString(this.authId));
    send(msg);
  }

  /**
   * Creates a new JSONObject with an appropriate id. This is also known as the type of message
   * being sent.
   *
   * @param msgId The message id, like 5 for a realtime lightning request.
   * @return The JSON object, not yet a string.
   */
  private JSONObject startJsonMessage(int msgId) {
    JSONObject json = new JSONObject();
    json.put("id", new JSONNumber(msgId));
    return json;
  }

  /**
   * Takes the json message and sends it over the WebSocket. If not connected, the message is queued
   * for a short time after a connection attempt; once that time has passed, queued messages are
   * dropped.
   * 
   * @param jsonMsg Message to convert to a string for the wire.
   */
  private void send(JSONObject jsonMsg) {
    // Only the connected flag is checked, not state. It is set on open and cleared in
    // disconnect().
    if (connected) {
      String msg = jsonMsg.toString();
      sendToWebSocket(webSocket, msg);
    } else {
      ArrayList<String> msgQueue = connectQueue;
      long now = System.currentTimeMillis();
      // Messages are queued only within 2000 ms of the latest attempt. A message sent 2500 ms
      // after it is dropped, and the queue is cleared.
      if (now - connectAttempt < 2000) {
        String msg = jsonMsg.toString();
        msgQueue.add(msg);
        
        // Otherwise, its taking too long. Drop it.
      } else if (msgQueue.size() > 0) {
        msgQueue.clear();
        connectQueue = msgQueue;
      }
    }
  }

  /**
   * Creates a connection to the WebSocket URL and wires its events to this instance.
   *
   * @param url The WebSocket.
   */
  private native JavaScriptObject createConnection(String url) /*-{
    if (!url) {
      return null;
    }
    try {
      var webSocket = new WebSocket(url);
  
      if (typeof webSocket != "undefined" && webSocket !== null) {
        webSocket.addEventListener('message', function(event) {
          this.owner.@com.landetia.fire.client.lightning.LightningWebSocket::processMessage(Ljava/lang/String;)(event.data);
        });
        
        webSocket.addEventListener('close', function(event) {
          var current = this.owner.@com.landetia.fire.client.lightning.LightningWebSocket::webSocket;
          if (current == null || current === this) {
            this.owner.@com.landetia.fire.client.lightning.LightningWebSocket::stateChange(Ljava/lang/String;)('0');  // disconnected
          }
        });
        
        webSocket.addEventListener('open', function(event) {
          this.owner.@com.landetia.fire.client.lightning.LightningWebSocket::stateChange(Ljava/lang/String;)('1');  // connected
        });
        
        webSocket.addEventListener('error', function(event) {
          this.owner.@com.landetia.fire.client.lightning.LightningWebSocket::stateChange(Ljava/lang/String;)('-1');  // error
        });
        
        webSocket.owner = this;
      }
      
      return webSocket;
    } catch (err) {
      // expected if the url is bad
    }
    
    return null;
  }-*/;

  /**
   * Close the WebSocket.
   *
   * @param connection The WebSocket to close.
   */
  private native void closeConnection(JavaScriptObject connection) /*-{
    if (connection) {
      connection.close();
    }
  }-*/;

  /**
   * Send the message over the wire, if a WebSocket is given.
   *
   * @param connection The WebSocket to send on.
   * @param message Sent over the wire
   */
  private native void sendToWebSocket(JavaScriptObject connection, String message) /*-{
    if (connection) {
      connection.send(message);
    }
  }-*/;
}
