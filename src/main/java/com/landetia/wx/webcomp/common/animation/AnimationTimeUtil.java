package com.landetia.wx.webcomp.common.animation;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Matching helpers expect candidates sorted by ascending time, because the search is a binary
 * search.
 */
public final class AnimationTimeUtil {

    /**
     * 90 minutes (5,400,000 ms) before and 10 minutes (600,000 ms) after the requested time, both
     * inclusive.
     */
    public static final long MAX_TIME_DIFF_PAST = 1000L * 60 * 90;
    public static final long MAX_TIME_DIFF_FUTURE = 1000L * 60 * 10;

    private AnimationTimeUtil() {
        // Throws even if the constructor is called reflectively, so no instance can exist.
        throw new AssertionError("Utility class");
    }

    /**
     * Select the time in a list that most closely matches the input time.
     * @param candidates Time candidates, for example times of product files.
     * @param timeToMatch Input time that needs to be matched.
     * @return Item of candidates that is closest to timeToMatch.
     */
    public static ProductTime selectMatchingTime(List<ProductTime> candidates, DateTime timeToMatch) {
        return selectMatchingTime(candidates, timeToMatch, true);
    }

    /**
     * Select the time in a list that most closely matches the input time.
     * @param candidates Time candidates, for example times of product files.
     * @param timeToMatch Input time that needs to be matched.
     * @param includeFutureProducts Should future products be included in selection.
     * @return Item of candidates that is closest to timeToMatch.
     */
    public static ProductTime selectMatchingTime(List<ProductTime> candidates, DateTime timeToMatch, boolean includeFutureProducts) {
        // Returns null when no candidate lies in the window.
        List<DateTime> candidateList = candidates.stream()
                .filter(pt -> !pt.getTime().isFutureTime() || includeFutureProducts)
                .map(pt -> pt.getTime())
                .collect(Collectors.toList());
        int index = selectClosestIndexInWindow(candidateList, timeToMatch, timeToMatch.minusMillis(MAX_TIME_DIFF_PAST),
                timeToMatch.plusMillis(MAX_TIME_DIFF_FUTURE));
        if (index == -1)
            return null;
        return candidates.get(index);
    }

    /**
     * Select the time in a list that most closely matches the input time that is in the
     * +- window of timeToMatch
     * @param candidates Time candidates, for example times of product files.
     * @param timeToMatch Input time that needs to be matched.
     * @param deltaMinutes The window within the returned frame must be
     * @return Item of candidates that is closest to timeToMatch.
     */
    public static <T extends ProductTime> T selectMatchingTimeInWindow(List<T> candidates, DateTime timeToMatch, int deltaMinutes) {
        // 60L promotes the product to long, so 15 minutes gives 900,000 ms. Returns null when
        // nothing falls within the inclusive window.
        int index = selectClosestIndexInWindow(
                candidates.stream().map(pt -> pt.getTime()).collect(Collectors.toList()),
                timeToMatch,
                timeToMatch.minusMillis(deltaMinutes * 60L * 1000),
                timeToMatch.plusMillis(deltaMinutes * 60L * 1000));
        if (index == -1)
            return null;
        return candidates.get(index);
    }

    /**
     * Select the time in a list that most closely matches the input time.
     * @param candidates Time candidates, for example times of product files.
     * @param timeToMatch Input time that needs to be matched.
     * @return Item of candidates that is closest to timeToMatch.
     */
    public static DateTime selectClosestTime(List<DateTime> candidates, DateTime timeToMatch) {
        // Returns null only for an empty list; without a window, the nearest neighbour always
        // wins.
        int index = selectClosestIndex(candidates, timeToMatch);
        if (index == -1)
            return null;
        return candidates.get(index);
    }

    /**
     * Select the time in a list that most closely matches the input time.
     * @param candidates Time candidates, for example times of product files.
     * @param timeToMatch Input time that needs to be matched.
     * @return Item of candidates that is closest to timeToMatch.
     */
    public static ProductTime selectClosestProductTime(List<ProductTime> candidates, DateTime timeToMatch) {
        List<DateTime> times = candidates.stream()
                .map(pt -> pt.getTime())
                .collect(Collectors.toList());
        int index = selectClosestIndex(times, timeToMatch);
        if (index == -1)
            return null;
        return candidates.get(index);
    }

    /**
     * Selects the match for a time in a list of candidates, and then returns the next item at index + 1.
     */
    public static ProductTime selectMatchingTimePlusOne(List<ProductTime> candidates, DateTime timeToMatch) {
        // Returns null when the matched item is the last one or the list is empty.
        int index = selectClosestIndex(candidates.stream().map(pt -> pt.getTime()).collect(Collectors.toList()), timeToMatch);
        if (index == -1)
            return null;
        if (index + 1 >= candidates.size()) {
            return null;
        }
        return candidates.get(index + 1);
    }


    /**
     * Selects the match for a time in a list of candidates, and then returns the previous item at index - 1.
     */
    public static ProductTime selectMatchingTimeMinusOne(List<ProductTime> candidates, DateTime timeToMatch) {
        // Returns null when the matched item is the first one or the list is empty.
        int index = selectClosestIndex(candidates.stream().map(pt -> pt.getTime()).collect(Collectors.toList()), timeToMatch);
        if (index == -1)
            return null;
        if (index - 1 < 0) {
            return null;
        }
        return candidates.get(index - 1);
    }

    private static int selectClosestIndex(List<DateTime> candidates, DateTime timeToMatch) {
        return selectClosestIndexInWindow(candidates, timeToMatch, null, null);
    }

    private static int getCandidateIndex(List<DateTime> candidates, int index, DateTime windowMin, DateTime windowMax) {
        // With no window, the index passes through unchanged even when out of range, so callers
        // must bounds-check it.
        if (windowMin == null || windowMax == null || index < 0 || index >= candidates.size())
            return index;
        if (candidates.get(index).isAfterOrEqual(windowMin) && candidates.get(index).isBeforeOrEqual(windowMax)) {
            return index;
        } else {
            return -1;
        }
    }

    /**
     * Select the time in a list that most closely matches the input time. Optionally prevent selection
     * of times outside of a window.
     * @param candidates Time candidates, for example times of product files.
     * @param timeToMatch Input time that needs to be matched.
     * @param windowMin Times before this value will not be matched
     * @param windowMax Times after this value will not be matched
     * @return Index of the element in candidates that is closest to timeToMatch or
     * -1.
     */
    private static int selectClosestIndexInWindow(List<DateTime> candidates, DateTime timeToMatch, DateTime windowMin, DateTime windowMax) {
        long toMatchMillis = timeToMatch.getMillis();
        // Empty input always yields -1.
        if (candidates.size() == 0) {
            return -1;
        }
        // A single candidate skips the search but still has to pass the window.
        if (candidates.size() == 1) {
            return getCandidateIndex(candidates, 0, windowMin, windowMax);
        }

        // Search for exact match using binary search. Returns negative number when there is no exact match.
        int index = Collections.binarySearch(candidates, timeToMatch);

        // An exact match equals timeToMatch, so it is always inside the window.
        if (index > -1) {
            return index;
        }

        // For example, -3 gives insertion point 2, so the neighbours are indices 1 and 2.
        int insertionPoint = -index - 1;

        int leftIndex = getCandidateIndex(candidates, insertionPoint-1, windowMin, windowMax);
        int rightIndex = getCandidateIndex(candidates, insertionPoint, windowMin, windowMax);

        DateTime left = null;
        DateTime right = null;
        // Indices of -1 or size come from the edges or a window rejection.
        if (leftIndex >= 0 && leftIndex < candidates.size()) {
            left = candidates.get(leftIndex);
        }
        if (rightIndex >= 0 && rightIndex < candidates.size()) {
            right = candidates.get(rightIndex);
        }
        if (left == null && right == null)  {
            return -1;
        }
        if (left == null) {
            return rightIndex;
        }
        if (right == null) {
            return leftIndex;
        }

        long leftDiff = Math.abs(left.getMillis() - toMatchMillis);
        long rightDiff = Math.abs(right.getMillis() - toMatchMillis);
        // On a tie the earlier candidate wins.
        return leftDiff <= rightDiff ? leftIndex : rightIndex;
    }


}
