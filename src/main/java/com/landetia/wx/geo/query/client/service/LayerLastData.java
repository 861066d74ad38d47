package com.landetia.wx.geo.query.client.service;

import com.landetia.wx.openlayers.client.cursor.GetFeatureInfoBounds;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Manages the requests timestamps and bounds affecting the sending on cursor data queries
 */
public class LayerLastData {

  /**
   * A layer is requested again after 15000 ms even without other changes, on the next fetch.
   */
  protected static final int REQUEST_INTERVAL_IN_MILLISECONDS = 15 * 1000;

  protected Map<String,LatestValues> values = new HashMap<String,LatestValues>();
  
  /**
   * Checks if there are changes for the layer id, since the last check. Updates appropriate internal timestamps
   * Used to decide if new FeatureInfo Request needs to be sent for the given layer
   * @param layerId Id mapping to last timestamps and bounds
   * @param bounds current cursor bounds
   */
  public boolean thereAreChanges(String layerId, GetFeatureInfoBounds bounds) {
    // The || stops at the first true check, so later checks neither run nor store their value on
    // that call.
    boolean weHaveChanges = boundsHaveChanged(layerId, bounds) || layerTimeHasChanged(layerId, bounds.getTime(layerId)) || requestTimestampPastInterval(layerId);
    if (weHaveChanges) {
      // Reset only when a request will follow, so the interval counts from the last sent request.
      setRequestTimestamp(layerId, new Date().getTime());
    }
    return weHaveChanges;
  }

  /**
   * Checks if the latest stored time for the given layer matches the given value
   * @param layerId Id to compare the time value to
   */
  protected boolean layerTimeHasChanged(String layerId, String layerTime) {
    // A null or empty id never counts as a time change.
    if (layerId == null || layerId.equals("")) {
      return false;
    }
    String oldTime = getLatestLayerTime(layerId);
    if (oldTime == null && layerTime == null) {return false;} // Both are null
    if(oldTime != null && oldTime.equals(layerTime)) {return false;} // Both are equal
    // A non-null time followed by null counts as a change and stores null.
    setLayerTime(layerId, layerTime);
    return true;
  }

  /**
   * Checks if the latest stored bounds for the given layer matches the given bounds
   * @param layerId Id to compare the bounds to
   */
  protected boolean boundsHaveChanged(String layerId, GetFeatureInfoBounds bounds) {
    if (layerId == null || layerId.equals("")) {
      return false;
    }
    GetFeatureInfoBounds oldBounds = getLatestBounds(layerId);
    // The first check for a layer has no stored bounds and so always counts as a change. Otherwise
    // comparison relies on GetFeatureInfoBounds.equals.
    if (oldBounds != null && oldBounds.equals(bounds)) {
      return false;
    }
    setBounds(layerId, bounds);
    return true;
  }

  /**
   * Checks if the latest stored request timestamp for the given layer is over the interval
   * @param layerId Id to compare the interval value to
   */
  protected boolean requestTimestampPastInterval(String layerId) {
    if (layerId == null || layerId.equals("")) {
      return false;
    }
    long now = new Date().getTime();
    // An unknown layer reads 0, so its first check is past the interval, since now - 0 >= 15000.
    long oldTimestamp = getLatestRequestTimestamp(layerId);
    return ((now - oldTimestamp) >= REQUEST_INTERVAL_IN_MILLISECONDS);
  }

  /**
   * Getters create an empty entry for an unknown id as a side effect.
   */
  protected long getLatestRequestTimestamp(String layerId) {
    if (layerId == null) {
      return 0;
    }
    if (values.get(layerId) != null) {
      return values.get(layerId).getRequestTimeStamp();
    }
    values.put(layerId, new LatestValues());
    return 0;
  }

  protected GetFeatureInfoBounds getLatestBounds(String layerId) {
    if (layerId == null) {
      return null;
    }
    if (values.get(layerId) != null) {
      return values.get(layerId).getBounds();
    }
    values.put(layerId, new LatestValues());
    return null;
  }

  protected String getLatestLayerTime(String layerId) {
    if (layerId == null) {
      return null;
    }
    if (values.get(layerId) != null) {
      return values.get(layerId).getLayerTime();
    }
    values.put(layerId, new LatestValues());
    return null;
  }

  /**
   * Setters create the entry when it is absent, leaving its other fields at defaults.
   */
  protected void setRequestTimestamp(String layerId, long timestamp) {
    if (values.get(layerId)!= null) {
      values.get(layerId).setRequestTimeStamp(timestamp);
      return;
    }
    values.put(layerId, new LatestValues(timestamp));
  }

  protected void setBounds(String layerId, GetFeatureInfoBounds bounds) {
    if (values.get(layerId)!= null) {
      values.get(layerId).setBounds(bounds);
      return;
    }
    values.put(layerId, new LatestValues(bounds));
  }

  protected void setLayerTime(String layerId, String layerTime) {
    if (values.get(layerId)!= null) {
      values.get(layerId).setLayerTime(layerTime);
      return;
    }
    values.put(layerId, new LatestValues(layerTime));
  }

  /**
   * Per-layer record of the last request time, bounds and layer time. A timestamp of 0 means no
   * request recorded.
   */
  protected class LatestValues {
    private long requestTimeStamp = 0;
    private GetFeatureInfoBounds bounds;
    private String layerTime;

    public LatestValues() {
      super();
    }

    public LatestValues(long requestTimeStamp) {
      super();
      this.requestTimeStamp = requestTimeStamp;
    }

    public LatestValues(GetFeatureInfoBounds bounds) {
      super();
      this.bounds = bounds;
    }

    public LatestValues(String layerTime) {
      super();
      this.layerTime = layerTime;
    }
    public long getRequestTimeStamp() {
      return requestTimeStamp;
    }

    public void setRequestTimeStamp(long requestTimeStamp) {
      this.requestTimeStamp = requestTimeStamp;
    }
    public GetFeatureInfoBounds getBounds() {
      return bounds;
    }

    public void setBounds(GetFeatureInfoBounds bounds) {
      this.bounds = bounds;
    }

    public String getLayerTime() {
      return layerTime;
    }

    public void setLayerTime(String layerTime) {
      this.layerTime = layerTime;
    }
  }
}
