/*
 * Callback for opacity changes, given as a whole percentage.
 */
package com.landetia.fire.client.map;

public interface OpacityValueChangeListener
{
    public void opacityChanged(int newOpacityPercentage);
}
