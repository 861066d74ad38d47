/*
 * Shows the session's organization as a fixed label followed by a listbox of the view contexts
 * available in that organization, with the session's current view context preselected. Picking
 * another context cancels repeating commands and asks the server to switch the session's
 * organization and view context. A true answer reloads the page; a failure or false answer
 * re-enables commands and keeps the page.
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

/**
 * Widget that combines an organization label with a context listbox.
 * This widget is used if the user has access to more than 1 view context in a single organization.
 */
public class ContextSelectorWidget extends SelectorPanel {

    /**
     * Organization read from the session at construction. Every context change is sent with this
     * same code, so this widget switches contexts only inside one organization.
     */
    private String orgCode;

    public ContextSelectorWidget(SessionUserData sessionUserData) {
        this.orgCode = sessionUserData.getOrganizationCode();
        Label label = getLabel(orgCode);
        label.ensureDebugId("organization-label");
        label.addStyleName(CSS.organizationLabel());
        add(label);

        String selectedContext = null;
        List<SelectElement<String>> itemList = new ArrayList<SelectElement<String>>();
        // Lists the contexts stored under the session's organization key in the available-contexts
        // map. selectedContext stays null unless one of them equals the session's current view
        // context code.
        for (String contextCode : sessionUserData.getAvailableViewContextCodes().get(orgCode)) {
            itemList.add(new SelectElement<String>(contextCode, contextCode));
            if(contextCode.equals(sessionUserData.getViewContextCode())) {
                selectedContext = contextCode;
            }
        }
        HeaderSingleChoiceInput<String> contextListBox = getListBox(itemList);
        contextListBox.ensureDebugId("context-selector");
        // Selects the current context and sizes the listbox to that text through the base class.
        // For example, a value measured at 100 px gets a 126 px listbox and a 161 px container.
        setListBoxValue(contextListBox, selectedContext);
        contextListBox.addValueChangeHandler(new ValueChangeHandler<String>() {
            @Override
            public void onValueChange(ValueChangeEvent<String> event) {
                onContextChange(event.getValue());
            }
        });
        add(contextListBox);
    }

    private void onContextChange(final String context) {
        // stop repeating commands before the view context is switched
        WxRepeatingCommand.cancelAll();
        SessionUserDataGWTServiceAsync.Util.getInstance().setCurrentViewContext(orgCode, context, new AsyncCallback<Boolean>() {
            @Override
            public void onFailure(Throwable caught) {
                logger.severe("Could not set current organization " + orgCode + " and view context " + context
                        + ": " + caught.getLocalizedMessage());
                WxRepeatingCommand.setCancelAll(false);
            }
            @Override
            public void onSuccess(Boolean result) {
                // False leaves the page as it is and turns the cancel-all state off again.
                if (result) {
                    // A full reload starts the page again under the new context, so the commands
                    // cancelled above are not turned back on here.
                    Window.Location.reload();
                } else {
                    WxRepeatingCommand.setCancelAll(false);
                }
            }
        });
        
    }
}
