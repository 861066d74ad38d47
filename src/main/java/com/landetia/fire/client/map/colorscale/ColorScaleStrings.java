/*
 * Declares the short localized labels used by the color scale panels, each key method paired with
 * a @Default text; the network health panel calls two of them directly, while
 * DefaultColorScalePanel looks up data type names and unit keys through the bundle's get method.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.localization.StringBundle;

public interface ColorScaleStrings extends StringBundle
{
    @Default("NoMet")
    String NON_MET();
    
    @Default("Rain")
    String RAIN();
    
    @Default("WSnow")
    String WET_SNOW();
    
    @Default("Snow")
    String SNOW();
    
    @Default("Graup")
    String GRAUPEL();
    
    @Default("Hail")
    String HAIL();
    
    @Default("GC/AP")
    String GC_AP();
    
    @Default("Bio")
    String BIO();
    
    @Default("Prec.")
    String PRECIPITATION();
    
    @Default("Large")
    String LARGE_DROPS();
    
    @Default("Light")
    String LIGHT_PRECIP();
    
    @Default("Mod.")
    String MODERATE_PRECIP();
    
    @Default("Heavy")
    String HEAVY_PRECIP();
    
    @Default("Conv")
    String CONVECTIV();
    
    @Default("Strat")
    String STRATIFORM();
    
    @Default("Melt")
    String MELTING();
    
    @Default("NoMelt")
    String NON_MELTING();
    
    /**
     * Unlike the other keys, this one yields SafeHtml rather than a plain String.
     */
    @Default("Edit")
    SafeHtml edit();
    
    /**
     * Label placed on the middle joint of the network health legend.
     */
    @Default("High")
    String NetworkHealthGood();
    
    /**
     * Label placed on the last joint of the network health legend.
     */
    @Default("Low")
    String NetworkHealthBad();
}
