package com.landetia.fire.server.component.generators;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.shared.dto.RasterProduct;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ucar.ma2.Array;
import ucar.ma2.ArrayInt;
import ucar.ma2.DataType;
import ucar.ma2.Index;
import ucar.ma2.InvalidRangeException;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

/**
 * Utility class containing intermodular logic for manipulating netCDF data.
 *
 * @see ucar.nc2.NetcdfFile
 */
public final class NetcdfUtils {

    public static final String NETCDF_FILE_EXTENSION = ".nc";
    private static final Logger LOGGER = LoggerFactory.getLogger(NetcdfUtils.class);

    /**
     * One client is shared by every call; connect, read and write each allow 1200 seconds (20
     * minutes) before failing.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(1200, TimeUnit.SECONDS)
            .readTimeout(1200, TimeUnit.SECONDS)
            .writeTimeout(1200, TimeUnit.SECONDS)
            .build();

    /**
     * Throwing here means even a reflective call cannot create an instance.
     */
    private NetcdfUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Posts the input file as the netCDF request body and writes the reply bytes to outputFilename
     * only on a 2xx status. The body is read in both branches, so callers can use only the status
     * and headers of the returned response.
     */
    @Timed
    public static Response requestMvfFromNowcastServer(String inputFilename, String outputFilename, String nowcastUrl) throws IOException {
        File inputFile = new File(inputFilename);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-netcdf"), inputFile);
        Request request = new Request.Builder()
                .url(nowcastUrl)
                .post(requestBody)
                .build();
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        LOGGER.debug("Request to nowcast http server: " + request.url());

        Call call = client.newCall(request);
        Response response = call.execute();
        if (response.isSuccessful()) {
            LOGGER.debug("Response received from nowcast http server, processing...");
            File outputFile = new File(outputFilename);
            // Creates missing parent directories and overwrites any existing output file.
            FileUtils.writeByteArrayToFile(outputFile, response.body().bytes());

        } else {
            LOGGER.error("Server responded with " + response.code() + ": " + response.body().string());
        }

        return response;
    }

    /**
     * Return a 2D array of u-wind vectors from the supplied netCDF file.
     *
     * @param netcdfFile a NetcdfFile object that should contain the variable named 'U'.
     * @return a double[][] 2D array.
     */
    public static double[][] getUData(NetcdfFile netcdfFile) {
        Variable uVar = netcdfFile.findVariable("U");
        return get2dDoubleArrayFrom2dVariable(uVar);
    }

    /**
     * Return a 2D array of v-wind vectors from the supplied netCDF file.
     *
     * @param netcdfFile a NetcdfFile object that should contain the variable named 'V'.
     * @return a double[][] 2D array.
     */
    public static double[][] getVData(NetcdfFile netcdfFile) {
        Variable vVar = netcdfFile.findVariable("V");
        return get2dDoubleArrayFrom2dVariable(vVar);
    }

    /**
     * Returns an empty 0x0 array rather than throwing when the variable is not 2D, not double, or
     * cannot be read, so callers must check the length.
     */
    private static double[][] get2dDoubleArrayFrom2dVariable(Variable variable) {
        if (variable.getRank() != 2) {
            LOGGER.error("Trying to get 2D data from a Variable that is not 2D.");
            return new double[0][0];
        }

        try {
            Array varArray = variable.read();
            if (DataType.getType(varArray.getElementType()) != DataType.DOUBLE) {
                LOGGER.error("Trying to get double data from a Variable that is not double.");
                LOGGER.debug("Element type: " + varArray.getElementType());
                return new double[0][0];
            }

            int[] shape = variable.getShape();
            // shape[0] is the row (y) count and shape[1] the column (x) count.
            double[][] outputArray = new double[shape[0]][shape[1]];

            Index index = varArray.getIndex();
            int yMax = shape[0];
            int xMax = shape[1];

            for (int y = 0; y < yMax; ++y) {
                // Reverse the indices for storage so the returned raster is not upside down.
                int yReverse = yMax - 1 - y;
                for (int x = 0; x < xMax; ++x) {
                    outputArray[yReverse][x] = varArray.getDouble(index.set(y, x));
                }
            }

            return outputArray;
        } catch (IOException ioe) {
            LOGGER.error("Error trying to read netCDF data.", ioe);
        }

        return new double[0][0];
    }

    /**
     * Write a list of RasterProducts to a netCDF file with 3 dimensions:<ul>
     * <li>Steps - this can be considered the "time" dimension, although that is a misnomer;</li>
     * <li>y - raster Y dimension;</li>
     * <li>x - raster X dimension.</li></ul></p>
     *
     * <p>Raster data will be cleansed and flipped for y.</p>
     *
     * @param rasters  List[RasterProduct] of single-time raster products to persist to netCDF.
     * @param filename String of the filename of the netCDF file to write.
     * @return true if successful, false if there were no rasters to write.
     * @throws IOException           if errors with netCDF operation occur.
     * @throws InvalidRangeException if errors with raster arrays occur.
     */
    public static boolean writeRastersToNetcdfFile(List<RasterProduct> rasters, String filename)
            throws IOException, InvalidRangeException {
        // An empty list returns before any file is created.
        if (rasters.size() == 0) {
            LOGGER.error("No products to write to netCDF file; skipping.");
            return false;
        }

        // Every raster must share the first raster's size: the grid is sized from the first, but
        // each raster is copied using its own width and height.
        int width = rasters.get(0).getRasterShape().getRasterSize().getWidth();
        int height = rasters.get(0).getRasterShape().getRasterSize().getHeight();

        // The finally block closes the writer, which finishes the file, even when an exception is
        // thrown.
        NetcdfFileWriter writer = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf4, filename);
        try {
            // Add the top level dimensions.
            Dimension stepsDim = writer.addDimension(null, "Steps", rasters.size());
            Dimension yDim = writer.addDimension(null, "y", height);
            Dimension xDim = writer.addDimension(null, "x", width);

            // Add the main variable, stored as integer values.
            List<Dimension> dims = new ArrayList<>();
            dims.add(stepsDim);
            dims.add(yDim);
            dims.add(xDim);
            Variable cr = writer.addVariable(null, "CompositeReflectivity", DataType.INT, dims);

            // Copy the raster data, replacing 255 and 65535 values with zero.
            ArrayInt data = new ArrayInt.D3(rasters.size(), height, width);
            // An all-zero origin writes the whole array starting at step 0, y 0, x 0.
            int[] origin = new int[3];

            data = addEachRasterToNetcdfData(rasters, data);

            // create() ends define mode, so dimensions and variables must be added before it and
            // data written after it.
            writer.create();
            writer.write(cr, origin, data);
        } finally {
            writer.close();
        }

        return true;
    }

    /**
     * Add the raster data of each RasterProduct in a list of rasters to the netCDF-ready data array.
     *
     * @param rasters    List[RasterProduct] of single-time raster products to persist to netCDF.
     * @param netcdfData a Netcdf ArrayInt object as a container for raster data for more than one "step".
     * @return an ArrayInt object with each raster added by step (time).
     */
    public static ArrayInt addEachRasterToNetcdfData(List<RasterProduct> rasters, ArrayInt netcdfData) {
        // The single Index is reused; each set() overwrites all three coordinates.
        Index netcdfIndex = netcdfData.getIndex();
        int stepIndex = 0;

        for (RasterProduct raster : rasters) {
            int width = raster.getRasterShape().getRasterSize().getWidth();
            int height = raster.getRasterShape().getRasterSize().getHeight();

            for (int y = 0; y < height; ++y) {
                // reverse the y index when copying to the netCDF arrays so the data dimensions are stored right
                // side up.
                int yReverse = height - 1 - y;
                for (int x = 0; x < width; ++x) {
                    // Raster data is flat and row-major. For example, width 4, y 2, x 1 gives
                    // element 9.
                    int rasterIndex = y * width + x;
                    int cleansedInt = cleanseDataValue(raster.getData()[rasterIndex]);
                    netcdfData.setInt(netcdfIndex.set(stepIndex, yReverse, x), cleansedInt);
                }
            }

            ++stepIndex;
        }

        return netcdfData;
    }

    /**
     * Only 255 and 65535 become 0; every other value, including negatives, passes through
     * unchanged.
     */
    private static int cleanseDataValue(int value) {
        // Treat 255 and 65535 as the missing value (0).
        if (value == 255 || value == 0xFFFF) {
            value = 0;
        }

        return value;
    }
}
