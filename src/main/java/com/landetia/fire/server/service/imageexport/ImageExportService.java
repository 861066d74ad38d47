/*
 * Declares the export operations: render an application view as a PNG, produce shapefiles or a
 * GeoTIFF for a saved view under a download id and GeoServer workspace, then look up or delete the
 * resulting plain or zip files by name.
 */
package com.landetia.fire.server.service.imageexport;

import com.landetia.fire.shared.dto.SavedView;

import java.io.File;

public interface ImageExportService {

    /**
     * Interface constants are implicitly public static final.
     */
    String PNG = "png";
    String SHP = "shp";
    String TIF = "tif";
    String ZIP = "zip";

    void createAppViewPngOnDisk(final String id, final String clientWindowId, final String name, final String view,
            String accessToken, final boolean halfScreen) throws ImageExportException;

    void createShpFilesOnDisk(SavedView view, String downloadId, String geoserverWorkspace)
            throws ImageExportException;

    void createGeotiffFileOnDisk(SavedView view, String downloadId, String geoserverWorkspace)
            throws ImageExportException;

    File getFile(String fileName) throws ImageExportException;

    File getZipFile(String fileName) throws ImageExportException;

    boolean deleteFile(String fileName);

    boolean deleteZipFile(String fileName);

    String createImageUniqueName(String name);

    void deleteShapeFiles(String folderName);
}
