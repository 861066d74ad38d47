package com.landetia.wx.geo.query.client.dto;

/**
 * One value shown in the cursor feature info of a layer: its label, position, the path of the
 * value in the feature's JSON, its unit and the number of decimals it is shown with.
 */
public class QueryParameter {

    private String name;
    private Integer order;
    private Integer precision;
    private String unit;
    private String valuePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValuePath() {
        return valuePath;
    }

    public void setValuePath(String valuePath) {
        this.valuePath = valuePath;
    }
}
