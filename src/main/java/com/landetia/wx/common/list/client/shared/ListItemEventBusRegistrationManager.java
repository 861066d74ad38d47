/*
 * Records the handlers added to a GWT event bus so they can later be removed by handler object
 * rather than by registration. addEventHandler adds the handler to the bus and stores the
 * registration it gets back. removeEventHandler detaches every stored registration whose handler
 * equals the given one.
 */
package com.landetia.wx.common.list.client.shared;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.landetia.wx.common.list.api.shared.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListItemEventBusRegistrationManager<LIST_ITEM_TYPE extends ListItem>
{
    /**
     * Keyed by registration, so one handler added twice is stored twice.
     */
    private final Map<HandlerRegistration, EventHandler> registrationMap = new HashMap<HandlerRegistration, EventHandler>();

    public boolean isEmpty()
    {
        return registrationMap.isEmpty();
    }

    public <T extends EventHandler> void addEventHandler(EventBus eventBus, GwtEvent.Type<T> type, T handler)
    {
        if(handler != null)
        {
            HandlerRegistration handlerRegistration = eventBus.addHandler(type, handler);
            this.registrationMap.put(handlerRegistration, handler);
        }
    }

    public void removeEventHandler(EventHandler handler)
    {
        if(handler == null)
        {
            return;
        }
        
        // Matches are collected first and removed after the loop, because removing from the map
        // during the entry-set loop would throw ConcurrentModificationException.
        List<HandlerRegistration> toRemove = new ArrayList<HandlerRegistration>();
        for(Map.Entry<HandlerRegistration, EventHandler> entry : registrationMap.entrySet())
        {
            if(entry.getValue().equals(handler))
            {
                toRemove.add(entry.getKey());
            }
        }
        
        for(HandlerRegistration reg: toRemove)
        {
            reg.removeHandler();
            registrationMap.remove(reg);
        }
    }
}
