// Stand-in host page of the alert table (047) and event table (059) GWT libraries: they are made for a
// web application to embed, and none is in the repository. This entry point shows both tables side by
// side so that the libraries are GWT-compiled (module com.landetia.wx.tablehost.TableHost).
package com.landetia.wx.tablehost.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.SplitLayoutPanel;
import com.landetia.wx.alerttable.client.filter.AlertDataFilter;
import com.landetia.wx.alerttable.client.view.AlertTableView;
import com.landetia.wx.eventtable.client.filter.EventDataFilter;
import com.landetia.wx.eventtable.client.view.EventTableView;

public class TableHostEntryPoint implements EntryPoint {

    @Override
    public void onModuleLoad() {
        AlertTableView<AlertDataFilter> alertTable = new AlertTableView<>();
        EventTableView<EventDataFilter> eventTable = new EventTableView<>();
        SplitLayoutPanel panel = new SplitLayoutPanel();
        panel.addNorth(alertTable.getWidget(), 400);
        panel.add(eventTable.getWidget());
        RootLayoutPanel.get().add(panel);
    }
}
