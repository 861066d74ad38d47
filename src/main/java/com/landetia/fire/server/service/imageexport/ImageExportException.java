/*
 * Checked exception for image export failures, carrying a message and optionally an underlying
 * cause.
 */
package com.landetia.fire.server.service.imageexport;

public class ImageExportException extends Exception {

    public ImageExportException(String message) {
        super(message);
    }

    public ImageExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
