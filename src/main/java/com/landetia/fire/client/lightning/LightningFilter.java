package com.landetia.fire.client.lightning;

/**
 * An interface for filtering lightning events.
 */
public interface LightningFilter {

  /**
   * Returns true if the lightning event passes filter criteria and is to be
   * used. False if the event should be ignored.
   */
  public boolean accept(LightningEvent evt);
}
