/*
 * Keeps a tab controller and a string value store in two-way sync. First the controller selects
 * the tab whose id the store holds. After that, each store change selects the matching tab, and
 * each tab selection writes its tab id back into the store.
 */
package com.landetia.fire.client.navigation;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.HasValue;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.google.web.bindery.event.shared.HandlerRegistrations;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

public class NavigationUtil
{
  /**
   * Returns one composed registration that removes both handlers. The caller owns it and must
   * remove it to end the sync; otherwise both listeners stay attached.
   */
  public static HandlerRegistration bindFromTabController(
      final TabController tabController,
      final HasValue<String> tabStore)
  {
    // Initialize with the store's current value
    tabController.selectTab(tabStore.getValue());

    // Sync TabController with the store
    final HandlerRegistration tabStoreRegistration = tabStore.addValueChangeHandler(new ValueChangeHandler<String>()
    {
      @Override
      public void onValueChange(ValueChangeEvent<String> event)
      {
        tabController.selectTab(event.getValue());
      }
    });

    final HandlerRegistration tabSelectionRegistration = tabController.addSelectionHandler(new SelectionHandler<TabSelection>()
    {
      @Override
      public void onSelection(SelectionEvent<TabSelection> event)
      {
        // Passing true fires the store's value change event. That event reaches the handler above,
        // which calls selectTab with the same tab id.
        tabStore.setValue(event.getSelectedItem().getTabId(), true);
      }
    });

    return HandlerRegistrations.compose(tabStoreRegistration, tabSelectionRegistration);
  }
}
