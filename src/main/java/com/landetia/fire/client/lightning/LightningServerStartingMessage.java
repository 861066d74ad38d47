package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * A JavaScriptObject wrapper around a lightning server-is-starting message.
 */
public final class LightningServerStartingMessage extends JavaScriptObject {

  /** Protected constructor. */
  protected LightningServerStartingMessage() {
    // Nothing to do
  }

  /**
   * Reads field ll of the server-starting message.
   */
  public native int getCountLoaded() /*-{
    return this.ll;
  }-*/;

}
