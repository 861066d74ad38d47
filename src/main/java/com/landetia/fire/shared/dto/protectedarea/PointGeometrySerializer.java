package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.LonLat;

/**
 * This class represents methods to decode WKT geometry into locations
 */
public class PointGeometrySerializer {

  /**
   * Takes the two space-separated numbers inside the first parentheses, e.g. "POINT (24.9 60.2)".
   */
  public static LonLat deserialize(String geometry) {
    String tempGeometry = geometry.split("[()]")[1];
    String[] geometryArray = tempGeometry.split(" ");
    return new LonLat(Double.parseDouble(geometryArray[0]),Double.parseDouble(geometryArray[1]));
  }
}
