/*
 * Serves MVF products for a radar source from the configured Nowcast directory. Metadata and the
 * product name come from the configured MVF selection and are withheld while mvfConfig reports
 * that it is not running. Times are found by scanning the ".nc" files for the source, cutting a
 * fixed-length timestamp from each name and keeping only files whose name decodes to the
 * configured selection. Products are read by Java deserialization of ".ser" files, located either
 * by an exact key or as the newest one inside a time window.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.mvf.server.MotionVectorFieldDataService;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.server.component.generators.MvfConfig;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutablePregenProductTime;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Motion Vector Field (MVF) data service for Nowcasting.
 * 
 * <p>Reads MVF product times and serialized MotionVectorFieldProducts
 * from the Nowcast netCDF directory.
 * 
 */
@Service
public class MotionVectorFieldDataServiceImpl implements MotionVectorFieldDataService {

    /** The logger. */
    private static final Logger LOGGER = LoggerFactory.getLogger(MotionVectorFieldDataServiceImpl.class);
    /**
     * Number of characters of the timestamp that sits directly before "_Mvf.nc" in a file name.
     */
    private static final int TIMESTAMP_STRING_LENGTH = 20;
    
    /** The radar data service. */
    @Inject
    private RadarDataService radarDataService;
    
    @Inject
    private MvfConfig mvfConfig;
    
    /** The product configuration service. */
    @Inject
    private ProductConfigurationService productConfigurationService;
    
    @Override
    public SelectionMetadata getProductMetadata(SourceId sourceId) {
        
        PregenProductSelection productSelection = productConfigurationService.getMvfProductSelection(sourceId);
        
        // Returns no metadata when no MVF selection is configured for the source or when MVF is
        // not running.
        if (productSelection == null || ! mvfConfig.isRunning()) {
            return null;
        }
        
        List<SelectionMetadata> namesMetadata = radarDataService.getProductMetadata(sourceId, productSelection.getType());
        
        // The first entry whose product name matches wins; its range, location, bbox and composite
        // flag are copied under the name type + "_" + name with data type UV.
        for (SelectionMetadata nameMetadata : namesMetadata) {
            if (productSelection.getProductName().equals(nameMetadata.getProductName())) {
                return new SelectionMetadata(
                        productSelection.getType() + "_" + productSelection.getProductName(),
                        DataType.UV,
                        nameMetadata.getRange(),
                        nameMetadata.getLocation(), 
                        nameMetadata.getBbox(),
                        nameMetadata.isComposite());
            }
        }
        
        return null; // no product information available
    }

    @Override
    public List<ProductTime> getProductTimes(SourceId sourceId) {
        
        // This can be null when nothing is configured; by the equals contract no file then
        // matches, so the result stays empty.
        PregenProductSelection mvfProductSelection  = 
                productConfigurationService.getMvfProductSelection(sourceId);
        List<ProductTime> times = new ArrayList<>();

        Path directory = Paths.get(mvfConfig.getNowcastNetcdfDir());
        String fileNamePrefix = sourceId.getValue();
        // For a source id "XYZ" the glob is "XYZ*_Mvf.nc", which also matches other sources whose
        // ids start with the same text; the selection check below filters those out.
        String fileNameGlob = fileNamePrefix + "*" + "_Mvf" + ".nc";

        // Directory errors are logged, not thrown, so callers get whatever times were collected
        // before the failure, possibly none.
        try (DirectoryStream<Path> stream =  Files.newDirectoryStream(directory, fileNameGlob)) {
            stream.forEach(filePath -> {
                String fileName = filePath.toFile().getName();
                
                // find the position of the mvf extension
                int timeEndIndex = fileName.indexOf("_Mvf.nc");
                // Example: "X_Mvf.nc" has the suffix at index 1, which leaves too few characters
                // for a timestamp, so the file is skipped.
                if (timeEndIndex < TIMESTAMP_STRING_LENGTH) {
                    return;  // file name is too short for MVF
                }
                
                // grab timestamp string from the 20 characters before the extension  
                String fileNameTimePart = fileName.substring(timeEndIndex - TIMESTAMP_STRING_LENGTH, timeEndIndex);
                
                String timePart = MotionVectorFieldUtils.fileTimeStringToTimeString(fileNameTimePart);
                // Only a parse failure inside this try is caught per file; the file is logged and
                // skipped, and the scan goes on.
                try {
                    DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString(timePart));
                    PregenProductSelection productSelectionFromPath = MotionVectorFieldUtils.getProductSelectionFromMvfFilename(fileName);
                    if (productSelectionFromPath.equals(mvfProductSelection)) {
                        // Times are added in directory iteration order, which is unspecified, so
                        // the list is not sorted.
                        times.add(ImmutablePregenProductTime.builder()
                                .time(time)
                                .build());
                    }
                } catch (IllegalArgumentException iae) {
                    LOGGER.error("Webapp cannot read time from MVF file name in directory " 
                            + mvfConfig.getNowcastNetcdfDir() 
                            + " for file " + fileName + ".  "
                            + iae.getMessage(), iae);
                    // continue to next file
                }
            });
        } catch (InvalidPathException ipe) {
            LOGGER.error("Nowcast netCDF directory location is an invalid path, cannot get MVF product times: " + ipe.getMessage(), ipe);
        } catch (SecurityException se) {
            LOGGER.error("Webapp does not have read access to Nowcast netCDF directory location, cannot get MVF product times: " + se.getMessage(), se);
        } catch (IOException ioe) {
            LOGGER.error("Error reading MVF netCDF files in directory " + mvfConfig.getNowcastNetcdfDir() + ".  " + ioe.getMessage(), ioe);
        }
        
        return times;
    }
    
    @Override
    public MotionVectorFieldProduct getProduct(PregenProductKey productKey) throws ProductNotFoundException {
        
        // The exact file name is built from the source, name and time plus "_Mvf.ser"; the key's
        // type is not part of it.
        String fileNameNoPath = 
                MotionVectorFieldUtils.createMvfFileNamePrefixWithTimeNoType(
                        productKey.getSourceId(), productKey.getName(), productKey.getTime())
                + "_Mvf" + ".ser";
        
        // Both paths are made absolute and normalized before comparison. startsWith compares whole
        // path elements, so a name whose ".." segments normalize to outside the directory, or to
        // the directory itself, is reported as not found.
        Path directory = Paths.get(mvfConfig.getNowcastNetcdfDir()).toAbsolutePath().normalize();
        Path path = Paths.get(mvfConfig.getNowcastNetcdfDir(), fileNameNoPath).toAbsolutePath().normalize();
        if (!path.startsWith(directory) || path.equals(directory)) {
            LOGGER.error("MVF file name resolves outside of the Nowcast netCDF directory: " + fileNameNoPath);
            throw new ProductNotFoundException("MVF product not found.");
        }

        return readMvfProductFromDisk(path.toString());
    }

    @Override
    public MotionVectorFieldProduct getProductWithin(PregenProductSelection selection, int minutes)
            throws ProductNotFoundException{

        // A null selection is reported as not found rather than failing with a null dereference.
        if (selection == null) {
            throw new ProductNotFoundException("Cannot read MVF product, selection is null.");
        }
        
        String fileNameNoPath = 
                MotionVectorFieldUtils.createMvfFileNamePrefix(selection.getSourceId(),
                        selection.getProductType(), selection.getProductName())
                + "*"
                + "_Mvf" + ".ser";

        Path dir = Paths.get(mvfConfig.getNowcastNetcdfDir());
        Path closestPath = null;
        JxDateTime closestTime = null;
        // Cutoff for the window: with minutes = 15 at 12:00, only files timed strictly after 11:45
        // qualify.
        JxDateTime requestedAfterTime = JxDateTimeBuilder.fromNow().minusMinutes(minutes);
        
        // find the latest matching product newer than the requested number of minutes ago
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, fileNameNoPath)) {
            for (Path path : stream) {
                String timeString = MotionVectorFieldUtils.getTimeStringFromPath(selection, path.toString());
                timeString = MotionVectorFieldUtils.fileTimeStringToTimeString(timeString);
                JxDateTime time = JxDateTimeBuilder.fromString(timeString);
                
                // Keeps the latest time strictly after the cutoff; files at 11:50 and 11:55 with a
                // cutoff of 11:45 give 11:55, and when two files share a time, the first one seen
                // is kept.
                if ((closestTime == null || time.isAfter(closestTime)) && time.isAfter(requestedAfterTime)) {
                    closestTime = time;
                    closestPath = path;
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ProductNotFoundException("Error when trying to find MVF product within time of " 
                     + minutes + " minutes: " + e.getMessage());
        }
        
        // No matching file was newer than the cutoff, including the case of an empty directory.
        if (closestPath == null) {
            throw new ProductNotFoundException("Could not find MVF product within time of " 
                    + minutes + " minutes.");
        }

        return readMvfProductFromDisk(closestPath.toString());
    }

    @Override
    public Optional<String> getMvfProductName(SourceId sourceId) {

        // The running flag is checked before the configuration lookup, so nothing is looked up
        // while MVF is off.
        if (! mvfConfig.isRunning()) {
            return Optional.empty();
        }
        
        PregenProductSelection productSelection = productConfigurationService.getMvfProductSelection(sourceId);
        
        if (productSelection != null) {
            return Optional.of(MotionVectorFieldUtils.getMvfProductNameFrom(productSelection));
        }
        
        return Optional.empty();
    }
    
    /**
     * Reads a MotionVectorFieldProduct from the serialized MVF file on disk.
     * @param fileNameWithPath   The file to read, including path
     * @return The MVF product in the file
     * @throws ProductNotFoundException if the file cannot be found or read
     */
    private MotionVectorFieldProduct readMvfProductFromDisk(String fileNameWithPath) throws ProductNotFoundException {

        // try-with-resources closes both streams whether the read succeeds or fails.
        try (FileInputStream fis = new FileInputStream(fileNameWithPath); 
             ObjectInputStream in = new ObjectInputStream(fis)) {
            
            return (MotionVectorFieldProduct)in.readObject();

        } catch (FileNotFoundException fnfe) {
            LOGGER.error("Webapp cannot find an MVF file " + fileNameWithPath, fnfe);
            throw new ProductNotFoundException("MVF product not found.");
        } catch (IOException ioe) {
            LOGGER.error("Error reading MVF product file: " + fileNameWithPath, ioe);
            throw new ProductNotFoundException("MVF product not found.");
        } catch (ClassNotFoundException | ClassCastException e) {
            LOGGER.error("Webapp cannot read the MVF product file properly: " + fileNameWithPath, e);
            throw new ProductNotFoundException("MVF product not found.");
        }
    }
    
}
