package com.landetia.wx.portal.client;

import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.portal.client.portlet.WxPortlet;

/**
 * Utilities for portlet/portal and their subclasses, not intended for public usage.
 */
public final class WxPortalUtils {

    /**
     * Stateless, so one shared instance serves all callers.
     */
    private static final WxPortalUtils INSTANCE = new WxPortalUtils();

    private WxPortalUtils() {
    }

    public static WxPortalUtils get() {
        return INSTANCE;
    }

    /**
     * Computes the witdh used for the portlets, an absolute width is fix. A relative one is a percent of
     * available size.
     *
     * @param portalWidth
     *            portal's width.
     * @param colWidths
     *            the column widths.
     * @param spacing
     *            the spacing.
     * @return the proportional portlet width.
     */
    public int computeProportionalWidth(final int portalWidth, final double[] colWidths, final int spacing) {
        // The width shared by relative columns: portal width minus the left spacing, minus each
        // absolute column (> 1) with its spacing. Example: width 1000, spacing 10 and widths {200,
        // 0.5, 0.5} give 1000 − 10 − 210 = 780.
        int proportionalPortletWidth = portalWidth - spacing;

        for (final double colWidth : colWidths) {
            if (colWidth > 1) {
                proportionalPortletWidth = (int) (proportionalPortletWidth - (colWidth + spacing));
            }
        }
        return proportionalPortletWidth;
    }

    /**
     * Resets tops and heights of every column.
     */
    public void resetTopsAndHeights(final int portalHeight, final double[] tops, final double[] heights,
            final int spacing) {
        // heights must be at least as long as tops.
        for (int i = 0; i < tops.length; i++) {
            tops[i] = spacing;
            heights[i] = portalHeight - spacing;
        }
    }

    /**
     * Compute the position to put resizer at.
     *
     * @param proportionalPortletWidth
     *            the column widths proportional part.
     * @param col
     *            the column number.
     * @param colWidths
     *            the column widths.
     * @param spacing
     *            the spacing.
     * @return left coordinate for putting the resizer in question.
     */
    public int computeResizerPosition(final double proportionalPortletWidth, final int col,
            final double[] colWidths, final int spacing) {

        double left = 0;
        // Add left edge of the portlet.
        for (int i = 0; i < col; i++) {
            // Relative columns add only their share; absolute ones add width plus spacing. Unlike
            // computePortletLeft, this starts at 0, not at spacing.
            if (colWidths[i] <= 1) {
                left += colWidths[i] * proportionalPortletWidth;
            } else {
                left += colWidths[i] + spacing;
            }
        }
        return (int) (left);
    }

    /**
     * Computes portlet's top coordinate.
     *
     * @param portlet
     *            the portlet.
     * @param colTops
     *            array of column top offsets.
     * @return the tempory top.
     */
    public double computePortletTop(final WxPortlet portlet, final double[] colTops) {

        double topPx = 0;
        // A spanning portlet starts below the lowest of its columns' tops. Columns past the array
        // end are skipped.
        for (int j = 0; j < portlet.getColumnSpan(); j++) {
            if (portlet.getColumn() + j < colTops.length) {
                topPx = Math.max(topPx, colTops[portlet.getColumn() + j]);
            }
        }

        return topPx;
    }

    /**
     * Computes portlet's left coordinate.
     *
     * @param portlet
     *            the portlet.
     * @param proportionalWidth
     *            the column widths proportional part.
     * @param colWidths
     *            array of columns width settings.
     * @param spacing
     *            the spacing.
     * @return double the tempory left.
     */
    public double computePortletLeft(final WxPortlet portlet, final int proportionalWidth,
            final double[] colWidths, final int spacing) {

        double leftPx = spacing;
        // Add left edge of the portlet.
        for (int i = 0; i < portlet.getColumn(); i++) {
            if (colWidths[i] <= 1) {
                leftPx += colWidths[i] * proportionalWidth;
            } else {
                leftPx += colWidths[i] + spacing;
            }
        }
        return leftPx;
    }

    /**
     * Computes portlet's height.
     *
     * @param portlet
     *            the portlet.
     * @param heights
     *            array of column heights.
     * @param spacing
     *            spacing between columns and rows.
     * @return the heightPx
     */
    public double computePortletHeight(final WxPortlet portlet, final double[] heights, final int spacing) {
        double heightPx;
        // A height in (0, 1] is a fraction of the first column's height minus spacing, e.g. 0.5 ×
        // 600 − 10 = 290. Anything else, zero and negatives included, is taken as pixels.
        if (portlet.getHeight() > 0 && portlet.getHeight() <= 1) {
            heightPx = portlet.getHeight()
                    * heights[portlet.getColumn()] - spacing;
        } else {
            heightPx = portlet.getHeight();
            portlet.clearMainPanelHeight();
        }
        return heightPx;
    }

    /**
     * Computes portlet's width.
     *
     * @param portlet
     *            the portlet.
     * @param portalWidth
     *            portal's width.
     * @param proportionalWidth
     *            proportional width.
     * @param colWidths
     *            array of column widths.
     * @param spacing
     *            spacing between columns and rows.
     * @return the width.
     */
    public double computePortletWidth(final WxPortlet portlet, final int portalWidth,
            final int proportionalWidth,
            final double[] colWidths, final int spacing) {

        double widthPx = 0;
        // The rightmost column sometimes has a width of zero, we don't want its spacing to be taken into account, so
        // don't include it in the count of column widths
        final int colWidthsLength = SharedUtil.equalsDoubleFast(colWidths[colWidths.length - 1], 0) ? colWidths.length - 1
                : colWidths.length;

        // Stretch portlets that are in the right most column till end.
        if (portlet.getColumn() + portlet.getColumnSpan() >= colWidthsLength) {
            // Reads getTempLeft, so the portlet's left must already be set.
            widthPx = portalWidth - portlet.getTempLeft() - spacing;
        } else {
            // Add portlet width of every involved column.
            for (int i = 0; i < portlet.getColumnSpan(); i++) {
                if (portlet.getColumn() + i < colWidthsLength) {
                    if (colWidths[portlet.getColumn() + i] <= 1) {
                        // Each relative column loses one spacing, and inner gaps are added back
                        // below. Example: a span of 2 at 0.5 with proportional width 780 gives 380
                        // + 380 + 10 = 770.
                        widthPx += proportionalWidth * colWidths[portlet.getColumn() + i] - spacing;
                    } else {
                        widthPx += colWidths[portlet.getColumn() + i];
                    }

                    // Add spacing between columns delimited by portlet if portlet spans over multiple
                    // columns.
                    if (i > 0) {
                        widthPx += spacing;
                    }
                }
            }
        }
        return widthPx;
    }
}
