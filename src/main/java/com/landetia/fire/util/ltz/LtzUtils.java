/*
 * Pulls storm-risk polygons out of a report as Well-Known Text. It keeps only forecasts whose lead
 * time in whole minutes equals the requested minute.
 */
package com.landetia.fire.util.ltz;

import com.landetia.fire.server.dto.ltz.LtzLonLat;
import com.landetia.fire.server.dto.ltz.LtzReport;
import com.landetia.fire.server.dto.ltz.LtzStormRisk;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.util.WellKnownTextUtils;

import java.util.ArrayList;
import java.util.List;

public final class LtzUtils {

  private LtzUtils() {
    // Never called
  }

  public static int getForecastMinute(final LtzStormRisk forecast) {
    // For example, a forecast 4 min 55 s after the reference gives (295000+10000)/60000 = 5, while
    // 5 min 50 s gives 360000/60000 = 6.
    return (int) (forecast.forecastTime().getTime() - forecast.referenceTime().getTime() + 10000L) / 60000; // as minute + 10 sec
  }

  public static List<WellKnownTextType> getStormRiskPolygons(final LtzReport report,
          final int minute) {
    final ArrayList<WellKnownTextType> list = new ArrayList<>();
    for (final LtzStormRisk forecast : report.content()) {
      if (getForecastMinute(forecast) == minute) {
        // Several forecasts can share one minute, and their polygons are concatenated in report
        // order.
        list.addAll(getStormRiskPolygons(forecast));
      }
    }
    return list;
  }

  public static List<WellKnownTextType> getStormRiskPolygons(final LtzStormRisk forecast) {
    final ArrayList<WellKnownTextType> list = new ArrayList<>();
    for (final List<LtzLonLat> polygon : forecast.polygon().coordinates()) {
      // Skip rings with fewer than 4 points
      if (polygon.size() >= 4) {
        WellKnownTextUtils.toWellKnownPolygon(polygon);
        // Any list kept here has at least 4 points, so it yields 3 or more vertices whether closed
        // or open, and the converter's check cannot fail.
        list.add(WellKnownTextUtils.toWellKnownPolygon(polygon));
      }
    }
    return list;
  }
}
