/*
 * Builds the body of a popup that offers a focus seat: a label saying a seat is available, and a
 * button styled as a link. The caller's GetSeat callback runs on each click of that button. The
 * class keeps no state, so each call to createPanelContent returns a new, independent panel.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;

/** Get a focus seat popup. */
public class GetFocusSeatPopup {

    public static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);
    public static final FireDesktopResources RES = FireDesktopResources.INSTANCE;
    public static final FireDesktopResources.Css CSS = RES.css();

	/**
	 * Callback that runs on every click of the button. The implementer decides what getting a seat
	 * does.
	 */
	public interface GetSeat {
		void getSeat();
	}

    public FlowPanel createPanelContent(final GetSeat getSeat) {
        final FlowPanel flow = new FlowPanel();
        flow.add(new Label(STRINGS.focusSeatAvailable()));
        final PushButton w = new PushButton(STRINGS.getFocusSeat());
        w.addClickHandler(event -> getSeat.getSeat());
        w.addStyleName(CSS.linkButton());
        flow.add(w);
        return flow;
    }
}
