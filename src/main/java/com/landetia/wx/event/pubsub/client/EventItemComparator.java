package com.landetia.wx.event.pubsub.client;

import com.landetia.wx.event.api.shared.EventItem;

import java.util.Comparator;

/**
 * A {@link Comparator} for EventItem instances.
 */
public class EventItemComparator implements Comparator<EventItem>
{
    /**
     * Compare two event items.
     * 
     * Returns a negative integer, zero, or a positive integer as the lhs item
     * has a lesser, equal to, or greater timestamp and, in case of equal
     * timestamps, a lesser, equal to, or greater event id in relation to the
     * rhs item.
     * 
     * @param lhs
     *            lhs event item
     * @param rhs
     *            rhs event item
     * @return value 0 if lhs = rhs; value less than 0 if lhs &lt; rhs; value
     *         greater than 0 if lhs &gt; rhs
     */
    @Override
    public int compare(EventItem lhs, EventItem rhs)
    {
        // compare by date
        int result = lhs.getTimestamp().compareTo(rhs.getTimestamp());
        // Event ids are compared only when the timestamps are equal. Items with equal timestamps
        // and equal ids compare as 0, so sorted sets keep only one of them. A null timestamp or id
        // throws NullPointerException.
        if (result != 0)
        {
            return result;
        }

        // compare by event id
        return (lhs.getEventId()).compareTo(rhs.getEventId());
    }
}
