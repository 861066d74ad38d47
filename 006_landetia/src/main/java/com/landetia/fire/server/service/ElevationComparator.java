package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.Elevation;
import com.landetia.fire.shared.dto.ElevationIndex;

import java.util.Comparator;

public class ElevationComparator implements Comparator<Elevation>
{
	@Override
	public int compare(Elevation first, Elevation second) 
	{
		ElevationIndex i1 = first.getIndex();
		ElevationIndex i2 = second.getIndex();

		// Scaling the elevation and adding the index to it
		// to compare by elevation first, then by index.
		Double d1 = i1.getElevationDeg()*100 + i1.getIndex();
		Double d2 = i2.getElevationDeg()*100 + i2.getIndex();
		// Angle decides the order only while the index stays below 100 times the angle gap. For
		// example, 0.5° with index 60 gives 110 and sorts after 1.0° with index 0, which gives
		// 100.
		return d1.compareTo(d2);
	}
}
