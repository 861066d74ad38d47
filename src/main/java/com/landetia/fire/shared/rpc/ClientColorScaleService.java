/*
 * Client-side contract for colour scale operations. Each call is asynchronous: it returns at once,
 * and its result or failure arrives through the AsyncCallback. Scales are grouped by DataType and
 * addressed by ColorScaleId.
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

public interface ClientColorScaleService
{
    void getActiveColorScale(DataType dataType, AsyncCallback<ColorScaleWithId> asyncCallback);

    void getColorScales(DataType dataType, AsyncCallback<Map<ColorScaleId, ColorScaleWithIdAndStatus>> asyncCallback);

    /**
     * The ForUser variants take the session user's name, organisation code and admin flag as
     * explicit arguments; the plain variants take no user at all.
     */
    void getColorScalesForUser(DataType dataType,
                               final String usernameOfCurrentSessionUser,
                               final String organisationCodeOfCurrentSessionUser,
                               final boolean isAdminCurrentSessionUser,
                               AsyncCallback<Map<ColorScaleId, ColorScaleWithIdAndStatus>> asyncCallback);

    /**
     * The result is keyed first by DataType and then by ColorScaleId, one inner map per type.
     */
    void getAllColorScales(AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> asyncCallback);

    void getAllColorScalesForUser(final String usernameOfCurrentSessionUser,
                                  final String organisationCodeOfCurrentSessionUser,
                                  final boolean isAdminCurrentSessionUser,
                                  AsyncCallback<Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>> asyncCallback);

    void create(ColorScale colorScale, AsyncCallback<ColorScaleWithId> asyncCallback);

    /**
     * update receives both the scale and oldId, and like create and activate answers with a
     * ColorScaleWithId.
     */
    void update(ColorScale colorScale, ColorScaleId oldId, AsyncCallback<ColorScaleWithId> asyncCallback);

    void activate(ColorScaleId id, AsyncCallback<ColorScaleWithId> asyncCallback);

    void getById(ColorScaleId id, AsyncCallback<ColorScaleWithId> asyncCallback);

    void getPermissions(ColorScaleId id, AsyncCallback<Set<ColorScalePermission>> asyncCallback);

    /**
     * delete answers with a ColorScaleId rather than a scale.
     */
    void delete(ColorScaleId id, AsyncCallback<ColorScaleId> asyncCallback);
}
