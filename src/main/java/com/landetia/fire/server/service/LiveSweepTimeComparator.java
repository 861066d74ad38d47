package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.LiveSweepTime;

import java.util.Comparator;

/**
 * LiveSweepTimeComparator is comparator used to compare two products date time
 */
public class LiveSweepTimeComparator implements Comparator<LiveSweepTime> {

    /**
     * Sorts sweeps earliest first. A null sweep or time throws, and sweeps at the same instant
     * compare as equal.
     */
    @Override
    public int compare(LiveSweepTime o1, LiveSweepTime o2) {
        return o1.getTime().toDate().compareTo(o2.getTime().toDate());
    }

}
