/*
 * Reads the session user data from the registry and picks one selector panel based on how many
 * organizations and view contexts are available, then wraps it as this composite's widget. init
 * must run once after construction, and setShowLabelForSingleViewContext affects only panels built
 * by a later init.
 */
package com.landetia.wx.client.header.selector;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.util.WxRegistry;

import java.util.List;
import java.util.Map;

/**
 * Top level widget that contains a subclass that implements the
 * appropriate selector for current user.
 */
public class SelectorWidget extends Composite {
    
    private static final SelectorCss CSS = SelectorResources.INSTANCE.css();
    protected Map<String, List<String>> orgContextMap;
    /**
     * Decides whether a lone view context is shown as a label; false by default.
     */
    protected boolean showLabelForSingleViewContext = false; 

    public SelectorWidget() {
        CSS.ensureInjected();
    }
    
    public void init(){
        SessionUserData sessionUserData = WxRegistry.get().getInstance(SessionUserData.class);
        if (sessionUserData.getAvailableViewContextCodes() == null || sessionUserData.getAvailableViewContextCodes().isEmpty()) {
            initSelector(new FlowPanel());
        } else {
            orgContextMap = sessionUserData.getAvailableViewContextCodes();
            // single organization
            if (orgContextMap.size() == 1) {
                // With one organization, no contexts gives a plain organization label, exactly one
                // gives a label with the context only if the flag is set, and more than one gives
                // the context listbox.
                if (orgContextMap.values().iterator().next() == null || orgContextMap.values().iterator().next().isEmpty()) {
                    initSelector(new OrgLabelWidget(sessionUserData, false));
                } else if(orgContextMap.values().iterator().next().size() == 1) {
                    initSelector(new OrgLabelWidget(sessionUserData, showLabelForSingleViewContext));
                } else {
                    initSelector(new ContextSelectorWidget(sessionUserData));
                }
            } else {
                // With several organizations, the choice depends only on the session
                // organization's list. One context gives the organization listbox, several give
                // both listboxes, and a null or empty list gives the organization listbox without
                // a context label.
                List<String> contextList = orgContextMap.get(sessionUserData.getOrganizationCode());
                if (contextList != null && !contextList.isEmpty()) {
                    // current organization has view contexts
                    if(contextList.size() == 1) {
                        initSelector(new OrgSelectorWidget(sessionUserData, showLabelForSingleViewContext));
                    } else {
                        initSelector(new OrgAndContextSelectorWidget(sessionUserData));                        
                    }
                } else {
                    initSelector(new OrgSelectorWidget(sessionUserData, false));
                }
            }
        }
        getWidget().getElement().getStyle().setHeight(45, Style.Unit.PX); // fix to panel height
    }
    
    /**
     * Composite accepts a single initWidget call, which is why init takes exactly one branch.
     */
    protected void initSelector(Widget widget){
        initWidget(widget);
    }
    
    public void setShowLabelForSingleViewContext(boolean showLabelForSingleViewContext) {
        this.showLabelForSingleViewContext = showLabelForSingleViewContext;
    }
}
