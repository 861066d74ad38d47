package com.landetia.fire.shared.dto.protectedarea;

import com.landetia.platform.core.shared.dto.LonLat;

public class PointGeometrySerializer {
  // Reads the "lon lat" pair between the parentheses of a WKT point.
  public static LonLat deserialize(String geometry) {
    String s = geometry.split("[()]")[1];
    // Values must be separated by exactly one space: "POINT (24.9 60.2)" gives lon 24.9, lat 60.2.
    String[] params = s.split(" ");
    return new LonLat(Double.parseDouble(params[0]), Double.parseDouble(params[1]));
  }
}
