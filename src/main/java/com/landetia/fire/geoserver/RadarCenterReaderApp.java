/*
 * Connects to the IRIS socket server and walks every product source and each of its product types.
 * It collects the locations of non-composite raster products, removing near-duplicates through
 * LocationList. It then numbers the locations in longitude order as EPSG:741nnn codes and writes
 * them to the radar center file that the configure command reads.
 */
package com.landetia.fire.geoserver;

import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.service.iris.IrisConnectionPool;
import com.landetia.fire.service.iris.IrisRadarDataService;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.fire.util.RadarCenterFileUtils;
import com.landetia.jx.cli.CliApplication;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadarCenterReaderApp extends CliApplication {
    private static final Logger LOGGER = LoggerFactory.getLogger(RadarCenterReaderApp.class);

    /**
     * Required host for the socket server, given as -s or --host.
     */
    private static final String SOCKET_SERVER_HOST_OPT = "s"; // NOI18N

    public static String getDescription() {
        return "Reads radar centers from IRIS Socket Server and writes the output to a config file "
                + RadarCenterFileUtils.getRadarCenterFile();
    }

    @Override
    public void onAddOptions(Options aOptions) {
        // IRIS Socket Server
        OptionBuilder.withDescription("Socket server host name");
        OptionBuilder.withLongOpt("host");
        OptionBuilder.hasArg();
        aOptions.addOption(OptionBuilder.create(SOCKET_SERVER_HOST_OPT));
    }

    @Override
    protected void printHelp() {
        System.err.println(getDescription());
        System.err.print(generateHelp());
    }

    @Override
    protected String generateHelp() {
        return super.generateHelp();
    }

    @Override
    public void onRun() throws Exception {

        // Only the host comes from the options; the port is fixed here.
        InetSocketAddress address = new InetSocketAddress(getRequiredOptionValue(SOCKET_SERVER_HOST_OPT), 30735);
        LOGGER.info("Connecting to socket server at " + address);

        LocationList locations = new LocationList();

        // try-with-resources closes the pool before the numbering and writing start. An exception
        // while reading leaves the center file untouched.
        try (IrisConnectionPool pool = new IrisConnectionPool(address, 10) ) {
            RadarDataService service = new IrisRadarDataService(pool);
            for (ProductSource source : service.getProductSources()) {
                for (ProductType productType : service.getProductTypes(source.getId())) {
                    addToLocationsForProductType(locations, productType, source, service);
                }
            }
        }

        // Sort the locations by longitude and assign numbers starting at 0.
        Map<Srs, LonLat> centers = new HashMap<>();
        // Example: longitudes 25.1, -3.0 and 10.5 become EPSG:741000 for -3.0, EPSG:741001 for
        // 10.5 and EPSG:741002 for 25.1. %03d pads to three digits, so a 1001st location would get
        // EPSG:7411000. A new radar west of existing ones shifts every later code, which changes
        // their WKT when configure next runs.
        int i = 0;
        for (LonLat location: locations.sortedByLon()) {
            centers.put(new Srs(String.format("EPSG:741%03d", i)), location);
            i++;
        }

        LOGGER.info("Writing centers: " + centers);
        RadarCenterFileUtils.writeCenters(centers);
        LOGGER.info("Done!");
    }


    private void addToLocationsForProductType(LocationList locations, ProductType productType, ProductSource source,
            RadarDataService service) {
        // Non-raster product types are skipped before any metadata is requested for them.
        if (!ProductTypeDetails.isRasterType(productType)) {
            return;
        }
        
        for (SelectionMetadata pregenProductMetadata : service.getProductMetadata(source.getId(), productType)) {
            LonLat location = pregenProductMetadata.getLocation();
            // Composite products and products without a location are ignored. A location counts as
            // new only if no stored location lies within the threshold of it.
            if (!pregenProductMetadata.isComposite() && (location != null)) {
                if (locations.addWithinThreshold(location)) {
                    LOGGER.info("New location, site=" + source + ", location=" + location);
                } else {
                    LOGGER.info("Duplicate location, site=" + source + ", location=" + location);
                }
            }
        }
    }
}
