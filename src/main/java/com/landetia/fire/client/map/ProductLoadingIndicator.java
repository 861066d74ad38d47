/*
 * Shows a global loading notification while the map's desired frame differs from the loaded frame,
 * or while a composite is being built, unless site selection mode is on. Store update handlers on
 * those four values and attach changes of the parent widget all funnel into updatePopup. A timer
 * delays showing by 900 ms, so quick loads never show the notification. Hiding is deferred until
 * after other pending updates, and it resets the showing flag and cancels the timer.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.widgets.ClientNotificationDisplay;

import java.util.Objects;

/**
 * Displays a notification popup to tell the user that latest product image is being fetched.
 */
public final class ProductLoadingIndicator
{
    /**
     * Loads that finish within this delay never show the notification because hiding cancels the
     * pending timer.
     */
    private static final int DELAY_MILLIS = 900;
    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final MapStrings STRINGS = (MapStrings) GWT.create(MapStrings.class);
    private static final String POPUP_ID = "product-loading-indicator";

    private final HasValue<Integer> desiredFrameNumber;
    private final HasValue<Integer> loadedFrameNumber;
    private boolean notificationShowing = false;
    private final FlowPanel contentFlow;
    /**
     * When the delay expires the notification is marked showing and the state is checked again, so
     * it only appears if loading is still going on at that point.
     */
    private final Timer showLoadingTimer = new Timer()
    {

        @Override
        public void run()
        {
            notificationShowing = true;
            updatePopup();
        }

    };
    private final Widget parent;

    /**
     * No reference is returned; the instance lives on through the handlers it registers against
     * the given widget.
     */
    public static void register(Widget widget, MapState mapState)
    {
        new ProductLoadingIndicator(widget, mapState.getDesiredFrameNumberStore(), mapState.getLoadedFrameNumberStore());
    }

    private ProductLoadingIndicator(Widget parent, HasValue<Integer> desiredFrameNumber,
            HasValue<Integer> loadedFrameNumber)
    {
        this.parent = parent;
        contentFlow = new FlowPanel();

        Label label = new Label(STRINGS.loadingProduct());

        Image image = new Image(RES.progressBarShort());
        image.addStyleName(CSS.progressBar());

        contentFlow.getElement().setId("loading-product-mask");
        contentFlow.add(label);
        contentFlow.add(image);

        // The content is handed to the global notification display under a fixed id, and later
        // calls re-add it under the same id.
        ClientNotificationDisplay.getInstance().addNotification(contentFlow, POPUP_ID);

        this.desiredFrameNumber = desiredFrameNumber;
        this.loadedFrameNumber = loadedFrameNumber;

        // Starting with frames already matching hides the notification straight away.
        if (Objects.equals(desiredFrameNumber.getValue(), loadedFrameNumber.getValue()))
        {
            hidePopup();
        }

        UpdateHandler updateHandler = this::updatePopup;
        StoreUtils.registerUpdateHandler(parent, desiredFrameNumber, updateHandler);
        StoreUtils.registerUpdateHandler(parent, loadedFrameNumber, updateHandler);
        StoreUtils.registerUpdateHandler(parent, FireState.getInstance().getMapState().getSiteSelectionModeStore(), updateHandler);
        StoreUtils.registerUpdateHandler(parent, FireState.getInstance().getMapState().getOngoingCompositeCreation(), updateHandler);

        // The notification is global, so detaching the parent must hide it explicitly; reattaching
        // re-evaluates whether it should show.
        parent.addAttachHandler(event -> {
            if (!event.isAttached())
            {
                // Ensure global popup hidden when parent detached.
                // This is particularly important because popups
                // are global and won't be dismissed by GWT itself.
                ClientNotificationDisplay.getInstance().hidePopup();
            }
            else
            {
                updatePopup();
            }
        });
    }

    private void updatePopup()
    {
        Boolean compositeCreationOngoing = FireState.getInstance().getMapState().getOngoingCompositeCreation().getValue();

        // Hidden when frames match and no composite is being built, or at any time while site
        // selection mode is on. For example, desired frame 5 and loaded frame 4 keeps it loading,
        // while 5 and 5 with no composite hides it.
        if ((Objects.equals(desiredFrameNumber.getValue(), loadedFrameNumber.getValue()) && !compositeCreationOngoing)
            || inSiteSelectionMode())
        {
            hidePopup();
        }
        else
        {
            if (notificationShowing)
            {
                // Already showing the notification.
                if (parent.isAttached())
                {
                    // Ensure is still showing, as attachment changes may hide/show
                    // it inadvertently, since its global.
                    ClientNotificationDisplay.getInstance().addNotification(contentFlow, POPUP_ID);
                }
            }
            else
            {
                // Schedule the notification to be displayed soon, unless it is cancelled first
                if (!showLoadingTimer.isRunning())
                {
                    showLoadingTimer.schedule(DELAY_MILLIS);
                }
            }
        }
    }

    /**
     * Each call queues its own deferred hide, so several hides in one event loop all run, each
     * resetting the same state.
     */
    private void hidePopup()
    {
        Scheduler.get().scheduleDeferred(() -> {
            // Run this after other store updates,
            // otherwise the popup may appear briefly first,
            // before hiding because loading-indicator store is already updated
            notificationShowing = false;

            // Stop any ongoing delay
            showLoadingTimer.cancel();

            ClientNotificationDisplay.getInstance().hidePopup();
        });
    }

    private boolean inSiteSelectionMode()
    {
        return FireState.getInstance().getMapState().getSiteSelectionModeStore().getValue();
    }
}
