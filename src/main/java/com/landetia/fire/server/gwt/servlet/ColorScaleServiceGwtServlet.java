/*
 * Exposes colour scale reads and edits to GWT RPC clients by forwarding every call, with its
 * arguments unchanged, to one injected ColorScaleService and returning that service's result or
 * exception. The servlet keeps no state besides that service reference, so lookups, activation,
 * permissions and deletion are all decided in the service. The two ForUser variants answer exactly
 * like getColorScales and getAllColorScales, because their user arguments are not passed on.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.colorscale.shared.ColorScaleValidationException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.service.ColorScaleService;
import com.landetia.fire.shared.rpc.ColorScaleServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ColorScaleServiceGwtServlet extends XsrfProtectedBaseGWTService implements ColorScaleServiceGwt {

    /**
     * Filled by field injection after the no-argument constructor runs; until then it is null, and
     * any method call would throw NullPointerException.
     */
    @Inject
    private ColorScaleService colorScaleService;

    /**
     * A public no-argument constructor lets the container or injector create the instance before
     * it injects the service field.
     */
    public ColorScaleServiceGwtServlet() {
    }

    @Override
    public ColorScaleWithId getActiveColorScale(DataType dataType) {
        return colorScaleService.getActiveColorScale(dataType);
    }

    @Override
    public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScales(DataType dataType) {
        return colorScaleService.getColorScales(dataType);
    }

    /**
     * Returns the same map that getColorScales returns for the same dataType; the username,
     * organisation code and admin flag are never read in this method.
     */
    @Override
    public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScalesForUser(DataType dataType,
            String usernameOfCurrentSessionUser, String organisationCodeOfCurrentSessionUser,
            boolean isAdminCurrentSessionUser) {
        // The user comes from the session, not from the client's arguments.
        return colorScaleService.getColorScales(dataType);
    }

    /**
     * The interface method declares ColorScaleValidationException, so when the service throws it,
     * GWT RPC can carry it back to the client as a checked failure.
     */
    @Override
    public ColorScaleWithId create(ColorScale colorScale) throws ColorScaleValidationException {
        return colorScaleService.create(colorScale);
    }

    @Override
    public ColorScaleWithId update(ColorScale colorScale, ColorScaleId oldId) {
        return colorScaleService.update(colorScale, oldId);
    }

    @Override
    public ColorScaleWithId activate(ColorScaleId id) {
        return colorScaleService.activate(id);
    }

    @Override
    public ColorScaleWithId getById(ColorScaleId id) {
        return colorScaleService.getById(id);
    }

    @Override
    public Set<ColorScalePermission> getPermissions(ColorScaleId id) {
        return colorScaleService.getPermissions(id);
    }

    @Override
    public ColorScaleId delete(ColorScaleId id) {
        return colorScaleService.delete(id);
    }

    @Override
    public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScales() {
        return colorScaleService.getAllColorScales();
    }

    /**
     * Gives the same result as getAllColorScales: a map from each DataType to that type's scales
     * keyed by id. None of the three user parameters is read here.
     */
    @Override
    public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScalesForUser(
            String usernameOfCurrentSessionUser, String organisationCodeOfCurrentSessionUser,
            boolean isAdminCurrentSessionUser) {
        // The user comes from the session, not from the client's arguments.
        return colorScaleService.getAllColorScales();
    }
}
