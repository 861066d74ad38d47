/*
 * Shows an organization listbox, preselected with the session's organization or else the first map
 * key, optionally followed by a label with that organization's single view context. Choosing
 * another organization cancels repeating commands and asks the server to switch to it together
 * with its first available context. A true answer reloads the page; a failure or false answer
 * re-enables commands without reloading.
 */
package com.landetia.wx.client.header.selector;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.SessionUserDataGWTServiceAsync;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.forminput.client.header.HeaderSingleChoiceInput;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Widget that combines an organization listbox and an optional view context label.
 * This widget is used if the user has access to more than 1 organization, but at most 1 view context
 * in the current organization.
 */
public class OrgSelectorWidget extends SelectorPanel {
    /**
     * Organization-to-contexts map captured at construction and used later to find the context
     * sent with an organization change.
     */
    private Map<String, List<String>> orgContextMap;

    public OrgSelectorWidget(SessionUserData sessionUserData, boolean showContextLabel) {
        orgContextMap = sessionUserData.getAvailableViewContextCodes();

        String selectedOrg = null;
        List<SelectElement<String>> itemList = new ArrayList<SelectElement<String>>();
        // For example, keys [ORG1, ORG2] with session organization ORG2 give ORG2, and an unknown
        // session organization gives the first key, ORG1.
        for (String orgCode : orgContextMap.keySet()) {
            itemList.add(new SelectElement<String>(orgCode, orgCode));
            if(selectedOrg == null) {
                selectedOrg = orgCode;
            }
            if(orgCode.equals(sessionUserData.getOrganizationCode())) {
                selectedOrg = orgCode;
            }
        }
        HeaderSingleChoiceInput<String> orgListBox = getListBox(itemList);
        orgListBox.ensureDebugId("organization-selector");
        setListBoxValue(orgListBox, selectedOrg);
        orgListBox.addValueChangeHandler(new ValueChangeHandler<String>() {
            @Override
            public void onValueChange(ValueChangeEvent<String> event) {
                onOrganizationChange(event.getValue());
            }
        });
        add(orgListBox);
        // Each branch applies its own container style class, and the branch without a context
        // label also styles the listbox itself.
        if (showContextLabel) {
            orgListBox.getWidget().getParent().addStyleName(CSS.organizationListBoxContainer());
            // Reads the first context of the selected organization, so that list must be
            // non-empty. SelectorWidget passes true only when the session's organization has
            // exactly one context.
            String contextCode = sessionUserData.getAvailableViewContextCodes().get(selectedOrg).get(0);
            Label contextLabel = getLabel(contextCode);
            contextLabel.ensureDebugId("context-label");
            add(contextLabel);
        } else {
            orgListBox.getWidget().getParent().addStyleName(CSS.organizationListBoxContainerNoContext());
            orgListBox.getWidget().addStyleName(CSS.organizationListBoxNoContext());
        }
    }

    private void onOrganizationChange(final String orgCode) {
        // stop repeating commands before the organization is switched
        WxRepeatingCommand.cancelAll();
        // The new organization's context comes from the map captured at construction, so no
        // context listbox is needed.
        SessionUserDataGWTServiceAsync.Util.getInstance().setCurrentViewContext(orgCode, getViewContext(orgCode), new AsyncCallback<Boolean>() {
            @Override
            public void onFailure(Throwable caught) {
                logger.severe("Could not set current organization " + orgCode + " and view context "
                        + getViewContext(orgCode) + ": " + caught.getLocalizedMessage());
                WxRepeatingCommand.setCancelAll(false);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    Window.Location.reload();
                } else {
                    WxRepeatingCommand.setCancelAll(false);
                }
            }

        });
    }

    /**
     * Returns the first context listed for the organization, or null when the organization is
     * missing from the map or its list is empty; for example, [A, B] gives A.
     */
    private String getViewContext(String orgCode) {
        return orgContextMap.get(orgCode) != null && !orgContextMap.get(orgCode).isEmpty() ? orgContextMap.get(orgCode).get(0)
                : null;
    }
}
