/*
 * Declares color scale operations: reading the active scale of a data type, listing scales for one
 * data type or for all, and creating, updating, activating, reading and deleting scales by id,
 * plus reading their permissions. The listing methods have per-user variants that take a user
 * name, organization code and administrator flag. Only create declares a checked exception,
 * ColorScaleValidationException.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.colorscale.shared.ColorScaleValidationException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.Map;
import java.util.Set;

public interface ColorScaleService
{
	public ColorScaleWithId getActiveColorScale(DataType dataType);

	public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScales(DataType dataType);

	public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScalesForUser(DataType dataType,
			String userName, String organizationCode, boolean isAdministrator);

	/**
	 * Results are grouped first by data type, then by color scale id.
	 */
	public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScales();

	public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScalesForUser(String userName,
			String organizationCode, boolean isAdministrator);

	public ColorScaleWithId create(ColorScale colorScale) throws ColorScaleValidationException;

	public ColorScaleWithId update(ColorScale colorScale, ColorScaleId colorScaleId);

	public ColorScaleWithId activate(ColorScaleId colorScaleId);

	public ColorScaleWithId getById(ColorScaleId colorScaleId);

	public Set<ColorScalePermission> getPermissions(ColorScaleId colorScaleId);

	public ColorScaleId delete(ColorScaleId colorScaleId);

}
