package com.landetia.fire.client.alerts.display;

import com.landetia.fire.shared.dto.Alert;

import java.util.List;

/**
 * An alert row with contains only one entry, an instance of
 * an Alert.
 * Each alert row extends the base alert row but has no
 * selectable rows.
 */
abstract class AlertRowSingleEntry extends AlertRowBase {

    /**
     * Adds nothing to AlertRowBase: the row shows only the summary built from the first alert.
     */
    AlertRowSingleEntry(List<Alert> alerts) {
        super(alerts);
    }

}
