package com.landetia.fire.ltz;

import com.landetia.fire.server.dto.ltz.LtzReport;

import java.util.ArrayList;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Groups together individual pages of a single multi-page report.
 */
public class LtzReportGrouper {
    /**
     * Pages are grouped by request time: a newer time opens a grouping, an equal time extends it
     * and an older time is dropped.
     */
    private static final Logger log = LoggerFactory.getLogger(LtzReportGrouper.class);

    /** Request time of last accepted group of paged reports. */
    private long lastReportTime = Long.MIN_VALUE;

    /** Pages received so far that have matching request times. */
    private final ArrayList<LtzReport> pages = new ArrayList<LtzReport>();

    /** Pages dropped for various reasons. */
    private int droppedPages;

    /** Number of groupings dropped due to too few LTZ report pages received. */
    private int droppedGroupings;

    /**
     * Adds an LTZ report page to the grouping and sanity checks the page.
     * <p>
     * A page with a request time later than the last one starts a new grouping and must have a {@code page()} index
     * of 0; any incomplete grouping still in progress is dropped. A page with the same request time must have the next
     * expected index. Pages with an earlier request time are ignored.
     * </p>
     * <p>
     * Once the number of collected pages matches the total page count of the report, a {@link LtzReportGrouped}
     * object is constructed and returned to the caller.
     * </p>
     *
     * @param  page  page of an LTZ report
     * @return       a new group of LTZ report pages if the page completed the grouping, otherwise {@code null}
     */
    public LtzReportGrouped addLtzReport(LtzReport page) {
        if (page == null) {
            return null;
        }
        // lastReportTime starts at Long.MIN_VALUE, so the first page always takes the newer-time
        // branch unless its own time is Long.MIN_VALUE.
        long curTime = page.reqTime().getTime();
        if (curTime < lastReportTime) {
            if (log.isErrorEnabled()) {
                log.error("Ignoring LTZ report page with date stamp ({}) prior to last LTZ report grouping ({})",
                    page.reqTime(), new Date(lastReportTime));
            }
            ++droppedPages;
            return null;
        }
        if (curTime > lastReportTime) {
            // The time is recorded before startNewGrouping checks the index, so even a rejected
            // first page closes off every earlier request time.
            lastReportTime = curTime;
            return startNewGrouping(page);
        }
        // At this point, curTime is equal to the last report time
        if (pages.isEmpty()) {
            log.error("Received extra page with index of {} for a LTZ report at {} that already has all pages",
                page.page(), page.reqTime());
            ++droppedPages;
            return null;
        }
        return addToCurrentGrouping(page);
    }

    /**
     * Gets the total number of pages dropped over the lifetime of this instance.
     *
     * @return the number of LTZ report pages that were discarded for any reason among those previously given as
     *         argument to {@link #addLtzReport(LtzReport)}
     */
    public int getDroppedPages() {
        return droppedPages;
    }

    /**
     * Gets the total number of groupings dropped over the lifetime of this instance.
     *
     * @return the number of LTZ report groupings that were partially built and then discarded due to an incomplete set
     *         of received pages
     */
    public int getDroppedGroupings() {
        return droppedGroupings;
    }

    private LtzReportGrouped addToCurrentGrouping(LtzReport page) {
        final int curPage = page.page();
        final int pagesTotal = page.totalPages();
        // Indices start at 0, so the expected index equals the number of pages held: with pages 0
        // and 1 held, only index 2 is accepted. A duplicate or skipped index drops only this page
        // and keeps the partial grouping.
        final int expPage = pages.size();
        if (curPage != expPage) {
            log.error("Expected index {} of {} page LTZ report, got index {} - report time {}", expPage, pagesTotal,
                curPage, page.reqTime());
            ++droppedPages;
            return null;
        }
        pages.add(page);
        // Completion is checked against this page's totalPages, not the first page's.
        return (pages.size() == pagesTotal) ? flushGroupedReport() : null;
    }

    private LtzReportGrouped startNewGrouping(LtzReport page) {
        final int curPage = page.page();
        if (curPage != 0) {
            if (log.isErrorEnabled()) {
                log.error("Dropping LTZ report, index of first received page was {} instead of 0 - report time {}",
                    curPage, page.reqTime());
            }
            if (!pages.isEmpty()) {
                ++droppedGroupings;
                pages.clear();
            }
            ++droppedPages;
            return null;
        }
        // An unfinished grouping is counted once in droppedGroupings; its pages are not added to
        // droppedPages.
        if (!pages.isEmpty()) {
            if (log.isErrorEnabled()) {
                LtzReport lastPage = pages.get(0);
                log.error("Dropping LTZ report, only received {} pages of {} expected - report time {}", pages.size(),
                    lastPage.totalPages(), lastPage.reqTime());
            }
            ++droppedGroupings;
        }
        pages.clear();
        pages.add(page);
        int pagesTotal = page.totalPages();
        // A total of 0 or 1 completes at once, so a 0-page report still yields a group holding
        // this one page.
        return (pagesTotal == 0 || pagesTotal == 1) ? flushGroupedReport() : null;
    }

    private LtzReportGrouped flushGroupedReport() {
        // The report time and element count come from page 0 only.
        final LtzReport firstPage = pages.get(0);
        final ImmutableLtzReportGrouped groupedPages = ImmutableLtzReportGrouped.builder()
            .reportTime(firstPage.reqTime())
            .totalElements(firstPage.totalElements())
            .addAllReportPages(pages)
            .build();
        // After this, more pages at the same time take the already-complete path and are dropped.
        pages.clear();
        return groupedPages;
    }
}
