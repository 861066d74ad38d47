/*
 * Wraps a request so that its body and parameters can be read any number of times. The constructor
 * drains the input stream into a byte array and builds one unmodifiable parameter map, which all
 * four parameter getters read. getInputStream and getReader each start a fresh stream at the first
 * cached byte, and the reader decodes with the request's encoding or UTF-8.
 */
package com.landetia.fire.server.spring.ext;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.springframework.util.StreamUtils;

/**
 * Request wrapper that reads the body once and lets it be read again any number of times. The
 * body is cached before anything else reads it, so the container gives the parameters of the
 * query string only; those of a form body (application/x-www-form-urlencoded) are read from the
 * cached body and follow them.
 */
public class CachedHttpServletRequest extends HttpServletRequestWrapper {

    /**
     * Filled once in the constructor and only read afterwards; every stream from getInputStream
     * reads this array.
     */
    private final byte[] cachedBody;
    private final Map<String, String[]> parameters;

    public CachedHttpServletRequest(HttpServletRequest request) throws IOException {
        super(request);
        this.cachedBody = StreamUtils.copyToByteArray(request.getInputStream());
        // LinkedHashMap keeps the container's parameter order, with names first seen in the body
        // added after it.
        Map<String, String[]> params = new LinkedHashMap<>(request.getParameterMap());
        String contentType = request.getContentType();
        // A prefix test, so a content type carrying parameters such as "; charset=UTF-8" still
        // counts as a form body.
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (NameValuePair pair : URLEncodedUtils.parse(new String(cachedBody, getCharset()), getCharset())) {
                // A body pair with a null value is stored as an empty string.
                String value = pair.getValue() == null ? "" : pair.getValue();
                // Values are appended: query a=1 and body a=2 give a = ["1", "2"], and names
                // repeated in the body add to the list the same way.
                params.merge(pair.getName(), new String[] {value}, ArrayUtils::addAll);
            }
        }
        this.parameters = Collections.unmodifiableMap(params);
    }

    @Override
    public String getParameter(String name) {
        String[] values = parameters.get(name);
        // Returns the first value only, so a=1 in the query and a=2 in the body gives "1".
        return values == null ? null : values[0];
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        return parameters;
    }

    @Override
    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    @Override
    public String[] getParameterValues(String name) {
        return parameters.get(name);
    }

    @Override
    public ServletInputStream getInputStream() {
        // Each call gets a new stream positioned at the first byte, which is what lets the body be
        // read again.
        final ByteArrayInputStream body = new ByteArrayInputStream(cachedBody);
        return new ServletInputStream() {
            @Override
            public boolean isFinished() {
                return body.available() == 0;
            }

            @Override
            public boolean isReady() {
                // All data is already in memory, so a read never has to wait.
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Listener-driven non-blocking reading is not offered; callers must read
                // synchronously.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read() {
                return body.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() {
        return new BufferedReader(new InputStreamReader(getInputStream(), getCharset()));
    }

    private Charset getCharset() {
        String encoding = getCharacterEncoding();
        // Charset.forName throws for an unknown encoding name, so such a request fails in the
        // constructor when it carries a form body.
        return encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
    }
}
