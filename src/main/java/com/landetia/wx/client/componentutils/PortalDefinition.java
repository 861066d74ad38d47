package com.landetia.wx.client.componentutils;

import com.landetia.wx.common.client.util.ArrayUtils;

/**
 * Persistance bean for portal defitions, used when saving or loading portal layout definition.
 */
public class PortalDefinition
{
    /**
     * The column count is kept equal to the columnSizes length by setColumnSizes. Setting it alone
     * lets the two disagree.
     */
    private int numberOfColumns;
    private double[] columnSizes;
    private String backgroundColor = "transparent";

    /**
     * Init portal definition.
     *
     * @param columnSizes     - column sizes
     * @param backgroundColor - color
     */
    public PortalDefinition(final double[] columnSizes, final String backgroundColor)
    {
        // A null color passed here replaces the "transparent" default.
        this();
        setBackgroundColor(backgroundColor);
        setColumnSizes(columnSizes);
    }

    /**
     * Default constructor used.
     */
    public PortalDefinition()
    {
    }

    /**
     * @return the numberOfColumns
     */
    public int getNumberOfColumns()
    {
        return numberOfColumns;
    }

    /**
     * Set the number of columns.
     *
     * @param numberOfColumns - number
     */
    protected void setNumberOfColumns(int numberOfColumns)
    {
        this.numberOfColumns = numberOfColumns;
    }

    /**
     * @return columns
     */
    public double getColumnSize(final int index)
    {
        // This throws if no sizes were set or the index is outside 0 to numberOfColumns - 1.
        return columnSizes[index];
    }

    /**
     * @return the columnSizes
     */
    public double[] getColumnSizes()
    {
        return ArrayUtils.clone(columnSizes);
    }

    /**
     * @param columnSizes the columnSizes to set
     */
    public void setColumnSizes(final double[] columnSizes)
    {
        this.columnSizes = ArrayUtils.clone(columnSizes);
        // A null array gives 0 columns, and {0.3, 0.7} gives 2.
        if(columnSizes != null)
        {
            setNumberOfColumns(columnSizes.length);
        }
        else
        {
            setNumberOfColumns(0);
        }
    }

    /**
     * @return the backgroundColor
     */
    public String getBackgroundColor()
    {
        return backgroundColor;
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(String backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }
}
