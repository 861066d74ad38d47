package com.landetia.fire.client.map.tools.xsect;

import com.landetia.wx.localization.shared.datavalue.UnitConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Graph utilities.
 */
public final class GraphUtils
{
  private GraphUtils()
  {
    throw new AssertionError("Utility class");
  }

  /**
   * Base steps.
   */
  private static final double[] STEPS = { 0.1, 0.2, 0.5, 1, 2, 5, 10, 20, 50, 100, 200, 500,
      1000, 2000, 5000, 10000, 20000 };

  /**
   * Get default steps.
   * 
   * @return steps
   */
  public static double[] getDefaultSteps()
  {
    // Returns a copy so callers cannot change the shared STEPS table.
    return Arrays.copyOf(STEPS, STEPS.length);
  }

  /**
   * Get localized steps.
   * 
   * @param converter converter
   * @return steps
   */
  public static double[] getLocalizedSteps(UnitConverter converter)
  {
    double[] result = new double[STEPS.length];
    for (int i = 0; i < STEPS.length; i++)
    {
      // Each entry is a round number in the local unit, stored in standard units.
      result[i] = converter.convertLocalToStandard(STEPS[i]);
    }
    return result;
  }

  /**
   * Get step for range
   * 
   * @param range
   *          range
   * @param steps
   *          steps
   * @param maxNum
   *          max number of steps
   * @return step
   */
  public static double getStep(final double range, final double[] steps,
      final double maxNum)
  {
    // steps must be sorted ascending for binarySearch. Gives the smallest step >= range / maxNum,
    // clamped to the largest. Example: range 37, maxNum 10 gives 3.7, so the step is 5.
    int i = Arrays.binarySearch(steps, range / maxNum);
    if (i >= 0)
    {
      return steps[i];
    }
    return steps[Math.min(-i - 1, steps.length - 1)];
  }

  /**
   * Get all steps
   * 
   * @param min
   *          minimum value
   * @param max
   *          maximum value
   * @param steps
   *          steps
   * @param maxNum
   *          maximum number of steps
   * @return steps
   */
  public static List<Double> getSteps(double min, double max, final double[] steps,
      final double maxNum)
  {
    if (min >= max)
    {
      throw new IllegalArgumentException("Min (" + min + 
          ") must be less than max (" + max + ")");
    }

    double range = max - min;
    double step = getStep(range, steps, maxNum);
    List<Double> result = new ArrayList<Double>();

    double y, iterMax;
    // Ticks closer than half a step to max are dropped so they do not crowd the max label.
    iterMax = max - (step * 0.5D);

    // Now loop the points (min -> max) and extend for the selected last point if its far enough (but not too
    // far) from the actual max
    result.add(min);

    // First tick is at least half a step above min. Example: min 0, max 37, step 5 gives 0, 5, ...
    // 30, 37, because 35 > 34.5.
    for (y = Math.ceil((min / step) + 0.5D) * step; y < iterMax; y += step)
    {
      result.add(y);
    }
    result.add(max);

    return result;
  }

}
