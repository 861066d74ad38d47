package com.landetia.fire.client.lightning;

import com.google.web.bindery.event.shared.HandlerRegistration;

/**
 * Registers a listener with the lightning web socket, and implements the
 * HandlerRegistration interface, so that the registered listener can be removed
 * from the web socket when no longer needed.
 */
public final class LightningWebSocketRegistration implements HandlerRegistration {

  /** The LightningWebSocketListener that this registration controls. */
  private final LightningWebSocketListener listener;

  /**
   * Registers the provided lightning web socket listener with the web socket.
   * Then when this registration is removed, the listener will be un-registered.
   *
   * @param listener the LightningWebSocketListener to register and then remove when
   *                 this Registration object is no longer needed.
   */
  public LightningWebSocketRegistration(LightningWebSocketListener listener) {
    // Registration happens at construction. A null listener is ignored by addListener, so
    // removeHandler then does nothing.
    this.listener = listener;
    LightningWebSocket.getInstance().addListener(listener);
  }

  /**
   * Unregisters the WebSocket listener that this Registration represents,
   * ceasing its notification upon reception of a WebSocket event.
   */
  @Override
  public void removeHandler() {
    // Removes the listener even if it was also registered another way. Calling this twice is
    // harmless.
    LightningWebSocket.getInstance().removeListener(listener);
  }

}
