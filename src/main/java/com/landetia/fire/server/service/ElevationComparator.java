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

		// Comparing by elevation first, then by index.
		int c = Double.compare(i1.getElevationDeg(), i2.getElevationDeg());
		// Index decides the order only when the angles are equal.
		if (c != 0) return c;
		return Double.compare(i1.getIndex(), i2.getIndex());
	}
}
