/*
 * Client-side async twin of ColorScaleServiceGwt: each method mirrors the synchronous one of the
 * same name, returns void and appends an AsyncCallback typed with the synchronous return value.
 * The client obtains an implementation through GWT.create on the synchronous interface. Calls
 * return at once and the result or failure arrives later through onSuccess or onFailure, so
 * callers cannot assume any ordering between separate requests.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.Map;
import java.util.Set;

public interface ColorScaleServiceGwtAsync {

    void getActiveColorScale(DataType dataType, AsyncCallback<ColorScaleWithId> callback);

    void getColorScales(DataType dataType, AsyncCallback<Map<ColorScaleId, ColorScaleWithIdAndStatus>> callback);

    void getColorScalesForUser(DataType dataType, String defaultColorScaleName, String defaultColorScaleScale,
            boolean filterOutHiddenColorScales,AsyncCallback<Map<ColorScaleId, ColorScaleWithIdAndStatus>> callback);

    void getAllColorScales(AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> callback);

    void getAllColorScalesForUser(String defaultColorScaleName, String defaultColorScaleScale,
            boolean filterOutHiddenColorScales, AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> callback);

    /**
     * No exception is declared here. A ColorScaleValidationException thrown by the server arrives
     * as the Throwable passed to onFailure, so callers check its type there.
     */
    void create(ColorScale colorScale, AsyncCallback<ColorScaleWithId> callback);

    void update(ColorScale colorScale, ColorScaleId oldVersion, AsyncCallback<ColorScaleWithId> callback);

    void activate(ColorScaleId id, AsyncCallback<ColorScaleWithId> callback);
    
    void getById(ColorScaleId id, AsyncCallback<ColorScaleWithId> callback);
    
    void getPermissions(ColorScaleId id, AsyncCallback<Set<ColorScalePermission>> callback);
    
    void delete(ColorScaleId id, AsyncCallback<ColorScaleId> callback);
    
    
}
