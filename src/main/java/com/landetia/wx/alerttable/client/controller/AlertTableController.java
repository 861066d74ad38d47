package com.landetia.wx.alerttable.client.controller;

import com.google.gwt.event.logical.shared.AttachEvent;
import com.google.gwt.i18n.client.TimeZone;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.config.AlertTableConfiguration;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.alerttable.client.view.AlertTableView;
import com.landetia.wx.table.client.data.StringDataFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Controller that controls all alert retrieval from the server.
 * 
 */
public abstract class AlertTableController<F extends StringDataFilter<AlertItem, AlertRowData>>  implements AlertListener
{
    protected static final Logger logger = Logger.getLogger(AlertTableController.class.getName());
    
    /**
     * createView() runs during field initialization, before any constructor body, so fields set in
     * subclass constructors are still unset inside it.
     */
    protected final AlertTableView<F> view = createView();
    
    private final AlertTableConfiguration<StringDataFilter<AlertItem, AlertRowData>> configuration;
    
    private final ClientAlertService alertService;
    
    /**
     * Constructor. Passes no time zone to the view.
     */
    public AlertTableController()
    {
        this(AlertTableConfiguration.getInstance(), null);        
    }

    /**
     * Constructor. Sets the time zone to be used.
     * @param timeZone TimeZone instance to be used to display times of the alerts.
     */
    public AlertTableController(TimeZone timeZone)
    {
        this(AlertTableConfiguration.getInstance(), timeZone);        
    }

    public AlertTableController(final AlertTableConfiguration<StringDataFilter<AlertItem, AlertRowData>> configuration, 
                                                                                TimeZone timeZone)
    {
        // A null time zone is passed through to the view unchanged.
        view.setTimeZone(timeZone);
        this.configuration = configuration;
        // Must come before the next line, because addSubscribeAttachHandler() uses alertService.
        alertService = configuration.getAlertService();
        
        // Subscribing starts here, in the constructor. An override of this method runs before
        // subclass constructors have finished.
        addSubscribeAttachHandler();
    }

    /**
     * Creates the view for this controller.
     * 
     * @return view for this controller
     */
    protected abstract AlertTableView<F> createView();
    
    /**
     * Attach handler to subscribe/unsubscribe to load data from the server.
     */
    protected void addSubscribeAttachHandler()
    {
        alertService.subscribe(this);

        // Unsubscribe when the root panel gets detached.
        RootPanel.get().addAttachHandler(new AttachEvent.Handler()
        {
            @Override
            public void onAttachOrDetach(final AttachEvent event)
            {
                // Check if widget is detached.
                if (!event.isAttached())
                {
                    alertService.unsubscribe();
                }
            }
        });
    }

    @Override
    public void onAlertsReceived(final List<AlertItem> addAlertList, final List<AlertItem> removeAlertList)
    {
        // Both lists must be non-null, because size() is called on each.
        logger.info("onAlertsReceived, add list size: " + addAlertList.size() + 
                    " remove list size: " + removeAlertList.size());
        final List<AlertRowData> rowDataList = new ArrayList<>();
        for (AlertItem alertItem: addAlertList)
        {
            // Balloon release permission events are not shown in the alert table.
            if ("VAI_SO_BALLOON_REMOTE_RELEASE_PERMISSION".equals(alertItem.getCode()) 
                 || "VAI_SO_BALLOON_WIRED_RELEASE_PERMISSION".equals(alertItem.getCode()))
            {
                continue;
            }
            rowDataList.add(getRowData(alertItem));
        }
        
        // The remove list is not filtered. Alerts with the skipped codes are still passed for
        // removal.
        view.getDataProvider().removeData(removeAlertList);
        view.getDataProvider().addListData(rowDataList);
    }

    @Override
    public void onReinitialize()
    {
        view.getDataProvider().clearData();
    }
    
    protected AlertRowData getRowData(final AlertItem subject)
    {
        // Row creation is delegated to the configuration, so subclasses can override it per
        // controller.
        return configuration.getRowData(subject);
    }

    /**
     * Gets the UI view.
     * 
     * @return view
     */
    public AlertTableView<F> getView()
    {
        return view;
    }
    
    /**
     * Gets ClientAlertService.
     * @return alert service.
     */
    public ClientAlertService getAlertService()
    {
        return alertService;
    }
    
}
