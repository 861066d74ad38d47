/*
 * Builds a form panel for choosing which layers a map view context uses, with one LayerUsage per
 * available layer. Each layer reuses the context's existing usage where one matches and gets a
 * blank one otherwise. A list panel showing these usages sits above a form input. Validation,
 * modification checks and value updates are all delegated to the list panel, while zoom level
 * changes go to the form input.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.core.client.GWT;
import com.landetia.platform.webui.admin.ui.common.client.FormPanelImpl;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.ViewContextData;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.ZoomLevelChangeHandler;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.wx.forminput.client.ValidationObserver;

import java.util.ArrayList;
import java.util.List;

public class LayerUsagePanel extends FormPanelImpl implements ZoomLevelChangeHandler {

	protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
	protected static final AdminMapCss CSS = AdminMapResources.INSTANCE.css();

	private LayerUsageListPanel layerUsageListPanel;
	private LayerUsageFormInput layerUsageFormInput;
	private MapViewContext mapViewContext;
	private List<LayerUsage> layerUsageList = new ArrayList<>();
	private List<LayerUsage> selectedLayerUsageList;

	public LayerUsagePanel(ViewContextData viewContextData, MapViewContext mapViewContext) {
		this.mapViewContext = mapViewContext;
		// Must be set before initLayerUsageList, because getSelectedLayerUsage scans this list.
		// Usages found there are added to layerUsageList as the same objects.
		selectedLayerUsageList = mapViewContext.getLayerUsages();
		
		initLayerUsageList(viewContextData.getLayerList());
		
		layerUsageFormInput = new LayerUsageFormInput(viewContextData);

		// The form input is built first because the list panel takes it in its constructor.
		layerUsageListPanel = new LayerUsageListPanel(layerUsageFormInput);
		layerUsageListPanel.setHeight("194px");
		layerUsageListPanel.initialize(layerUsageList, selectedLayerUsageList);

		add(layerUsageListPanel);
		add(layerUsageFormInput);
		
		setHeight("433px");
	}

	
	@Override
	public void onZoomLevelChange(Integer level) {
		layerUsageFormInput.setDefaultMaxZoomLevel(level);
	}
	

	/**
	 * Gives one entry per layer, in layerList order. For example, three layers of which one
	 * already has a usage in the context yield that usage plus two new ones. The new ones only
	 * have their context and layer set.
	 */
	private void initLayerUsageList(List<Layer> layerList) {
		for(Layer layer : layerList) {
			LayerUsage layerUsage = getSelectedLayerUsage(layer);
			if(layerUsage == null) {
				layerUsage = new LayerUsage();
				layerUsage.setContext(mapViewContext);
				layerUsage.setLayer(layer);
			}
			layerUsageList.add(layerUsage);
		}
	}
	

	private LayerUsage getSelectedLayerUsage(Layer layer) {
		for(LayerUsage layerUsage : selectedLayerUsageList) {
			// Layers are matched with equals and the first match wins. A null result tells
			// initLayerUsageList to create a fresh usage.
			if(layerUsage.getLayer().equals(layer)) return layerUsage;
		}
		return null;
	}
	

	/**
	 * Only the list panel receives the new list; layerUsageList and selectedLayerUsageList here
	 * keep their constructor-time contents.
	 */
	public void updateValue(List<LayerUsage> layerUsageList) {
		layerUsageListPanel.updateValue(layerUsageList);
	}


	public boolean validateWithoutNotify() {
		return layerUsageListPanel.validateWithoutNotify();
	}


	public void setValidationObserver(ValidationObserver validationObserver) {
		layerUsageListPanel.setValidationObserver(validationObserver);
	}
	

	public boolean isModified() {
		return layerUsageListPanel.isModified();
	}

}
