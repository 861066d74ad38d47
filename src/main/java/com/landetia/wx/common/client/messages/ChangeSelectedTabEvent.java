package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.GwtEvent;

/**
 * This event is published when a view
 * wishes to tell the main menu bar to change tab.
 */
public class ChangeSelectedTabEvent extends GwtEvent<ChangeSelectedTabEventHandler> {

    /**
     * The type used to register this event.
     */
    public static final Type<ChangeSelectedTabEventHandler> TYPE = new Type<ChangeSelectedTabEventHandler>();

    /**
     * Both fields are final and set only in the constructor, so the event always carries the
     * target given at creation and can be fired again unchanged.
     */
    private final String tabId;

    private final boolean isPrimaryTab;

    /**
     * @see ChangeSelectedTabEvent
     *
     * @param tabId tab to change to
     * @param isPrimaryTab if true then tabId should be a primary tab
     */
    public ChangeSelectedTabEvent(String tabId, boolean isPrimaryTab) {
        this.tabId = tabId;
        this.isPrimaryTab = isPrimaryTab;
    }

    /**
     * tabId where the user wants to go to
     * @return
     */
    public String getTabId() {
        return tabId;
    }

    /**
     * is tabId a primary tab
     * @return
     */
    public boolean isPrimaryTab() {
        return isPrimaryTab;
    }

    @Override
    public Type<ChangeSelectedTabEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ChangeSelectedTabEventHandler handler) {
        // Handlers receive the two values rather than the event itself.
        handler.changeTo(tabId, isPrimaryTab);
    }
}
