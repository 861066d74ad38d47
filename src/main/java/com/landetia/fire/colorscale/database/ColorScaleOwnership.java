/*
 * Holds one ownership record that ties a color scale ID to a username and organization code, with
 * its own Long id; the values are set once in the constructor and afterwards only read through
 * getters.
 */
package com.landetia.fire.colorscale.database;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

public class ColorScaleOwnership {

    /**
     * Stores the arguments as given, with no null checks.
     */
    public ColorScaleOwnership(Long id, ColorScaleId colorScaleId, String username, String organizationCode) {
        this.id = id;
        this.colorScaleId = colorScaleId;
        this.username = username;
        this.organizationCode = organizationCode;
    }

    public ColorScaleId getColorScaleId() {
        return colorScaleId;
    }

    public Long getId() {
        return id;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getUsername() {
        return username;
    }

    private Long id;
    private ColorScaleId colorScaleId;
    private String username;
    private String organizationCode;

}
