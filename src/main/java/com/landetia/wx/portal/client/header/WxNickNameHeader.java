/*
 * Shows a portlet header title and an optional nickname as two labels in a panel with hidden
 * overflow, fitting each label's text to the panel's width. setHeader and setNickname store the
 * full text and call the update methods, which create, remove or refill the matching label.
 * onResize and setWidth rerun both updates so the fitted text follows width changes. Text is only
 * measured while the widget is attached, so before that a new label's text is left unchanged until
 * the next update. The boolean results tell the caller whether a label was added or removed.
 */
package com.landetia.wx.portal.client.header;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RequiresResize;
import com.landetia.wx.common.client.util.ComputeLabelWidthPanel;
import com.landetia.wx.portal.client.WxPortalResources;

import java.util.logging.Logger;

public class WxNickNameHeader extends Composite implements RequiresResize {
    private final static Logger logger = Logger.getLogger(WxNickNameHeader.class.getName());

    /**
     * Holds both labels; the title label is inserted at index 0 and the nickname label appended,
     * so the title comes first whichever is created first.
     */
    protected final FlowPanel flowPanel = GWT.create(FlowPanel.class);

    /**
     * Null while there is no label in the panel for that text.
     */
    protected Label nicknameLabel = null;
    protected Label headerTitleLabel = null;

    /**
     * Full, unshortened texts kept so each resize can refit them; the labels may show a shortened
     * copy.
     */
    private String header;
    private String nickname;
    /**
     * Remembered so labels created later still get their debug ids.
     */
    private String debugId;

    public WxNickNameHeader() {
        // An empty header fails the check in updateHeader and a null nickname fails the one in
        // updateNickname, so neither label is created.
        this("", null);
    }

    public WxNickNameHeader(String header, String nickname) {
        WxPortalResources.INSTANCE.wxNickNameHeaderCss().ensureInjected();
        flowPanel.setStyleName(WxPortalResources.INSTANCE.wxNickNameHeaderCss().flowPanel());
        flowPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
        setHeader(header);
        setNickname(nickname);
        // The widget is not attached yet, so computeVisibleText returns null and any label created
        // above keeps its initial text.
        initWidget(flowPanel);
    }

    /**
     * @return header
     */
    public String getHeader() {
        return header;
    }

    /**
     * Returns the displayed, possibly shortened title, or "" when there is no title label.
     */
    public String getVisibleHeader() {
        return headerTitleLabel == null ? "" : headerTitleLabel.getText();
    }

    /**
     * Set portlet header.
     * 
     * @param header
     */
    public boolean setHeader(String header) {
        this.header = header;
        return updateHeader(header);
    }

    /**
     * Updates the current title text according to width.
     */
    public boolean updateHeader(String header) {
        // && binds tighter than ||, so this runs for a non-empty header or whenever a label
        // exists; e.g. "" with no label is ignored, while "" with a label refits the label.
        if(header != null && !header.isEmpty() || headerTitleLabel != null) {
            // Only null removes the label; an empty string keeps it. Returns true because the
            // layout changed.
            if(header == null) {
                flowPanel.remove(headerTitleLabel);
                headerTitleLabel = null;
                logger.finest("UPO draw header setNickname1");
                return true;
            }
            if(headerTitleLabel == null) {
                createNewHeaderTitleLabel();
            }

            // Null here means detached, and the label is left as it is. An empty result shows the
            // full text without a tooltip; otherwise the returned text is shown and the full text
            // becomes the tooltip.
            String text = computeVisibleText(header, WxPortalResources.INSTANCE.wxNickNameHeaderCss().mainLabel());
            if(text != null) {
                if(text.isEmpty()) {
                    headerTitleLabel.setText(header);
                    setHeaderToolTip(null);
                } else {
                    headerTitleLabel.setText(text);
                    setHeaderToolTip(header);
                }
            }
        } else {
            logger.finest("Ignore setNickname");
        }
        // Also returned after a label was just created, unlike updateNickname.
        return false;
    }

    protected void createNewHeaderTitleLabel() {
        headerTitleLabel = GWT.create(Label.class);
        headerTitleLabel.setStyleName(WxPortalResources.INSTANCE.wxNickNameHeaderCss().mainLabel());
        if(debugId != null) {
            headerTitleLabel.ensureDebugId(debugId + "-headerTitleLabel");
        }
        flowPanel.insert(headerTitleLabel, 0);
    }

    /**
     * Measures against the current offset width using both the panel's and the label's style class
     * names.
     */
    protected String computeVisibleText(String header, String styleName) {
        if(isAttached()) {
            return ComputeLabelWidthPanel
                    .get()
                    .computeVisibleText(
                    header,
                    getOffsetWidth(),
                    new String[] {WxPortalResources.INSTANCE.wxNickNameHeaderCss().flowPanel(),
                    styleName});

        }
        return null;
    }

    /**
     * @return nickname
     */
    public String getNickname() {
        return nickname;
    }

    public String getVisibleNickname() {
        return nicknameLabel == null ? "" : nicknameLabel.getText();
    }

    /**
     * Set portlet nickname.
     * 
     * @param nickname
     */
    public boolean setNickname(String nickname) {
        this.nickname = nickname;
        return updateNickname(nickname);
    }

    /**
     * Updates the current nickname text according to width.
     */
    protected boolean updateNickname(String nickname) {
        if(nickname != null && !nickname.isEmpty() || nicknameLabel != null) {
            if(nickname == null) {
                flowPanel.remove(nicknameLabel);
                nicknameLabel = null;
                logger.finest("UPO draw header setNickname1");
                return true;
            }
            // Records whether the label is created now, so the caller learns that the layout
            // changed.
            boolean res = nicknameLabel == null;
            if(res) {
                createNewNickNameLabel();
            }

            String text = computeVisibleText(nickname, WxPortalResources.INSTANCE.wxNickNameHeaderCss().nicknameLabel());
            if(text != null) {
                if(text.isEmpty()) {
                    nicknameLabel.setText(nickname);
                    setNicknameToolTip(null);
                } else {
                    nicknameLabel.setText(text);
                    setNicknameToolTip(nickname);
                }
            }
            return res;
        } else {
            logger.finest("Ignore setNickname");
        }
        return false;
    }

    private void createNewNickNameLabel() {
        nicknameLabel = GWT.create(Label.class);
        nicknameLabel.setStyleName(WxPortalResources.INSTANCE.wxNickNameHeaderCss().nicknameLabel());
        if(debugId != null) {
            nicknameLabel.ensureDebugId(debugId + "-nicknameLabel");
        }
        flowPanel.add(nicknameLabel);
    }

    /**
     * Sets the tooltip for the portlet header title.
     * 
     * @param text the text to set as the tooltip, null will disable the
     *            tooltip.
     */
    public void setHeaderToolTip(String text) {
        if(headerTitleLabel != null) {
            headerTitleLabel.setTitle(text);
        }
    }

    /**
     * Sets the tooltip for the portlet nickname in the header.
     * 
     * @param text the text to set as the tooltip, null will disable the
     *            tooltip.
     */
    public void setNicknameToolTip(String text) {
        if(nicknameLabel != null) {
            nicknameLabel.setTitle(text);
        }
    }

    /**
     * Sets the width of the header.
     * 
     * @param width width of the header in pixels.
     */
    public void setWidth(int width) {
        // A width of zero or less is ignored, leaving the panel and labels as they are.
        if(width > 0) {
            flowPanel.setWidth(width + "px");
            onResize();
        }
    }

    @Override
    public void onResize() {
        // Both updates use the stored full texts, not the shortened label texts.
        updateHeader(header);
        updateNickname(nickname);
    }

    /**
     * Sets the GWT debug id for this widget and all its subwidgets.
     */
    public void setGwtDebugId(String debugId) {
        // Stored first so labels created later get ids in their create methods; labels that
        // already exist get them here.
        this.debugId = debugId;

        ensureDebugId(debugId);
        if(headerTitleLabel != null) {
            headerTitleLabel.ensureDebugId(debugId + "-headerTitleLabel");
        }

        if(nicknameLabel != null) {
            nicknameLabel.ensureDebugId(debugId + "-nicknameLabel");
        }
    }
}
