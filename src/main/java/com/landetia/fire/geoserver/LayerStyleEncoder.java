package com.landetia.fire.geoserver;

import it.geosolutions.geoserver.rest.encoder.GSLayerEncoder;

import org.jdom.Element;

/**
 * An extension of GSLayerEncoder whose default style element also names the style's workspace.
 */
public class LayerStyleEncoder extends GSLayerEncoder {

    /**
     * Set the default style for this Layer, in the landetia workspace.
     * <p>
     * This produces:
     * 
     * <pre>
     * &lt;defaultStyle&gt;
     *   &lt;name&gt;style&lt;/name&gt;
     *   &lt;workspace&gt;landetia&lt;/workspace&gt;
     * &lt;/defaultStyle&gt;
     * </pre>
     */
    @Override
    public void setDefaultStyle(String defaultStyle) throws IllegalArgumentException {
        // Each call appends another defaultStyle element, and the workspace is always landetia
        // whatever style is passed.
        Element e = new Element("defaultStyle");
        Element eName = new Element("name");
        eName.setText(defaultStyle);
        e.addContent(eName);
        Element eWS = new Element("workspace");
        eWS.setText("landetia");
        e.addContent(eWS);
        addContent(e);
    }

}
