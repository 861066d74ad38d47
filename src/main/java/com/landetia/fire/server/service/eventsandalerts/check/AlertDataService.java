package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlanData;
import com.landetia.fire.shared.util.DataScaleConverter;

import java.util.List;
import java.util.Map;

/**
 * Supplies alert checks with their plans, plan data, converters and the criteria that react to
 * each data type.
 */
public interface AlertDataService
{
	CriterionPlanData getCriterionPlanData(CriterionPlan plan);

	/**
	 * Plans for single conditions, keyed by condition.
	 */
	Map<CriteriaCondition, List<CriterionPlan>> getSinglePlans(TaskCompletion taskCompletion);

	/**
	 * Each group maps to its own condition-to-plans map.
	 */
	Map<CriteriaConditionGroup, Map<CriteriaCondition, List<CriterionPlan>>> getGroupPlans(TaskCompletion taskCompletion);

	/**
	 * This method must get the data converter for data quality check and store a reference to the same converter
	 * for subsequent getCriterionPlanData calls that are necessary to ensure we use the same unit for the data
	 * quality that use it as the unit of the data itself.
	 */
	DataScaleConverter getLiveDataScaleConverter(Criterion criterion);

	/**
	 * Conditions with a lightning criterion, to check when new lightning data arrives.
	 */
	List<CriteriaCondition> getSinglesWithLightning();

	List<CriteriaConditionGroup> getGroupsWithLightning();

	/**
	 * Conditions with an LTZ criterion, to check when a new LTZ report arrives.
	 */
	List<CriteriaCondition> getSinglesWithLtz();

	List<CriteriaConditionGroup> getGroupsWithLtz();

	RadarSourceId getRadarSourceId(String name);

	void cleanAlerts(CriteriaConditionGroup group);
}
