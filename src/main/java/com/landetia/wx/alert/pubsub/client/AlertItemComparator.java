package com.landetia.wx.alert.pubsub.client;

import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Simple comparator for comparing alerts by active status, acknowledge status and time of creation. Acknowledged alerts
 * must always be behind unacknowledged.
 * 
 */
public class AlertItemComparator implements Comparator<AlertItem>, Serializable {

    /** Version id for the serializable class. */
    private static final long serialVersionUID = 6677845806087687229L;

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(AlertItem o1, AlertItem o2) {
        // In an ascending sort, inactive items come before active ones. Within the same activity,
        // unacknowledged items come before acknowledged ones. Any other acknowledgement value
        // falls through to the time comparison.
        if (o1.isActive() && !o2.isActive()) {
            // first active alarm
            return 1;

        } else if (!o1.isActive() && o2.isActive()) {
            // then active alarm
            return -1;

        } else if (Acknowledgement.ACKNOWLEDGED == o1.getAcknowledgement()
                && Acknowledgement.UNACKNOWLEDGED == o2.getAcknowledgement()) {
            // first unacknowledged
            return -1;

        } else if (Acknowledgement.ACKNOWLEDGED == o2.getAcknowledgement()
                && Acknowledgement.UNACKNOWLEDGED == o1.getAcknowledgement()) {
            // then acknowledged
            return 1;

        } else {
            // Earlier start times sort first, and equal times fall back to id. A null start time
            // or id throws NullPointerException.
            int timeComparison = o1.getStartTime().compareTo(o2.getStartTime());
            if (timeComparison != 0) {
                //first most recent time
                return timeComparison;
            } else {
                //order by id if time is equal
                return o1.getId().compareTo(o2.getId());
            }
        }
    }
}
