/*
 * Severity levels a toaster message can carry, from informational to error.
 */
package com.landetia.fire.client.desktop.toaster;

public enum MessageType {

    INFO,
    SUCCESS,
    WARNING,
    ERROR
}
