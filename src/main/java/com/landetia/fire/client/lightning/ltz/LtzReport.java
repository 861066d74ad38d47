/*
 * Wraps one LTZ report JSON object that holds an ISO 8601 request time and a list of storm
 * forecasts. fromJson evaluates a JSON string with JsonUtils.safeEval into this overlay type.
 * shiftCheck wraps the longitudes of every forecast, and a flag stored on the underlying
 * JavaScript object makes only the first call do that work.
 */
package com.landetia.fire.client.lightning.ltz;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsonUtils;
import com.google.gwt.i18n.client.DateTimeFormat;

import java.util.Date;

/**
 * individual ltz report JSON
 *
 */
public final class LtzReport extends JavaScriptObject{

    private static final DateTimeFormat ISO_8601_FORMAT = DateTimeFormat.getFormat(DateTimeFormat.PredefinedFormat.ISO_8601);

    protected LtzReport() {
    }

    public static LtzReport fromJson(String jsonString) {
        return JsonUtils.safeEval(jsonString);
    }

    public Date getRequestTime() {
        String timeStr = getRequestTimeNative();
        // GWT's DateTimeFormat.parse throws IllegalArgumentException when the text does not match
        // the ISO 8601 pattern.
        return ISO_8601_FORMAT.parse(timeStr);
    }

    public native int getStormForecastCount() /*-{
        return Math.max(0, this.stormForecasts.length);
    }-*/;

    public native LtzStormForecast getStormForecast(int index) /*-{
        return this.stormForecasts[index];
    }-*/;

    public native String getRequestTimeNative() /*-{
        return this.requestTime;
    }-*/;

    public void shiftCheck() {
        // Only the first call on a given object walks the forecasts; later calls return at once
        // because shiftChecked has marked it.
        if (!shiftChecked()) {
            int n = getStormForecastCount();
            for(int i = 0; i < n; ++i) {
                getStormForecast(i).shiftCheck();
            }
        }
    }

    /**
     * Test-and-set on the JavaScript object: the first call sets shiftChecked and returns false,
     * and every later call returns true.
     */
    private native boolean shiftChecked() /*-{
        if (this.shiftChecked)
            return true;
        this.shiftChecked = true;
        return false;
    }-*/;

}
