/*
 * Mutable holder for a portal's settings: a title, flags for resizable columns and for collapsing
 * the left or right column, and a ColumnDefinitions object that owns the column widths. The column
 * count is read from that object rather than stored, so it follows later addColumn or initColumns
 * calls.
 */
package com.landetia.wx.desktop.client.model;

/** Java representation of the Portal definitions. */
public class PortalDefinition {

  private String title;
  private boolean resizeableColumns;
  private boolean leftColumnCollapsible;
  private boolean rightColumnCollapsible;
  private ColumnDefinitions columnDefinitions;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isResizeableColumns() {
    return resizeableColumns;
  }

  public void setResizeableColumns(boolean resizeableColumns) {
    this.resizeableColumns = resizeableColumns;
  }

  public boolean isLeftColumnCollapsible() {
    return leftColumnCollapsible;
  }

  public void setLeftColumnCollapsible(boolean leftColumnCollapsible) {
    this.leftColumnCollapsible = leftColumnCollapsible;
  }

  public boolean isRightColumnCollapsible() {
    return rightColumnCollapsible;
  }

  public void setRightColumnCollapsible(boolean rightColumnCollapsible) {
    this.rightColumnCollapsible = rightColumnCollapsible;
  }

  public ColumnDefinitions getColumnDefinitions() {
    return columnDefinitions;
  }

  public void setColumnDefinitions(ColumnDefinitions columnDefinitions) {
    this.columnDefinitions = columnDefinitions;
  }

  /**
   * Returns 0 while no column definitions are attached, so callers need no null check; after
   * initColumns(3) on the attached definitions it returns 3.
   */
  public int getNbColumns() {
    if (columnDefinitions != null) {
      return columnDefinitions.getNbColumns();
    }
    return 0;
  }

  @Override
  public String toString() {
    // Leaves out the three boolean flags; columnDefinitions prints through its own toString, or as
    // null.
    return new StringBuilder()
        .append("PortalDefinition{")
        .append("title='")
        .append(title)
        .append('\'')
        .append(", columnDefinitions=")
        .append(columnDefinitions)
        .append('}')
        .toString();
  }
}
