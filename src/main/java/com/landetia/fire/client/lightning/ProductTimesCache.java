/*
 * Holds an ascending list of product times and the newest accepted time, and tells registered
 * listeners when subclasses change the list. Subclasses add entries, then call updateProductTimes
 * to drop entries older than one week and notify listeners. setLayerProductTimes copies the list
 * into layer state for matching selections. The static getClosest helpers scan such a list from
 * its newest end for the entry nearest a reference time.
 */
package com.landetia.fire.client.lightning;

import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.storemodel.client.StructRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A cache for collecting all lightning server product times from
 * the Lightning web socket and noting the last (most recent) stored
 * lightning product time. Get closest method uses the given
 * referenceTime to find closest productTime entry from the
 * cache.
 */
public abstract class ProductTimesCache
{
    private final List<Listener> listeners = new ArrayList<Listener>();
    /**
     * Kept in ascending time order; getClosest and the prefix trimming in updateProductTimes rely
     * on that order.
     */
    protected List<ProductTime> productTimes = new ArrayList<ProductTime>();
    /**
     * Time of the newest appended entry, or 0 when empty; a new entry must exceed it to be added.
     */
    protected long lastTime = 0;

    public interface Listener
    {
        void productTimesUpdated(List<ProductTime> productTimes);
    }

    /* find closest */
    public static ProductTime getClosest(
            final List<ProductTime> productTimes,
            final long referenceTime,
            final long millisBefore,
            final long millisAfter,
            final ProductTime attribs)
    {
        ProductTime closest = attribs;
        if (productTimes == null)
        {
            return closest;
        }
        final long minTime = referenceTime - millisBefore;
        final long maxTime = referenceTime + millisAfter;
        // Starts one past the window width so that any entry in the window beats it; e.g.
        // reference 1000 with 100 before and 50 after gives window 900..1050 and bestDist 151, and
        // an entry at 980 (distance 20) beats one at 1040 (distance 40).
        long bestDist = (maxTime - minTime) + 1;

        for (int i = productTimes.size() - 1; i >= 0; --i)
        {
            final ProductTime ptime = productTimes.get(i);
            final long time = ptime.getTime().getMillis();

            if (time < minTime)
            {
                // Every remaining entry is older still, because the list is ascending.
                break; // we are done
            }

            if (time <= maxTime)
            {
                final long dist = Math.abs(time - referenceTime);
                // The strict comparison means a tie keeps the newer entry, which the backward scan
                // meets first.
                if (dist < bestDist)
                {
                    bestDist = dist;
                    closest = ptime;
                }
            }
        }
        return closest;
    }

    /* find closest but not in future */
    public static ProductTime getClosestNonFuture(
            final List<ProductTime> productTimes,
            final long referenceTime,
            final long millisRange)
    {
        final long now = System.currentTimeMillis();
        if(referenceTime > now)
        {
            return null;
        }
        // Clipping the after-window to now minus referenceTime keeps the search from matching any
        // entry later than the current time.
        final long millisAfter = Math.min(millisRange, now - referenceTime);
        return getClosest(productTimes, referenceTime, millisRange, millisAfter, null);
    }

    /**
     * @return unmodifiable list of product times
     */
    public final List<ProductTime> getProductTimes()
    {
        // A read-only view over whichever list object the field holds now, so it shows later
        // additions to that list.
        return Collections.unmodifiableList(productTimes);
    }

    public abstract boolean timesAreForProductSelection(
            ProductSelection ps);

    public HandlerRegistration createProductTimesHandler(final Listener listener)
    {
        // The returned registration only removes the listener; addListener ignores null and
        // duplicates.
        final HandlerRegistration handler = () -> removeListener(listener);

        addListener(listener);

        return handler;
    }

    protected final long getLastTime()
    {
        return lastTime;
    }

    private void removeListener(final Listener listener)
    {
        listeners.remove(listener);
    }

    private void addListener(final Listener listener)
    {
        if (listener != null && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    protected void notifyListeners()
    {
        for(final Listener listener : listeners)
        {
            listener.productTimesUpdated(getProductTimes());
        }
    }

    public boolean setLayerProductTimes(
            final StructRef layer,
            final ProductSelection ps)
    {
        if(timesAreForProductSelection(ps))
        {
            // The list is copied so the value stored in the layer does not change when this cache
            // later grows or is trimmed.
            layer.getValueRef(LayerState.PRODUCT_TIMES_KEY).setValue(
                new Pair<ProductSelection, List<ProductTime>>
                    (ps, new ArrayList<ProductTime>(getProductTimes())),
                true);
            return true;
        }
        else
        {
            return false;
        }
    }

    protected boolean addTime(final ProductTime productTime)
    {
        final DateTime dateTime = productTime.getTime();
        final long time = dateTime.getMillis();
        // Only strictly newer times are accepted, which keeps the list ascending with no duplicate
        // times.
        if(time > lastTime)
        {
            productTimes.add(productTime);
            lastTime = time;
            return true;
        }
        return false;
    }

    protected void updateProductTimes()
    {
        final int n = productTimes.size();
        int trimCnt = 0;

        // keep one week of product times
        final long oldestTimeAllowed = System.currentTimeMillis() - 604800000L;

        // Because the list is ascending, expired entries form a prefix, and trimCnt stops at the
        // first entry within the week.
        for(; trimCnt < n; ++trimCnt)
        {
            final long time = productTimes.get(trimCnt).getTime().getMillis();
            if(time >= oldestTimeAllowed)
            {
                break;
            }
        }

        // Listeners are called before the expired prefix is removed, so the view they receive
        // still holds those entries during the callback.
        notifyListeners();

        if(trimCnt > 0)
        {
            productTimes.subList(0, trimCnt).clear();
        }
    }

    protected void clear()
    {
        productTimes.clear();
        // Resetting to 0 lets the next addTime accept any positive time.
        lastTime = 0;
    }
}
