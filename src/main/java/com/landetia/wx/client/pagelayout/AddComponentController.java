/*
 * Drives the add-component dialog. It gives the dialog the displayed names of the container
 * model's component constructors and the selected page's column count. On save, it maps the chosen
 * display name back to its constructor. It then asks the desktop controller to create a module on
 * the selected page from the constructor's component name, with the requested height, column and
 * span.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.client.adminnavigator.model.ComponentConstructor;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.desktop.client.admin.AddComponentDialogController;
import com.landetia.wx.desktop.client.admin.AddComponentPanel;
import com.landetia.wx.desktop.client.model.PortalComponent;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

import java.util.ArrayList;
import java.util.List;

public class AddComponentController extends AbstractPageEditController<PortalComponent,AddComponentPanel> {
	private ContainerModel containerModel;

	private DesktopController desktopController;
	
	public AddComponentController(PageController pageController, DesktopController desktopController, ContainerModel containerModel) {
		super(pageController);
		this.desktopController = desktopController;
		this.containerModel = containerModel;
	}

	public List<ComponentConstructor> getComponentConstructors() {
		return containerModel.getComponentConstructors();
	}

	@Override
	protected EditDialogPanelController<PortalComponent, AddComponentPanel> createEditPageDialogController() {
		List<String> availableComponents = getAvailableComponents();
		// The names and the column count are read once, when the dialog is created.
		return new AddComponentDialogController(availableComponents, getSelectedPage().getColumns().size());

	}

	private List<String> getAvailableComponents() {
		List<String> availableComponents = new ArrayList<>();
		for (ComponentConstructor constructor : getComponentConstructors()) {
			availableComponents.add(constructor.getDisplayedName());
		}
		return availableComponents;
	}

	/**
	 * A linear search returning the first constructor whose displayed name matches, or null when
	 * none does. With duplicate display names, later constructors are never chosen; displayName
	 * must be non-null.
	 */
	private ComponentConstructor getConstructorFromDisplayName(String displayName) {
		for (ComponentConstructor constructor : getComponentConstructors()) {
			if (displayName.equals(constructor.getDisplayedName())) {
				return constructor;
			}
		}
		return null;
	}


	/**
	 * Adding a component starts from a blank dialog, so nothing is pre-filled.
	 */
	@Override
	protected void initDefinitionIfNeeded(EditDialogPanelController<PortalComponent, AddComponentPanel> dialogController) {
	}

	@Override
	protected void onPageEditDone(PortalComponent definition) {
		ComponentConstructor constructor = getConstructorFromDisplayName(definition.getComponentName());
		// An unknown display name creates no module and reports nothing.
		if (constructor != null) {
			desktopController.createNewModule(getSelectedPage(), constructor.getComponentName(), definition.getHeight(), definition.getColumn(),
				definition.getColumnSpan());
		}
	}

}
