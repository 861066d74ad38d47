/*
 * Wraps one QueryParameter as a grid row, keeping a list of column values at the index constants
 * below. Each setter writes both to the wrapped parameter and to its matching column slot, so the
 * grid shows the edit after a redraw. Precision is stored on the parameter only. Equality and hash
 * depend solely on the wrapped parameter.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.landetia.wx.geo.query.client.dto.QueryParameter;
import com.landetia.wx.table.client.data.RowData;

public class QueryRowData extends RowData<QueryParameter>
{

    /**
     * These indexes must match the order of the adds in setColumnObjectList, or the setters
     * overwrite the wrong column.
     */
    protected static final int INDEX_ORDER = 0;

    protected static final int INDEX_NAME = 1;

    protected static final int INDEX_VALUEPATH = 2;

    protected static final int INDEX_UNIT = 3;

    public QueryRowData(QueryParameter subject)
    {
        super(subject);
    }
    
    @Override
    protected void setColumnObjectList(QueryParameter param)
    {
        // The add order fixes the column positions: order, name, value path, unit.
        columnObjectList.add(param.getOrder());
        columnObjectList.add(param.getName());
        columnObjectList.add(param.getValuePath());
        columnObjectList.add(param.getUnit());
    }

    public void setName(String name)
    {
        subject.setName(name);
        columnObjectList.set(INDEX_NAME, name);
    }

    public void setValuePath(String valuePath)
    {
        subject.setValuePath(valuePath);
        columnObjectList.set(INDEX_VALUEPATH, valuePath);
    }

    public void setUnit(String unit)
    {
        subject.setUnit(unit);
        columnObjectList.set(INDEX_UNIT, unit);
    }

    public void setOrder(int order)
    {
        subject.setOrder(order);
        // The int is boxed into the column list, matching the Integer originally read from
        // getOrder.
        columnObjectList.set(INDEX_ORDER, order);
    }
    
    public void setPrecision(Integer precision)
    {
        // Not mirrored into a column, since the row has no precision column.
        subject.setPrecision(precision);
    }

    public boolean nameIsValid()
    {
        return subject.getName() != null && subject.getName().length() >= 1;
    }

    public boolean valuePathIsValid()
    {
        return subject.getValuePath() != null && subject.getValuePath().length() >= 1;
    }

    public boolean isValid()
    {
        // Unit is not checked; for example, an empty name fails even when the value path is set.
        return nameIsValid() && valuePathIsValid();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        QueryRowData that = (QueryRowData) o;

        // Two rows wrapping equal parameters compare equal even when they are different row
        // objects.
        return getSubject() != null ? getSubject().equals(that.getSubject()) : that.getSubject() == null;
    }

    @Override
    public int hashCode()
    {
        return getSubject() != null ? getSubject().hashCode() : 0;
    }

}
