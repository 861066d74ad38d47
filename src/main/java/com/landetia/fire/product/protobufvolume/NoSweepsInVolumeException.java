/*
 * Unchecked exception, so callers need not declare it; its constructors mirror RuntimeException's
 * no-argument, message and message-with-cause forms.
 */
package com.landetia.fire.product.protobufvolume;

public class NoSweepsInVolumeException extends RuntimeException {
    public NoSweepsInVolumeException() {
    }

    public NoSweepsInVolumeException(String message) {
        super(message);
    }

    public NoSweepsInVolumeException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
