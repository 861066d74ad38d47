/*
 * Builds the map's tools bar. The snapshot and saved-view buttons are added only when the session
 * has the matching feature permission, and both are disabled while the map is in site selection
 * mode. A tools toggle button opens and closes the tools popup. Whether that popup has any tools
 * is recorded for showToolsButton.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.desktop.imageexport.SnapshotButton;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.savedview.SavedViewButton;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.storemodel.client.StoreUtils;

/**
 * The panel that consists of the map tool buttons.
 */
final class ToolButtonPanel extends AbstractToolPanel {
    private boolean showToolsButton;
    ToolButtonPanel(FireModule fm, Widget toolContext, final MapState mapState) {
    	super(MapConstants.STRINGS.tools());

        final ToolsPopup toolsPopup = new ToolsPopup(fm, toolContext, mapState);
        
        if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.IMAGE_EXPORT)) {
        	SnapshotButton snapshotButton = new SnapshotButton();
            addTool(snapshotButton);
            // Each time the site selection mode store changes, the snapshot button is disabled or
            // enabled to match.
            StoreUtils.registerUpdateHandler(toolContext, mapState.getSiteSelectionModeStore(), () -> updateSiteSelectionModeFromStore(mapState, snapshotButton));
            
        }
        
        if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.SAVED_VIEWS)) {
            SavedViewButton savedViewButton = new SavedViewButton(fm.getConfigurationBundle());
            savedViewButton.ensureDebugId("saved-view-button");
            savedViewButton.setStylePrimaryName("gwt-NormalToggleButton");
            // Z-index 203 sets the layer at which the saved view popup is stacked against other
            // positioned elements.
            savedViewButton.getSavedViewPopup().setZIndex(203);
            addTool(savedViewButton);
            StoreUtils.registerUpdateHandler(toolContext, mapState.getSiteSelectionModeStore(), () -> updateSiteSelectionModeFromStore(mapState, savedViewButton));
        }

        final ToggleButton toolsButton = new ToggleButton(MapConstants.STRINGS.tools());
        toolsButton.ensureDebugId("tools-button");
        toolsButton.setStylePrimaryName("gwt-NormalToggleButton");
        toolsButton.addClickHandler(clickEvent -> {
            if (!toolsPopup.isShowing()) {
                // The popup is placed 120px left of the button and 28px below its top.
                toolsPopup.setPopupPosition(toolsButton.getAbsoluteLeft() - 120, toolsButton.getAbsoluteTop() + 28);
                toolsPopup.show();
            }
            else {
                // Hiding the popup also resets the toggle so its pressed look matches the closed
                // popup.
                toolsPopup.hide();
                toolsButton.setValue(false);
            }
        });
        toolsPopup.registerForButton(toolsButton);
        addTool(toolsButton);

        // super constructor has finished, this is fine
        showToolsButton = toolsPopup.hasTools();
    }
    
    boolean showToolsButton() {
        return showToolsButton;
    }

	/**
	 * The Boolean is unboxed, so the site selection mode store must hold a non-null value. A true
	 * value disables the button and false enables it.
	 */
	private void updateSiteSelectionModeFromStore(final MapState mapState, SimpleButton button) {
		Boolean isSiteSelectionMode = mapState.getSiteSelectionModeStore().getValue();
		if (isSiteSelectionMode) {
			button.setEnabled(false);
		}
		else {
			button.setEnabled(true);
		}
		
	}

}
