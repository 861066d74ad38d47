package com.landetia.wx.common.client.util;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.common.client.time.WxScheduler;

/**
 * This panel is used to compute the size of a Label. By using widget in an
 * invisible panel, it is possible to ask the client information even if the
 * Widget is not yet attached.
 */
public class ComputeLabelWidthPanel {
    /**
     * Created through GWT.create so deferred binding can supply a subclass. Building it attaches
     * the hidden panel to the root panel.
     */
    protected static final ComputeLabelWidthPanel INSTANCE = GWT.create(ComputeLabelWidthPanel.class);

    public static ComputeLabelWidthPanel get() {
        return INSTANCE;
    }

    protected final AbsolutePanel computeLabelWidthPanel = GWT.create(AbsolutePanel.class);
    protected final Label computeLabelWidthLabel = GWT.create(Label.class);
    protected final AbsolutePanel rootPanel;

    protected ComputeLabelWidthPanel() {
        this(WxRootPanel.get());
    }

    protected ComputeLabelWidthPanel(AbsolutePanel rootPanel) {
        this.rootPanel = rootPanel;
        // useful panel to compute sizes...
        computeLabelWidthPanel.getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
        computeLabelWidthPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
        // Absolute positioning keeps the measuring panel from shifting the page layout.
        computeLabelWidthPanel.getElement().getStyle().setPosition(Style.Position.ABSOLUTE);

        computeLabelWidthPanel.setWidth("100%");
        computeLabelWidthPanel.add(computeLabelWidthLabel, 0, 0);

        rootPanel.add(computeLabelWidthPanel, 0, 0);
    }

    /**
     * Computes the visible text of a header under a panel of certain widths.
     * The text is shortened and ends with an ellipsis when it does not fit.
     * 
     * @return the shortened text that fits in the label using the specified
     *         style, or the empty String if the whole header fits
     */
    public String computeVisibleText(final String header, final int availableWidth, final String... styleNames) {
        // Returns "" when the whole header fits, not the header itself. Callers treat a non-empty
        // result as the shortened text.
        String computedHeader = header;
        computeLabelWidthLabel.setText(computedHeader);
        // Clears the styles left by the previous call on this shared label before applying the
        // requested ones.
        computeLabelWidthLabel.setStyleName("");
        for (String styleName : styleNames) {
            computeLabelWidthLabel.addStyleName(styleName);
        }

        String tempStr = header;
        boolean useToolTip = false;
        // Drops one character per pass and measures again with "..." appended. For example,
        // "Temperature" becomes "Temperatur...", then "Temperatu...", and so on. If every
        // character goes, the result is "..." even when that is still too wide.
        while (!tempStr.isEmpty() && computeLabelWidthLabel.getOffsetWidth() > availableWidth) {
            tempStr = tempStr.substring(0, tempStr.length() - 1);
            computedHeader = tempStr + "...";
            computeLabelWidthLabel.setText(computedHeader);
            useToolTip = true;
        }

        if (useToolTip) {
            return computedHeader;
        } else {
            return "";
        }
    }

    /**
     * Computes the size of the label if it is displayed with the specified
     * style names
     * 
     * @return the size of the label
     */
    public int computeLabelSize(final String label, final String... styleNames) {
        computeLabelWidthLabel.setText(label);
        computeLabelWidthLabel.setStyleName("");
        for (String styleName : styleNames) {
            computeLabelWidthLabel.addStyleName(styleName);
        }

        return computeLabelWidthLabel.getOffsetWidth();
    }

    public static interface LabelSizeHandler {
        void onResult(int labelWidth);
    }

    /**
     * Uses a new label for each request, so calls that are still pending do not overwrite each
     * other's text.
     */
    public void computeLabelSize(final String text, final LabelSizeHandler handler, final String... styleNames) {
        final Label label = GWT.create(Label.class);
        label.setText(text);
        label.setStyleName("");
        for (String styleName : styleNames) {
            label.addStyleName(styleName);
        }

        computeLabelWidthPanel.add(label, 0, 0);

        // The width is read once, 400 ms later. The label is then removed, and returning false
        // stops the command after one run.
        WxScheduler.getScheduler().scheduleFixedDelay(new Scheduler.RepeatingCommand() {

            @Override
            public boolean execute() {
                handler.onResult(label.getOffsetWidth());
                computeLabelWidthPanel.remove(label);
                return false;
            }
        }, 400);
    }

    /**
     * Returns true if the specified text fits into the specified available
     * width, using the provided style names
     * 
     */
    public boolean isTextAllVisible(final String text, final int availableWidth, final String... styleNames) {
        computeLabelWidthLabel.setText(text);
        computeLabelWidthLabel.setStyleName("");
        for (String styleName : styleNames) {
            computeLabelWidthLabel.addStyleName(styleName);
        }
        // assuming that this test will be executed inside a
        // container. Yet, if the available space is bigger than the screen,
        // the text will actually not be visible
        int realAvailableWidth = Math.min(Window.getClientWidth() - 1, availableWidth);

        int labelOffsetWidth = computeLabelWidthLabel.getOffsetWidth();
        return (labelOffsetWidth <= realAvailableWidth);
    }
}
