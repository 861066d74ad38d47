/*
 * Acknowledgement states of an alert, each carrying a fixed display label.
 */
package com.landetia.wx.alert.api.shared;

import java.io.Serializable;

public enum Acknowledgement implements Serializable {
   UNACKNOWLEDGED("Unacknowledged"),
   ACKNOWLEDGED("Acknowledged"),
   NOT_REQUIRED("Not required");

   private final String display;

   private Acknowledgement(final String display) {
      this.display = display;
   }

   /**
    * Returns the label, e.g. "Not required" for NOT_REQUIRED.
    */
   public String getDisplay() {
      return this.display;
   }
}
