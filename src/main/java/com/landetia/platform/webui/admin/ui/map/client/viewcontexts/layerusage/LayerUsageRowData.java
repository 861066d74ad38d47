/*
 * Wraps one LayerUsage as a table row whose columns mirror it: selection flag, layer title, first-
 * and second-level menu titles, visibility and z level. Setters change both the wrapped usage and
 * the matching column, so grid and model stay in step. Values captured at construction let
 * isModified tell whether any tracked field has changed. Per-row validity and invalid-value
 * strings are held for the owning list panel.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.table.client.data.RowData;
import com.landetia.wx.table.client.data.Selectable;

import java.util.Objects;

public class LayerUsageRowData extends RowData<LayerUsage> implements Selectable {

	private boolean selected;
	private boolean isNew;
	private boolean valid;

	private LayerUsageListPanel layerUsageListPanel;
	private String invalidMinZoomLevel;
	private String invalidMaxZoomLevel;
	private String invalidZLevel;

	// Values to check if the row is modified
	private String originalMenuItem;
	private String originalSecondLevelMenuItem;
	private String originalLayerTitle;
	private boolean originalIsVisible;
	private float originalLayerOpacity;
	private int originalMinZoomLevel;
	private int originalMaxZoomLevel;
	private int originalZLevel;

	public LayerUsageRowData(LayerUsage subject, boolean selected, LayerUsageListPanel layerUsageListPanel) {
		super();
		this.subject = subject;
		this.selected = selected;
		// A row that starts unselected counts as new; updateEditableBoolean uses this to give it a
		// default menu location when it is first checked.
		this.isNew = !selected;
		this.valid = true;
		this.layerUsageListPanel = layerUsageListPanel;

		// selected must already be set, since column 0 is taken from it. The columns must also be
		// filled before the originals below, three of which are read back from the column list.
		setColumnObjectList(subject);

		// set original values
		originalLayerTitle = getLayerTitle();
		originalMenuItem = getMenuItem();
		originalSecondLevelMenuItem = getSecondLevelMenuItem();
		originalIsVisible = subject.isVisible();
		originalLayerOpacity = subject.getLayerOpacity();
		originalMinZoomLevel = subject.getMinZoomLevel();
		originalMaxZoomLevel = subject.getMaxZoomLevel();
		originalZLevel = subject.getZLevel();
	}


	/**
	 * Column order is 0 selected, 1 title, 2 menu, 3 second-level menu, 4 visible, 5 z level; the
	 * getters and setters rely on these indexes.
	 */
	private String getLayerTitle() {
		return (String) getColumnObject(1);
	}
	private String getMenuItem() {
		return (String) getColumnObject(2);
	}
	private String getSecondLevelMenuItem() {
		return (String) getColumnObject(3);
	}

	
	@Override
	protected void setColumnObjectList(LayerUsage layerUsage) {
		columnObjectList.add(selected);
		columnObjectList.add(layerUsage.getLayer().getTitle());
		columnObjectList.add(layerUsage.getMenuItem() != null ? layerUsage.getMenuItem().getMenuItemTitle() : null);
		columnObjectList.add(layerUsage.getSecondLevelMenuItem() != null ? layerUsage.getSecondLevelMenuItem().getMenuItemTitle() : null);
		columnObjectList.add(layerUsage.isVisible());
		columnObjectList.add(layerUsage.getZLevel());
	}


	/**
	 * Handles the selection checkbox. When a new row is checked, it takes the form input's default
	 * menu location and the grid is redrawn to show it. In every case the whole list is
	 * revalidated afterwards.
	 */
	public void updateEditableBoolean(int col, Boolean value) {
		setSelected(value);
		
		// if this is new item and selected, set the location to the default
		if(value && isNew) {
			setMenuItem(layerUsageListPanel.getLayerUsageFormInput().getDefaultMenuLocation());
			layerUsageListPanel.redrawGrid();
		}
		
		layerUsageListPanel.validate();
	}
	
	
	public boolean isSelected() {
		return selected;
	}


	public void setSelected(boolean selected) {
		this.selected = selected;
		// Removing and reinserting at index 0 keeps every other column at its position.
		columnObjectList.remove(0);
		columnObjectList.add(0, selected);
	}


	public boolean isNew() {
		return isNew;
	}


	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}


	public boolean isValid() {
		return valid;
	}


	public void setValid(boolean valid) {
		this.valid = valid;
	}


	public void setMenuItem(MapMenuItem mapMenuItem) {
		subject.setMenuItem(mapMenuItem);
		// mapMenuItem must be non-null here, unlike setSecondLevelMenuItem, which stores a null
		// title for a null item.
		columnObjectList.set(2, mapMenuItem.getMenuItemTitle());
	}


	public void setSecondLevelMenuItem(MapMenuItem mapMenuItem) {
		subject.setSecondLevelMenuItem(mapMenuItem);
		columnObjectList.set(3, (mapMenuItem == null ? null : mapMenuItem.getMenuItemTitle()));
	}


	public void setVisible(boolean visible) {
		subject.setVisible(visible);
		columnObjectList.set(4, visible);
	}


	public void setZLevel(int zLevel) {
		subject.setZLevel(zLevel);
		columnObjectList.set(5, zLevel);
	}
	

	public String getInvalidMinZoomLevel() {
		return invalidMinZoomLevel;
	}


	public void setInvalidMinZoomLevel(String invalidMinZoomLevel) {
		this.invalidMinZoomLevel = invalidMinZoomLevel;
	}


	public String getInvalidMaxZoomLevel() {
		return invalidMaxZoomLevel;
	}


	public void setInvalidMaxZoomLevel(String invalidMaxZoomLevel) {
		this.invalidMaxZoomLevel = invalidMaxZoomLevel;
	}


	public String getInvalidZLevel() {
		return invalidZLevel;
	}


	public void setInvalidZLevel(String invalidZLevel) {
		this.invalidZLevel = invalidZLevel;
	}


	/**
	 * Menu and title columns are compared as strings, opacity through SharedUtil.equalsDoublePrim,
	 * and the rest with ==. Changing z level from 2 to 3 and back to 2 counts as unmodified.
	 * Selection is not part of this check.
	 */
	public boolean isModified() {
		return  !Objects.equals(originalLayerTitle, getLayerTitle()) ||
				!Objects.equals(originalMenuItem, getMenuItem()) ||
				originalIsVisible != subject.isVisible() ||
				!SharedUtil.equalsDoublePrim(originalLayerOpacity, subject.getLayerOpacity()) ||
				originalMinZoomLevel != subject.getMinZoomLevel() ||
				originalMaxZoomLevel != subject.getMaxZoomLevel() ||
				originalZLevel != subject.getZLevel() ||
				!Objects.equals(originalSecondLevelMenuItem, getSecondLevelMenuItem());
	}
	

}
