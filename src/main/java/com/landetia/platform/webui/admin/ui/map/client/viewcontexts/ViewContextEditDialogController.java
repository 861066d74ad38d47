/*
 * Builds and drives the add/edit dialog for one map view context. getInputFormPanels creates five
 * form parts in a fixed order, each registering this controller as its validation observer, and
 * the title part forwards minimum zoom level changes to the layer usage part. Title and coverage
 * are seeded from the subject only in edit mode, while projections and extents are given the
 * subject's data in both modes. Clicking the first button validates all parts, copies their values
 * into the subject and saves it.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.map.client.coveragepanel.CoverageFormInput;
import com.landetia.platform.webui.admin.ui.map.client.projectionpanel.SupportedProjectionsPanel;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.extentpanel.MapExtentPanel;
import com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage.LayerUsagePanel;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;

import java.util.ArrayList;
import java.util.List;

public class ViewContextEditDialogController extends EditDialogController<MapViewContext, ViewContextRowData> {

	private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

	private ViewContextData viewContextData;

	private TitleFormInput titleFormInput;
	private LayerUsagePanel layerUsagePanel;
	private SupportedProjectionsPanel projectionsPanel;
	private CoverageFormInput coverageFormInput;
	private MapExtentPanel mapExtentPanel;
	/**
	 * Names of existing contexts, captured when this controller was created.
	 */
	private List<String> titleList;

	public ViewContextEditDialogController(ViewContextData viewContextData, List<String> titleList) {
		this.viewContextData = viewContextData;
		this.titleList = titleList;
	}

	/**
	 * A new subject gets a general section holding an empty bounding box, so the chains
	 * subject.getGeneral().getSupportedProjections() and
	 * getGeneral().getBoundingBox().getBoundingBox() used by the panels do not hit a null general
	 * or box.
	 */
	@Override
	protected MapViewContext getNewSubject() {
		MapViewGeneral mapViewGeneral = new MapViewGeneral();
		mapViewGeneral.setBoundingBox(new MapViewBoundingBox());

		MapViewContext mapViewContext = new MapViewContext();
		mapViewContext.setGeneral(mapViewGeneral);

		return mapViewContext;
	}

	public int getDialogWidth() {
		return 900;
	}

	public String getDialogTitle() {
		return isEdit ? MESSAGES.editMapViewContext() : MESSAGES.addMapViewContext();
	}

	public String getDialogCenterHeaderText() {
		return MESSAGES.mapViewContextInformation();
	}

	public List<FlowPanel> getInputFormPanels() {

		List<FlowPanel> inputFormPanelList = new ArrayList<>();
		// Order matters: the title panel must exist before the layer usage panel is built, because
		// that panel registers with titleFormInput for zoom level changes.
		inputFormPanelList.add(createTitlePanel());
		inputFormPanelList.add(createLayerUsagePanel());
		inputFormPanelList.add(createProjectionsPanel());
		inputFormPanelList.add(createCoveragePanel());
		inputFormPanelList.add(createMapExtentsPanel());

		return inputFormPanelList;
	}

	private FlowPanel createTitlePanel() {

		titleFormInput = new TitleFormInput(titleList);

		if (isEdit) {
			titleFormInput.initialize(subject);
		}

		titleFormInput.setValidationObserver(this);
		return titleFormInput.getPanel();
	}

	private FlowPanel createLayerUsagePanel() {

		layerUsagePanel = new LayerUsagePanel(viewContextData, subject);
		layerUsagePanel.setValidationObserver(this);
		// From here on the layer usage panel is called through ZoomLevelChangeHandler whenever the
		// title form's minimum zoom level changes.
		titleFormInput.addZoomLevelChangeHandler(layerUsagePanel);
		return layerUsagePanel.getPanel(MESSAGES.layers());
	}

	private FlowPanel createProjectionsPanel() {

		projectionsPanel = new SupportedProjectionsPanel();
		// The panel gets every available SRS definition plus the subject's selected projections;
		// in edit mode it is validated before this controller becomes its observer, so that check
		// notifies nobody.
		projectionsPanel.initializeData(viewContextData.getSrsDefinitionList(),
				subject.getGeneral().getSupportedProjections());

		if (isEdit) {
			projectionsPanel.validateWithoutNotify();
		}

		projectionsPanel.setValidationObserver(this);
		return projectionsPanel.getPanel(MESSAGES.supportedCoordinateReferenceSystems());
	}

	private FlowPanel createCoveragePanel() {

		coverageFormInput = new CoverageFormInput();

		if (isEdit) {
			// Only edit mode seeds the coverage form from the stored bounding box; a new subject
			// starts with an empty form.
			coverageFormInput.initialize(subject.getGeneral().getBoundingBox().getBoundingBox());
		}

		coverageFormInput.setValidationObserver(this);
		return coverageFormInput.getPanel(MESSAGES.coverage());
	}

	private FlowPanel createMapExtentsPanel() {

		mapExtentPanel = new MapExtentPanel();
		mapExtentPanel.initializeData(viewContextData.getMapExtentList(), subject.getMapExtents());

		if (isEdit) {
			mapExtentPanel.validateWithoutNotify();
		}

		mapExtentPanel.setValidationObserver(this);
		return mapExtentPanel.getPanel(MESSAGES.mapExtents());
	}

	public boolean onButtonOneClicked() {

		boolean valid = validateInputForms();

		// Values reach the subject only after validation passes, so a rejected click returns false
		// and leaves the subject unchanged.
		if (valid) {
			titleFormInput.updateValue(subject);
			layerUsagePanel.updateValue(subject.getLayerUsages());
			projectionsPanel.updateValue(subject.getGeneral().getSupportedProjections());
			coverageFormInput.updateValue(subject.getGeneral().getBoundingBox().getBoundingBox());
			mapExtentPanel.updateValue(subject.getMapExtents());

			saveSubject();
			return true;
		}

		return false;
	}

	public boolean validateInputForms() {

		// Validate only once the panels exist and at least one of them has been modified
		if (layerUsagePanel != null && projectionsPanel != null && mapExtentPanel != null
				&& (titleFormInput.isModified() || layerUsagePanel.isModified() || projectionsPanel.isModified()
						|| coverageFormInput.isModified() || mapExtentPanel.isModified())) {

			boolean valid = true;

			// A single & instead of && makes every part run its validation even after one fails;
			// for example, if the title fails, valid becomes false but the other four still
			// validate.
			valid = titleFormInput.validateWithoutNotify() & valid;
			valid = layerUsagePanel.validateWithoutNotify() & valid;
			valid = projectionsPanel.validateWithoutNotify() & valid;
			valid = coverageFormInput.validateWithoutNotify() & valid;
			valid = mapExtentPanel.validateWithoutNotify() & valid;

			return valid;
		}

		// Returns false both when the panels are not yet built and when no part has been modified,
		// so onButtonOneClicked saves nothing then.
		return false;
	}
}
