/*
 * Declares the synchronous server contract that the browser client reaches through GWT remote
 * procedure calls for reading, creating, updating, activating and deleting color scales grouped by
 * DataType. GWT pairs it with ColorScaleServiceGwtAsync, whose methods must match these by name
 * and parameters plus a trailing callback, so a signature change here needs the same change there.
 * Per-type lookups return maps keyed by ColorScaleId, and the "all" variants nest those maps under
 * DataType.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.colorscale.shared.ColorScaleValidationException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.Map;
import java.util.Set;

/**
 * The path is resolved against the GWT module base URL, so "../rpc/" points one level above the
 * module directory, and the servlet has to be mapped at that address.
 */
@RemoteServiceRelativePath("../rpc/ColorScaleServiceGwt")
public interface ColorScaleServiceGwt extends RemoteService {

    ColorScaleWithId getActiveColorScale(DataType dataType);

    Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScales(DataType dataType);

    /**
     * Takes the same three user-related arguments as getAllColorScalesForUser, which applies them
     * across every DataType instead of one.
     */
    Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScalesForUser(DataType dataType, String defaultColorScaleName,
            String defaultColorScaleScale, boolean filterOutHiddenColorScales);

    Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScales();

    Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScalesForUser(String defaultColorScaleName,
            String defaultColorScaleScale, boolean filterOutHiddenColorScales);

    /**
     * @throws ColorScaleValidationException
     *             if the color scale is invalid
     */
    ColorScaleWithId create(ColorScale colorScale) throws ColorScaleValidationException;

    /**
     * Takes the ColorScaleId of the version being replaced alongside the new content, and, unlike
     * create, declares no checked exception.
     */
    ColorScaleWithId update(ColorScale colorScale, ColorScaleId oldVersion);

    ColorScaleWithId activate(ColorScaleId id);
    
    ColorScaleWithId getById(ColorScaleId id);
    
    Set<ColorScalePermission> getPermissions(ColorScaleId id);

    ColorScaleId delete(ColorScaleId id);
}
