package com.landetia.fire.client.lightning;

import com.landetia.fire.client.lightning.status.NetworkHealthHistogram;
import com.landetia.fire.client.lightning.status.NetworkHealthHistorical;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;

/**
 * Event listener for notifying interested parties about events WebSocket events.
 * <p>
 * Provide implementations of this interface in order to be notified of events coming from an open {@link LightningWebSocket}.
 * </p>
 *
 */
public interface LightningWebSocketListener {

  /**
   * Callback that is called when the WebSocket state changes.
   * @param state New state (after change occurred).
   */
  default void notifyStateChange(int state) {}

  /**
   * Callback that is called when a lightning message is received from the socket.
   * @param lightningMessage The lightning message that was received.
   */
  default void lightningReceived(LightningMessage lightningMessage) {}

  /**
   * Callback that is called when a lightning counts message is received from the socket.
   * @param lightningCountsMessage - The lightning counts message that was received.
   */
  default void lightningCountsReceived(LightningCountsMessage lightningCountsMessage) {}

  /**
   * Callback that is called when a realtime network health report is received from the socket.
   * @param report The lightning realtime network status that was received.
   */
  default void networkHealthReceived(NetworkHealthReport report) {}

  /**
   * Callback that is called when a keep alive message is received from the socket.
   */
  default void keepAliveReceived() {}

  /**
   * Called when the server is starting up.
   *
   * @param startingMsg The server starting message
   */
  default void serverStarting(LightningServerStartingMessage startingMsg) {}

  /**
   * Provides the times of network health products within a specified time window.
   *
   * @param netHealthHist - Contains the data that has been requested.
   */
  default void networkHealthHistogramReceived(NetworkHealthHistogram netHealthHist) {}

  /**
   * Provides historical details about the network state.
   *
   * @param netHealthHistorical - Contains the data that has been requested.
   *
   * @see NetworkHealthHistorical
   * @see NetworkHealthHistogram
   */
  default void networkHealthHistorical(NetworkHealthHistorical netHealthHistorical) {}
}
