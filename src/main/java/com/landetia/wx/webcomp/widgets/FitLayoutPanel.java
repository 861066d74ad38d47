package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.SimpleLayoutPanel;

/**
 * A layout panel whose one child fills it.
 */
public class FitLayoutPanel extends SimpleLayoutPanel {
}
