/*
 * Gives the settings every live product option type shares: blur and moment.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public interface LiveOptions extends Serializable {
    public double getBlur();
    public MomentLabel getMoment();
}
