package com.landetia.wx.rest;

/**
 * Outcome of a service call carried by {@link GenericResponse}, with the HTTP status code it maps to.
 */
public enum ResponseStatus {
    OK(200),
    CLIENT_ERROR(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    SERVER_ERROR(500);

    private final int code;

    ResponseStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Status for an HTTP code: an exact match, else the class of the code (4xx client error, 5xx server error).
     */
    public static ResponseStatus fromCode(int code) {
        for (ResponseStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        if (code >= 200 && code < 300) {
            return OK;
        }
        return code >= 400 && code < 500 ? CLIENT_ERROR : SERVER_ERROR;
    }
}
