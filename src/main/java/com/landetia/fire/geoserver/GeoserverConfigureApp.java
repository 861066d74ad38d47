/*
 * Reads the radar centers written by the get_centers command and builds an azimuthal equidistant
 * WKT definition for each center's EPSG code. It merges these into GeoServer's current CRS list
 * and uploads the result over REST, first truncating every GeoWebCache layer so no tiles from the
 * old projections stay cached. onRun calls parseOptions, checks that centers exist, then runs
 * configureGeoserver on a worker thread with a five-minute limit. configureGeoserver creates the
 * shared REST manager that the projection methods rely on, and it clears the caches before setting
 * the projections. The HTTP calls for the caches build their endpoints from the url field, so
 * parseOptions must run before any request is made.
 */
package com.landetia.fire.geoserver;

import com.landetia.fire.util.RadarCenterFileUtils;
import com.landetia.gis.geoserver.rest.config.client.VAIGeoServerRESTManager;
import com.landetia.jx.cli.CliApplication;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Configures GeoServer for dynamic Landetia Azimuthal Equidistant
 * projections and forces a layer truncate on GeoWebCache.
 * The list of centers is read from the radar center file.
 */
@SuppressWarnings({"PMD.AvoidInstantiatingObjectsInLoops"})
public class GeoserverConfigureApp extends CliApplication {
    private static final Logger LOGGER = LoggerFactory.getLogger(GeoserverConfigureApp.class);

    // Option keys. The username and password keys double as short names, and their long names are
    // given in onAddOptions; url and n are short names only, while noclear is a long name only.
    private static final String USERNAME_OPT = "u"; // NOI18N
    private static final String PASSWORD_OPT = "p"; // NOI18N
    private static final String URL_OPT = "url"; // NOI18N
    private static final String NO_RADARS_OPT = "n"; // NOI18N
    private static final String NO_CLEAR_CACHE_OPT = "noclear"; // NOI18N

    // These defaults stay unless parseOptions sees -u or -p. onAddOptions puts the values these
    // fields hold at that moment into the help text.
    private String username = "geoserver-user";
    private String password = "GEOSERVER_PASSWORD";
    // After parseOptions this always ends in exactly one slash, so REST paths such as
    // "gwc/rest/layers" are appended to it directly.
    private String url;

    // True unless --noclear is given. While it is true, configureGeoserver clears the caches and
    // reapplies the projections even when the merged list matches GeoServer's.
    private boolean forceClearCaches = true;
    // Assigned only in configureGeoserver. getGeoServerProjections and setProjections dereference
    // it, so they can only run after that assignment.
    private VAIGeoServerRESTManager manager;


    // Static so the dispatcher's usage text can show it without creating the application.
    public static String getDescription() {
        return "Configures projections in GeoServer based on file " + RadarCenterFileUtils.getRadarCenterFile();
    }


    @Override
    public void onAddOptions(Options aOptions) {
        aOptions.addOption(USERNAME_OPT, "username", true, "GeoServer username (default=" + username + ")"); // NOI18N
        aOptions.addOption(PASSWORD_OPT, "password", true, "GeoServer password (default=" + password + ")"); // NOI18N

        // OptionBuilder keeps static builder state until create() consumes it, so each group of
        // calls must stay together, ending with its own create. This group makes an argument-less
        // flag that has a long name and no short name.
        OptionBuilder.withDescription("Don't clear caches if projections have not changed (default=" + forceClearCaches + ")"); // NOI18N
        OptionBuilder.withLongOpt(NO_CLEAR_CACHE_OPT);
        aOptions.addOption(OptionBuilder.create());

        // hasArg makes -url take a value, which parseOptions reads through getRequiredOptionValue.
        OptionBuilder.withDescription("GeoServer URL (e.g. http://localhost:34180/geoserver)");
        OptionBuilder.hasArg();
        aOptions.addOption(OptionBuilder.create(URL_OPT));

        // A plain flag with no argument. When present, onRun accepts an empty center file.
        OptionBuilder.withDescription("Allow GeoServer to be configured with no radars");
        aOptions.addOption(OptionBuilder.create(NO_RADARS_OPT));

    }

    @Override
    protected void printHelp() {
        System.err.println(getDescription());
        System.err.print(generateHelp());
    }


    @Override
    public void onRun() throws Exception {
        // Must come first because the center check, the log line and every later request use the
        // parsed fields.
        parseOptions();

        // The center file is read here only for this check. addProjectionsFromConfig reads it
        // again. With -n and no centers, the merged list equals GeoServer's own, so the caches are
        // cleared and the projections reapplied only when clearing is forced.
        if ((RadarCenterFileUtils.readCenters().isEmpty()) && !hasOption(NO_RADARS_OPT)) {
            System.err.println("No radar centers configured in " + RadarCenterFileUtils.getRadarCenterFile());
            System.err.println("Run get_centers command first.");
            throw new IllegalStateException("No radar centers configured");
        }

        LOGGER.info("Using GeoServer URL " + url);

        try {
            // configureGeoserver runs on another thread. Its own exceptions reach the caller
            // wrapped in ExecutionException and are not changed here; only a timeout is rewrapped.
            runWithTimeout(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    configureGeoserver();
                    return null;
                }
            });
        } catch(TimeoutException te) {
            LOGGER.error("GeoServerConfigureApp timed out!");
            throw new RuntimeException("GeoServerConfigureApp timed out!", te);
        }
    }

    private void parseOptions() {
        if (hasOption(USERNAME_OPT)) {
            username = getOptionValue(USERNAME_OPT);
        }
        if (hasOption(PASSWORD_OPT)) {
            password = getOptionValue(PASSWORD_OPT);
        }
        if (hasOption(NO_CLEAR_CACHE_OPT)) {
            forceClearCaches = false;
        }
        url = StringUtils.removeEnd(getRequiredOptionValue(URL_OPT), "/") + "/";
    }


    /**
     * Connects to GeoServer and, if the projections have changed or cache clearing is forced,
     * clears the GWC caches and applies the projections.
     */
    private void configureGeoserver() throws Exception {
        // A new manager is built on each call, using the credentials and url from parseOptions.
        manager = new VAIGeoServerRESTManager(new URL(url), username, password);

        // The version is only logged and does not affect what follows.
        String geoserverVersion = GeoServerUtils.getGeoserverVersion(manager, new URL(url));
        LOGGER.info("GeoServer version: " + geoserverVersion);

        // haveProjectionsChanged is evaluated first, so GeoServer's CRS list is fetched twice even
        // when clearing is forced. The caches are truncated before the new projections are
        // uploaded.
        if (haveProjectionsChanged() || forceClearCaches) {

            LOGGER.info("Applying new projections.");

            clearGwcCaches();
            setProjections();

        } else {
            LOGGER.info("Projections have not changed... Doing nothing.");
        }
    }

    /**
     * Runs the specified callable with a 5 minute timeout if it takes that long to complete.
     * @param callable The callable instance to run
     * @return the return value from the callable
     * @throws ExecutionException if the callable throws an exception, it will be wrapped in this exception
     * @throws InterruptedException if the callable is interrupted
     * @throws TimeoutException if the callable times out (takes longer than 5 minutes to complete)
     */
    private static <T> T runWithTimeout( final Callable<T> callable )
            throws ExecutionException, InterruptedException, TimeoutException {

        // A single worker thread runs the task. Calling shutdown right after submit lets the
        // executor end once the task finishes, and it accepts no further tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<T> future = executor.submit( callable );
        executor.shutdown();

        try {
            // This blocks for at most five minutes. An exception thrown by the callable comes out
            // of get as ExecutionException.
            return future.get(5, TimeUnit.MINUTES);
        } catch(final TimeoutException te) {
            // shutdownNow interrupts the worker thread; the task stops only if the code it is
            // running responds to interruption. The timeout is then rethrown to the caller.
            if ( !executor.isTerminated() ) executor.shutdownNow(); // if still running cancel

            throw te;
        }
    }


    private boolean haveProjectionsChanged() throws IOException, JAXBException {
        // Takes GeoServer's current list, overlays the configured centers on it, and compares the
        // result with a second, fresh fetch. The lists differ only if some center's code is
        // missing or its WKT string differs. Entries that exist only in GeoServer never count as a
        // change, because the overlay only adds or replaces entries.
        Map<String, String> result = getGeoServerProjections();

        addProjectionsFromConfig(result);

        return !result.equals(getGeoServerProjections());
    }


    private void setProjections() throws IOException, JAXBException {
        LOGGER.info("Set Azimuthal Equidistant projections...");

        // The full list is sent back: every existing GeoServer entry plus the configured entries,
        // which replace any entry with the same code. No entry is removed by this step.
        Map<String, String> result = getGeoServerProjections();
        addProjectionsFromConfig(result);


        manager.getPublisher().putCRSList(null, result);
        LOGGER.info("Set Azimuthal Equidistant projections DONE!");
    }


    private void addProjectionsFromConfig(Map<String, String> result) throws IOException {
        // The center file is read again on every call, so each call reflects the file's current
        // contents.
        Map<Srs, LonLat> centers = RadarCenterFileUtils.readCenters();
        for (Map.Entry<Srs, LonLat> e: centers.entrySet()) {
            LonLat center = e.getValue();
            LOGGER.info("Configure center for " + e.getKey() + " at " + center);
            addAzimuthalEquidistant(result, e.getKey().getData(),
                    center.getLongitude(), center.getLatitude());
        }
    }


    private Map<String, String> getGeoServerProjections() throws JAXBException {
        Map<String, String> result = new HashMap<>();
        // Fills the new map in place with GeoServer's current code-to-definition entries.
        manager.getPublisher().getCRSList(null, result, true);
        return result;
    }


    /**
     * Clear all layers from all GWC caches.
     */
    private void clearGwcCaches() throws IOException, XPathExpressionException {
        LOGGER.info("Clearing GWC caches...");

        // One client serves the layer listing and all truncations. try-with-resources closes it
        // even when a request throws, and an exception stops the remaining truncations.
        try (CloseableHttpClient httpClient = makeHttpClient(username, password)) {
            List<String> layers = getLayers(httpClient);

            for (String layer : layers) {
                LOGGER.info("Truncate layer " + layer);
                truncateLayer(httpClient, layer);
            }
        }

        LOGGER.info("Clearing GWC caches DONE!");
    }


    private void truncateLayer(CloseableHttpClient httpClient, String layer) throws IOException {
        // The layer name is XML-escaped so that characters such as & or < cannot break the request
        // body.
        String command = "<truncateLayer><layerName>" + StringEscapeUtils.escapeXml11(layer) +
                "</layerName></truncateLayer>";

        HttpPost post = new HttpPost(url + "gwc/rest/masstruncate");
        post.setEntity(new StringEntity(command, Charset.forName("UTF-8")));
        post.addHeader("Content-type", "text/xml"); // NOI18N

        // The status code is only logged at debug level, so a failed truncate does not stop the
        // loop over the layers.
        try (CloseableHttpResponse response = httpClient.execute(post)) {
            // Consuming the entity releases the connection so the same client can reuse it for the
            // next layer.
            EntityUtils.consume(response.getEntity());
            LOGGER.debug("Status code: " + response.getStatusLine().getStatusCode());
        }
    }


    private List<String> getLayers(CloseableHttpClient httpClient) throws IOException, XPathExpressionException {
        List<String> layers = new ArrayList<>();

        HttpGet get = new HttpGet(url + "gwc/rest/layers");
        try (CloseableHttpResponse response = httpClient.execute(get)) {

            // The whole response body is read as UTF-8 before parsing.
            String str = IOUtils.toString(response.getEntity().getContent(), "UTF-8");

            XPathFactory xpathFactory = XPathFactory.newInstance();
            XPath xpath = xpathFactory.newXPath();

            InputSource source = new InputSource(new StringReader(str));

            // Parse without DTDs or external entities
            Document document;
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setNamespaceAware(true);
                // This is a Xerces feature name. If the parser does not support it, setFeature
                // throws ParserConfigurationException, which is rethrown below as IOException.
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                documentBuilderFactory.setXIncludeAware(false);
                documentBuilderFactory.setExpandEntityReferences(false);
                document = documentBuilderFactory.newDocumentBuilder().parse(source);
            } catch (ParserConfigurationException | SAXException ex) {
                throw new IOException(ex);
            }

            // With a namespace-aware document, these unprefixed steps match only elements that
            // have no namespace. Each match is one layer's name element.
            NodeList nodes = (NodeList) xpath.evaluate("//layers/layer/name", document, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++) {
                // All of our layers are text elements and have text child nodes so this is safe to do.
                @SuppressWarnings({"PMD.PrematureDeclaration"}) String layer = nodes.item(i).getFirstChild().getNodeValue();
                layers.add(layer);
            }
        }
        return layers;
    }


    private static CloseableHttpClient makeHttpClient(String userName, String password) {
        // AuthScope.ANY offers these credentials to any host or realm that sends an authentication
        // challenge.
        CredentialsProvider credsProvider = new BasicCredentialsProvider();
        credsProvider.setCredentials(
                AuthScope.ANY,
                new UsernamePasswordCredentials(userName, password));

        return HttpClients.custom()
                .setDefaultCredentialsProvider(credsProvider)
                .build();
    }

    private static void removeLandetiaCodes(Map<String, String> result) {
        List<String> removeKeys = new ArrayList<>();
        for (String key: result.keySet()) {
            if (key.startsWith("741") && (key.length() == 6)) {
                removeKeys.add(key);
            }
        }

        for (String removeKey: removeKeys) {
            result.remove(removeKey);
        }
    }


    // Adds or replaces the entry for epsg with a WKT built from the second template. The center is
    // substituted as the origin's latitude and longitude.
    private static void addAzimuthalEquidistant(Map<String, String> result,
            String epsg, double lon, double lat) {

        final String azeqTemplate = "PROJCS[\"*NAME*\", " +
                "GEOGCS[\"WGS 84\", " +
                "DATUM[\"World Geodetic System 1984\", " +
                "SPHEROID[\"WGS 84\", 6378137.0, 298.257223563, AUTHORITY[\"EPSG\",\"7030\"]], " +
                "AUTHORITY[\"EPSG\",\"6326\"]], " +
                "PRIMEM[\"Greenwich\", 0.0, AUTHORITY[\"EPSG\",\"8901\"]], " +
                "UNIT[\"degree\", 0.017453292519943295], " +
                "AUTHORITY[\"EPSG\",\"4326\"]], " +
                "PROJECTION[\"VAI_Azimuthal_Equidistant\"], " +
                "PARAMETER[\"latitude_of_origin\", *LAT*], " +
                "PARAMETER[\"longitude_of_origin\", *LON*], " +
                "PARAMETER[\"scale_factor\", 1.0], " +
                "PARAMETER[\"false_easting\", 0.0], " +
                "PARAMETER[\"false_northing\", 0.0], " +
                "UNIT[\"m\", 1.0], " +
                " AUTHORITY[\"EPSG\",\"*EPSG*\"]" +
                "]";

        // The *NAME*, *EPSG*, *LAT* and *LON* placeholders are replaced below
        final String azeq = "PROJCS[\"*NAME*\", " +
                "GEOGCS[\"WGS 84\", " +
                "DATUM[\"World Geodetic System 1984\", " +
                "SPHEROID[\"WGS 84\", 6378137.0, 298.257223563, AUTHORITY[\"EPSG\",\"7030\"]], " +
                "AUTHORITY[\"EPSG\",\"6326\"]], " +
                "PRIMEM[\"Greenwich\", 0.0, AUTHORITY[\"EPSG\",\"8901\"]], " +
                "UNIT[\"degree\", 0.017453292519943295], " +
                "AUTHORITY[\"EPSG\",\"4326\"]], " +
                "PROJECTION[\"VAI_Azimuthal_Equidistant\"], " +
                "PARAMETER[\"latitude_of_origin\", *LAT*], " +
                "PARAMETER[\"longitude_of_origin\", *LON*], " +
                "PARAMETER[\"scale_factor\", 1.0], " +
                "PARAMETER[\"false_easting\", 0.0], " +
                "PARAMETER[\"false_northing\", 0.0], " +
                "UNIT[\"m\", 1.0], " +
                " AUTHORITY[\"EPSG\",\"*EPSG*\"]" +
                "]";

        // The name shows the center rounded to one decimal place. For example, lon 24.9384 and lat
        // 60.1699 give "lon=24.9, lat=60.2".
        String name = String.format("Landetia Azimuthal Equidistant at lon=%.1f, lat=%.1f", lon, lat);
        String azeqWithValues = azeq;
        azeqWithValues = azeqWithValues.replace("*NAME*", name);
        azeqWithValues = azeqWithValues.replace("*EPSG*", epsg);
        // Double.toString keeps full precision, so 60.1699 stays "60.1699" in the origin
        // parameter. Because of this, any change to a center alters the WKT string that
        // haveProjectionsChanged compares.
        azeqWithValues = azeqWithValues.replace("*LAT*", Double.toString(lat));
        azeqWithValues = azeqWithValues.replace("*LON*", Double.toString(lon));

        // put replaces an existing entry for the same code, which is how a moved center overrides
        // GeoServer's earlier definition.
        result.put(epsg, azeqWithValues);
    }

}
