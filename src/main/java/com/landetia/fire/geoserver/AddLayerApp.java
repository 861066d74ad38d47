/*
 * Publishes a shapefile ZIP as a GeoServer layer in the "landetia" workspace, optionally with a
 * style, and registers it in GeoWebCache. onAddOptions declares the options and onCreate turns
 * them into fields and connects to GeoServer, checking that a server answers. onRun reads those
 * fields, so onCreate must run first. It uploads or checks the style, recreates the store and
 * layer, assigns the style and PUTs a cache-layer XML. Store and layer are named after the first
 * .shp entry in the ZIP. Existing styles, stores and layers are replaced only with the overwrite
 * flag, otherwise the run stops with RuntimeException.
 */
package com.landetia.fire.geoserver;

import com.landetia.gis.geoserver.rest.config.client.VAIGeoServerRESTManager;
import com.landetia.gis.geoserver.rest.config.client.VAIGeoServerRESTPublisher;
import com.landetia.jx.cli.CliApplication;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import it.geosolutions.geoserver.rest.GeoServerRESTReader;
import it.geosolutions.geoserver.rest.http.HTTPUtils;
import it.geosolutions.geoserver.rest.http.UsernamePasswordAuthenticator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBException;

import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.http.entity.ContentType;

/**
 * The <strong>AddLayerApp</strong> is a command line application that can be used to
 * create a layer in GeoServer and optionally also publish a style using an SLD file.
 */
public class AddLayerApp extends CliApplication
{
    private static final Logger LOG = LoggerFactory.getLogger(AddLayerApp.class);
    /**
     * Used when -u is absent, and the password default likewise when -p is absent. Both defaults
     * are also printed in the help text.
     */
    private static final String DEFAULT_USERNAME = "vaisalamap";
    private static final String DEFAULT_PASSWORD = "CHANGE_ME";
    private static final String WORKSPACE = "landetia";
    private static final String USERNAME_OPT = "u";
    private static final String PASSWORD_OPT = "p";
    private static final String URL_OPT = "url";
    private static final String OVERWRITE_OPT = "f";
    private static final String SLD_FILE_OPT = "sld";
    private static final String STYLE_NAME_OPT = "style";
    private static final String SHAPE_FILE_OPT = "shp";
    private static final String DEFAULT_PROJECTION = "EPSG:4326";
    /**
     * Base URL used when --url is not given. It is also the base of the GeoWebCache endpoint built
     * in createCachedLayer.
     */
    private static final String DEFAULT_URL = "http://localhost:34180/geoserver";

    private VAIGeoServerRESTManager manager;
    private VAIGeoServerRESTPublisher publisher;
    private GeoServerRESTReader reader;
    private String url;
    private boolean overwrite;
    private File zipFile;
    private String layerName;
    /**
     * Holds the --style value, or null when it is absent. uploadSld replaces it with the SLD base
     * name, and onRun configures a layer style only when it is non-null.
     */
    private String styleName;
    private File sld;
    private String username;
    private String password;

    public static String getDescription() {
        return "Configures a new layer in GeoServer using a shape file";
    }

    @Override
    public void onAddOptions(Options aOptions)
    {
        aOptions.addOption(
                USERNAME_OPT,
                "username",
                true,
                "GeoServer username (default=" + DEFAULT_USERNAME + ")"
        );

        aOptions.addOption(
                PASSWORD_OPT,
                "password",
                true,
                "GeoServer password (default=" + DEFAULT_PASSWORD + ")"
        );

        aOptions.addOption(
                SLD_FILE_OPT,
                "sld-file",
                true,
                "Path to the SLD file. This style will be used for the layer that is created for the shape file."
        );

        aOptions.addOption(
                STYLE_NAME_OPT,
                "style-name",
                true,
                "Existing style name. Use this when the style is already defined in GeoServer."
        );

        // OptionBuilder is a static builder, so these calls must run in sequence right before
        // create(), which builds the option and resets the builder. It is used here because only
        // the builder marks --shape-file as required.
        OptionBuilder.withDescription("Path to the ZIP file that contains the shape file.");
        OptionBuilder.withLongOpt("shape-file");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired();
        aOptions.addOption(OptionBuilder.create(SHAPE_FILE_OPT));

        aOptions.addOption(
                URL_OPT,
                "url",
                true,
                "GeoServer URL (e.g. " + DEFAULT_URL + ")");

        // Takes no argument, so the flag's presence alone turns overwrite on.
        aOptions.addOption(
                OVERWRITE_OPT,
                "overwrite",
                false,
                "Recreate and reconfigure existing styles and layers"
        );
    }


    @Override
    public void onCreate() throws Exception
    {
        username = getUsername();
        password = getPassword();

        if(hasOption(URL_OPT)) {
            url = getOptionValue(URL_OPT);
        } else {
            url = DEFAULT_URL;
        }

        // The version lookup that follows throws when no GeoServer answers, so a bad URL stops the
        // run before any option files are read.
        this.manager = new VAIGeoServerRESTManager(new URL(url), username, password);

        String geoserverVersion = GeoServerUtils.getGeoserverVersion(manager, new URL(url));
        LOG.info("GeoServer version: " + geoserverVersion);

        this.publisher = manager.getPublisher();
        this.reader = manager.getReader();

        overwrite = hasOption(OVERWRITE_OPT);

        // --style names an existing style and --sld uploads a new one. Allowing both would leave
        // the style name ambiguous, so they are rejected together.
        if (hasOption(STYLE_NAME_OPT) && hasOption(SLD_FILE_OPT))
        {
            throw new IllegalArgumentException("Can not use both 'style' and 'sld' at the same time. Use either one.");
        }

        // getFile rejects missing paths and directories, and getLayerName then opens the ZIP, so
        // an unreadable archive fails here in onCreate.
        zipFile = getFile(getRequiredOptionValue(SHAPE_FILE_OPT));
        layerName = getLayerName(zipFile);
        styleName = getOptionValue(STYLE_NAME_OPT);

        if (hasOption(SLD_FILE_OPT))
        {
            this.sld = getFile(getOptionValue(SLD_FILE_OPT));
        }
    }

    @Override
    public void onRun() throws Exception
    {
        // The style has to exist before the layer refers to it, so the upload or existence check
        // runs first. For example, --sld roads.sld sets styleName to "roads" and
        // configureLayerStyle later uses it.
        if (hasOption(SLD_FILE_OPT))
        {
            uploadSld();
        }
        else if (hasOption(STYLE_NAME_OPT))
        {
            ensureStyleExists();
        }

        createLayer();

        if (styleName != null)
        {
            configureLayerStyle();
        }

        // Runs last because the cache entry names the layer, which createLayer has just published.
        createCachedLayer();
    }

    private void ensureStyleExists()
    {
        if (!reader.existsStyle(WORKSPACE, styleName))
        {
            throw new RuntimeException("Style '" + WORKSPACE + ":" + styleName + "' does not exist");
        }
    }

    private void configureLayerStyle()
    {
        // Sets only the default style. configureLayer then applies it to the layer published by
        // createLayer.
        final LayerStyleEncoder encoder = new LayerStyleEncoder();
        encoder.setDefaultStyle(styleName);

        publisher.configureLayer(WORKSPACE, layerName, encoder);
    }

    private File getFile(String path)
    {
        File file = new File(path);

        // A path that exists but is a directory is rejected the same way as a missing one.
        if (file.exists() && !file.isDirectory())
        {
            return file;
        }
        else
        {
            throw new RuntimeException("File '" + path + "' does not exist or it's a directory. Please point to a valid file.");
        }
    }

    private void createLayer() throws IOException {
        // Both the store and the layer named layerName must be cleared before publishing. Either
        // check throws when the object exists and -f was not given.
        ensureDataStoreRemoved();
        ensureLayerRemoved();

        // The shapefile's base name serves as both the store name and the layer name, with the
        // EPSG:4326 projection.
        publisher.publishShp(
                WORKSPACE,
                layerName,
                layerName,
                zipFile,
                DEFAULT_PROJECTION
        );
    }


    private void ensureLayerRemoved() {
        if (reader.getLayer(WORKSPACE, layerName) != null) {

            if (!overwrite) {

                throw new RuntimeException("Layer '" + WORKSPACE + ":" + layerName + "' already exists. Use -f to overwrite.");
            }

            removeLayer();
        }
    }

    private void removeLayer() {
        // A false result means GeoServer did not remove the layer, so the run stops rather than
        // publishing over it.
        boolean removed = publisher.removeLayer(WORKSPACE, layerName);

        if (!removed) {

            throw new RuntimeException("Could not remove layer '" + WORKSPACE + ":" + layerName + "'");
        }
    }

    private void ensureDataStoreRemoved() {
        if (reader.getDatastore(WORKSPACE, layerName) != null) {

            if (!overwrite) {

                throw new RuntimeException("Store '" + layerName + "' already exists. Use -f to overwrite.");
            }

            // A failed removal also stops the run, because publishShp would otherwise target an
            // existing store.
            if (!publisher.removeDatastore(WORKSPACE, layerName, true)) {

                throw new RuntimeException("Could not remove store '" + WORKSPACE + ":" + layerName + "'");
            }
        }
    }


    private void uploadSld()
    {
        // Overwrites any earlier styleName, so onRun's configureLayerStyle picks up the uploaded
        // style.
        styleName = getStyleName();

        ensureStyleRemoved();

        if(! publisher.publishStyleInWorkspace(WORKSPACE, sld))
        {
            throw new RuntimeException("Could not create style. Check the output.");
        }
    }

    private void ensureStyleRemoved() {

        // Only the style in the "landetia" workspace is checked and replaced.
        if (reader.existsStyle(WORKSPACE, styleName)) {

            if (overwrite) {

                // there are two ways how we could remove the style.
                // first try without removing the layer and fall back
                // to deleting the layer if there is no way.
                boolean styleRemoved = publisher.removeStyleInWorkspace(WORKSPACE, styleName);

                // once removed, the new style is published by uploadSld
                if (!styleRemoved) {

                    // the style is still in use, so the layer itself is removed here
                    ensureLayerRemoved();

                    // now we can try to remove the style again
                    boolean styleRemovedAfterLayerRemoval = publisher.removeStyleInWorkspace(WORKSPACE, styleName);

                    if (!styleRemovedAfterLayerRemoval) {

                        throw new RuntimeException("Could not delete existing style: '" + styleName + "'");
                    }
                }
            }
            else
            {
                throw new RuntimeException("Style '" + WORKSPACE + ":" + styleName + "' already exists. Use '-f true' to overwrite.");
            }
        }
    }

    private String getStyleName()
    {
        // Cuts at the first dot, so "roads.v2.sld" gives "roads". A name without a dot makes
        // indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        return sld.getName().substring(0, sld.getName().indexOf("."));
    }

    /**
     * Registers the layer in GeoWebCache. Besides the grid subsets of the
     * known CRS list, EPSG:4326 and EPSG:900913 are included.
     */
    private void createCachedLayer() throws JAXBException
    {
        Map<String, String> crsMap = new HashMap<String, String>();

        // The keys left in crsMap are written as extra EPSG grid set names after the two fixed
        // subsets. An empty map adds none.
        publisher.getCRSList(null, crsMap, true);

        // The layer is published as PNG only. The two fixed grid subsets cover the full EPSG:4326
        // extent and the EPSG:900913 extent, and the CRS-derived subsets are inserted after them.
        String layerXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<GeoServerLayer>\n" +
                "  <name>" + WORKSPACE + ":" + layerName + "</name>\n" +
                "  <enabled>true</enabled>\n" +
                "  <mimeFormats>\n" +
                "    <string>image/png</string>\n" +
                "  </mimeFormats>\n" +
                "  <gridSubsets>\n" +
                "    <gridSubset>\n" +
                "      <gridSetName>EPSG:4326</gridSetName>\n" +
                "      <extent>\n" +
                "        <coords>\n" +
                "          <double>-180.0</double>\n" +
                "          <double>-90.0</double>\n" +
                "          <double>180.0</double>\n" +
                "          <double>90.0</double>\n" +
                "        </coords>\n" +
                "      </extent>\n" +
                "    </gridSubset>\n" +
                "    <gridSubset>\n" +
                "      <gridSetName>EPSG:900913</gridSetName>\n" +
                "      <extent>\n" +
                "        <coords>\n" +
                "          <double>-2.003750834E7</double>\n" +
                "          <double>-2.003750834E7</double>\n" +
                "          <double>2.003750834E7</double>\n" +
                "          <double>2.003750834E7</double>\n" +
                "        </coords>\n" +
                "      </extent>\n" +
                "    </gridSubset>\n" +
                "    " + getGridSubsets(crsMap) +
                "  </gridSubsets>\n" +
                "  <metaWidthHeight>\n" +
                "    <int>3</int>\n" +
                "    <int>3</int>\n" +
                "  </metaWidthHeight>\n" +
                "  <expireCache>0</expireCache>\n" +
                "  <expireClients>864000</expireClients>\n" +
                "  <gutter>0</gutter>\n" +
                "</GeoServerLayer>";

        // For layer "roads" this is url + "/gwc/rest/layers/landetia:roads.xml", using the same
        // base URL as the REST manager.
        String gwcUrl = url + "/gwc/rest/layers/" + WORKSPACE + ":" + layerName + ".xml";

        // Sent with the same credentials as the GeoServer REST calls.
        String result = HTTPUtils.put(
                gwcUrl,
                layerXml,
                ContentType.TEXT_XML.getMimeType(),
                new UsernamePasswordAuthenticator(username, password)
        );

        // HTTPUtils.put returns null when the request fails, and that is turned into a
        // RuntimeException here.
        if (result == null)
        {
            throw new RuntimeException("Could not register layer '" + WORKSPACE + ":" + layerName + "' in GeoWebCache");
        }
    }

    private static String getLayerName(File zip) throws IOException
    {
        final String SHP_EXTENSION = ".shp";
        // try-with-resources closes the archive even when a name is returned from inside the loop.
        try (ZipFile zipFile = new ZipFile(zip))
        {
            final Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements())
            {
                final ZipEntry zipEntry = entries.nextElement();
                final String name = zipEntry.getName();

                // The first matching entry in archive order wins. Its name keeps any folder, so
                // "data/roads.shp" gives "data/roads". The match is case-sensitive, so a ".SHP"
                // entry is skipped and, if no other entry matches, the throw below is reached.
                if (name.endsWith(SHP_EXTENSION))
                {
                    return name.substring(0, name.length() - SHP_EXTENSION.length());
                }
            }
        }

        throw new RuntimeException("Zip file must contain " + SHP_EXTENSION + " file");
    }

    public static String getGridSubsets(Map<String, String> crsMap)
    {
        StringBuilder gridSubsets = new StringBuilder(65);

        // The order follows the map's key iteration. A key "3857" appends
        // "<gridSubset><gridSetName>EPSG:3857</gridSetName></gridSubset>" followed by a newline.
        for (String crs : crsMap.keySet())
        {
            gridSubsets.append("<gridSubset><gridSetName>EPSG:").append(crs).append("</gridSetName></gridSubset>\n");
        }

        return gridSubsets.toString();
    }

    public String getUsername()
    {
        return hasOption(USERNAME_OPT) ? getOptionValue(USERNAME_OPT) : DEFAULT_USERNAME;
    }

    public String getPassword()
    {
        return hasOption(PASSWORD_OPT) ? getOptionValue(PASSWORD_OPT) : DEFAULT_PASSWORD;
    }
}
