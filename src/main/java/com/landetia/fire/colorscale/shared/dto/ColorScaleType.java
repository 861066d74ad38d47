package com.landetia.fire.colorscale.shared.dto;

/**
 * Type of color scale (implicitly how it's applied)
 * <dl>
 *   <dt><code>MAP</code></dt>
 *   <dd>Color scale maps discrete values to discrete colors (legend)</dd>
 *   <dt><code>SOLID</code></dt>
 *   <dd>Color scale uses a single non-transparent color</dd>
 *   <dt><code>JOINTS</code></dt>
 *   <dd>Color scale interpolates colors into gradients between given joints</dd>
 * </dl>
 */
public enum ColorScaleType {

    MAP,
    SOLID,
    JOINTS,
    /**
     * Like JOINTS, but disables internal clamping of values that are outside of
     * the scale limits.
     */
    UNRESTRICTED

}
