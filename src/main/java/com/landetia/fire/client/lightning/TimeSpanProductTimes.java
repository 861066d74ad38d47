/*
 * Turns real-time lightning strokes into stroke counts per time bin. Each bin is stored as a
 * product time stamped at the bin's end, with a volume size of 0.5 times its count divided by the
 * largest count seen. Stroke messages count the open bin and flush it when a later bin starts.
 * Keep-alives publish a changed open-bin count, and a counts message replaces the whole cache and
 * sets the bin size. All three go through addNewerTime, and updateProductTimes trims week-old
 * bins, rescales volumes when the maximum changes and notifies listeners.
 */
package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JsArray;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableLightningProductTime;
import com.landetia.fire.shared.dto.LightningProductTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.ArrayList;
import java.util.List;

public final class TimeSpanProductTimes extends ProductTimesCache
        implements LightningWebSocketListener
{
    public static final TimeSpanProductTimes instance = new TimeSpanProductTimes();
    /**
     * Bin width in milliseconds: 60 s until a counts message supplies its own bin size.
     */
    private int binMillis = 60 * 1000;
    /**
     * Start of the bin being counted, its stroke count, and the count last written to productTimes
     * for it; keepAliveReceived publishes only when the last two differ.
     */
    private long curBinTime = 0;
    private int curBinCnts = 0;
    private int curBinCntsDisplayed = 0;
    /**
     * Largest count among stored bins; it never drops below 1, so the volume division cannot
     * divide by zero.
     */
    private int lightningCntsMax = 1;
    /**
     * Set when the maximum changes, which tells updateProductTimes to rebuild every entry's volume
     * size.
     */
    private boolean recompute = false;

    private TimeSpanProductTimes()
    {
    }

    public static TimeSpanProductTimes getInstance()
    {
        return instance;
    }

    @Override
    public boolean timesAreForProductSelection(final ProductSelection ps)
    {
        return ProductSelectionUtils.isLightningTimeSpan(ps);
    }

    @Override
    public void keepAliveReceived()
    {
        if(curBinCnts != curBinCntsDisplayed)
        {
            ImmutableLightningProductTime.Builder builder =
                    ImmutableLightningProductTime.builder();

            if(addNewerTime(builder, curBinTime, curBinCnts))
            {
                updateProductTimes();
            }
        }
    }

    @Override
    public void lightningReceived(final LightningMessage lightningMsg)
    {
        if(!lightningMsg.isRealtime())
        {
            return;     // ignore not-real-time strokes
        }

        final JsArray<LightningEvent> events = lightningMsg.getEvents();
        boolean updated = false;
        ImmutableLightningProductTime.Builder builder =
                ImmutableLightningProductTime.builder();

        for(int i = 0; i < events.length(); i++)
        {
            final LightningEvent event = events.get(i);
            final long timeMillis = event.getTimeMillis();
            // Floors the stroke time to its bin start; e.g. 125000 ms with 60000 ms bins gives
            // 120000.
            final long lightningBinTime = timeMillis - timeMillis % binMillis;

            if(lightningBinTime == curBinTime)
            {
                ++curBinCnts;
            }
            else if(lightningBinTime > curBinTime)
            {
                // Flushes the finished bin before opening the new one; the new bin reaches
                // productTimes only at the next flush or keep-alive. Strokes in bins earlier than
                // curBinTime are not counted.
                if(addNewerTime(builder, curBinTime, curBinCnts))
                {
                    updated = true;
                }
                curBinTime = lightningBinTime;
                curBinCnts = 1;
                curBinCntsDisplayed = 0;
            }
        }

        if(updated)
        {
            updateProductTimes();
        }
    }

    @Override
    public void lightningCountsReceived(
            final LightningCountsMessage lightningCnts)
    {
        final int n = lightningCnts.getBinCount();
        binMillis = lightningCnts.getBinSize();
        long time = lightningCnts.getStartMillis();
        final ImmutableLightningProductTime.Builder builder =
                ImmutableLightningProductTime.builder();
        boolean updated = false;

        // Resets the list, last time, open-bin count and maximum, so the message fully replaces
        // the earlier data.
        clear();

        for(int i = 0; i < n; ++i)
        {
            final int cnts = lightningCnts.getCount(i);
            if(addNewerTime(builder, time, cnts))
            {
                updated = true;
            }
            // Time advances even for zero-count bins, which addNewerTime skips, so later bins stay
            // aligned to startMillis.
            time += binMillis;
        }

        if(updated)
        {
            updateProductTimes();
        }
    }

    private boolean addNewerTime(final ImmutableLightningProductTime.Builder builder,
                                 final long time,
                                 final int lightningCnts)
    {
        boolean updated = false;
        // lastTime holds the start of the newest stored bin, while entries are stamped at bin end,
        // so a time equal to lastTime means the newest bin is being updated.
        if(time >= getLastTime() && lightningCnts > 0)
        {
            final DateTime dateTime =
                    new DateTimeImpl(JxDateTimeBuilder.fromMillis(time + binMillis));
            double amount; // volume size relative to the max count, 0.5 at max

            if(lightningCnts > lightningCntsMax)
            {
                lightningCntsMax = lightningCnts;
                recompute = true;
            }

            // E.g. 3 strokes with a maximum of 12 gives 0.125, and the bin holding the maximum
            // gets 0.5.
            amount = (0.5 * lightningCnts) / lightningCntsMax;

            final ImmutableLightningProductTime entry = builder
                    .time(dateTime)
                    .events(lightningCnts)
                    .volumeSize(amount)
                    .intensity(10.0)
                    .build();
            updated = true;

            if(time == getLastTime())   // need update, not add
            {
                if(productTimes.isEmpty())
                {
                    productTimes.add(entry);
                }
                else
                {
                    final int idx = productTimes.size() - 1;
                    final int curCnt = ((LightningProductTime) productTimes.get(idx)).getEvents();
                    updated = curCnt != lightningCnts;
                    if(updated)
                    {
                        productTimes.set(idx, entry);
                    }
                }
            }
            else // add
            {
                productTimes.add(entry);
                lastTime = time;
            }

            // Marks this bin as the open one and as fully displayed, so a keep-alive does nothing
            // until more strokes arrive.
            curBinCnts = lightningCnts;
            curBinCntsDisplayed = lightningCnts;
            curBinTime = time;
        }
        return updated;
    }

    @Override
    protected void updateProductTimes()
    {
        final int n = productTimes.size();
        int trimCnt = 0;

        // keep one week of product times
        final long oldestTimeAllowed = System.currentTimeMillis() - 604800000L;

        boolean removedMax = false;

        for(; trimCnt < n; ++trimCnt)
        {
            final LightningProductTime entry = (LightningProductTime) productTimes.get(trimCnt);
            final long reportTime = entry.getTime().getMillis();

            if(reportTime >= oldestTimeAllowed)
            {
                break;
            }
            // Dropping a bin that held the maximum means the remaining bins must set a new,
            // possibly smaller, maximum.
            if(entry.getEvents() >= lightningCntsMax && lightningCntsMax > 1)
            {
                recompute = true;
                removedMax = true;
            }
        }

        if(recompute)
        {
            if(removedMax)
            {
                lightningCntsMax = 1;
                // Skips the expired prefix so that only surviving bins count toward the new
                // maximum.
                int skip = trimCnt;

                for(final ProductTime ptime : productTimes)
                {
                    if(skip == 0)
                    {
                        lightningCntsMax =
                                Math.max(lightningCntsMax, ((LightningProductTime) ptime).getEvents());
                    }
                    else
                    {
                        --skip;
                    }
                }
            }

            final ImmutableLightningProductTime.Builder builder =
                    ImmutableLightningProductTime.builder();

            final List<ProductTime> oldList = productTimes;

            // A new list is built, so views returned earlier by getProductTimes keep wrapping the
            // old list.
            productTimes = new ArrayList<ProductTime>(productTimes.size());

            for(final ProductTime ptime : oldList)
            {
                if(trimCnt == 0)
                {
                    final int lightningCnts = ((LightningProductTime) ptime).getEvents();
                    final double amount = (0.5 * lightningCnts) / lightningCntsMax;

                    productTimes.add(builder.from(ptime)
                            .volumeSize(amount)
                            .build());
                }
                else
                {
                    // Expired entries are left out of the new list, and this countdown brings
                    // trimCnt to 0, so the subList trim below does nothing after a rebuild.
                    --trimCnt;
                }
            }
            recompute = false;
        }

        if(trimCnt > 0)
        {
            productTimes.subList(0, trimCnt).clear();
        }

        // Listeners are notified only after trimming, so the list they see holds no expired bins.
        notifyListeners();
    }

    @Override
    protected void clear()
    {
        // Resetting the maximum to 1 means volumes are scaled only by the replacement data;
        // curBinTime and curBinCntsDisplayed keep their values.
        super.clear();
        curBinCnts = 0;
        lightningCntsMax = 1;
    }
}
