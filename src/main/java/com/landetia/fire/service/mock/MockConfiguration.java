/*
 * Mock service settings bound from JSON; MockDefinitionReader checks their ranges.
 */
package com.landetia.fire.service.mock;

public class MockConfiguration {

    public int productDelay;
    public double productNotFoundPercentage;

}
