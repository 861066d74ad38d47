/*
 * Shows two listboxes: one for organizations and one for the view contexts of the chosen
 * organization, both preselected from the session. Changing either listbox runs the same handler.
 * It cancels repeating commands and asks the server to switch to the organization shown in the
 * organization listbox together with the chosen context. A true answer reloads the page; a failure
 * or false answer is logged and re-enables commands, leaving the listboxes as the user set them.
 */
package com.landetia.wx.client.header.selector;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.common.client.SessionUserDataGWTServiceAsync;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.forminput.client.header.HeaderSingleChoiceInput;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Widget that contains organization and context listboxes.
 * This widget is used if the user has access to multiple view contexts and organizations.
 */
public class OrgAndContextSelectorWidget extends SelectorPanel {

    /**
     * Class-specific logger that hides the base class's logger, so messages from this widget are
     * logged under this class's name.
     */
    private static final Logger logger = Logger.getLogger(OrgAndContextSelectorWidget.class.getName());
    private Map<String, List<String>> orgContextMap;
    private HeaderSingleChoiceInput<String> contextListBox; 
    private HeaderSingleChoiceInput<String> orgListBox; 

    public OrgAndContextSelectorWidget(SessionUserData sessionUserData) {
        logger.info("context code: " + sessionUserData.getViewContextCode());
        logger.info("pref context code: " + sessionUserData.getPreference(sessionUserData.getViewContextPreferenceKey()));

        orgContextMap = sessionUserData.getAvailableViewContextCodes();
        String selectedOrg = null;
        List<SelectElement<String>> itemList = new ArrayList<SelectElement<String>>();
        // The first key in the map's iteration order is the fallback, replaced when a key equals
        // the session's organization. For example, keys [ORG1, ORG2] with session organization
        // ORG2 select ORG2, while an unknown session organization selects ORG1.
        for (String orgCode : orgContextMap.keySet()) {
            itemList.add(new SelectElement<String>(orgCode, orgCode));
            if(selectedOrg == null) {
                selectedOrg = orgCode;
            }
            if(orgCode.equals(sessionUserData.getOrganizationCode())) {
                selectedOrg = orgCode;
            }
        }
        orgListBox = getListBox(itemList);
        orgListBox.getWidget().getParent().addStyleName(CSS.organizationListBoxContainer());
        orgListBox.ensureDebugId("organization-selector");
        setListBoxValue(orgListBox, selectedOrg);
        orgListBox.addValueChangeHandler(new ValueChangeHandler<String>() {
            @Override
            public void onValueChange(ValueChangeEvent<String> event) {
                // An organization change sends a null context, because the context listbox still
                // holds the previous organization's contexts and is not refilled before the
                // switch.
                onContextChange(null);
            }
        });
        add(orgListBox);

        String selectedContext = null;
        itemList = new ArrayList<SelectElement<String>>();
        if(orgContextMap.get(selectedOrg) != null) {
            for (String contextCode : orgContextMap.get(selectedOrg)) {
                itemList.add(new SelectElement<String>(contextCode, contextCode));
                // The first context is the fallback, and a match with the session's view context
                // replaces it. For example, contexts [A, B, C] with session context B end as B;
                // with session context X they stay A.
                if(selectedContext == null || contextCode.equals(sessionUserData.getViewContextCode())) {
                    selectedContext = contextCode;
                }
            }
        }
        contextListBox = getListBox(itemList);
        contextListBox.ensureDebugId("context-selector");
        // Skipped when the selected organization has no contexts, leaving an empty context listbox
        // without the width that setListBoxValue would set.
        if(selectedContext != null) {
            setListBoxValue(contextListBox, selectedContext);
        }
        contextListBox.addValueChangeHandler(new ValueChangeHandler<String>() {
            @Override
            public void onValueChange(ValueChangeEvent<String> event) {
                onContextChange(event.getValue());
            }
        });
        add(contextListBox);
    }

    private void onContextChange(final String context) {
        // stop repeating commands before the organization/view context is switched
        WxRepeatingCommand.cancelAll();
        logger.info("change org/context: " + orgListBox.getValue() + ", " + context);
        // The organization is read from the listbox at call time, so a context change is always
        // paired with whatever organization is displayed.
        SessionUserDataGWTServiceAsync.Util.getInstance().setCurrentViewContext(orgListBox.getValue(), context, new AsyncCallback<Boolean>() {
            @Override
            public void onFailure(Throwable caught) {
                logger.severe("Could not set current organization " + orgListBox.getValue() + " and view context "
                        + context + ": " + caught.getLocalizedMessage());
                WxRepeatingCommand.setCancelAll(false);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    Window.Location.reload();
                } else {
                    logger.severe("Could not set current organization " + orgListBox.getValue() + " and view context "
                            + context);
                    WxRepeatingCommand.setCancelAll(false);
                }
            }

        });
    }
}
