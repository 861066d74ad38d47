package com.landetia.wx.sourcegroup.client;

import com.github.nmorel.gwtjackson.client.ObjectMapper;
import com.github.nmorel.gwtjackson.client.exception.JsonDeserializationException;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.Response;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.sdk.exception.AuthenticationException;
import com.landetia.platform.sdk.exception.DataAccessException;
import com.landetia.platform.sdk.exception.HttpException;
import com.landetia.platform.sdk.exception.InternalServerErrorException;
import com.landetia.platform.sdk.exception.ResourceNotFoundException;

import java.util.Map;
import java.util.NoSuchElementException;

import org.fusesource.restygwt.client.ExceptionMapper;
import org.fusesource.restygwt.client.Method;

/**
 * RestyGwt ExceptionMapper that maps failed responses to java exceptions,
 * reading the JSON body of the response with a JSON object mapper.
 *
 */
public class RestyGwtExceptionMapper extends ExceptionMapper {

    /**
     * gwt-jackson mapper that reads the error body as a flat JSON object of string values.
     * GWT.create generates its implementation at compile time.
     */
    interface MapMapper extends ObjectMapper<Map<String, String>> {
    }

    private static final MapMapper mapper = GWT.create(MapMapper.class);

    /**
     * Keys looked up in the error body. If a key is missing, its value is null.
     */
    private static final String CAUSE_KEY = "cause";
    private static final String MESSAGE_KEY = "message";

    /**
     * Each of these is compared exactly and case-sensitively with the "cause" value from the body.
     */
    private static final String ROOT_GROUP_NOT_CONFIGURED_EXCEPTION = "RootGroupNotConfiguredException";

    private static final String UNKNOWN_ACCOUNT_EXCEPTION = "VaiUnknownAccountException";

    private static final String UNAUTHORIZED_EXCEPTION = "VaiUnauthorizedException";

    private static final String NO_SUCH_ELEMENT_EXCEPTION = "NoSuchElementException";

    private static final String ILLEGAL_ARGUMENT_EXCEPTION = "IllegalArgumentException";

    private static final String DATA_ACCESS_EXCEPTION = "DataAccessException";

    private static final String INTERNAL_SERVER_EXCEPTION = "InternalServerErrorException";

    private static final String RESOURCE_NOT_FOUND_EXCEPTION = "ResourceNotFoundException";

    private static final String AUTHENTICATION_EXCEPTION = "AuthenticationException";

    /**
     * How a RestyGwt failure is mapped to java exception. If the cause parameter
     * in the body text of the response has mapping to an exception, a corresponding
     * exception is returned.
     *
     * If the body text of the response does not have cause parameter, the java
     * exception is constructed from the status.
     *
     * @param method
     *          the method
     * @param response
     *          the response
     *
     * @return the java exception
     */
    @Override
    public Throwable createFailedStatusException(final Method method, final Response response) {

        // A recognised cause in the body wins. The status code is used only when the body gives no
        // mapping.
        Throwable mappedException = mapFromCause(response);
        if (mappedException == null) {
            mappedException = mapFromStatusCode(response);
        }
        return mappedException;
    }

    /**
     * Map from explicit cause parameter value.
     *
     * @param response
     *          the response
     *
     * @return the JSON mapped exception
     */
    private Exception mapFromCause(final Response response) {
        try {
            // A body that is not a JSON object of strings throws JsonDeserializationException,
            // which is caught below so the status code decides instead.
            final Map<String, String> read = mapper.read(response.getText());
            final String cause = read.get(CAUSE_KEY);
            // Message is null when the key is absent, so the created exception has no detail
            // message.
            final String message = read.get(MESSAGE_KEY);
            if (cause == null) {
                return null;
            }
            switch (cause) {
            case ROOT_GROUP_NOT_CONFIGURED_EXCEPTION:
                return new RootGroupNotConfiguredException(message);
            case UNKNOWN_ACCOUNT_EXCEPTION:
                return new VaiUnknownAccountException(message);
            case UNAUTHORIZED_EXCEPTION:
                return new VaiUnauthorizedException(message);
            case NO_SUCH_ELEMENT_EXCEPTION:
                return new NoSuchElementException(message);
            case ILLEGAL_ARGUMENT_EXCEPTION:
                return new IllegalArgumentException(message);
            case DATA_ACCESS_EXCEPTION:
                return new DataAccessException(message);
            case INTERNAL_SERVER_EXCEPTION:
                return new InternalServerErrorException(message);
            case RESOURCE_NOT_FOUND_EXCEPTION:
                return new ResourceNotFoundException(message);
            case AUTHENTICATION_EXCEPTION:
                return new AuthenticationException(message);
            // An unrecognised cause yields null, which falls back to the status code.
            default:
                return null ;
            }
        } catch (JsonDeserializationException e) {
            return null;
        }
    }

    /**
     * Map from status code.
     *
     * @param response
     *            the response
     * @return the HTTP exception
     */
    private Exception mapFromStatusCode(final Response response) {
        final int statusCode = response.getStatusCode();
        switch (statusCode) {
        // 502, 503 and 504 keep their code in an HttpException. Every other status, including 4xx,
        // becomes a plain Exception carrying only the status text.
        case 502:
        case 503:
        case 504:
            return new HttpException(response.getStatusText(), statusCode);
        default:
            return new Exception(response.getStatusText());
        }
    }
}
