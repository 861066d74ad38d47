/*
 * Builds a toggle button, labelled with the saved-views text, that opens and closes a
 * SavedViewPopup just below it. The popup is made once in the constructor from the button and the
 * configuration, and every click reuses it. The click handler checks whether the popup is showing
 * to decide between showing and hiding it.
 */
package com.landetia.fire.client.map.savedview;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ToggleButton;
import com.landetia.fire.client.map.SimpleButton;
import com.landetia.fire.shared.dto.UiConfigurationBundle;

/**
 * This class implements the saved view button. Clicking the button shows or hides the saved views popup.
 * 
 */
public class SavedViewButton extends Composite implements SimpleButton {

    private static final SavedViewButtonResources RES = SavedViewButtonResources.INSTANCE;

    private static final SavedViewButtonResources.Css CSS = RES.css();

    private static final SavedViewStrings STRINGS = GWT.create(SavedViewStrings.class);

    private final SavedViewPopup savedViewPopup;

    private final ToggleButton savedViewButton;

    public SavedViewButton(UiConfigurationBundle config) {
        // ensure the css resources has been injected for use
        CSS.ensureInjected();
        // The button is built first because the popup takes it as an argument. The click handler
        // reads savedViewPopup only when a click happens, by which time the field is assigned.
        savedViewButton = getSavedViewButton();
        savedViewPopup = new SavedViewPopup(true, savedViewButton, config);
        savedViewButton.addStyleName(CSS.savedViewButton());
        initWidget(savedViewButton);
    }

    /**
     * Returns the saved view popup dialog.
     *
     * @return saved view popup dialog
     */
    public SavedViewPopup getSavedViewPopup() {
        return savedViewPopup;
    }

    /*
     * Returns the saved view button.
     */
    private ToggleButton getSavedViewButton() {
        final ToggleButton savedViewButton = new ToggleButton();
        // Both faces get the same text, so the label stays the same when the button is down.
        savedViewButton.getUpFace().setText(STRINGS.savedViews());
        savedViewButton.getDownFace().setText(STRINGS.savedViews());
        savedViewButton.addClickHandler(getSavedViewButtonClickHandler(savedViewButton));
        // GWT only sets this element id when its Debug module is inherited.
        savedViewButton.ensureDebugId("saved-view-button");
        return savedViewButton;
    }

    /**
     * @return ClickHandler
     */
    private ClickHandler getSavedViewButtonClickHandler(final ToggleButton savedViewButton) {
        return clickEvent -> {

            // When hidden, the popup goes at the button's left edge and 28 pixels below its top.
            // For example, a button at (100, 40) puts the popup at (100, 68).
            if (!savedViewPopup.isShowing()) {
                savedViewPopup.setPopupPosition(savedViewButton.getAbsoluteLeft(),
                    savedViewButton.getAbsoluteTop() + 28);
                savedViewPopup.show();
            } else {
                savedViewPopup.hide();
                // Forces the button back up so it matches the hidden popup; setValue without the
                // event flag fires no value-change event.
                savedViewButton.setValue(false);
            }
        };
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the button is affected; a popup that is already open stays open.
        savedViewButton.setEnabled(enabled);
    }
}
