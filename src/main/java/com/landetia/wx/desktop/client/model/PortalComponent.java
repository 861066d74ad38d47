/*
 * Plain mutable holder for one component placed on a portal: its name, a height, the column it
 * starts in and how many columns it spans. No setter checks its value, so unset numbers stay 0 and
 * the name stays null.
 */
package com.landetia.wx.desktop.client.model;

/** Java representation of a Portal component. */
public class PortalComponent {

  private String componentName;
  private double height;
  private int column;
  private int columnSpan;

  public String getComponentName() {
    return componentName;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public int getColumn() {
    return column;
  }

  public void setColumn(int column) {
    this.column = column;
  }

  public int getColumnSpan() {
    return columnSpan;
  }

  public void setColumnSpan(int columnSpan) {
    this.columnSpan = columnSpan;
  }

  @Override
  public String toString() {
    // Appending a null name gives the text null inside the quotes instead of throwing.
    return new StringBuilder()
        .append("PortalComponent{")
        .append("componentName='")
        .append(componentName)
        .append('\'')
        .append(", height=")
        .append(height)
        .append(", column=")
        .append(column)
        .append(", columnSpan=")
        .append(columnSpan)
        .append('}')
        .toString();
  }
}
