package com.landetia.gis.geoserver.rest.config.client;

import com.landetia.gis.geoserver.rest.schema.crs.Crs;
import com.landetia.gis.geoserver.rest.schema.crs.CrsFormats;
import com.landetia.gis.geoserver.rest.schema.crs.CrsList;
import com.landetia.gis.geoserver.rest.schema.crs.CrsTypes;
import com.landetia.gis.geoserver.rest.schema.crs.ObjectFactory;

import it.geosolutions.geoserver.rest.GeoServerRESTPublisher;
import it.geosolutions.geoserver.rest.http.HTTPUtils;
import it.geosolutions.geoserver.rest.http.UsernamePasswordAuthenticator;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class extending <code>GeoServerRESTPublisher</code> with methods for
 * managing the GeoServer 'crs_list' REST end-point.
 *
 * @see GeoServerRESTPublisher
 */
public class VAIGeoServerRESTPublisher extends GeoServerRESTPublisher {

    /**
     * The Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(VAIGeoServerRESTPublisher.class);
    /**
     * The 'names' data attribute name.
     */
    private static final String NAME_ATTRIBUTE = "names";
    /**
     * The base URL for RESTful GeoServer installation.
     */
    private final String restURL;
    /**
     * The username to be used in accessing the protected URL's of the GeoServer
     * REST service. Must have enough credentials to perform all operations
     * (such as adding, removing..) that you try to do with this object.
     */
    private final String gsuser;
    /**
     * The password for the 'user' to perform the privileged operations.
     */
    private final String gspass;
    /**
     * The shared factory to enable fast object creation to be used with JAXB.
     */
    private static volatile ObjectFactory objectFactory = null;
    /**
     * The JAXBContext used in actual object creation/parsing.
     */
    private static JAXBContext jaxbContext = null;
    /**
     * The Marshaller for creating XML documents of the Java classes.
     */
    private static Marshaller jaxbMarshaller = null;
    /**
     * The <code>Unmarshaller</code> for (for example) parsing XML documents
     * into Java Objects.
     */
    private static Unmarshaller jaxbUnmarshaller = null;

    /**
     * Constructor with all the needed parameters.
     *
     * @param restURL the base URL for RESTful GeoServer installation.
     *
     * @param username the username to be used in accessing the protected URL's
     * of the GeoServer REST service.
     *
     * @param password the password for the 'user' to perform the privileged
     * operations.
     *
     */
    public VAIGeoServerRESTPublisher(String restURL, String username, String password) {
        super(restURL, username, password);
        // Stored without a trailing slash so that appending "/rest" in createCrsListURL does not
        // produce a double slash.
        this.restURL = HTTPUtils.decurtSlash(restURL);
        this.gsuser = username;
        this.gspass = password;
    }

    /**
     * Method for creating the complete URL for the GeoServer 'crs_list' HTTP
     * end-point.
     *
     * @param workspaceName The name of the GeoServer workspace to be used when
     * creating end-point for 'crs_list'. Use <code>null</code> for the default
     * end-points.
     *
     * @return The complete URL end-point of the 'crs_list' REST service.
     */
    private String createCrsListURL(String workspaceName) {
        // For base B, workspace "ws" gives B + "/rest/workspaces/ws/crs_list.xml" and null gives B
        // + "/rest/crs_list.xml". Only null selects the default; an empty name still adds the
        // workspaces segment.
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(this.restURL);
        resultBuilder.append("/rest");
        if (null != workspaceName) {
            resultBuilder.append("/workspaces/");
            resultBuilder.append(workspaceName);
        }
        resultBuilder.append("/crs_list.xml");
        return resultBuilder.toString();
    }

    /**
     * Method that checks if there is already the static fields created for
     * JAXB.
     * <p>
     * If the fields are missing/<code>null</code>, the JAXBContext will be
     * created and related fields will be assigned. This enables somewhat
     * faster object creation.
     * </p>
     *
     * @throws JAXBException
     */
    private static void checkObjects() throws JAXBException {
        // objectFactory is volatile and is written last below. A thread that sees it non-null
        // therefore also sees the context, marshaller and unmarshaller assigned before it.
        if (null == VAIGeoServerRESTPublisher.objectFactory) {
            synchronized (VAIGeoServerRESTPublisher.class) {
                // Checked again under the lock so that only one thread builds the JAXB objects.
                if (null == VAIGeoServerRESTPublisher.objectFactory) {
                    /*
                     *	Build everything into local variables first, so a failure leaves the shared fields untouched.
                     */
                    ObjectFactory tempObjectFactory = new ObjectFactory();
                    // The context is built from the package name, so it covers every class that
                    // package's ObjectFactory can create.
                    JAXBContext tempJAXBContext = JAXBContext.newInstance(CrsList.class.getPackage().getName());
                    Marshaller tempJAXBMarshaller = tempJAXBContext.createMarshaller();
                    Unmarshaller tempJAXBUnmarshaller = tempJAXBContext.createUnmarshaller();
                    /*
                     *	Publish the shared fields only after all objects were created.
                     */
                    VAIGeoServerRESTPublisher.jaxbContext = tempJAXBContext;
                    VAIGeoServerRESTPublisher.jaxbMarshaller = tempJAXBMarshaller;
                    VAIGeoServerRESTPublisher.jaxbUnmarshaller = tempJAXBUnmarshaller;
                    VAIGeoServerRESTPublisher.objectFactory = tempObjectFactory;
                }
            }
        }
    }

    /**
     * Method for sending/POST configurable CRS entries to the end-point.
     *
     * @param workspaceName The name of the GeoServer workspace to be used in
     * the 'crs_list' end-point. Use <code>null</code> for the default
     * end-points.
     *
     * @param input The functionality for handling implements the methods of
     * interface <code>Map</code> will be used. This is where CRS data (EPSG
     * definitions and WKT definitions) must be placed.
     *
     * @return <code>true</code> if the EPSG/WKT records were stored in REST
     * end-point.
     *
     * @throws JAXBException if there is unrecoverable error with JAXB library.
     */
    public boolean postCRSList(String workspaceName, Map<String, String> input) throws JAXBException {
        // Returns null for a null or empty map and also for a map whose entries are all blank
        // after trimming. Each case ends in the exception below, and no request is made.
        String crsListXML = createCRSListXML(input);
        /*
         *	Basically there is no need to send empty set data...
         */
        if ((null == crsListXML) || crsListXML.isEmpty()) {
            throw new IllegalArgumentException("Can't post CRS (missing/empty input).");
        }
        /*
         *	A null response means the request failed.
         */
        return null != HTTPUtils.postXml(
                this.createCrsListURL(workspaceName),
                crsListXML,
                new UsernamePasswordAuthenticator(this.gsuser, this.gspass));
    }

    /**
     * Method for sending/PUT configurable CRS entries to the end-point.
     *
     * @param workspaceName The name of the GeoServer workspace to be used in
     * the 'crs_list' end-point. Use <code>null</code> for the default
     * end-points.
     *
     * @param input The functionality for handling implements the methods of
     * interface <code>Map</code> will be used. This is where CRS data (EPSG
     * definitions and WKT definitions) must be placed.
     *
     * @return <code>true</code> if the EPSG/WKT records were stored in REST
     * end-point.
     *
     * @throws JAXBException if there is unrecoverable error with JAXB library.
     */
    public boolean putCRSList(String workspaceName, Map<String, String> input) throws JAXBException {
        // Same validation as postCRSList; only the HTTP verb differs.
        String crsListXML = createCRSListXML(input);
        /*
         *	Basically there is no need to send empty set data...
         */
        if ((null == crsListXML) || crsListXML.isEmpty()) {
            throw new IllegalArgumentException("Can't put CRS (missing/empty input).");
        }
        /*
         *	A null response means the request failed.
         */
        return null != HTTPUtils.putXml(
                this.createCrsListURL(workspaceName),
                crsListXML,
                new UsernamePasswordAuthenticator(this.gsuser, this.gspass));
    }

    /**
     * Internal method for actually creating the EPSG/WKT XML-document to be
     * passed along the REST packet to the target GeoServer REST end-point.
     *
     * @param input The input <code>Map</code> of key/value pairs that defines
     * the EPSG Code (key)/ WKT definition (value) to be stored in the target
     * GeoServer REST CRS end-point.
     *
     * @return The created XML document, or <code>null</code> if there were no
     * usable entries.
     *
     * @throws JAXBException if there is unrecoverable error with JAXB library.
     */
    private static String createCRSListXML(Map<String, String> input) throws JAXBException {
        // A null or empty map returns before checkObjects, so no JAXB objects are built for it.
        if ((null == input) || input.isEmpty()) {
            return null;
        } else {
            // Must run first, because objectFactory and jaxbMarshaller stay null until the first
            // call.
            VAIGeoServerRESTPublisher.checkObjects();
            /*
             *	The 'CrsList'-Object is the root element of the EPSG/WKT packet.
             */
            CrsList output = VAIGeoServerRESTPublisher.objectFactory.createCrsList();
            List<Crs> crsList = output.getCrs();
            for (Map.Entry<String, String> item : input.entrySet()) {
                // Names and values are trimmed, so " 4326 " is sent as "4326". Two keys that
                // differ only by surrounding spaces become two entries with the same name.
                String name = item.getKey().trim();
                String value = item.getValue().trim();
                /*
                 *	Entries with an empty name or value are skipped.
                 */
                if (!name.isEmpty() && !value.isEmpty()) {
                    Crs crs = VAIGeoServerRESTPublisher.objectFactory.createCrs();
                    crs.setName(name);
                    // Every entry is typed EPSG with WKT format; the map carries no type or format
                    // of its own.
                    crs.setType(CrsTypes.EPSG);
                    crs.setFormat(CrsFormats.WKT);
                    crs.setValue(value);
                    crsList.add(crs);
                }
            }
            // If every entry was blank, this returns null, and the callers treat that like an
            // empty input.
            if (crsList.isEmpty()) {
                return null;
            }
            StringWriter outputWriter = new StringWriter();
            // CrsList has no root-element annotation. It is wrapped in the crsList JAXBElement
            // from ObjectFactory so that it can be marshalled as the document root.
            VAIGeoServerRESTPublisher.jaxbMarshaller.marshal(
                    VAIGeoServerRESTPublisher.objectFactory.createCrsList(output),
                    outputWriter);
            return outputWriter.toString();
        }
    }

    /**
     * Method for deleting configured CRS end-points.
     *
     * @param workspaceName The name of the GeoServer workspace to be used in
     * the 'crs_list' end-point. Use <code>null</code> for the default
     * end-points.
     *
     * @param input The functionality for handling implements the methods of
     * interface <code>Set</code> will be used. This is where the names of the
     * CRS entries to delete must be given.
     *
     * @return <code>true</code> if the delete request succeeded.
     *
     * @throws JAXBException if there is unrecoverable error with JAXB library.
     */
    public boolean deleteCRSList(String workspaceName, Set<String> input) throws JAXBException {
        // A null or empty set throws before any request is made.
        if ((null == input) || input.isEmpty()) {
            throw new IllegalArgumentException("Can't delete CRS (missing/empty input).");
        }
        StringBuilder builder = new StringBuilder();
        for (String item : input) {
            // Names are trimmed, so " a " is sent as "a".
            item = item.trim();
            /*
             *	Empty names are skipped.
             */
            if (!item.isEmpty()) {
                // A comma goes only between names: {"a", " ", "b"} gives "a,b", in the set's
                // iteration order.
                if (0 < builder.length()) {
                    builder.append(",");
                }
                builder.append(item);
            }
        }
        // A set holding only blank names also throws here.
        if (1 > builder.length()) {
            throw new IllegalArgumentException("Can't delete CRS (missing/empty input).");
        }
        /*
         *	Add the 'names' with comma-separated string of CRS names.
         */
        Map<String, String> params = new HashMap<String, String>(1);
        // The joined names are sent as the single 'names' parameter of the DELETE request.
        params.put(VAIGeoServerRESTPublisher.NAME_ATTRIBUTE, builder.toString());
        return HTTPUtils.delete(this.createCrsListURL(workspaceName) + "?" + VAIGeoServerRESTPublisher.NAME_ATTRIBUTE + "="
                + HTTPUtils.enc(params.get(VAIGeoServerRESTPublisher.NAME_ATTRIBUTE)),
                new UsernamePasswordAuthenticator(this.gsuser, this.gspass));
    }

    /**
     * Method for getting all configured coordinate reference systems to the
     * given <code>Map</code> instance (as key of the map entry will be EPSG
     * code number, and value of the WKT definition).
     *
     * @param workspaceName The name of the GeoServer workspace to be used in
     * the 'crs_list' end-point. Use <code>null</code> for the default
     * end-points.
     *
     * @param target The Map to receive the possible CRS data.
     *
     * @param isClearFirst If this <code>boolean</code> is <code>true</code> the
     * <var>target</var> is cleared before any new data is added or checked.
     *
     * @return <code>true</code> if at least one new key was added to the
     * <var>target</var> <code>Map</code>.
     *
     * @throws JAXBException if there is unrecoverable error with JAXB library.
     */
    public boolean getCRSList(String workspaceName, Map<String, String> target, boolean isClearFirst) throws JAXBException {
        // Only a null target is rejected; an empty map is a valid target.
        if (null == target) {
            throw new IllegalArgumentException("Can't get CRS (missing/empty input).");
        }
        // Must run before jaxbUnmarshaller is used, since it stays null until the first call.
        VAIGeoServerRESTPublisher.checkObjects();
        boolean result = false;
        // Clearing happens before the GET, so the target is emptied even if the request or parsing
        // fails afterwards.
        if (isClearFirst) {
            target.clear();
        }
        String input = HTTPUtils.get(this.createCrsListURL(workspaceName),
                new UsernamePasswordAuthenticator(this.gsuser, this.gspass));
        if (null == input) {
            return false;
        }
        // Unmarshalling the crsList root yields a JAXBElement, because CrsList is mapped through
        // ObjectFactory's element declaration rather than as a root class.
        @SuppressWarnings("unchecked")
        JAXBElement<CrsList> element = (JAXBElement<CrsList>) VAIGeoServerRESTPublisher.jaxbUnmarshaller.unmarshal(new StringReader(input));
        CrsList data = element.getValue();
        List<Crs> crsList = data.getCrs();
        if ((null != crsList) && !crsList.isEmpty()) {
            for (Crs item : crsList) {
                // A null name or value counts as empty, so that entry is skipped.
                String name = null == item.getName() ? "" : item.getName().trim();
                String value = null == item.getValue() ? "" : item.getValue().trim();
                /*
                 *	Entries with an empty name or value are skipped.
                 */
                if (!name.isEmpty() && !value.isEmpty()) {
                    // The result turns true only for a name not already present. With target {A=x}
                    // and a response A=y, the target becomes {A=y} and the result stays false.
                    if (null == target.put(name, value)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
