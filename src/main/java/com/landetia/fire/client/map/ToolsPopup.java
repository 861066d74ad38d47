package com.landetia.fire.client.map;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.tools.tracking.TrackingToolPanel;
import com.landetia.fire.client.map.tools.xsect.CrossSectionPanel;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup holding the map tool toggle buttons. Each tool is added only when the session has its
 * permission, and the cross-section tool also needs radar enabled. At most one tool is on at a
 * time.
 */
class ToolsPopup extends AbstractToolPopup {

	/**
	 * A logical list of the child tools. This is needed so that we can turn off
	 * the other tools if user turns one tool on so that only one of the tools
	 * is on at a time.
	 */
	private final List<HasValue<Boolean>> tools = new ArrayList<HasValue<Boolean>>();

	/** Fire Module interface */
	private final FireModule fm; 

	/** Saving previous state of tracking tool when entering setup site selection mode */
	private boolean isTrackingEnabledBeforeSiteSelectionMode = false;

	/** Saving previous state of cross-section tool when entering setup site selection mode */
	private boolean isCrossSectionEnabledBeforeSiteSelectionMode = false;

	/** Saving previous state of ruler tool when entering setup site selection mode */
	private boolean isRulerEnabledBeforeSiteSelectionMode = false;	

	private FlowPanel contents;

	ToolsPopup(final FireModule fm, final Widget toolContext,
			final MapState mapState) {
		super(toolContext);
		this.fm = fm;
		contents = new FlowPanel();
		contents.add(makeHeader(MapConstants.STRINGS.tools()));
		contents.setStyleName(MapConstants.CSS.mapToolPanel());

		final FlowPanel panel = new FlowPanel();
		setupRulerToolButton(panel, toolContext, mapState);
		setupTrackingToolButton(panel, toolContext, mapState);
		setupCrossSectionButton(panel, toolContext, mapState);

		// synchronize the tool button state so that ONLY one of the tools is on
		for (final HasValue<Boolean> tool : tools) {
			// When a tool turns on, every other tool is set to false with events fired. Turning
			// the others off does not cascade, because each handler acts only when its own tool is
			// true.
			StoreUtils.registerUpdateHandler(toolContext, tool,
					new UpdateHandler() {

						@Override
						public void update() {
							if (tool.getValue()) {
								for (final HasValue<Boolean> tool2 : tools) {
									if (tool2 != tool) {
										tool2.setValue(Boolean.FALSE, true);
									}
								}
							}
						}
					});
		}

		contents.add(panel);

		setWidget(contents);
	}
	
	private void setupRulerToolButton(final FlowPanel panel, final Widget toolContext, final MapState mapState) {
		// enable ruler tool if permission to use it
		if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.RULER_TOOL)) {
			final ToggleButton rulerToolButton = new ToggleButton(MapConstants.STRINGS.rulerTool());
			rulerToolButton.ensureDebugId("ruler-tool-button");
			rulerToolButton.setStylePrimaryName("gwt-NormalToggleButton");
			StoreUtils.bindAndRegister(toolContext, rulerToolButton, mapState.getRulerToolModeStore());
			final RulerPopup rulerPopup = new RulerPopup(toolContext);
			rulerPopup.registerForButton(rulerToolButton);
			rulerPopup.setZIndex(203);
			panel.add(rulerToolButton);
			maybeShowPopup(mapState.getRulerToolModeStore(), rulerPopup, rulerToolButton, mapState);

			tools.add(mapState.getRulerToolModeStore());
			isRulerEnabledBeforeSiteSelectionMode = mapState.getRulerToolModeStore().getValue();	

			/* Disable Ruler tool when site selection mode is on */
			StoreUtils.registerUpdateHandler(toolContext, mapState.getSiteSelectionModeStore(), new UpdateHandler() {
				@Override
				public void update() {
					updateSiteSelectionModeFromStore(mapState, rulerToolButton, mapState.getRulerToolModeStore());
				}
			});
		}
	}
	
	private void setupTrackingToolButton(final FlowPanel panel, final Widget toolContext, final MapState mapState) {
		// enable tracking tool if permission to use it
		if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.TRACKING_TOOL)) {
			final TrackingToolPopup trackingToolPopup = new TrackingToolPopup(toolContext, 
					new TrackingToolPanel(mapState));
			final ToggleButton trackingToolButton = new ToggleButton(MapConstants.STRINGS.trackingTool());
			trackingToolButton.ensureDebugId("tracking-tool-button");
			trackingToolButton.setStylePrimaryName("gwt-NormalToggleButton");

			StoreUtils.bindAndRegister(toolContext, trackingToolButton, mapState.getTrackingToolStore());
			trackingToolPopup.registerForButton(trackingToolButton);
			trackingToolPopup.setZIndex(203);

			maybeShowPopup(mapState.getTrackingToolStore(), trackingToolPopup, trackingToolButton,
					mapState);
			panel.add(trackingToolButton);

			tools.add(mapState.getTrackingToolStore());
			isTrackingEnabledBeforeSiteSelectionMode = mapState.getTrackingToolStore().getValue();	

			/* Disable Tracking tool when site selection mode is on */
			StoreUtils.registerUpdateHandler(toolContext, mapState.getSiteSelectionModeStore(), new UpdateHandler() {
				@Override
				public void update() {

					final boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
					if (isSiteSelectionMode) {
						// Save the state before forcing the tool off, so that it can be restored
						// when site selection mode ends.
						isTrackingEnabledBeforeSiteSelectionMode = mapState.getTrackingToolStore().getValue();
						mapState.getTrackingToolStore().setValue(false, true);
						trackingToolButton.setEnabled(false);
						trackingToolPopup.hide();
					} else {
						// enable button again
						trackingToolButton.setEnabled(true);
						// The button is set down before the store is written. The explicit show or
						// hide below then makes the popup match the saved state, whatever the
						// store event did.
						trackingToolButton.setDown(isTrackingEnabledBeforeSiteSelectionMode);
						// Restoring true also fires the handler in the constructor, which turns
						// every other tool off.
						mapState.getTrackingToolStore().setValue(isTrackingEnabledBeforeSiteSelectionMode, true); // <- may trigger popup show

						// restore the previous enabled/disabled state
						if (isTrackingEnabledBeforeSiteSelectionMode) {
							trackingToolPopup.show();
						} else {
							// Hide popup
							trackingToolPopup.hide();
						}
					}				
				}
			});
		}
	}
	
	private void setupCrossSectionButton(final FlowPanel panel, final Widget toolContext, final MapState mapState) {
		// enable cross section tool if system supports radar products and permission to use it
		if (fm.getConfigurationBundle().isRadarEnabled()
				&& GlobalClientSessionState.sessionHasPermission(FeaturePermission.CROSS_SECTION_TOOL)) {

			final CrossSectionPopup crossSectionPopup = new CrossSectionPopup(toolContext, 
					new CrossSectionPanel(mapState), mapState.getCrossSectionSizeStore());
			final ToggleButton crossSectionButton = new ToggleButton(MapConstants.STRINGS.crossSection());
			crossSectionButton.ensureDebugId("cross-section-button");
			crossSectionButton.setStylePrimaryName("gwt-NormalToggleButton");

			StoreUtils.bindAndRegister(toolContext, crossSectionButton, mapState.getCrossSectionStore());
			crossSectionPopup.registerForButton(crossSectionButton);
			// On switching on, read where the popup is now, store that position, and pin the popup
			// there. A later showPopupAndSetPosition reads the stored left value.
			crossSectionButton.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

				@Override
				public void onValueChange(ValueChangeEvent<Boolean> event) {
					if (event.getValue()) {
						int left = crossSectionPopup.getPopupPanelElement().getAbsoluteLeft();
						int top = crossSectionPopup.getPopupPanelElement().getAbsoluteTop();
						mapState.getCrossSectionPanelPositionLeft().setValue(left, true);
						mapState.getCrossSectionPanelPositionTop().setValue(top, true);
						crossSectionPopup.setPopupPosition(left, top);
					}
				}
			});

			crossSectionPopup.setZIndex(203);

			maybeShowPopup(mapState.getCrossSectionStore(), crossSectionPopup, 
					crossSectionButton, mapState);
			panel.add(crossSectionButton);

			tools.add(mapState.getCrossSectionStore());
			isCrossSectionEnabledBeforeSiteSelectionMode = mapState.getCrossSectionStore().getValue();	

			// listen store on context size changed, notify popup about it
			StoreUtils.registerUpdateHandler(toolContext, mapState.getCrossSectionSizeStore(),
					new UpdateHandler() {
				@Override
				public void update() {
					// The popup is told to resize whenever the cross-section size store changes.
					crossSectionPopup.onContextResize();
				}
			});

			/* Disable Cross-section tool when site selection mode is on */
			StoreUtils.registerUpdateHandler(toolContext, mapState.getSiteSelectionModeStore(), new UpdateHandler() {
				@Override
				public void update() {

					final boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
					if (isSiteSelectionMode) {
						// Save the state before forcing the tool off, so that it can be restored
						// when site selection mode ends.
						isCrossSectionEnabledBeforeSiteSelectionMode = mapState.getCrossSectionStore().getValue();
						mapState.getCrossSectionStore().setValue(false, true);
						crossSectionButton.setEnabled(false);
						crossSectionPopup.hide();
					} else {
						// enable button again
						crossSectionButton.setEnabled(true);
						crossSectionButton.setDown(isCrossSectionEnabledBeforeSiteSelectionMode);
						mapState.getCrossSectionStore().setValue(isCrossSectionEnabledBeforeSiteSelectionMode, true); // <- may trigger popup show

						// restore the previous enabled/disabled state
						if (isCrossSectionEnabledBeforeSiteSelectionMode) {
							crossSectionPopup.show();
						} else {
							// Hide popup
							crossSectionPopup.hide();
						}
					}				
				}
			});
		}
	}

	/**
	 * False when the session had none of the tool permissions, so no button was added.
	 */
	boolean hasTools() {
		return !tools.isEmpty();
	}

	/**
	 * Shows the popup only if the tool is already on at construction. The deferred command runs
	 * after the current event loop returns, so it runs after the constructor has finished building
	 * the panel.
	 */
	private void maybeShowPopup(final HasValue<Boolean> store,
			final AbstractToolPopup toolPopup, final ToggleButton button, final MapState mapState) {
		if (store.getValue()) {
			Scheduler.get().scheduleDeferred(new ScheduledCommand() {

				@Override
				public void execute() {
					maybeShowPopupAndSetPosition(toolPopup, button, mapState);
				}

			} );
		}
	}

	private void maybeShowPopupAndSetPosition(final AbstractToolPopup toolPopup, final ToggleButton button, 
			MapState mapState) {
		toolPopup.showFor(button);
		if (toolPopup instanceof CrossSectionPopup) {
			// set x-sect panel position on screen
			final int x = mapState.getCrossSectionPanelPositionLeft().getValue() - 5;
			final int y = 5;
			toolPopup.setRelativePosition(x, y);
		}
	}
	
	/**
	 * Update selection state depending on whether we are in site selection mode
	 * @param mapState
	 * @param button
	 * @param storeValue
	 */
	private void updateSiteSelectionModeFromStore(MapState mapState, ToggleButton button, HasValue<Boolean> storeValue) {

		final boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
		if (isSiteSelectionMode) {
			if (storeValue != null) {
				// Saved only on entering the mode; the button is disabled while in it.
				if (button.isEnabled()) {
					isRulerEnabledBeforeSiteSelectionMode = storeValue.getValue();
				}
				// The event is fired so the bound button and the one-tool-on handler see the
				// change.
				storeValue.setValue(false, true);
			}
			button.setEnabled(false);
		} else {
			// Restored only on leaving the mode, not on every attach.
			final boolean leavingSiteSelectionMode = !button.isEnabled();
			// enable button again
			button.setEnabled(true);
			if (storeValue != null && leavingSiteSelectionMode) {
				// restore the previous enabled/disabled state
				button.setDown(isRulerEnabledBeforeSiteSelectionMode);
				storeValue.setValue(isRulerEnabledBeforeSiteSelectionMode, true);
			}
		}
	}	

}
