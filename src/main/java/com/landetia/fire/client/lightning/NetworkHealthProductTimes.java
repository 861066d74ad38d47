/*
 * Keeps one shared cache of network health report times, fed by Lightning WebSocket callbacks, for
 * selections that ProductSelectionUtils treats as lightning network health. Single reports and
 * histograms both pass through addNewerTime, which appends an entry only when its time is later
 * than the cache's last time. Each callback then calls updateProductTimes once if anything was
 * added, to trim the list and notify listeners. Every entry has a fixed volume size of 0.5 and an
 * intensity of 10.0, so entries differ only in time.
 */
package com.landetia.fire.client.lightning;

import com.landetia.fire.client.lightning.status.NetworkHealthHistogram;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableNetworkHealthProductTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.jx.core.time.JxDateTimeBuilder;

/**
 * Container for network health product times received over the Lightning WebSocket.
 */
public final class NetworkHealthProductTimes extends ProductTimesCache
        implements LightningWebSocketListener
{
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final NetworkHealthProductTimes instance = new NetworkHealthProductTimes();

    private NetworkHealthProductTimes()
    {
    }

    public static NetworkHealthProductTimes getInstance()
    {
        return instance;
    }

    @Override
    public boolean timesAreForProductSelection(final ProductSelection ps)
    {
        return ProductSelectionUtils.isLightningNetworkHealth(ps);
    }

    @Override
    public void networkHealthReceived(final NetworkHealthReport report)
    {
        if(report != null)
        {
            final ImmutableNetworkHealthProductTime.Builder builder =
                ImmutableNetworkHealthProductTime.builder();

            if(addNewerTime(builder, report.getReportTime()))
            {
                updateProductTimes();
            }
        }
    }

    @Override
    public void networkHealthHistogramReceived(final NetworkHealthHistogram netHealthHist)
    {
        final int n = netHealthHist.getReportTimes();
        final ImmutableNetworkHealthProductTime.Builder builder =
                ImmutableNetworkHealthProductTime.builder();

        boolean updated = false;
        // Report times are kept only in ascending order: each accepted time raises the last time,
        // so a later index with an equal or earlier time is skipped, and updateProductTimes runs
        // at most once per histogram.
        for(int i = 0; i < n; ++i)
        {
            final long time = netHealthHist.getReportTime(i);
            if(addNewerTime(builder, time))
            {
                updated = true;
            }
        }

        if(updated)
        {
            updateProductTimes();
        }
    }

    private boolean addNewerTime(final ImmutableNetworkHealthProductTime.Builder builder,
                                 final long time)
    {
        if(time > getLastTime())
        {
            final DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(time));
            // The builder is shared across calls, but time, volume size and intensity are all set
            // again before each build.
            final ImmutableNetworkHealthProductTime entry = builder
                .time(dateTime)
                .volumeSize(0.5)
                .intensity(10.0)
                .build();

            addTime(entry);
            return true;
        }
        return false;
    }
}
