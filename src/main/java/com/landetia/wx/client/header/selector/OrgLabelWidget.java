package com.landetia.wx.client.header.selector;

import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.auth.resource.SessionUserData;

/**
 * Widget that contains organization label (and optionally the context label).
 * This widget is used if the user has access to a single organization with at most one view context.
 */
public class OrgLabelWidget extends SelectorPanel {
    
    /**
     * showContextLabel true needs a non-empty first context list; SelectorWidget passes true only
     * when the single organization has exactly one context.
     */
    public OrgLabelWidget(SessionUserData sessionUserData, boolean showContextLabel) {
        String orgCode = sessionUserData.getOrganizationCode();
        Label orgLabel = getLabel(orgCode);
        orgLabel.ensureDebugId("organization-label");
        add(orgLabel);
        if (showContextLabel) {
            orgLabel.addStyleName(CSS.organizationLabel());
            // Takes the first context of the first map entry, not looked up by orgCode.
            String contextCode = sessionUserData.getAvailableViewContextCodes().values().iterator().next().get(0);
            Label contextLabel = getLabel(contextCode);
            contextLabel.ensureDebugId("context-label");
            add(contextLabel);
        } else {
            orgLabel.addStyleName(CSS.organizationLabelNoContext());
        }
    }
}
