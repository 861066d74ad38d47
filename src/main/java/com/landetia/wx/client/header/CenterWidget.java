/*
 * Builds the header's center strip: the context and view selector, followed by a label naming the
 * logged-in user and application, both offset by fixed pixel margins.
 */
package com.landetia.wx.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.ClientIniConfigurationAccess;
import com.landetia.wx.client.WxClientResources;
import com.landetia.wx.client.header.selector.SelectorWidget;

public class CenterWidget extends HorizontalPanel {

    protected static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);

    public CenterWidget( final SessionUserData sessionUserData ) {

        getElement().getStyle().setMarginLeft(20, Style.Unit.PX);

        /** Context and View selectors */
        SelectorWidget selectorWidget = new SelectorWidget();
        // The single-view-context label option is read from client configuration and applied
        // before init() runs.
        selectorWidget.setShowLabelForSingleViewContext( ClientIniConfigurationAccess.isShowLabelForSingleViewContext() );
        selectorWidget.init();
        add( selectorWidget );

        // Fills the HeaderMessages pattern, so a user named admin on application code APP reads
        // "Logged in as admin on APP".
        String user =
                MESSAGES.loggedInAsOn( sessionUserData.getUsername(), sessionUserData.getApplicationCode() );

        Label userLabel = GWT.create( Label.class );
        userLabel.setText( user );
        userLabel.setStyleName( WxClientResources.INSTANCE.css().headerLabel() );
        userLabel.getElement().getStyle().setMarginLeft(20, Style.Unit.PX);
        userLabel.getElement().getStyle().setMarginRight(20, Style.Unit.PX);
        userLabel.getElement().getStyle().setMarginTop(14, Style.Unit.PX);
        // Together with the fixed 15px height below, hidden overflow clips text that does not fit
        // rather than letting the label grow the header.
        userLabel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
        userLabel.setHeight("15px");
        add( userLabel );
    }

}
