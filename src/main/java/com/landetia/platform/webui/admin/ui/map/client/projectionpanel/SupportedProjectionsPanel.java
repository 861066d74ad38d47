package com.landetia.platform.webui.admin.ui.map.client.projectionpanel;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormPanelImpl;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.List;
import java.util.Set;

/**
 * Panel that contains a list of authorized supported projections for a Map View Context.
 * 
 */
public class SupportedProjectionsPanel extends FormPanelImpl
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    protected static final AdminMapCss CSS = AdminMapResources.INSTANCE.css();
    
    /**
     * Fixed height given to the projection list.
     */
    protected static final String HEIGHT = "194px";
    
    /**
     * Created through GWT.create, so deferred binding rules may substitute a subclass.
     */
    protected final ProjectionListPanel projectionListPanel = GWT.create(ProjectionListPanel.class);
    
    /**
     * Default constructor.
     */
    public SupportedProjectionsPanel()
    {
        projectionListPanel.setHeight(HEIGHT);
        add(projectionListPanel);
        // This runs before initializeData, while there are no rows, so the selection error shows
        // at once. It stays visible until a later validation finds a selected row.
        projectionListPanel.validate();
    }
    
    /**
     * Initializes the panel with list of SRS definitions authorized for a Map View Context.
     *
     * @param supportedProjectionsList list of authorized SRS definitions
     * @param srsDefinitionSet set of supported projections
     */
    public void initializeData(List<SRSDefinition> supportedProjectionsList, Set<SRSDefinition> srsDefinitionSet)
    {
        projectionListPanel.initialize(supportedProjectionsList, srsDefinitionSet);
    }
    
    /**
     * Updates the supported projections.
     * 
     * @param srsDefinitionSet set of supported projections
     */
    public void updateValue(Set<SRSDefinition> srsDefinitionSet)
    {
        projectionListPanel.updateValue(srsDefinitionSet);
    }
    
    /**
     * Delegates to the list, which still shows or hides its error message but does not notify the
     * observer.
     */
    public boolean validateWithoutNotify()
    {
        return projectionListPanel.validateWithoutNotify();
    }
    
    public void setValidationObserver(ValidationObserver validationObserver)
    {
        projectionListPanel.setValidationObserver(validationObserver);
    }
    
    public boolean isModified()
    {
        return projectionListPanel.isModified();
    }
    
}
