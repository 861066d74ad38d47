package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.List;
import java.util.Set;

/**
 * Service to handle refreshing of criteria condition. It
 * prunes older check results if any, adds new preconfigured
 * product and adds new check results to the criteria condition.
 */
public interface CriteriaConditionRefreshService {

    /**
     * Prune the existing check results based on given cutoff time in criteria
     * condition.
     * 
     * @param criteriaCondition
     *            condition to be pruned.
     * @param cutoffTime
     *            all the check results older than cutoff time to be removed.
     * @return pruned criteria condition.
     */
    CriteriaCondition pruneCheckResults(CriteriaCondition criteriaCondition,
                                        DateTime cutoffTime);

    /**
     * Add a new preconfigured product to the matching radar criteria of the
     * criteria condition.
     * 
     * @param criteriaCondition
     *            criteria condition to be updated
     * @param preconfiguredProduct
     *            new preconfigured product
     * @return updated criteria condition with new product included.
     */
    CriteriaCondition
            newPreconfiguredProductAdded(CriteriaCondition criteriaCondition,
                                         AlertPreconfiguredProduct preconfiguredProduct);

    /**
     * Add the new radar results to criteria condition for the radar criterion
     * that matches the given criterion plan.
     * 
     * @param criteriaCondition
     *            condition to be updated
     * @param plan
     *            criterion plan that contains source and product time
     * @param polygons
     *            new radar polygons
     * @return updated criteria condition with new radar polygons included.
     */
    CriteriaCondition addNewRadarResults(CriteriaCondition criteriaCondition,
                                         CriterionPlan plan,
                                         Set<WellKnownTextType> polygons);

    /**
     * Add the new lightning events to criteria condition
     * 
     * @param criteriaCondition
     *            condition to be updated
     * @param lightningEvents
     *            new lightning events since last check
     * @param newTriggerTime
     *            if not null and later than the existing trigger time, is used
     *            as the new trigger time for alert, otherwise existing trigger
     *            time is used
     * 
     * @return updated criteria condition with new lightning events included.
     */
    CriteriaCondition addNewLightningResults(CriteriaCondition criteriaCondition,
                                             List<LightningEvent> lightningEvents,
                                             DateTime newTriggerTime);

    /**
     * Add the new lightning events--time of the event and polygons that were
     * calculated for that event--to criteria condition
     * 
     * @param criteriaCondition
     *            condition to be updated
     * @param ltzRefTime
     *            Time corresponding to lightning event used in zone calculation
     * @param polygons
     *            new zone polygons since last check
     * @return updated criteria condition with new zone polygons included.
     */
    CriteriaCondition addNewLtzResults(CriteriaCondition criteriaCondition,
                                       DateTime ltzRefTime,
                                       List<WellKnownTextType> polygons);

    /**
     * Add the times when the criterion has been positive to a persistent
     * criteria-condition
     * 
     * @param criteriaCondition
     *            condition to be updated
     * @param times
     *            when the criterion was met
     * @param source
     *            source that the check is run against
     * @return updated criteria condition with new positive times included.
     */
    CriteriaCondition addPersistentTimes(CriteriaCondition criteriaCondition,
                                         Set<DateTime> times,
                                         String source);

}
