/*
 * Keeps the time-slider entries for LTZ lightning products in one shared instance that is fed by
 * lightning web socket events. A histogram replaces the whole list, and a single report appends
 * one entry; in both cases an entry is added only if its time is newer than the last stored time.
 * Each entry's volume size is 0.5 × threats / threatsMax, so the busiest report gets a height of
 * 0.5. updateProductTimes drops entries older than 24 hours, rescales all entries when threatsMax
 * has changed, and then notifies listeners.
 */
package com.landetia.fire.client.lightning;

import com.landetia.fire.client.lightning.ltz.LtzHistogram;
import com.landetia.fire.client.lightning.ltz.LtzReportGrouped;
import com.landetia.fire.client.lightning.ltz.LtzUtils;
import com.landetia.fire.client.map.ProductSelectionUtils;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableLtzProductTime;
import com.landetia.fire.shared.dto.LtzProductTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Time selector slider support for LTZ products.
 * Only report times newer than the last known time are added.
 */
public final class LtzProductTimes extends ProductTimesCache implements LightningWebSocketListener {

    /**
     * Created eagerly; the private constructor means getInstance always returns this object.
     */
    private final static LtzProductTimes instance = new LtzProductTimes();

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private final static long MAX_MILLIS_BACK = 24L * 60L * 60L * 1000L; // 24 hours

    /**
     * Largest threat count among stored entries. It never drops below 1, so the height division
     * never divides by zero.
     */
    private int threatsMax = 1;

    /**
     * Set when threatsMax changes, so that the next updateProductTimes rescales existing entries.
     * It is cleared after rescaling and when a histogram resets the list.
     */
    private boolean recompute;

    private LtzProductTimes() {
    }

    public static LtzProductTimes getInstance() {
        return instance;
    }

    @Override
    public boolean timesAreForProductSelection(ProductSelection ps) {
        return ProductSelectionUtils.isLtz(ps);
    }

    @Override
    public void ltzReportReceived(LtzReportGrouped report) {
        if (null != report) {
            String timeStamp = report.reportTimeStamp();
            try {
                // If the timestamp fails to parse, the catch below logs it and skips the report
                // before threatsMax is changed.
                long time = LtzUtils.parseLtzReportMillis(timeStamp);
                int threats = report.totalThreats();
                // Saved so that a report that is not newer does not leave threatsMax raised with
                // no stored entry behind it.
                int threatsMaxRestore = threatsMax;
                if (threats > threatsMax) {
                    threatsMax = threats;
                    recompute = true;
                }
                ImmutableLtzProductTime.Builder builder = ImmutableLtzProductTime.builder();
                // The new entry's height uses the already-raised threatsMax. For example, 8
                // threats against an old max of 4 sets the max to 8 and the height to 0.5, and
                // recompute then rescales the older entries.
                if (addNewerTime(builder, time, threats)) {
                    updateProductTimes();
                } else {
                    threatsMax = threatsMaxRestore;
                }
            } catch (RuntimeException error) {
                ClientLog.error("Failed to parse LTZ report time value from \"" + timeStamp + "\"");
            }
        }
    }

    @Override
    public void ltzHistogramReceived(LtzHistogram reportHist) {
        int n = reportHist.getReportTimes();
        ImmutableLtzProductTime.Builder builder = ImmutableLtzProductTime.builder();
        boolean updated = false;

        // Reset
        recompute = false;
        clear();
        threatsMax = Math.max(1, reportHist.getThreatsMax());

        for (int i = 0; i < n; ++i) {
            long time = reportHist.getReportTime(i);
            if (addNewerTime(builder, time, reportHist.getThreats(i))) {
                updated = true;
            }
        }

        // Listeners are notified only if at least one entry was added, so an empty histogram
        // clears the list without an announcement.
        if (updated) {
            updateProductTimes();
        }
    }

    // Drops times older than MAX_MILLIS_BACK and rescales volume sizes when needed
    @Override
    protected void updateProductTimes() {
        int n = productTimes.size();
        int trimCnt = 0;

        long oldestTimeAllowed = System.currentTimeMillis() - MAX_MILLIS_BACK;
        boolean removedMax = false;

        // Entries are stored oldest first, because only newer times are ever accepted. The scan
        // therefore stops at the first entry inside the window.
        for (; trimCnt < n; ++trimCnt) {
            LtzProductTime entry = (LtzProductTime) productTimes.get(trimCnt);
            long reportTime = entry.getTime().getMillis();
            if (reportTime >= oldestTimeAllowed) {
                break;
            } else if (entry.getThreats() >= threatsMax && threatsMax > 1) {
                recompute = true;
                removedMax = true;
            }
        }

        if (trimCnt > 0) {
            productTimes.subList(0, trimCnt).clear();
        }

        if (recompute) {
            // If the max threat level was pushed out of the field range then recompute
            // the new range of threat values
            if (removedMax) {
                threatsMax = 1;
                for (ProductTime ptime : productTimes) {
                    threatsMax = Math.max(threatsMax, ((LtzProductTime) ptime).getThreats());
                }
            }
            ImmutableLtzProductTime.Builder builder = ImmutableLtzProductTime.builder();
            List<ProductTime> oldList = productTimes;
            // Entries are immutable, so a new list is filled with copies rebuilt through
            // builder.from. For example, 3 threats with a max of 6 gives a volume size of 0.25.
            productTimes = new ArrayList<>(productTimes.size());
            for (ProductTime ptime : oldList) {
                int threats = ((LtzProductTime) ptime).getThreats();
                double amount = 0.5 * (double) threats / (double) threatsMax;
                productTimes.add(builder.from(ptime).volumeSize(Double.valueOf(amount)).build());
            }
            recompute = false;
        }

        notifyListeners();
    }

    /**
     * Returns whether an entry was appended. Intensity is fixed at 10.0 and height uses the
     * current threatsMax.
     */
    private boolean addNewerTime(ImmutableLtzProductTime.Builder builder, long time, int threats) {
        if (time > getLastTime()) {
            DateTime dateTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(time));
            double height = 0.5 * (double) threats / (double) threatsMax;
            addTime(builder.time(dateTime).threats(threats).volumeSize(height).intensity(10.0).build());
            return true;
        }
        return false;
    }

}
