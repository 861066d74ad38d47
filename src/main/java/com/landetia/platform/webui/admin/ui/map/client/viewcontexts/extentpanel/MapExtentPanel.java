/*
 * Form panel that hosts a single ExtentListPanel at a fixed height and forwards initialization,
 * value updates, validation and modification checks to it. initializeData has to be called before
 * updateValue or isModified can report anything beyond an empty list.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.extentpanel;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormPanelImpl;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.List;
import java.util.Set;

/**
 * Map extents form panel. 
 *
 */
public class MapExtentPanel
    extends
        FormPanelImpl
{
    /**
     * Pixel height applied to the list panel before it is added.
     */
    protected static final String HEIGHT = "194px";

    /**
     * Created through GWT.create, so deferred binding may substitute a replacement class. One
     * instance serves the panel for its whole lifetime.
     */
    protected final ExtentListPanel extentListPanel =
        GWT.create(ExtentListPanel.class);

    /**
     * Constructs the map extents form panel.
     */
    public MapExtentPanel()
    {
        super();
        extentListPanel.setHeight(HEIGHT);
        add(extentListPanel);
    }

    /**
     * selectedExtents should be a subset of extentList. A second call appends more rows instead of
     * replacing the first set.
     */
    public void initializeData(List<MapExtent> extentList,
        Set<MapExtent> selectedExtents)
    {
        extentListPanel.initialize(extentList, selectedExtents);
    }

    public void updateValue(Set<MapExtent> selectedExtentList)
    {
        extentListPanel.updateValue(selectedExtentList);
    }

    public boolean validateWithoutNotify()
    {
        return extentListPanel.validateWithoutNotify();
    }

    /**
     * The observer is registered on the list panel, which notifies it from its validate method.
     * validateWithoutNotify here does not notify it.
     */
    public void setValidationObserver(ValidationObserver valObserver)
    {
        extentListPanel.setValidationObserver(valObserver);
    }

    public boolean isModified()
    {
        return extentListPanel.isModified();
    }
}
