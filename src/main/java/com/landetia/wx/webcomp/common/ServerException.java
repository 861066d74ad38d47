package com.landetia.wx.webcomp.common;

/**
 * An unchecked wrapper of an error reported by a server call.
 */
public class ServerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ServerException(Throwable cause) {
        super(cause);
    }
}
