/*
 * Exports a saved application view as a PNG, GeoTIFF or zipped shapefile in a configured image
 * folder. A PNG comes from an external rendering process that receives the view URL and output
 * path, and the call succeeds only if that process exits cleanly and leaves a non-empty file. A
 * GeoTIFF stacks one band per preconfigured product, using the raster closest to the requested
 * time converted to real values. A shapefile is polygonized from that GeoTIFF band by band and
 * zipped; the intermediate files are then deleted. Every name read or written must be a UUID with
 * a supported extension, so all paths stay inside the image folder.
 */
package com.landetia.fire.server.service.imageexport;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.HydroClass;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.eventsandalerts.PreconfiguredProductTimesService;
import com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductException;
import com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductService;
import com.landetia.fire.server.service.preconfiguredproduct.SavedViewPreconfiguredProductService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.core.shared.dto.GeoPoint;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.media.jai.RasterFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.gdal.gdal.Band;
import org.gdal.gdal.Dataset;
import org.gdal.gdal.gdal;
import org.gdal.ogr.DataSource;
import org.gdal.ogr.Driver;
import org.gdal.ogr.FieldDefn;
import org.gdal.ogr.Layer;
import org.gdal.ogr.ogr;
import org.gdal.osr.SpatialReference;
import org.geotools.coverage.CoverageFactoryFinder;
import org.geotools.coverage.grid.GridCoverage2D;
import org.geotools.coverage.grid.GridCoverageFactory;
import org.geotools.factory.Hints;
import org.geotools.gce.geotiff.GeoTiffFormat;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.referencing.CRS;
import org.opengis.coverage.grid.GridCoverageWriter;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * This implementation of <code>ImageExportService</code> prints images to disk
 * using PhantomJs.
 */
@Service ("imageExportService")
public class ImageExportServiceImpl implements ImageExportService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ImageExportServiceImpl.class);

    // Passed right after the executable path, so the rendering process accepts any SSL protocol
    // when it loads the view URL.
    private static final String SSL_PROTOCOL_ANY = "--ssl-protocol=any";

    // Product names that are converted with the height data scale rather than with their own
    // moment's scale.
    private static final String BASE = "BASE";
    private static final String TOPS = "TOPS";
    private static final String THICK = "THICK";

    // Supplies the executable and script paths, the base URL, the image folder and the credentials
    // passed to the rendering process.
    @Inject
    private ImageExportConfig config;

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private SavedViewPreconfiguredProductService svProductService;

    @Inject
    private PreconfiguredProductTimesService precProdTimesService;

    @Inject
    private PreconfiguredProductService precProdService;

    @Override
    public void createAppViewPngOnDisk(String savedViewQuery, String fileName, String time, String widthPx,
                                       String heightPx, boolean isSnapshot)
            throws ImageExportException {

        try {
            // All four checks run before anything is started, so bad input fails with
            // ImageExportException and no process is launched.
            validateScreenSizeSetting(widthPx);
            validateScreenSizeSetting(heightPx);
            validateTime(time);
            validateFilename(fileName);

            // Drops the first character of the saved view query and, for snapshots, prefixes the
            // session user; this can throw the user and license exceptions caught below.
            String urlQuery = getUrlQuery(savedViewQuery, isSnapshot);

            // The script reads these arguments by position, and toString masks the last one as the
            // password, so new arguments must go before the credentials.
            String[] arrayArg = {
                config.getPhantomjsPath(),
                SSL_PROTOCOL_ANY,
                config.getScriptPath(),
                getFullUrl(urlQuery),
                getOutputFilePath(fileName),
                time, widthPx, heightPx,
                config.getUserName(), config.getUserPass()};

            ProcessBuilder p = new ProcessBuilder(arrayArg);

            // Both logs have fixed names in the image folder, so each export overwrites the
            // previous run's logs.
            p.redirectError(new File(config.getImageFolder() + "/snapshot-err.log"));
            p.redirectOutput(new File(config.getImageFolder() + "/snapshot-out.log"));

            Process process = p.start();
            // Wait at most 150 seconds for the rendering script to finish
            if (!process.waitFor(150, TimeUnit.SECONDS)) {
                // The process is killed before the exception is thrown so a hung renderer does not
                // outlive the request.
                process.destroyForcibly();
                throw new ImageExportException("Image export took too long");
            }

            // A zero exit code alone is not trusted: the output file must also exist and be
            // non-empty.
            if (process.exitValue() != 0 || isFileMissing(fileName)) {
                throw new ImageExportException("Error running rendering script, exit code is: " +
                                process.exitValue() + "  Command: " + toString(p));
            }
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Created image export using: {}", toString(p));
            }
        }
        catch (IOException ioEx) {
            throw new ImageExportException("Error creating runtime for image export", ioEx);
        }
        catch (InterruptedException iEx) {
            // Restores the interrupt flag so callers further up can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            throw new ImageExportException("Image export took too long");
        }
        catch (UserDoesNotExistException e) {
            throw new ImageExportException("User is not logged in during snapshot");
        }
        catch (ClientLicenseException e) {
            // A license failure is only logged, so the method returns normally and no image file
            // is produced.
            LOGGER.error(e.getMessage(), e);
        }
    }

    // Builds a loggable command line from the process arguments, with the password hidden and any
    // URL quoted.
    private static String toString(ProcessBuilder pb) {
        List<String> args = pb.command();
        int n = args.size();
        //Last element is password, so replace it with a placeholder
        int passIdx = n-1;
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                msg.append(' ');
            }
            String arg = args.get(i);
            if (arg.startsWith("http")) {
                //quote the URL and escape its exclamation marks
                arg = "\"" + arg.replaceAll("!", "\\\\!") + "\"";
            }
            msg.append(i == passIdx? "\"${imagePass}\"" : arg);
        }
        return msg.toString();
    }

    @Override
    public void createShpFilesOnDisk(SavedView savedView, String shpFileName, String time)
                        throws ImageExportException {
        validateSavedView(savedView);
        validateTime(time);
        validateFilename(shpFileName);
        // The intermediate GeoTIFF shares the shapefile's UUID stem; for example abc….shp gives
        // abc….tif.
        String tifFileName = replaceFileExt(shpFileName, "tif");

        try {
            createGeotiffFileOnDisk(savedView, tifFileName, time);
            // createGeotiffFileOnDisk can return without writing anything when some product has no
            // time, so the file is checked before GDAL opens it.
            if (isFileMissing(tifFileName)) {
                LOGGER.warn("Couldn't locate geotiff file during shp image export.");
                return;
            }
            createShpFromGeotiff(tifFileName, shpFileName);
            // Produces stem.zip, which is the only file left after the cleanup in finally.
            zipShpFiles(shpFileName);
        }
        catch (Exception ex) {
            throw new ImageExportException("Error exporting image in shp format", ex);
        }
        finally {
            // This runs on success, on failure and on the early return, so the tif and the loose
            // shapefile parts never remain in the folder.
            deleteFile(tifFileName);
            deleteShapeFiles(shpFileName);
        }
    }

    @Override
    public void createGeotiffFileOnDisk(SavedView savedView, String fileName, String time)
                        throws ImageExportException {
        try {
            validateSavedView(savedView);
            validateTime(time);
            validateFilename(fileName);

            List<SavedViewPreconfiguredProduct> preconfs = svProductService.getAllForSavedView(savedView);
            if (preconfs == null || preconfs.isEmpty()) {
                throw new ImageExportException("No preconfigured products for your" +
                                " saved view. Re-saving the view in the application might fix the problem.");
            }

            // Parsing has already been checked by validateTime, so this conversion does not fail
            // on format here.
            DateTime requestedProductTime = new DateTimeImpl((JxDateTimeBuilder.fromString(time)));

            Map<PreconfiguredProduct, double[]> images = getImageList(preconfs, requestedProductTime);
            // A null map means at least one product had no available time, and the export ends
            // silently without a file.
            if (images == null) {
                return;
            }
            if (images.isEmpty()) {
                throw new ImageExportException("No data found that matches your query.");
            }

            createGeoTiffImage(images, fileName);
        }
        catch (PreconfiguredProductException ppEx) {
            throw new ImageExportException(ppEx.getMessage(), ppEx);
        }
    }

    // Returns one real-valued array per product in the list's order; the LinkedHashMap keeps that
    // order, which becomes the band order of the GeoTIFF.
    private Map<PreconfiguredProduct, double[]> getImageList(List<SavedViewPreconfiguredProduct> preconfs,
                                                    DateTime requestedProductTime) {
        Map<PreconfiguredProduct, double[]> images = new LinkedHashMap<>();
        for (SavedViewPreconfiguredProduct precProd : preconfs) {
            // Each product uses its own closest time, so the bands can come from different
            // moments.
            ProductTime productTime = precProdTimesService.getClosestProductTime(precProd, requestedProductTime);
            if (productTime != null) {
                // The type string picks the fetch method and the data scale converter; the
                // comparison ignores case.
                if (precProd.getProductType().equalsIgnoreCase("LIVE")) {
                    RasterImageWithTime liveRaster = precProdService.getLiveRaster(precProd,
                                    (LiveProductTime) productTime);
                    LOGGER.info("Retrieved live raster for preconf: {}", precProd);
                    // A null raster only leaves this product out; the loop carries on with the
                    // others.
                    if (liveRaster != null) {
                        DataScaleConverter converter = getLiveDataScaleConverter(precProd);
                        int[] scaleData = liveRaster.getRasterImage().getData();
                        double[] realValues = convertToRealValues(converter, scaleData);
                        images.put(precProd, realValues);
                    }
                } else if (precProd.getProductType().equalsIgnoreCase("PREGEN")) {
                    RasterProduct pregenRaster = precProdService.getPregenRaster(precProd,
                                    (PregenProductTime) productTime);
                    LOGGER.info("Retrieved pregen raster for preconf: {}", precProd);
                    if (pregenRaster != null) {
                        DataScaleConverter converter = getPregenDataScaleConverter(pregenRaster);
                        int[] scaleData = pregenRaster.getData();
                        double[] realValues = convertToRealValues(converter, scaleData);
                        images.put(precProd, realValues);
                    }
                } else {
                    LOGGER.warn("Cannot create geotiff for this type of product: {}", precProd.getProductType());
                }
            } else {
                LOGGER.warn("No times for preconf id: {}", precProd.getId());
                // One product with no times aborts the whole list, even if earlier products
                // already produced data.
                return null;
            }
        }
        return images;
    }

    @Override
    public File getZipFile(String mainExportFileName) throws ImageExportException {
        // For example abc….shp maps to abc….zip; the resulting name is validated in getFile.
        String zipFileName = replaceFileExt(mainExportFileName, "zip");
        return getFile(zipFileName);
    }

    @Override
    public boolean deleteZipFile(String fileName) {
        String zipFileName = replaceFileExt(fileName, "zip");
        return deleteFile(zipFileName);
    }

    @Override
    public File getFile(String fileName) throws ImageExportException {
        // Validation comes first, so a name outside the UUID.ext pattern never reaches the
        // filesystem.
        validateFilename(fileName);
        if (isFileMissing(fileName)) {
            throw new ImageExportException("File doesn't exist");
        }
        return new File(getOutputFilePath(fileName));
    }

    @Override
    public boolean deleteFile(String fileName) {
        try {
            validateFilename(fileName);
            File file = new File(getOutputFilePath(fileName));
            // Returns true when the file was absent or was deleted, and false when deletion failed
            // or the name was invalid.
            return !file.exists() || file.delete();
        }
        catch (ImageExportException ieEx) {
            LOGGER.error("Cannot delete file. Invalid file name: " + fileName);
            return false;
        }
        catch (Exception ex) {
            LOGGER.error("Cannot delete file " + fileName, ex);
            return false;
        }
    }

    @Override
    public void deleteShapeFiles(String fileName) {
        // Removes every file whose name starts with the stem, except zip, tif and png files.
        File[] files = getShpFilesList(fileName);
        if (files == null || files.length == 0) {
            LOGGER.error("Could not locate shp files for deletion");
            return;
        }
        for (File file : files) {
            if (!file.delete()) {
                LOGGER.error("Cannot delete file: " + file.getAbsolutePath());
            }
        }
    }

    @Override
    public String createImageUniqueName(String extension) {
        // The result is a 36-character UUID plus extension, which is exactly the form
        // validateFilename accepts when the extension is supported.
        return UUID.randomUUID() + "." + extension;
    }

    // Writes all products as bands of one GeoTIFF whose size, CRS and extent are taken from the
    // first product.
    private void createGeoTiffImage(Map<PreconfiguredProduct, double[]> productData, String fileName)
                    throws ImageExportException {
        try {
            if (productData == null || productData.isEmpty()) {
                throw new ImageExportException("Cannot create geotiff image. Source data is empty.");
            }
            // One band per product; for example three products of 100 by 50 pixels give a raster
            // with three bands.
            int numBands = productData.size();

            // Every array must match the first product's width and height, because only that
            // product's dimensions are used.
            PreconfiguredProduct firstPreconf = productData.entrySet().iterator().next().getKey();
            int width = firstPreconf.getWidthPx();
            int height = firstPreconf.getHeightPx();
            WritableRaster writableRaster = RasterFactory.createBandedRaster(DataBuffer.TYPE_DOUBLE,
                            width, height, numBands, null);

            double[] fullDataTable = null;
            for (PreconfiguredProduct precProd : productData.keySet()) {
                // Concatenates the arrays in map order; ArrayUtils.addAll accepts the initial null
                // and returns a copy of the second array.
                fullDataTable = ArrayUtils.addAll(fullDataTable, productData.get(precProd));
            }
            // setPixels reads width*height*numBands samples, so the concatenated length must equal
            // that, 15000 in the example above.
            writableRaster.setPixels(0, 0, width, height, fullDataTable);

            String projection = firstPreconf.getSrs();
            // CRS.decode throws FactoryException for an unknown code, which is rethrown below as
            // ImageExportException.
            CoordinateReferenceSystem crs = CRS.decode(projection);

            GeoPoint lowLeft = firstPreconf.getPreconfBoundingBox().getBoundingBox().getLowerLeft();
            GeoPoint upperRight = firstPreconf.getPreconfBoundingBox().getBoundingBox().getUpperRight();

            // The same hint goes to the coverage factory and to the writer, so longitude is read
            // as the first axis, matching the x-then-y order of the envelope arguments.
            Hints hints = new Hints(Hints.FORCE_LONGITUDE_FIRST_AXIS_ORDER, Boolean.TRUE);
            GridCoverageFactory factory = CoverageFactoryFinder.getGridCoverageFactory(hints);
            ReferencedEnvelope referencedEnvelope = new ReferencedEnvelope(lowLeft.getX(), upperRight.getX(),
                            lowLeft.getY(), upperRight.getY(), crs);
            GridCoverage2D gc = factory.create("gridCoverage", writableRaster, referencedEnvelope);

            File out = new File(getOutputFilePath(fileName));
            GeoTiffFormat format = new GeoTiffFormat();
            GridCoverageWriter writer = format.getWriter(out, hints);
            writer.write(gc, null);
            // Disposing the writer releases the output file once the coverage has been written.
            writer.dispose();

            if (!out.createNewFile()) {
                LOGGER.error("Failed to create new file {}", out);
            }
        }
        catch (IllegalArgumentException | IOException | FactoryException ex) {
            throw new ImageExportException("Cannot create geotiff file", ex);
        }
    }

    /**
     * Uses GDAL Java bindings. Bindings require GDAL installation as
     * native libraries. 2D Polygons as fields, saved as shp.
     * @param tifFileName Tif source file name. It has to be available in image folder
     * @param shapeFileName Shp target file name. It will be saved in image folder
     */
    private void createShpFromGeotiff(String tifFileName, String shapeFileName) {
        // Registering the drivers on each call lets the method run without any earlier GDAL setup.
        gdal.AllRegister();
        ogr.RegisterAll();
        int fieldIndex;

        String shapeFilePath = getOutputFilePath(shapeFileName);
        String tifFilePath = getOutputFilePath(tifFileName);

        // The GeoTIFF must already exist in the image folder; createShpFilesOnDisk checks this
        // before calling here.
        Dataset sourceData = gdal.Open(tifFilePath);

        Driver shpDriver = ogr.GetDriverByName("ESRI Shapefile");
        DataSource outputShapefile = shpDriver.CreateDataSource(shapeFilePath);

        SpatialReference srs = sourceData.GetSpatialRef();

        for (int i = 0; i < sourceData.getRasterCount(); i++) {
            // One layer per band, named after the stem with a zero-based suffix, for example
            // abc…-0 and abc…-1.
            String layerName = stripExtension(shapeFileName) + "-" + i;
            Layer shapeLayer = outputShapefile.CreateLayer(layerName, srs);

            // Polygonize writes each polygon's pixel value into the field found here by name.
            FieldDefn field_def = new FieldDefn("Value", 2);
            shapeLayer.CreateField(field_def);
            fieldIndex = shapeLayer.GetLayerDefn().GetFieldIndex("Value");

            // GDAL bands are numbered from one, hence i + 1.
            Band band = sourceData.GetRasterBand(i + 1);
            // The band is also its own mask, so pixels equal to zero, including special values
            // converted to 0, produce no polygons.
            gdal.FPolygonize(band, band, shapeLayer, fieldIndex);
        }

        // Flushing writes the layers to disk before zipShpFiles collects the files.
        outputShapefile.FlushCache();
    }


    private static String replaceFileExt(String name, String extension) {
        return stripExtension(name) + "." + extension;
    }

    private static String stripExtension(String name) {
        // Keeps only the text before the first dot; for example a.b.c gives a.
        return name.split("\\.")[0];
    }

    // Accepts exactly one dot, a supported extension and a 36-character UUID stem, so a.b.png,
    // x.exe or any name with a slash is rejected.
    private static void validateFilename(String filename) throws ImageExportException {
        String[] pieces = filename.split("\\.");
        if (pieces.length != 2 || !getSupportedTypes().contains(pieces[1]) || pieces[0].length() != 36) {
            throw new ImageExportException("Invalid file name.");
        }
        try {
            // The length check alone lets any 36 characters through; parsing confirms the stem
            // really is a UUID.
            UUID.fromString(pieces[0]);
        }
        catch (IllegalArgumentException iArgEx) {
            throw new ImageExportException("Invalid file name.");
        }
    }

    private boolean isFileMissing(String fileName) {
        String outputFilePath = getOutputFilePath(fileName);
        File outputFile = new File(outputFilePath);
        // An empty file counts as missing, so a renderer that only creates the file is treated as
        // a failure.
        return !outputFile.exists() || outputFile.length() <= 0L;
    }

    private String getUrlQuery(String defaultQuery, boolean isSnapshot)
            throws UserDoesNotExistException, ClientLicenseException {
        // Precondition: the query is non-empty, because its first character is always removed.
        String urlQuery = defaultQuery.substring(1);

        // prefix snapshot queries with the session user and organization
        if (isSnapshot && !urlQuery.contains("(su:'")) {
            SessionUserData sessionUserData = userLoginService.getSessionUserData();
            return "(su:'" + sessionUserData.getUsername()
                    + ",soc:'" + sessionUserData.getOrganizationCode() + "," + urlQuery;
        }
        return urlQuery;
    }

    private String getFullUrl(String urlQuery) {
        // All '#' characters are stripped from the query, so the only one in the URL is the
        // separator after the base URL.
        return config.getBaseUrl() + "#" + urlQuery.replaceAll("#", "");
    }

    private String getOutputFilePath(String fileName) {
        return config.getImageFolder() + "/" + fileName;
    }

    /**
     * Validate screen size setting.
     * @param setting Requested screen size setting
     * @throws ImageExportException When incorrect setting is passed
     */
    private void validateScreenSizeSetting(String setting) throws ImageExportException {
        try {
            int number = Integer.parseInt(setting);
            // The range is inclusive: 1 and 3000 pass, while 0 and 3001 fail.
            if (number < 1 || number > 3000) {
                throw new ImageExportException("Screen size setting is wrong. It should be a positive integer lower than 3000");
            }
        }
        catch (NumberFormatException nfe){
            throw new ImageExportException("Screen size setting is wrong: . It should be a positive integer lower than 3000", nfe);
        }
    }

    private void validateTime(String time) throws ImageExportException {
        try {
            // The parsed value is discarded; building it only checks that the time string can be
            // parsed.
            new DateTimeImpl((JxDateTimeBuilder.fromString(time)));
        }
        catch (IllegalArgumentException iArgEx) {
            throw new ImageExportException("Invalid time. Requested time format should be YYYY-MM-DDTHH:MM:SS.MMMZ.", iArgEx);
        }
    }

    private void validateSavedView(SavedView savedView) throws ImageExportException {
        if (savedView == null) {
            throw new ImageExportException("Saved view not found.");
        }
    }

    // A new list is built on each call; these are the only extensions validateFilename accepts.
    private static List<String> getSupportedTypes() {
        List<String> types = new ArrayList<>();
        types.add("png");
        types.add("shp");
        types.add("tif");
        types.add("zip");
        return types;
    }

    private File[] getShpFilesList(String fileName) {
        File folder = new File(config.getImageFolder());
        String fileStartsWith = stripExtension(fileName);
        // The stem is used as a regex prefix, and any name containing zip, tif or png is excluded;
        // listFiles returns null if the folder cannot be listed.
        return folder.listFiles((dir, name) -> (name.matches(fileStartsWith + ".*") &&
                        !name.contains("zip") && !name.contains("tif") && !name.contains("png")));
    }


    // Runs once after injection and empties the image folder, so files left from an earlier run
    // are not served.
    @PostConstruct
    public void setup() {
        cleanImageFolder();
    }

    private void cleanImageFolder() {
        try {
            String folderPath = config.getImageFolder();
            File imageFolder = new File(folderPath);
            // An IOException here is ignored, so startup continues with whatever files remain.
            FileUtils.cleanDirectory(imageFolder);
        }
        catch (IOException e) {
            // ignored
        }
    }

    private void zipShpFiles(String fileName) throws IOException {
        File[] files = getShpFilesList(fileName);
        // Collects the shapefile parts with the same filter that deleteShapeFiles uses, so the zip
        // holds the files that are deleted afterwards.
        zipFiles(replaceFileExt(fileName, "zip"), files);
    }

    private void zipFiles(String zipName, File[] files) throws IOException {
        try (
            FileOutputStream fos = new FileOutputStream(getOutputFilePath(zipName));
            ZipOutputStream zipOut = new ZipOutputStream(fos))
        {
            for (File file : files) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // Entries use only the file name, so the zip is flat.
                    ZipEntry zipEntry = new ZipEntry(file.getName());
                    zipOut.putNextEntry(zipEntry);
                    byte[] bytes = new byte[1024];
                    int length;
                    // The loop ends when read returns -1 at the end of the file.
                    while((length = fis.read(bytes)) >= 0) {
                        zipOut.write(bytes, 0, length);
                    }
                }
            }
            zipOut.flush();
        }
    }

    // Converts each scaled integer with the converter into a real value at the same index, so the
    // output length equals the input length.
    private double[] convertToRealValues(DataScaleConverter converter, int[] data) {
        double[] convertedData = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            double realValue;
            DataValue dataValue = converter.getDataValue(data[i]);
            if (dataValue instanceof HydroClass) {
                realValue = ((HydroClass) dataValue).value();
            } else if (dataValue instanceof ScalarValue) {
                realValue = ((ScalarValue) dataValue).getValue();
            } else if (dataValue instanceof SpecialValue) {
                // Special values become 0, which also excludes them from the shapefile polygons
                // because the band is its own mask.
                realValue = 0;
            } else {
                // A value of any other DataValue type fails the whole export with an unchecked
                // exception.
                throw new RuntimeException("Unknown data scale type");
            }
            convertedData[i] = realValue;
        }
        return convertedData;
    }

    private DataScaleConverter getLiveDataScaleConverter(PreconfiguredProduct preconfiguredProduct) {

        // The three names are matched exactly and with case, unlike the product type check above.
        if (ImmutableList.of(BASE, TOPS, THICK).contains(preconfiguredProduct.getName())) {
            return new RpgDataScale(MomentLabel.HEIGHT.getDataType()).getDataScaleConverter();
        }
        else {
            // Other live products take their scale from their moment name, which must match a
            // MomentLabel constant.
            return new RpgDataScale(MomentLabel.valueOf(preconfiguredProduct.getMoment()).
                            getDataType()).getDataScaleConverter();
        }
    }

    private DataScaleConverter getPregenDataScaleConverter(RasterProduct rasterProduct) {
        // Pregen rasters carry their own data scale, so no lookup by name is needed.
        return new IrisDataScaleConverter(rasterProduct.getDataScale());
    }

}
