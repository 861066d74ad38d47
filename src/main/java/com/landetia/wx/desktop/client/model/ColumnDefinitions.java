package com.landetia.wx.desktop.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Java representation of the column definitions
 */
public class ColumnDefinitions
{

    private final List<Double> columnWidths = new ArrayList<Double>();

    /**
     * Divides the page equitably between the given number of columns
     *
     * @param nbColumns number of equal sized columns
     */
    public void initColumns(int nbColumns)
    {
        columnWidths.clear();
        // Each width is floored to whole percent. For example, 3 columns give 0.33 and 0.33, then
        // 0.34 last. Zero columns leave the list empty.
        double columnWidth = Math.floor(100.0 / (double) nbColumns) / 100.0;
        for (int col = 0; col < nbColumns; col++)
        {
            // The last column takes the remainder, so the fractions sum to 1.0.
            if (col == nbColumns - 1)
            {
                // account for the expected cumulative error introduced by division
                addColumn(Math.round((1.0 - ((double) (nbColumns - 1)) * columnWidth) * 100.0) / 100.0);
            }
            else
            {
                addColumn(columnWidth);
            }
        }
    }

    /**
     * Verify that column widths are valid. Column width definitions are either defined in pixels
     * (value greater than 1.0) or in percentage (values between 0.0 and 1.0). Percentages must sum to 0%
     * or 100%. Column widths can be mixed. Mixed column widths will vary with the available space (percentage
     * based), while fixed-width columns will not stretch or shrink.
     *
     * @return true if column widths are valid
     */
    public boolean validate()
    {
        // Only the percentage columns are summed. The sum must be 0 or within 1e-7 of 1.0.
        double variableWidth = 0.0;
        for (Double colWidth : columnWidths)
        {
            // Exactly 1.0 counts as 100%, not as a 1-pixel column.
            if (colWidth <= 1.0)
            {
                variableWidth += colWidth; // sum only percentage columns
            }
        }
        // column widths are valid only if we have pixel columns (variable width = 0)
        // or the percentage columns have the full width
        return Double.compare(variableWidth, 0) == 0
                || (variableWidth < 1.0000001 && variableWidth > 0.9999999); //allow for rounding errors
    }

    public void clearColumns()
    {
        columnWidths.clear();
    }

    public void addColumn(double width)
    {
        columnWidths.add(width);
    }

    public double getColumn(int index)
    {
        return columnWidths.get(index);
    }

    public List<Double> getColumnWidths()
    {
        return columnWidths;
    }

    public int getNbColumns()
    {
        return columnWidths.size();
    }

    @Override
    public String toString()
    {
        return "ColumnDefinitions{" +
                "columnWidths=" + columnWidths +
                '}';
    }
}
