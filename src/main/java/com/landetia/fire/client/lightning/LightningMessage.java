package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

import java.util.ArrayList;

/**
 * A JavaScriptObject wrapper around a lightning event message.
 */
public final class LightningMessage extends JavaScriptObject {
  public static final String SOURCE_REAL_TIME = "rt";
  
  /** Protected constructor. */
  protected LightningMessage() {
    // Nothing to do
  }
  
  /**
   * id is the message type. It is compared with the message id constants in LightningWebSocket.
   */
  public native int getId() /*-{
    return this.id;
  }-*/;
  
  /**
   * Returns the source of the lightning data. For data from a historical
   * query, this is the source supplied in that query.
   * 
   * @return the source of the data.
   */
  public native String getSource() /*-{
    return this.source;
  }-*/;
  
  /**
   * True only for id 6 (REALTIME_LIGHTNING).
   */
  public boolean isRealtime() {
    return getId() == LightningWebSocket.REALTIME_LIGHTNING;
  }

  /**
   * True only for id 13 (HISTORICAL_LIGHTNING).
   */
  public boolean isHistorical() {
    return getId() == LightningWebSocket.HISTORICAL_LIGHTNING;
  }
  
  /** 
   * Gets a standard Java collection of lightning events. This is less efficient than using the
   * JavaScriptObject collection (since all events stay as JavaScriptObjects until used).
   */
  public ArrayList<LightningEvent> getEventsAsCollection() {
    // The list holds the same event objects as the events array. Adding to or removing from
    // the list leaves the message untouched.
    ArrayList<LightningEvent> events = new ArrayList<>();
    JsArray<LightningEvent> jsonEvents = getEvents();
    int n = jsonEvents.length();
    for (int i = 0; i < n; i++) {
      events.add(jsonEvents.get(i));
    }
    return events;
  }
  
  /**
   * Returns the message's events array itself, not a copy.
   */
  public native JsArray<LightningEvent> getEvents() /*-{
    return this.events;
  }-*/;
  
  public native int getResultsCount() /*-{
    return this.count;
  }-*/;
  
  public native boolean isDone() /*-{
    return this.done;
  }-*/;
}
