/*
 * Moves a page within the desktop's page tree when the move dialog is saved. The page is first
 * removed from the top-level list, or else from the first direct child list that holds it. It is
 * then either put first in an empty tabbed page or inserted beside a destination page, found by
 * the same two-level search. Lists touched by removal or by insertion beside a destination are
 * sorted and renumbered 0, 1, 2, and a name clash there gets a numeric suffix. The desktop
 * controller is notified last.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.desktop.client.admin.MovePagePanel;
import com.landetia.wx.desktop.client.model.MovePageDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MovePageController extends AbstractMovePageEditController {
	/**
	 * Kept alongside the base class's private reference to the same controller, for parent page
	 * and tabbed page lookups.
	 */
	private PageController pageController;
	private DesktopController desktopController;

	public MovePageController(PageController pageController, DesktopController desktopController) {
		super(pageController);
		this.pageController = pageController;
		this.desktopController = desktopController;
	}

	protected Page getParentPage() {
		return pageController.getParentPage();
	}

	@Override
	protected void initDefinitionIfNeeded(EditDialogPanelController<MovePageDefinition, MovePagePanel> dialogController) {
		MovePageDefinition definition = new MovePageDefinition(desktopController.getDesktopModel(), getSelectedPage(), pageController.getTabbedPages());
		// The dialog is pre-filled only when both the desktop model and the selected page are
		// present.
		if (definition.getDesktop() != null && definition.getPage() != null) {
			dialogController.initWithDefinition(definition);
		}
	}

	@Override
	protected void onPageEditDone(MovePageDefinition definition) {

		// Remove Page from list 
		removePage(definition.getDesktop().getPages(), definition.getPage());

		// Add Page to destination
		if (definition.isAddToEmptyTabbedPage()) {
			definition.getDestinationPage().getPages().add(definition.getPage()); 
			// Index 0 assumes the target tabbed page was empty. This path does no renumbering and
			// no duplicate-name check.
			definition.getPage().setOrderIndex(0);
		}
		else {
			// If the destination is found neither at the top level nor one level down, the page
			// stays removed and is not re-added.
			addPage(definition.getDesktop().getPages(), definition.getPage(), definition.getDestinationPage(), definition.isBefore());
		}

		// Runs after removal and insertion, whichever path was taken.
		desktopController.pageMoved(definition.getPage());

	}

	/**
	 * Searches two levels only: the given list, then each direct child list in order. A page
	 * nested deeper is not removed.
	 */
	private void removePage(List<Page> pageList, Page page) {
		if (internalRemove(pageList, page)) {
			return;
		}

		for (Page parent : pageList) {
			List<Page> childList = parent.getPages();
			if (internalRemove(childList, page)) {
				return;
			}
		}
	}
	/**
	 * After removal the rest is sorted and renumbered. For example, indices 0, 1, 2, 3 with the
	 * page at 1 removed become 0, 1, 2.
	 */
	private boolean internalRemove(List<Page> pageList, Page page) {
		if (pageList.contains(page)) {
			pageList.remove(page);
			sortByOrderIndex(pageList);
			updateOrderIndex(pageList);
			return true;
		}

		return false;
	}	

	private void addPage(List<Page> pageList, Page page, Page destination, boolean before) {
		if (internalAdd(pageList, page, destination, before)) {
			return;
		}

		// Transfer to child.

		for (Page parent : pageList) {
			List<Page> childList = parent.getPages();
			if (internalAdd(childList, page, destination, before)) {
				return;
			}
		}

	}

	/**
	 * Sorting before indexOf makes before and after refer to display order. For example, with
	 * A(0), B(1), C(2), destination B and before false, the page goes to index 2. Renumbering then
	 * gives A0, B1, page 2, C3.
	 */
	private boolean internalAdd(List<Page> pageList, Page page, Page destination, boolean before) {
		sortByOrderIndex(pageList);
		int index = pageList.indexOf(destination);

		if (index >= 0) {
			// The rename happens before insertion, so the moved page is compared only with the
			// destination's siblings.
			updatePageNameIfDuplicate(pageList, page);

			pageList.add(before ? index : index + 1, page);
			updateOrderIndex(pageList);
			return true;
		}

		return false;
	}	

	private void sortByOrderIndex(List<Page> pageList) {
		Collections.sort(pageList, new Comparator<Page>() {
			@Override
			public int compare(final Page o1, final Page o2) {
				// Ascending by order index, computed by subtraction.
				return o1.getOrderIndex() - o2.getOrderIndex();
			}
		});
	}

	private void updateOrderIndex(List<Page> pageList) {
		int order = 0;
		for (Page page : pageList) {
			page.setOrderIndex(order);
			order++;
		}
	}

	/**
	 * Tries the plain name first, then the original name with 1, 2 and so on appended until
	 * unused. For example, with Home and Home1 present, Home becomes Home2. Each candidate is
	 * built from the original name, not from the previous candidate.
	 */
	private void updatePageNameIfDuplicate(List<Page> pageList, Page page) {
		int count = 1;
		String pageName = page.getPageName();
		while (hasPageName(pageList, pageName)){
			pageName = page.getPageName() + String.valueOf(count);
			count++;
		}
		page.setPageName(pageName);
	}

	/**
	 * Compares names with equals, so a listed page whose name is null throws NullPointerException.
	 */
	private boolean hasPageName(List<Page> pageList, String pageName) {
		for (Page page : pageList) {
			if (page.getPageName().equals(pageName)) {
				return true;
			}
		}
		return false;
	}	
}
