package com.landetia.fire.server.service.eventsandalerts.polygons;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.server.dto.ltz.LtzStormRisk;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.util.List;
import java.util.Set;

import javax.validation.constraints.NotNull;

public interface PolygonService {

  /**
   * Calculates intersection of radar polygon with lightning center locations.
   *
   * @param lightningEvents lightning events
   * @param radarPolygons radarPolygons
   * @param radarIndex radar index of selected radar counted from zero
   *
   * @return RadarPolygons object with field events where each radar is object RadarEvents which
   *     contains list of LightningEvents that are located inside radarEvent
   */
  RadarPolygons intersectWithLightning(List<LightningEvent> lightningEvents,
      RadarPolygons radarPolygons, int radarIndex);

  /**
   * Calculates polygon intersection with lightning center locations for radar polygon on selected
   * index.
   *
   * @param criteriaCondition criteria condition
   * @param previousRadarPolygons radarPolygons of previous criteria condition
   *
   * @return RadarPolygons object with field events where each radar is object RadarEvents which
   *     contains list of LightningEvents that are located inside radarEvent
   */
  RadarPolygons intersectWithLightning(CriteriaCondition criteriaCondition,
      RadarPolygons previousRadarPolygons);

  /**
   * Returns rings which are in chronological order from newest to oldest.
   *
   * @param criteriaCondition criteria condition
   *
   * @return list of RadarPolygons filled with rings, new created or from previous criteria condition
   *
   * @throws PolygonsException PolygonsException
   */
  List<RadarPolygons> intersectRadarPolygons(CriteriaCondition criteriaCondition);

  /**
   * Creates an empty RadarPolygons data structure, fills it with the plans it
   * wants to update, finds polygons inside the RadarPolygon, finds and fills in
   * events which contain any lightning events from the current criteria array.
   *
   * @param criteriaCondition current criteria condition
   * @param radarPolygons previously created radar polygons
   * @param isFirstCriterion whether this is the first criterion
   *
   * @return Updated RadarPolygon.
   */
  RadarPolygons intersectAllWithArea(CriteriaCondition criteriaCondition, RadarPolygons radarPolygons,
      boolean isFirstCriterion);

  /**
   * Checks if any lightning event is lying inside the stormRisk polygon for the
   * current CriteriaCondition.
   *
   * @param stormRisk list of stormRisk objects
   * @param criteriaCondition criteria condition
   *
   * @return list of boolean lightning events intersecting stormRisk polygon, length of the list is
   *     same as for the stormRisk
   */
  List<WellKnownTextType> intersectLtzWithAreaForCritCond(List<LtzStormRisk> stormRisk,
      CriteriaCondition criteriaCondition);

  /**
   * Calculates intersection of radar plan polygon and lightning events.
   *
   * @param lightningEvents Lightning events
   * @param criteriaCondition Criteria condition
   * @param toCheck Radar polygons
   *
   * @return Radar polygons with information on events lying inside planned polygon.
   */
  RadarPolygons intersectRadAndLgt(List<LightningEvent> lightningEvents, CriteriaCondition criteriaCondition,
      RadarPolygons toCheck);

  /**
   * Returns array of polygons defined by plan id for given Criteria Condition.
   *
   * @param critCond CriteriaCondition
   * @param format CriterionPlan
   *
   * @return Array of polygons defined by plan id.
   */
  public Set<WellKnownTextType> getPlanPolygons(final CriteriaCondition critCond,
      final CriterionPlan format);

  /**
   * Attempt to fetch data, do polygon math (centers for polygon product) based 
   * off of provided criteria condition.
   *
   * @param condition criteria condition
   * @return Full filled radar polygons from the provided criteria condition
   */
  @NotNull
  public RadarPolygons intersectWithNewData(CriteriaCondition condition, CriterionPlan polygonType,
      Set<WellKnownTextType> plans);
  
}
