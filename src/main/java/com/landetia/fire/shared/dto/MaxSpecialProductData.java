/*
 * Holds the extra pieces the MAX product display needs alongside its main image: top and side bar
 * images, the height interval, panel width and grid line setting. It is a plain value object whose
 * getters return what the constructor received.
 */
package com.landetia.fire.shared.dto;

public class MaxSpecialProductData implements SpecialProductData {
	private RasterImage topBar;
	private RasterImage sideBar;
	private double bottomHeight;
	private double topHeight;
	private int panelWidth;
    private double gridLines;
	
	// No-arg constructor for serialization
	private MaxSpecialProductData() {}
	
	/**
	 * Stores each argument unchanged; nothing checks that bottomHeight is at most topHeight, or
	 * that the images are non-null.
	 */
	public MaxSpecialProductData(RasterImage topBar, RasterImage sideBar, double bottomHeight, double topHeight, int panelWidth, double gridLines) {
		this.topBar = topBar;
		this.sideBar = sideBar;
		this.bottomHeight = bottomHeight;
		this.topHeight = topHeight;
		this.panelWidth = panelWidth;
		this.gridLines = gridLines;
	}
	
	public RasterImage getTopBar() {
		return topBar;
	}
	
	public RasterImage getSideBar() {
		return sideBar;
	}
	
	public double getBottomHeight() {
		return bottomHeight;
	}
	
	public double getTopHeight() {
		return topHeight;
	}
	
	public int getPanelWidth() {
		return panelWidth;
	}
	
    public double getGridLines() {
        return gridLines;
    }
}
