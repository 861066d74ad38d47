package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;

import java.util.List;

/**
 * GWT client side interface for {@link ProductTimesService}.
 * 
 */
public interface ClientProductTimesService {

    /**
     * Gets all available timestamps according to given values.
     * 
     * @param selection {@link ProductSelection}
     * @param lastNewest last newest timestamp
     * @param maxTime autocomplete timestamp
     * @param callback callback {@link AsyncCallback}
     */
    void getProductTimes(ProductSelection selection, DateTime lastNewest, DateTime maxTime,
            AsyncCallback<List<ProductTime>> callback);

    /**
     * Asks for the single product time closest to wantedTime, bounded by a window given in minutes
     * and by maxTime. The result is one ProductTime rather than a list.
     */
    void getClosestProductTime(ProductSelection selection, DateTime wantedTime, int timeWindowMinutes,
            DateTime maxTime, AsyncCallback<ProductTime> callback);

    /**
     * Gets all future available timestamps that have forecast files.
     * 
     * @param selection {@link ProductSelection}
     * @param startingPoint lowest timestamp for return values
     * @param currentTime {@link DateTime} of current time
     * @param callback callback {@link AsyncCallback}
     */
    void getProductTimesWithFutureTimes(ProductSelection selection, DateTime startingPoint, DateTime currentTime,
            AsyncCallback<List<ProductTime>> callback);
}
