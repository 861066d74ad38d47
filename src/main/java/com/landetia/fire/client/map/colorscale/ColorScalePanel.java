/*
 * Contract for a widget that shows a color scale and the data type it is drawn for.
 * ColorScalePanelUtil sets the data type and its display name from the selected product.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.user.client.ui.HasVisibility;
import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;

public interface ColorScalePanel extends IsWidget, HasVisibility {

    public void update(ColorScaleWithId colorScale);

    public void setDataType(DataType dataType);

    public void updateDataTypeName(String dataTypeName);

    public DataType getDataType();

    public void clearPanel();

}
