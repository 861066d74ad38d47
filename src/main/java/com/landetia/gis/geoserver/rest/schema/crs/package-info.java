/**
 * Places this package's XML elements, qualified, in the crs_list schema namespace.
 */
@XmlSchema(namespace = "http://www.landetia.com/schema/crs_list.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package com.landetia.gis.geoserver.rest.schema.crs;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
