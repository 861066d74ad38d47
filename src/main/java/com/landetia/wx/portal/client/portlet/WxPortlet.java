package com.landetia.wx.portal.client.portlet;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.portal.client.WxPortalResources;
import com.landetia.wx.portal.client.body.WxPortletBody;
import com.landetia.wx.portal.client.header.WxPortletHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that encapsulates a Portlet header and body
 */
public class WxPortlet extends Composite {
	
    protected static final int DEFAULT_MAIN_PANEL_BORDER = 1;

    protected static final int DEFAULT_BODY_X_PADDING = 5;
    protected static final int DEFAULT_BODY_Y_PADDING = 5;
    
    private final SimplePanel mainPanel = 
    	GWT.create(SimplePanel.class);

    private final VerticalPanel verticalPanel = 
    	GWT.create(VerticalPanel.class);
    
    private final WxPortletHeader portletHeader = new WxPortletHeader(this);
    private final WxPortletBody portletBody;
 
    private int column = 0;
    private int columnSpan = 1;
    private double height = 0;

	// temp values for height, top, left set in initial portlet layout
	// updating of the visual portlet layout may occur later in an event loop
	private double tempHeight;
	private double tempTop;
	private double tempLeft;
	private double tempWidth;

	private int mainPanelBorder;
	
    private boolean titleBarVisible = true;
    private boolean titleBarRetractable = false;
    private HandlerRegistration onMouseOverListener;
    private HandlerRegistration onMouseOutListener;

    /** handler storage */
	protected final HandlerManager handlerManager = new HandlerManager(this);
	
	protected final List<HandlerRegistration> handlerRegistrations = 
    	new ArrayList<HandlerRegistration>();

	/** an optional linked object with this portlet.
	 * For example the linked object may be a portlet model */
	protected final Object linkedObject;
    
	private boolean collapsible;

    public WxPortlet() {
    	this(null);
	}
    
    public WxPortlet(Object linkedObject) {
    	this(linkedObject, DEFAULT_MAIN_PANEL_BORDER, DEFAULT_BODY_X_PADDING,  DEFAULT_BODY_Y_PADDING);
    }
    
    /**
     * Constructs a portlet with a header and body for the content. A portlet body can have vertical 
     * scrolling and one of the body paddings can be set to zero, if a portlet body is expected 
     * to fill the entire height of a portlet layout panel cell/row and both scrollbars are not wanted
     * The following optional features can be added after construction:
     * 	- portlet close capability
     * 	- portlet delete capability (close with confirmation)
     * 	- portlet expand/collapse capability
     * 	- portlet title bar visibility
     * 
     * @param linkedObject an optional linked object with this portlet.
	 * This can be used to link a portlet model that contains portlet specific state information
     * @param mainPanelBorder size of main panel border
     * @param bodyXPadding Left and right padding around content in portlet body
     * @param bodyYPadding Top and bottom padding around content in portlet body. 
     * if body is expected to fill layout panel cell vertical space top body padding should be 0
     */
    public WxPortlet(Object linkedObject, int mainPanelBorder, int bodyXPadding, int bodyYPadding) {

    	// The styles must be injected before their class names are applied below.
    	WxPortalResources.INSTANCE.wxPortletCss().ensureInjected();
        mainPanel.setStyleName(WxPortalResources.INSTANCE.wxPortletCss().mainPanel());
        mainPanel.addStyleName(WxPortalResources.INSTANCE.wxPortletCss().contentPanel());
        // Hidden overflow keeps body content from spilling past the portlet border during
        // resizing.
        mainPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
        
        setMainPanelBorder(mainPanelBorder);
        
        mainPanel.add(verticalPanel);
        verticalPanel.setSize("100%", "100%");
        
        // Header is added before the body, so it always sits on top in the vertical panel.
        verticalPanel.add(portletHeader);
        
        portletBody = new WxPortletBody(this, bodyXPadding, bodyYPadding);
        verticalPanel.add(portletBody);
        
        // May be null when the no-argument constructor is used.
        this.linkedObject = linkedObject;
        initWidget(mainPanel);
    }

    /**
     * @return the linked object or null if no linked object is set
     */
	public Object getLinkedObject() {
		return linkedObject;
	}

	/**
	 * Returns the portlet's outer panel containing all visual elements
	 * @return the portlet's mainPanel
	 */
	public SimplePanel getMainPanel() {
		return mainPanel;
	} 
    
	public WxPortletHeader getPortletHeader() {
		return portletHeader;
	}

	public WxPortletBody getPortletBody() {
		return portletBody;
	}

	/**
	 * @return the main panel border
	 * see {@link #DEFAULT_MAIN_PANEL_BORDER} for default
	 */
	public int getMainPanelBorder() {
		return mainPanelBorder;
	}

	/**
	 * Sets the main panel border & updates style if needed
	 * @param mainPanelBorder the mainPanelBorder to set
	 */
	public void setMainPanelBorder(int mainPanelBorder) {
		this.mainPanelBorder = mainPanelBorder;
		mainPanel.getElement().getStyle().setBorderWidth(mainPanelBorder, Style.Unit.PX);
	}

    /**
	 * @return portlet width minus left/right border
	 * @see #getMainPanelBorder()
	 */
	public int getPortletWidth() {
		// An offset width of 300 with a border of 1 gives 298.
		return getOffsetWidth() - 2 * getMainPanelBorder();
	}

    /**
     * @return portlet height minus top/bottom border 
     * @see #getMainPanelBorder()
     */
	public int getPortletHeight() {
		return getOffsetHeight() - 2 * getMainPanelBorder();
	}

	/**
	 * @return The leftmost column number that this portlet occupies in the layout
	 */
    public int getColumn() {
		return column;
	}

    /**
     * Sets the leftmost column number that this portlet occupies in the layout
     * @param column the leftmost column number the portlet occupies
     */
    public void setColumn(int column) {
		this.column = column;
	}

    /**
     * @return number of columns that this portlet occupies in the layout
     */
	public int getColumnSpan() {
		return columnSpan;
	}

	/**
	 * Sets number of columns that this portlet occupies in the layout
	 * @param columnSpan the columnSpan to set
	 */
	public void setColumnSpan(int columnSpan) {
		this.columnSpan = columnSpan;
	}

	/**
	 * @return true if portlet is currently collapsed (body not visible)
	 */
	public boolean isCollapsed() {
		// Body visibility is the only collapsed state; there is no separate flag.
		return !getPortletBody().isVisible();
	}

	/**
	 * @return the portlet height in pixels 
	 * (if portlet is currently collapsed, this is the header height plus top/bottom border).
	 * Value of 0 indicates that height was not defined for the portlet by a layout strategy.
	 */
	public double getHeight() {
	    if (!isCollapsed()) {
	        return height;
	    }
	    // When collapsed, the stored height is ignored and the height is the header plus both
	    // borders.
	    return getPortletHeader().getOffsetHeight() + 2 * getMainPanelBorder();
	}

	/**
	 * Sets the Height of the portlet in pixels
	 * @param height the height to set. Value of 0 indicates that height wasn't defined.
	 */
	public void setHeight(double height) {
		// Stores the layout value only; setHeightPx changes the DOM.
		this.height = height;
	}

	public void setHeightPx(int height) {
		mainPanel.setHeight(height + "px");
	}
   
   public void setWidthPx(int width) {
		mainPanel.setWidth(width + "px");
	}
	
	public void setTempHeight(double tempHeight) {
		this.tempHeight = tempHeight;
	}

	public double getTempHeight() {
		return tempHeight;
	}

	public void setTempTop(double tempTop) {
		this.tempTop = tempTop;
	}

	public double getTempTop() {
		return tempTop;
	}

	public void setTempLeft(double tempLeft) {
		this.tempLeft = tempLeft;
	}

	public double getTempLeft() {
		return tempLeft;
	}
    
	public void setTempWidth(double tempWidth) {
		this.tempWidth = tempWidth;
	}

	public double getTempWidth() {
		return tempWidth;
	}

	public void clearMainPanelHeight() {
		mainPanel.getElement().getStyle().clearHeight();
	}
	
    /**
     * Applies the temp size and position that are set during initial portlet layout.
     * The actual DOM manipulation of the portlet however may take place later in an event 
     * loop.
     *  
     * @param parentPanel The panel that contains the portlet widget
     * @return true if portlet's size and position were set successfully or false
     * if portlet reported that it needs size and layout updates to be deferred
     * because of portlet body content.
     * The layout processing may then be called later within an event loop.
     */
    public boolean applySizeAndPosition(AbsolutePanel parentPanel) {
    	// Does nothing and returns true unless a temp width above 0 was set. A width of 300 with a
    	// border of 1 sets the main panel to 298px, because the border is subtracted on both
    	// sides.
    	if (getTempWidth() > 0) {
	    	//defer layout for this portlet if its height changes
    		//once on contents update
    		final int monitorHeight = mainPanel.getOffsetHeight();
	    	
	    	final int mainPanelBorderOffset = 2 * getMainPanelBorder();
			final boolean bodyScrollEnabled = getPortletBody().isScrollEnabled();
			// Scrolling is turned off while sizing so scrollbars do not take up space in the
			// measured widths. It is turned back on below only if it was on at entry.
			if (bodyScrollEnabled) {
	    		//disable scrolling while sizing the body
				getPortletBody().setScrollEnabled(false);
	    	}
	    	mainPanel.setWidth((int) getTempWidth() - mainPanelBorderOffset + "px");
	    	
	    	int headerHeight = 0;
	    	// The header is sized only when it is shown and fixed. A retractable or hidden title
	    	// bar is hidden here, so headerHeight stays 0 and the body gets the full height.
	    	if (isTitleBarVisible() && !isTitleBarRetractable()) {
	    		getPortletHeader().setWidth(mainPanel.getOffsetWidth() - mainPanelBorderOffset);
	    		headerHeight = getPortletHeader().getOffsetHeight();
	    	} else {
	    		getPortletHeader().setVisible(false);
	    	}
	    
	    	getPortletBody().setWidth(mainPanel.getOffsetWidth() - mainPanelBorderOffset);
	    	
	    	if (getTempHeight() > 0) {
	    		
		    	// A temp height of 200 with a border of 1 gives a 198px main panel and a body of
		    	// 198 minus the header height minus 2.
		    	mainPanel.setHeight((int) getTempHeight() - mainPanelBorderOffset + "px");
		    	getPortletBody().setHeight(mainPanel.getOffsetHeight() 
		    			- headerHeight - mainPanelBorderOffset);
		    	
	    	} else {
	    		
	    		//startup with zero portlet height.
	    		//clear heights and defer layout for this portlet if its height changed
		    	clearMainPanelHeight();
		    	getPortletBody().clearHeight();
		    	
		    	// If the content changed the natural height, position and content update are
		    	// skipped. An update event is fired and false is returned so layout can be redone
		    	// later.
		    	if (monitorHeight != mainPanel.getOffsetHeight()) {
		    		//mark update required
		    		fireOnUpdate(20, false);
		    		if (bodyScrollEnabled) {
		    			getPortletBody().setScrollEnabled(true);
		    		}
		    		return false;
		    	}
	    	}

	    	parentPanel.setWidgetPosition(this, (int) getTempLeft(), (int) getTempTop());

	    	getPortletBody().updateContent();
	    	
	    	if (bodyScrollEnabled) {
	    		getPortletBody().setScrollEnabled(true);
	    	}
    	}
    	return true;
    }
	
    public HandlerRegistration addOnCloseHandler(
    		PortletCloseEventHandler handler) {
    	HandlerRegistration registration = handlerManager.addHandler(PortletCloseEvent.TYPE, handler);
    	// Every registration is kept so removeHandlers can drop them all at once.
    	handlerRegistrations.add(registration);
		return registration;
    }
    
    public HandlerRegistration addOnDeleteConfirmationHandler(
    		PortletDeleteConfirmationEventHandler handler) {
    	HandlerRegistration registration = handlerManager.addHandler(PortletDeleteConfirmationEvent.TYPE, handler);
    	handlerRegistrations.add(registration);
		return registration;
    }
	
	/** Fire close event without showing confirmation */
	public void fireOnClose()  {
		fireOnClose(false);
	}
	
	/**
	 * Fire close event, optionally showing confirmation
	 * @param showConfirmation - true to fire delete confirmation
	 */
	public void fireOnClose(boolean showConfirmation) {
		// Only one event is fired: a confirmation request or a close, never both.
		if (showConfirmation) {
	    	handlerManager.fireEvent(new PortletDeleteConfirmationEvent(this));
		} else {
	    	handlerManager.fireEvent(new PortletCloseEvent(this));
		}
	}		
	
    public HandlerRegistration addOnUpdateHandler(
    		PortletUpdateEventHandler handler) {
    	HandlerRegistration registration = handlerManager.addHandler(PortletUpdateEvent.TYPE, handler);
    	handlerRegistrations.add(registration);
		return registration;
    }
	
	public void fireOnUpdate(int delay, boolean hidePortal)  {
    	handlerManager.fireEvent(new PortletUpdateEvent(this, delay, hidePortal));
	}

    public HandlerRegistration addOnMaximizeHandler(
    		PortletMaximizeEventHandler handler) {
    	HandlerRegistration registration = handlerManager.addHandler(PortletMaximizeEvent.TYPE, handler);
    	handlerRegistrations.add(registration);
		return registration;
    }
	
    public HandlerRegistration addOnCollapsedHandler(
    		PortletCollapsedEventHandler handler) {
    	HandlerRegistration registration = handlerManager.addHandler(PortletCollapsedEvent.TYPE, handler);
		handlerRegistrations.add(registration);
		return registration;
    }

    public HandlerRegistration addOnExpandedHandler(PortletExpandedEventHandler handler) {
    	HandlerRegistration registration = handlerManager.addHandler(PortletExpandedEvent.TYPE, handler);
		handlerRegistrations.add(registration);
		return registration;
    }
	
	public void fireOnMaximize()  {
    	handlerManager.fireEvent(new PortletMaximizeEvent(this));
	}
	
	/**
	 * Can be used to remove all handlers of different types
	 * from this portlet
	 * Does not remove handlers associated with DOM elements with GWT widgets
	 */
	public void removeHandlers() {
		// Removes only registrations made through the add...Handler methods. Title bar mouse
		// handlers are tracked separately and stay in place.
		for (HandlerRegistration registration : handlerRegistrations) {
			registration.removeHandler();
		}
		handlerRegistrations.clear();
	}

	
	public void fireOnCollapse() {
		// hiding the portlet body marks the portlet as collapsed
		getPortletBody().setVisible(false);

		fireOnUpdate(0, false);
		
		handlerManager.fireEvent(new PortletCollapsedEvent(this));
	}

	public void fireOnExpand() {
		// The body is shown first so the content update and the update event see the expanded
		// state.
		getPortletBody().setVisible(true);
		
		// A height of 0 means no layout strategy set a height, so the fixed heights are cleared
		// and the content sizes itself.
		if (SharedUtil.equalsDoubleFast(height, 0.0)) {
			//zero height so layout reset is needed
	    	clearMainPanelHeight();
	    	getPortletBody().clearHeight();
			getPortletBody().updateContent();
		}
		
		fireOnUpdate(100, false);

    	handlerManager.fireEvent(new PortletExpandedEvent( this));
	}
	
	/**
	 * Sets whether portlet title bar is visible or not
	 * If title bar is retractable the retractable behaviour (see {@link #isTitleBarRetractable()})
	 * is valid if title bar is set visible by this method
	 * @param titleBarVisible the titleBarVisible to set
	 */
	public void setTitleBarVisible(boolean titleBarVisible) {
		this.titleBarVisible = titleBarVisible;
		if (isTitleBarVisible()) {
			showTitleBar();
		} else {
			hideTitleBar();
		}
	}

	/**
	 * Sets whether title bar should be retractable / rollable up or not
	 * @param titleBarRetractable the titleBarRetractable to set
	 */
	public void setTitleBarRetractable(boolean titleBarRetractable) {
		this.titleBarRetractable = titleBarRetractable;
		// Earlier registrations are removed first, so repeated calls never stack mouse handlers.
		// onMouseOverListener holds the mouse-move registration.
		if (onMouseOverListener != null) {
			onMouseOverListener.removeHandler();
			onMouseOverListener = null;
		}
		if (onMouseOutListener != null) {
			onMouseOutListener.removeHandler();
			onMouseOutListener = null;
		}
		if (isTitleBarRetractable()) {
			onMouseOverListener = addMouseMoveHandler();
			onMouseOutListener = addMouseOutHandler();
			hideTitleBar();
		} else if (isTitleBarVisible()) {
			showTitleBar();
		}
		fireOnUpdate(0, false);
	}

	protected HandlerRegistration addMouseOutHandler() {
		return mainPanel.addDomHandler(
				new MouseOutHandler() {
					@Override
					public void onMouseOut(MouseOutEvent event) {
						hideTitleBar();
					}
				}, MouseOutEvent.getType());
	}
	
	protected HandlerRegistration addMouseMoveHandler() {
		return mainPanel.addDomHandler(
				new MouseMoveHandler() {
					@Override
					public void onMouseMove(MouseMoveEvent event) {
						// The title bar is revealed only while Ctrl is held during a mouse move,
						// and it hides again on mouse out.
						if (event.isControlKeyDown()) {
							showTitleBar();
						}
					}
				}, MouseMoveEvent.getType());
	}

	protected void showTitleBar() {
		if (!getPortletHeader().isVisible()) {
			
			// This is measured before the header is shown, so the new height is the old portlet
			// height plus the header height.
			int portletHeight = getPortletHeight();
			
			getPortletHeader().setVisible(true);
			
			// The DOM is resized only once the widget is attached and laid out. Otherwise only
			// visibility changes.
			if (isAttached() && getOffsetHeight() > 0) {
		    	getPortletHeader().setWidth(mainPanel.getOffsetWidth() - 2 * getMainPanelBorder());
				setHeightPx(portletHeight + getPortletHeader().getOffsetHeight());
				getPortletHeader().onResize();
			}
		}
	}

	public void hideTitleBar() {
		if (getPortletHeader().isVisible()) {
			// This is read before hiding, because a hidden header reports no height.
			int headerHeight = getPortletHeader().getOffsetHeight();
			getPortletHeader().setVisible(false);
			
			// The portlet shrinks only if it is taller than the header, so the height never drops
			// to zero or below.
			if (isAttached() && getPortletHeight() > headerHeight) {
				setHeightPx(getPortletHeight() - headerHeight);
			}
		}
	}

	/** set body content directly from another portlet.
	 * @param portlet - the portlet to get content from
	 */
	public void setBodyContentFrom(WxPortlet portlet) {
		// Moves the content: the source portlet's body is left without it.
		getPortletBody().setContent(portlet.getPortletBody().removeContent());
	}

	/**
	 * Call when portlet content is updated to set up layout
	 * even if portlet size is unchanged
	 */
	public void contentUpdated() {
		// Only a portlet with no height set (0 or less) asks for a layout update. A sized portlet
		// keeps its layout.
		if (height <= 0) {
			//height of 0 indicates that initial size was not set
			fireOnUpdate(100, false);
		} 
	}

	public boolean isTitleBarVisible() {
		return titleBarVisible;
	}

	public boolean isTitleBarRetractable() {
		return titleBarRetractable;
	}
	
	/** 
	 * Adds or removes collapse button on portlet header
	 * @param collapsible true to enable collapse
	 */
	public void setCollapsible(boolean collapsible) {
		// Guarded so the collapse/expand button is never added or removed twice.
		if (this.collapsible != collapsible) {
			this.collapsible = collapsible;
			if (collapsible) {
				getPortletHeader().getButtonPanel().addCollapseExpandButton();
			} else {
				getPortletHeader().getButtonPanel().removeCollapseExpandButton();
			}
		}
	}

	public boolean isCollapsible() {
		return collapsible;
	}
	
}
