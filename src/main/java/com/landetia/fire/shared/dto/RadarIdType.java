package com.landetia.fire.shared.dto;

/**
 * A device type that can have a string id.
 *
 */
public enum RadarIdType {
    /** IRIS, format of the id TBD. */
    IRIS,

    /**
     * The alternative of the RadarIdType {@code IRIS}, used while transitioning from one server version to another.
     */
    IRIS_SOCKET_SERVER,

    LIDAR;

}
