package com.landetia.fire.colorscale.database;

import com.landetia.fire.colorscale.shared.ColorScaleValidationException;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.Map;

/**
 * ColorScaleDao is responsible for accessing and modifying color scale data.
 */
public interface ColorScaleDao {

    /**
     * Gets all color scales in database with DTO.
     *
     * @param dataType          type of color scale
     * @param credentials       credentials of the user
     * @return Map of color scale ID and color scale DTO
     */
    Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScales(DataType dataType, Credentials credentials);

    /**
     * get color scale by color scale id.
     *
     * @param colorScaleId    color scale id
     * @return color scale
     */
    ColorScaleWithId getById(ColorScaleId colorScaleId);

    /**
     * Creates a new color scale.
     *
     * @param colorScaleWithId          the color scale to create
     * @param credentials               credentials of the user
     */
    void create(ColorScaleWithId colorScaleWithId, Credentials credentials) throws ColorScaleValidationException;

    /**
     * Updates color scale by given color scale ID with new data.
     *
     * @param data                  the new data to overwrite the color scale with
     * @param id                    the color scale id
     * @param credentials           credentials of the user
     */
    void update(ColorScaleWithId data, ColorScaleId id, Credentials credentials);

    /**
     * Sets color scale status to ACTIVE.
     *
     * @param colorScaleId    color scale id
     * @param credentials     credentials of the user
     * @return color scale
     */
    ColorScaleWithId activate(ColorScaleId colorScaleId, Credentials credentials);

    /**
     * Returns true if given user has permission to modify given color scale.
     *
     * @param colorScaleId      the color scale id
     * @param credentials       credentials of the user
     */
    boolean hasPermissionToModify(ColorScaleId colorScaleId, Credentials credentials);

    /**
     * Deletes color scale by given id.
     *
     * @param colorScaleId          the color scale id
     * @param credentials           credentials of the user
     */
    ColorScaleId delete(ColorScaleId colorScaleId, Credentials credentials);

    /**
     * Gets all color scales of an organization with DTO.
     *
     * @param dataType          type of color scale
     * @param organizationCode  organization code of the user
     * @return Map of color scale ID and color scale DTO with status
     */
    Map<ColorScaleId, ColorScaleWithIdAndStatus> getOrganizationColorScales(DataType dataType,
        String organizationCode);
}
