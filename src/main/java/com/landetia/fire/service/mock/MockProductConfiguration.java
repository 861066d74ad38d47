/*
 * Per-product mock settings filled from JSON through public fields; rangeMeters keeps 250000 when
 * the JSON leaves it out.
 */
package com.landetia.fire.service.mock;

public class MockProductConfiguration {


    public String site;
    public String type;
    public String name;
    public String date;
    public int height;
    public int width;
    public String bbox;
    public int[] minutesBeforeStart;
    public String[] images;
    public double rangeMeters = 250000;
    public double latitude;
    public double longitude;
    public String productSpecificInfo;

}
