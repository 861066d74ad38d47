/*
 * Implements the colour scale client contract by forwarding every call to a GWT RPC proxy for
 * ColorScaleServiceGwt, with arguments and callback unchanged. It adds no caching, checking or
 * error handling, so results and failures reach the caller only through the callback it passed in.
 * An instance holds no state besides the proxy.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.Map;
import java.util.Set;

public final class ClientColorScaleServiceImpl implements ClientColorScaleService
{
    /**
     * GWT.create returns the implementation bound to ColorScaleServiceGwt, which is then used
     * through ColorScaleServiceGwtAsync. The cast throws ClassCastException at construction if
     * that binding does not implement it. Each instance creates its own proxy.
     */
    private final ColorScaleServiceGwtAsync service = (ColorScaleServiceGwtAsync) GWT
            .create(ColorScaleServiceGwt.class);

    @Override
    public void getActiveColorScale(final DataType dataType, final AsyncCallback<ColorScaleWithId> asyncCallback)
    {
        // Returns before the server answers; the callback fires later.
        service.getActiveColorScale(dataType, asyncCallback);
    }

    @Override
    public void getColorScales(final DataType dataType, AsyncCallback<Map<ColorScaleId, ColorScaleWithIdAndStatus>> asyncCallback)
    {
        service.getColorScales(dataType, asyncCallback);
    }

    @Override
    public void getColorScalesForUser(final DataType dataType,
                                      final String usernameOfCurrentSessionUser,
                                      final String organisationCodeOfCurrentSessionUser,
                                      final boolean isAdminCurrentSessionUser,
                                      AsyncCallback<Map<ColorScaleId, ColorScaleWithIdAndStatus>> asyncCallback)
    {
        // The user name, organisation code and admin flag go to the server exactly as the caller
        // supplies them.
        service.getColorScalesForUser(dataType,
                                      usernameOfCurrentSessionUser,
                                      organisationCodeOfCurrentSessionUser,
                                      isAdminCurrentSessionUser,
                                      asyncCallback);
    }

    @Override
    public void getAllColorScales(AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> asyncCallback)
    {
        service.getAllColorScales(asyncCallback);
    }

    @Override
    public void getAllColorScalesForUser(final String usernameOfCurrentSessionUser,
                                         final String organisationCodeOfCurrentSessionUser,
                                         final boolean isAdminCurrentSessionUser,
                                         AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> asyncCallback)
    {
        service.getAllColorScalesForUser(usernameOfCurrentSessionUser,
                                         organisationCodeOfCurrentSessionUser,
                                         isAdminCurrentSessionUser,
                                         asyncCallback);
    }

    @Override
    public void create(final ColorScale colorScale, AsyncCallback<ColorScaleWithId> asyncCallback)
    {
        service.create(colorScale, asyncCallback);
    }

    @Override
    public void update(final ColorScale colorScale, final ColorScaleId oldId,
            AsyncCallback<ColorScaleWithId> asyncCallback)
    {
        // Argument order is kept: colorScale, then oldId, then the callback.
        service.update(colorScale, oldId, asyncCallback);
    }

    @Override
    public void activate(final ColorScaleId id, AsyncCallback<ColorScaleWithId> asyncCallback)
    {
        service.activate(id, asyncCallback);
    }

    @Override
    public void getById(final ColorScaleId id, AsyncCallback<ColorScaleWithId> asyncCallback)
    {
        service.getById(id, asyncCallback);
    }

    @Override
    public void getPermissions(final ColorScaleId id, AsyncCallback<Set<ColorScalePermission>> asyncCallback)
    {
        service.getPermissions(id, asyncCallback);
    }

    @Override
    public void delete(final ColorScaleId id, AsyncCallback<ColorScaleId> asyncCallback)
    {
        // The callback receives whatever id the proxy delivers.
        service.delete(id, asyncCallback);
    }
}
