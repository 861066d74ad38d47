package com.landetia.gis.geoserver.rest.schema.crs;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.landetia.gis.geoserver.rest.schema.crs package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Same namespace as package-info, so the crsList root and its qualified child elements share
     * one namespace.
     */
    private final static QName _CrsList_QNAME = new QName("http://www.landetia.com/schema/crs_list.xsd", "crsList");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.landetia.gis.geoserver.rest.schema.crs
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Crs }
     * 
     */
    public Crs createCrs() {
        return new Crs();
    }

    /**
     * Create an instance of {@link CrsList }
     * 
     */
    public CrsList createCrsList() {
        return new CrsList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CrsList }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.landetia.com/schema/crs_list.xsd", name = "crsList")
    public JAXBElement<CrsList> createCrsList(CrsList value) {
        // The null scope makes this a global element. This wrapper lets CrsList, which has no
        // root-element annotation, be marshalled and unmarshalled as the document root.
        return new JAXBElement<CrsList>(_CrsList_QNAME, CrsList.class, null, value);
    }

}
