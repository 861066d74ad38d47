/*
 * Holds one portal component's display settings (title, nickname, height, column span, auto-hide
 * title and collapsible), each paired with a flag that says whether it may be edited.
 * ComponentConfigFormInput reads those flags to decide which inputs to build. For each disabled
 * field, it copies the value from the config given to it. Every member is a plain getter or setter
 * with no checks, so any value is accepted.
 */
package com.landetia.wx.client.portalcomponent;

public class ComponentConfig {
    /**
     * Until set, the value fields hold Java defaults: null strings, 0.0 height, 0 column span and
     * false for both booleans.
     */
    private String title;
    private String nickname;
    private double height;
    private int columnSpan;
    private boolean autoHideTitle;
    private boolean collapsible;

    /**
     * Each flag pairs with one value field; all start true except the nickname flag, which starts
     * false, so a nickname input is only built when a caller turns it on.
     */
    private boolean widgetHeightConfigurable = true;
    private boolean colSpanConfigurable = true;
    private boolean moduleTitleConfigurable = true;
    private boolean moduleNicknameConfigurable = false;
    private boolean autoHideTitleConfigurable = true;
    private boolean collapsibleConfigurable = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    public boolean isAutoHideTitle() {
        return autoHideTitle;
    }

    public void setAutoHideTitle(boolean autoHideTitle) {
        this.autoHideTitle = autoHideTitle;
    }

    public boolean isWidgetHeightConfigurable() {
        return widgetHeightConfigurable;
    }

    public void setWidgetHeightConfigurable(boolean widgetHeightConfigurable) {
        this.widgetHeightConfigurable = widgetHeightConfigurable;
    }

    public boolean isColSpanConfigurable() {
        return colSpanConfigurable;
    }

    public void setColSpanConfigurable(boolean colSpanConfigurable) {
        this.colSpanConfigurable = colSpanConfigurable;
    }

    public boolean isModuleTitleConfigurable() {
        return moduleTitleConfigurable;
    }

    public void setModuleTitleConfigurable(boolean moduleTitleConfigurable) {
        this.moduleTitleConfigurable = moduleTitleConfigurable;
    }

    public boolean isModuleNicknameConfigurable() {
        return moduleNicknameConfigurable;
    }

    public void setModuleNicknameConfigurable(boolean moduleNicknameConfigurable) {
        this.moduleNicknameConfigurable = moduleNicknameConfigurable;
    }

    public boolean isAutoHideTitleConfigurable() {
        return autoHideTitleConfigurable;
    }

    public void setAutoHideTitleConfigurable(boolean autoHideTitleConfigurable) {
        this.autoHideTitleConfigurable = autoHideTitleConfigurable;
    }

    /**
     * The boxed Boolean parameter is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setCollapsible(Boolean collapsible) {
        this.collapsible = collapsible;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public boolean isCollapsibleConfigurable() {
        return collapsibleConfigurable;
    }

    public void setCollapsibleConfigurable(boolean collapsibleConfigurable) {
        this.collapsibleConfigurable = collapsibleConfigurable;
    }
}
