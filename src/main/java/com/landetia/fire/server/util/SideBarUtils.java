/*
 * Finds where the edges of a raster's bounding box cross a given vertical and horizontal line in
 * another spatial reference system, and returns the four crossing points in that system. Each
 * crossing is found numerically. findProductYAtTargetY steps outward from an edge until
 * findIfBetween sees the transformed coordinate straddle the target. binarySearchY then narrows
 * that interval. The top and bottom edges reuse the same y-search by wrapping the transformer in
 * SwapAxes, so x is searched as if it were y.
 */
package com.landetia.fire.server.util;

import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.SwapAxes;
import com.landetia.platform.projections.shared.UnwrappingCoordinateTransformer;
import com.landetia.platform.projections.shared.WrappingUtils;

import java.util.ArrayList;
import java.util.List;

public final class SideBarUtils
{
	private SideBarUtils()
	{
		throw new AssertionError("Utility class");
	}

	//Returns the points where the product bounding box edges meet targetX / targetY,
	//in the order left, right, top, bottom, or null if any of them can't be found
	public static List<GeoPoint> getBoundingBoxHitLocations(GeoCoordinateTransformerFactory ctf, 
    	    														RasterShape rasterShape, Srs srs,
    	                              double targetX, double targetY)
	{
	    // ct maps raster coordinates into srs, and every probe and all four results go through it.
	    GeoCoordinateTransformer ct = ctf.getCoordinateTransformer(rasterShape.getSrs(), srs);
	    
	    BoundingBox productBbox = rasterShape.getBoundingBox();
	    
	    double y1 = productBbox.getLowerLeft().getY();
	    double y2 = productBbox.getUpperRight().getY();
	    double x1 = productBbox.getLowerLeft().getX();
	    double x2 = productBbox.getUpperRight().getX();
	    
	    // Left and right edges stay fixed at x1 and x2, and the search varies product y along each
	    // until the transformed y equals targetY.
	    double yLeft = findProductYAtTargetY(ct, targetY, y1, y2, x1);
	    double yRight = findProductYAtTargetY(ct, targetY, y1, y2, x2);
	    
        GeoCoordinateTransformer swapped = ct;
	    double mapWidth = WrappingUtils.getMapWidth(srs);
	    if(mapWidth != 0)
	    {
	        //If targetX is outside the central range, unwrap the x-axis so the search works across the dateline
            if(targetX < -mapWidth*0.125 || targetX > mapWidth*0.375)
	        {
	            if(targetX < 0)
	            {
	                targetX += mapWidth;
	            }
	            
	            UnwrappingCoordinateTransformer unwrapper = new UnwrappingCoordinateTransformer(ct, mapWidth);
                swapped = unwrapper;
	        }
	    }

	    // With axes swapped, the search varies product x along the top (y2) and bottom (y1) edges
	    // until the transformed x equals targetX.
	    double xTop = findProductYAtTargetY(new SwapAxes(swapped), targetX, x1, x2, y2);
	    double xBottom = findProductYAtTargetY(new SwapAxes(swapped), targetX, x1, x2, y1);
	    
	    
	    // A NaN means that edge never reached its target within the search range.
	    if(Double.isNaN(yLeft) || 
	       Double.isNaN(yRight) ||
	       Double.isNaN(xTop) ||
	       Double.isNaN(xBottom))
	    {
	        return null;
	    }
        
        ArrayList<GeoPoint> result = new ArrayList<GeoPoint>();
        result.add(ct.transform(new GeoPoint(x1, yLeft)));
        result.add(ct.transform(new GeoPoint(x2, yRight)));
        result.add(ct.transform(new GeoPoint(xTop, y2)));
        result.add(ct.transform(new GeoPoint(xBottom, y1)));
        
        return result;
	}
	
    /**
     * Example with y1 10 and y2 20: the intervals tried are [10,20], [10,0], [20,30], [0,-10] and
     * so on, twenty steps each way. If none straddles targetY, the NaN from the last try is
     * returned.
     */
    private static double findProductYAtTargetY(GeoCoordinateTransformer ct, double targetY, double y1, double y2,
            double x)
    {
        double yUp = y1;
	    double yDown = y1;
	    double yAddUp = (y2-y1);
	    double y = Double.NaN;
	    for(int i = 0; i < 20; i++)
	    {
	        //Try the next interval upwards from y1
            y = findIfBetween(ct, targetY, yUp, yUp + yAddUp, x);
            if(!Double.isNaN(y))
            {
                return y;
            }

            //Try the next interval downwards from y1
            y = findIfBetween(ct, targetY, yDown, yDown - yAddUp, x);
            if(!Double.isNaN(y))
            {
                return y;
            }
            yUp += yAddUp;
            yDown -= yAddUp;
	    }
	    return y;
    }
    
	private static double findIfBetween(GeoCoordinateTransformer ct, double targetY, double y1, double y2, double x)
	{
	    GeoPoint p1 = ct.transform(new GeoPoint(x, y1));
	    GeoPoint p2 = ct.transform(new GeoPoint(x, y2));
	    
	    // The check is inclusive, so a target that maps exactly onto an interval end still counts
	    // as found.
	    if(onDifferentSides(targetY, p1.getY(), p2.getY()))
	    {
            double yLow;
            double yHigh;
	        //Order the interval so that yLow is the end transformed below targetY
	        if(p1.getY() < targetY)
	        {
	            yLow = y1;
	            yHigh = y2;
	        }
	        else
	        {
	            yLow = y2;
	            yHigh = y1;
	        }
            return binarySearchY(ct, targetY, yLow, yHigh, x);
	        
	    }
	    return Double.NaN;
	}

	private static boolean onDifferentSides(double target, double v1, double v2)
    {
	    return ((v1 <= target && v2 >= target) || (v1 >= target && v2 <= target));
    }
	
	
    /**
     * Binary search for a y-value of a point that is transformed to targetY
     */
    private static double binarySearchY(GeoCoordinateTransformer ct, double targetY, double yLow, double yHigh, double x)
	{
	    // Twenty halvings shrink the interval about a millionfold; a width of 10 ends within about
	    // 1e-5. The last midpoint is returned. Moving yLow whenever the transformed y is below
	    // targetY relies on the transform rising from yLow toward yHigh.
	    double midY = yLow;
	    for(int i = 0; i < 20; i++)
	    {
	        midY = (yLow + yHigh) * 0.5;
	        GeoPoint p = ct.transform(new GeoPoint(x, midY));
	        if(p.getY() < targetY)
	        {
	            yLow = midY;
	        }
	        else
	        {
	            yHigh = midY;
	        }
	    }
	    return midY;
	}
}
