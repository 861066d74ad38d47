package com.landetia.fire;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.http.HttpStatus;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.ErrorHandler;

/**
 * Jetty error handler that answers errors with the generic reason of the status code only: no
 * exception message, stack trace or servlet name reaches the client.
 */
class GenericMessageErrorHandler extends ErrorHandler {

    GenericMessageErrorHandler() {
        setShowStacks(false);
        setShowServlet(false);
        setShowMessageInTitle(false);
    }

    @Override
    protected void generateAcceptableResponse(Request baseRequest, HttpServletRequest request,
            HttpServletResponse response, int code, String message, String mimeType) throws IOException {
        super.generateAcceptableResponse(baseRequest, request, response, code, HttpStatus.getMessage(code), mimeType);
    }

    @Override
    public java.nio.ByteBuffer badMessageError(int status, String reason, org.eclipse.jetty.http.HttpFields fields) {
        return super.badMessageError(status, HttpStatus.getMessage(status), fields);
    }
}
