package com.landetia.wx.client.footer;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.wx.client.DesktopMessages;
import com.landetia.wx.client.WxClientResources;
import com.landetia.wx.viewport.client.FooterArea;
import com.landetia.wx.viewport.client.WxPanel;

/**
 * Standard Footer Panel for desktop applications.
 */
public class FooterPanel extends WxPanel implements FooterArea {

    /**
     * Shared stylesheet, injected in the constructor before any of its class names are applied.
     */
    protected static final WxClientResources.WxClientCss CSS = WxClientResources.INSTANCE.css();

    protected static final DesktopMessages MESSAGES = GWT.create(DesktopMessages.class);

    /**
     * Default height for footer.
     */
    public static final int DEFAULT_HEIGHT = 35;

    private static final Binder BINDER = GWT.create( Binder.class );

    @UiField
    DockLayoutPanel mainPanel;

    @UiField
    FlowPanel westPanel;

    @UiField
    FlowPanel centerPanel;

    @UiField
    FlowPanel eastPanel;

    @UiField
    SimplePanel separatorPanel;

    @UiField
    Label westLabel;

    @UiField
    Label centerLabel;

    @UiField
    Label eastLabel;

    /**
     * Total height in pixels reported by getAreaHeight; the dock itself gets this value minus the
     * decoration height.
     */
    protected final int footerHeight;

    /**
     * Panel with default height of {@value #DEFAULT_HEIGHT} pixels.
     */
    public FooterPanel() {
        this(DEFAULT_HEIGHT);
    }

    /**
     * Construct Panel with specified height.
     *
     * @param footerHeight
     */
    public FooterPanel( int footerHeight ) {
        // Assigned first because getAreaHeight, which sizes the dock below, returns this field.
        this.footerHeight = footerHeight;
        CSS.ensureInjected();
        initWidget( BINDER.createAndBindUi( this ) );
        mainPanel.setStyleName( CSS.footerPanel() );
        separatorPanel.setStyleName( CSS.footerPanelSeparator() );
        // With the default height of 35, the dock is 35 minus getDecorationHeight pixels tall.
        mainPanel.setHeight( getAreaHeight() - getDecorationHeight() + "px" );
        westLabel.setStyleName( CSS.footerLabel() );
        westLabel.setText( MESSAGES.copyright() );
        centerLabel.setStyleName( CSS.footerLabel() );
        eastLabel.setStyleName( CSS.footerLabel() );
        eastLabel.setText( getApplicationVersion() );
    }

    /** {@inheritDoc} */
    @Override
    public void onInitialize() {}

    /** {@inheritDoc} */
    @Override
    public void panelResized( final int newMainPanelWidth, final int newMainPanelHeight ) {
        // nothing to do here
    }

    /** {@inheritDoc} */
    @Override
    public int getAreaHeight() {
        return footerHeight;
    }

    @Override
    public void setWestLabelText( final String text ) {
        westLabel.setText( text );
    }

    @Override
    public void setCenterLabelText( final String text ) {
        centerLabel.setText( text );
    }

    @Override
    public void setEastLabelText( final String text ) {
        eastLabel.setText( text );
    }

    @Override
    public void setWestPanelWidthInPx( final int width ) {
        // Resizes the west slot within the dock; the center slot takes whatever width is left.
        mainPanel.setWidgetSize( westPanel, width );
    }

    @Override
    public void setEastPanelWidthInPx( final int width ) {
        mainPanel.setWidgetSize( eastPanel, width );
    }

    @Override
    public DockLayoutPanel getMainPanel() {
        return mainPanel;
    }

    @Override
    public FlowPanel getWestPanel() {
        return westPanel;
    }

    @Override
    public FlowPanel getCenterPanel() {
        return centerPanel;
    }

    @Override
    public FlowPanel getEastPanel() {
        return eastPanel;
    }

    /**
     * JSNI read of the global __appVersion on the host page's window; whatever the page assigned
     * there is shown in the east label.
     */
    public static native String getApplicationVersion() /*-{
        return $wnd.__appVersion;
    }-*/;

    interface Binder extends UiBinder<DockLayoutPanel, FooterPanel> {}

}
