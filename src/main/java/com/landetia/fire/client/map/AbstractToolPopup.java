/*
 * Base for draggable map tool popups anchored to a context widget. The constructor binds the popup
 * to that widget with zero margins and calls onContextResize on every browser window resize, with
 * the handler registered against the context widget. Subclasses build their header with
 * makeHeader, may add clamped plus and minus buttons with createExpandButton, and pair the popup
 * with a toggle button through registerForButton. Toggling that button shows or hides the popup,
 * and the close button hides it and clears the toggle.
 */
package com.landetia.fire.client.map;

import static com.landetia.fire.client.map.MapConstants.CSS;
import static com.landetia.fire.client.map.MapConstants.RES;
import static java.lang.Math.max;
import static java.lang.Math.min;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.widgets.Margins;
import com.landetia.wx.webcomp.widgets.drag.DragPopup;

/**
 * Some common utility functions for popups
 */
abstract class AbstractToolPopup extends DragPopup {
	private ToggleButton toggleButton;

	AbstractToolPopup(Widget toolContext) {
		setContext(toolContext, Margins.ZERO);

		StoreUtils.registerHandlers(toolContext, handlers ->
				handlers.add(Window.addResizeHandler(event -> onContextResize())));
	}

	ToolHeader makeHeader(String title) {
		ToolHeader header = new ToolHeader();
		header.right.add(makeCloseButton());
		header.titleLabel.setText(title);
		header.titleLabel.addStyleName(getDraggableStyleName());
		header.addStyleName(CSS.mapToolPopupHeader());
		// Raising the popup's z-index happens as a side effect of building a header.
		setZIndex(8);
		return header;
	}

	ToolHeader makeHeader(String title, Widget helpButton) {
		ToolHeader header = makeHeader(title);
		// Index 0 puts the help button before the close button that makeHeader added.
		header.right.insert(helpButton, 0);
		return header;
	}

	IsWidget createExpandButton(String text, final int add,
			String id, final HasValue<Integer> crossSectionSizeStore) {
		final int maxSize = 3;
		Button button = new Button(text);
		button.addStyleName(CSS.expandButton());
		button.ensureDebugId(id);
		button.addClickHandler(event -> {
			int current = crossSectionSizeStore.getValue();
			int newVal = current + add;
			// Clamps into 0..maxSize, so a plus click at 3 computes 4 and stores 3. Firing events
			// lets every button registered on this store re-check whether it should be enabled.
			crossSectionSizeStore.setValue(min(maxSize, max(0, newVal)), true);
		});

		StoreUtils.registerUpdateHandler(button, crossSectionSizeStore, () -> {
			int value = crossSectionSizeStore.getValue();
			boolean disabled = add < 0 && value == 0 ||
				add > 0 && value == maxSize;
			button.setEnabled(!disabled);
		});
		return button;
	}

	void showFor(Widget widget) {
		show();
		int x = widget.getAbsoluteLeft();
		// The popup is shown first, then placed left-aligned with the widget and 5 px below its
		// bottom edge.
		int y = widget.getAbsoluteTop() + widget.getOffsetHeight() + 5;
		setPopupPosition(x, y);
	}

	void registerForButton(ToggleButton button) {
		toggleButton = button;
		button.addValueChangeHandler(event -> {
			if (event.getValue()) {
				showFor(button);
			}
			else {
				hide();
			}
		});
	}

	private PushButton makeCloseButton() {
		PushButton closeButton = new PushButton(new Image(RES.closePanel()));
		closeButton.addClickHandler(event -> {
			hide();
			if (toggleButton != null) {
				// Firing events runs the handler from registerForButton, which calls hide again
				// and leaves the toggle up to match the closed popup.
				toggleButton.setValue(false, true);
			}
		});
		closeButton.ensureDebugId("map-tool-close-button");
		closeButton.addStyleName(CSS.mapToolPopupCloseButton());
		return closeButton;
	}
}
