package com.landetia.gis.geoserver.rest.schema.osm;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and
 * Java element interface in the com.landetia.gis.geoserver.rest.schema.osm package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI gives the geoEtl root element no namespace, unlike crsList.
     */
    private final static QName _GeoEtl_QNAME = new QName("", "geoEtl");

    public ObjectFactory() {
    }

    public Source createSource() {
        return new Source();
    }

    public GeoEtl createGeoEtl() {
        return new GeoEtl();
    }

    public Fields createFields() {
        return new Fields();
    }

    public Extractions createExtractions() {
        return new Extractions();
    }

    public Extraction createExtraction() {
        return new Extraction();
    }

    @XmlElementDecl(namespace = "", name = "geoEtl")
    public JAXBElement<GeoEtl> createGeoEtl(GeoEtl value) {
        // Wrap a GeoEtl in this to marshal it as the document root, since GeoEtl has no
        // root-element annotation.
        return new JAXBElement<GeoEtl>(_GeoEtl_QNAME, GeoEtl.class, null, value);
    }

}
