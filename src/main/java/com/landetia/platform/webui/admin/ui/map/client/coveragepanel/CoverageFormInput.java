/*
 * Edits a geographic bounding box through four inherited latitude/longitude inputs, mapping the x
 * bounds to longitude and the y bounds to latitude. The constructor fills the inputs from an empty
 * BoundingBox and validates them. getValue builds a fresh box on each call, while updateValue
 * writes into the caller's box.
 */
package com.landetia.platform.webui.admin.ui.map.client.coveragepanel;

import com.landetia.platform.webui.admin.ui.common.client.LatLonFormInput;
import com.landetia.platform.webui.mapviewcontext.api.resource.BoundingBox;

/**
 * Form group panel for location input of map definition.
 */
public class CoverageFormInput extends LatLonFormInput<BoundingBox> {


    /**
     * Constructor.
     */
    public CoverageFormInput() {
        super();
        addLatLonInputs();
        // Defaults are written after addLatLonInputs and before validate, so the first validation
        // sees the empty box's values.
        setDefaultValues();
        validate();
    }

    private void setDefaultValues() {
        setValue(new BoundingBox());
    }

    public BoundingBox updateValue(BoundingBox resource) {
        resource.setMinx(minLonInput.getValue());
        resource.setMaxx(maxLonInput.getValue());
        resource.setMiny(minLatInput.getValue());
        resource.setMaxy(maxLatInput.getValue());
        return resource;
    }

    @Override
    public BoundingBox getValue() {
        BoundingBox resource = new BoundingBox();
        return updateValue(resource);
    }

    @Override
    public void setValue(BoundingBox resource) {
        minLonInput.setValue(resource.getMinx());
        maxLonInput.setValue(resource.getMaxx());
        minLatInput.setValue(resource.getMiny());
        maxLatInput.setValue(resource.getMaxy());
    }
}
