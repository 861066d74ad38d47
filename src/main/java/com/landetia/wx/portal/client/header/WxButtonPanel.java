package com.landetia.wx.portal.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.portal.client.WxPortalResources;
import com.landetia.wx.portal.client.button.WxHeaderCloseButton;
import com.landetia.wx.portal.client.button.WxHeaderCollapseButton;
import com.landetia.wx.portal.client.button.WxHeaderExpandButton;
import com.landetia.wx.portal.client.button.WxHeaderGearButton;
import com.landetia.wx.portal.client.button.WxHeaderMaximizeButton;
import com.landetia.wx.portal.client.portlet.WxPortlet;

/**
 * This is the panel that holds buttons for UI elements. It supports close,
 * maximize, collapse/expand and configuration buttons which are contained
 * within a HorizontalPanel container.
 * </br> The panel is constructed with the Portlet that's associated with this
 * button panel.
 */
public class WxButtonPanel extends Composite {
    /**
     * Every cell added through add() gets this width, as in "17px".
     */
    protected final static int DEFAULT_CELL_WIDTH = 17;

    protected final HorizontalPanel buttonPanel = GWT.create(HorizontalPanel.class);

    private final WxPortlet parentPortlet;

    private WxHeaderCloseButton closeButton;
    private WxHeaderMaximizeButton maximizeButton;

    private WxHeaderCollapseButton collapseButton;
    private WxHeaderExpandButton expandButton;
    private WxHeaderGearButton configurationGearButton;

    private FlowPanel collapseExpandPanel;

    private String debugId;

    /**
     * Creates a new instance of WxButtonPanel and the base HorizontalPanel.
     */
    public WxButtonPanel(WxPortlet parentPortlet) {
        WxPortalResources.INSTANCE.wxButtonPanelCss().ensureInjected();
        buttonPanel.setStyleName(WxPortalResources.INSTANCE.wxButtonPanelCss().buttonPanel());
        buttonPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_RIGHT);
        // Mouse-down on any button stops here, so it never reaches the mouse-down handling of the
        // enclosing header or portlet.
        buttonPanel.addDomHandler(new MouseDownHandler() {

            @Override
            public void onMouseDown(MouseDownEvent event) {
                event.stopPropagation();
            }
        }, MouseDownEvent.getType());

        // The panel is fully styled before it becomes this composite's widget.
        initWidget(buttonPanel);

        this.parentPortlet = parentPortlet;
    }

    /**
     * Adds a close button without a confirmation.
     */
    public void addCloseButton() {
        addCloseButton(false);
    }

    /**
     * Adds a close button.
     * 
     * @param showConfirmation if true, a user is shown a confirmation dialog
     *        before removing the component.
     */
    public void addCloseButton(final boolean showConfirmation) {
        // A repeated call keeps the existing button and its original showConfirmation choice.
        if(closeButton == null) {
            closeButton = GWT.create(WxHeaderCloseButton.class);
            add(closeButton, "closeButton");

            closeButton.addClickHandler(new ClickHandler() {
               @Override
                public void onClick(ClickEvent event) {
                   // showConfirmation is captured when the button is created, not when it is
                   // clicked.
                   parentPortlet.fireOnClose(showConfirmation);
                }
            });
        }
    }

    /**
     * Adds collapse expand button.
     */
    public void addCollapseExpandButton() {
        // Guarded on the container panel only. After removeCollapseExpandButton, a new call
        // creates fresh collapse and expand buttons.
        if(collapseExpandPanel == null) {
            collapseButton = GWT.create(WxHeaderCollapseButton.class);
            expandButton = GWT.create(WxHeaderExpandButton.class);

            // add() below tags only the container panel, so the two inner buttons get their debug
            // ids here.
            if(debugId != null) {
                collapseButton.ensureDebugId(debugId + "-collapseButton");
                expandButton.ensureDebugId(debugId + "-expandButton");
            }

            collapseExpandPanel = GWT.create(FlowPanel.class);
            collapseExpandPanel.add(collapseButton);
            collapseExpandPanel.add(expandButton);
            add(collapseExpandPanel, "collapseExpandPanel");

            // Sets the starting state so exactly one of collapse and expand is visible, matching
            // the portlet.
            updateCollapseExpandButtonVisibility();

            collapseButton.addClickHandler(new ClickHandler() {
               @Override
                public void onClick(ClickEvent event) {
                   // Visibility is refreshed after the event, so it follows the state the portlet
                   // reports once handlers have run.
                   parentPortlet.fireOnCollapse();
                   updateCollapseExpandButtonVisibility();
                }
            });

            expandButton.addClickHandler(new ClickHandler() {
               @Override
                public void onClick(ClickEvent event) {
                   parentPortlet.fireOnExpand();
                   updateCollapseExpandButtonVisibility();
                }
            });
        }
    }

    /**
     * Removes the collapse expand panel.
     */
    public void removeCollapseExpandButton() {
        // collapseButton and expandButton keep their references. Their getters still return the
        // detached buttons after removal.
        if(collapseExpandPanel != null) {
            buttonPanel.remove(collapseExpandPanel);
            collapseExpandPanel = null;
        }
    }

    /**
     * Removes all standard buttons (Close, Maximize, Collapse, Expand and
     * Configuration)
     */
    public void removeStandardButtons() {
        removeCollapseExpandButton();
        removeMaximizeButton();
        removeCloseButton();
        removeConfigurationGearButton();
    }

    /**
     * Nulling the field lets a later add call create the button again.
     */
    void removeConfigurationGearButton() {
        if(configurationGearButton != null) {
            buttonPanel.remove(configurationGearButton);
            configurationGearButton = null;
        }
    }

    void removeMaximizeButton() {
        if(maximizeButton != null) {
            buttonPanel.remove(maximizeButton);
            maximizeButton = null;
        }
    }

    void removeCloseButton() {
        if(closeButton != null) {
            buttonPanel.remove(closeButton);
            closeButton = null;
        }
    }

    /**
     * Both buttons must already exist, so this is only called after addCollapseExpandButton has
     * created them.
     */
    private void updateCollapseExpandButtonVisibility() {
        collapseButton.setVisible(!parentPortlet.isCollapsed());
        expandButton.setVisible(parentPortlet.isCollapsed());
    }

    /**
     * Adds a maximize button.
     */
    public void addMaximizeButton() {
        if(maximizeButton == null) {
            maximizeButton = GWT.create(WxHeaderMaximizeButton.class);
            add(maximizeButton, "maximizeButton");
            maximizeButton.addClickHandler(new ClickHandler() {
               @Override
                public void onClick(ClickEvent event) {
                   parentPortlet.fireOnMaximize();
                }
            });
        }
    }

    /**
     * Adds a configuration button.
     * 
     * @param dialogClickHandlerCallback onclick handler for displaying the
     *            dialog
     */
    public void addConfigurationGearButtonWithHandler(ClickHandler dialogClickHandlerCallback) {
        // Only the first call attaches a handler. The handler of any later call is ignored.
        if(configurationGearButton == null) {
            configurationGearButton = GWT.create(WxHeaderGearButton.class);
            add(configurationGearButton, "gearButton");
            configurationGearButton.addClickHandler(dialogClickHandlerCallback);
        }
    }

    /**
     * Adds a button.
     * 
     * @param ensureDebugIdSuffix postfix to add to the gwt debug id of the
     *            given widget. Applied only if gwt debug id is assigned to the
     *            button panel.
     */
    public void add(Widget widget, String ensureDebugIdSuffix) {
        // Each widget goes to index 0, so the newest is leftmost. Adding close and then maximize
        // shows maximize, close.
        buttonPanel.insert(widget, 0);
        buttonPanel.setCellWidth(widget, DEFAULT_CELL_WIDTH + "px");

        // This applies only if setGwtDebugId ran earlier. Widgets added before that get their ids
        // from setGwtDebugId.
        if(debugId != null) {
            widget.ensureDebugId(debugId + "-" + ensureDebugIdSuffix);
        }
    }

    /**
     * @return the button or null if button does not exist
     */
    public WxHeaderCloseButton getCloseButton() {
        return closeButton;
    }

    /**
     * @return the button or null if button does not exist
     */
    public WxHeaderMaximizeButton getMaximizeButton() {
        return maximizeButton;
    }

    /**
     * @return the button or null if button does not exist
     */
    public WxHeaderCollapseButton getCollapseButton() {
        return collapseButton;
    }

    /**
     * @return the button or null if button does not exist
     */
    public WxHeaderExpandButton getExpandButton() {
        return expandButton;
    }

    /**
     * @return the button or null if button does not exist
     */
    WxHeaderGearButton getConfigurationGearButton() {
        return configurationGearButton;
    }

    /**
     * Sets the GWT debug id and the debug ids of the existing close, maximize,
     * collapse and expand buttons.
     */
    public void setGwtDebugId(String debugId) {
        // The gear button and the collapse-expand panel are not retagged here. They get ids only
        // when added after this call.
        this.debugId = debugId;
        if(closeButton != null) {
            closeButton.ensureDebugId(debugId + "-closeButton");
        }

        if(maximizeButton != null) {
            maximizeButton.ensureDebugId(debugId + "-maximizeButton");
        }

        if(collapseButton != null) {
            collapseButton.ensureDebugId(debugId + "-collapseButton");
        }
        if(expandButton != null) {
            expandButton.ensureDebugId(debugId + "-expandButton");
        }
    }
}
