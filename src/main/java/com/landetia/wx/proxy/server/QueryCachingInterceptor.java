/*
 * Serves repeated GET requests from memory instead of the back end. afterResponse buffers the body
 * of each 200 GET answer, puts it back as the response entity and stores it under the request URI,
 * with its Content-Type header and the time. beforeRequest looks the URI up and, while the stored
 * answer is no older than timeToLiveMillis, writes it to the client and stops forwarding. All
 * request threads share the map, so each access holds its lock.
 */
package com.landetia.wx.proxy.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

/**
 * Answers a GET query again within timeToLiveMillis from the back end's last 200 answer to the
 * same URL (its body and content type), keeping at most maxEntries answers.
 */
public class QueryCachingInterceptor implements ProxyInterceptor {

    private final long timeToLiveMillis;

    /**
     * Ordered by access (the true flag), so removeEldestEntry drops the least recently read or
     * written URI once a put makes the size exceed maxEntries. With maxEntries 2, storing a third
     * URI evicts whichever of the first two was touched longer ago.
     */
    private final Map<String, Answer> answers;

    public QueryCachingInterceptor(long timeToLiveMillis, int maxEntries) {
        this.timeToLiveMillis = timeToLiveMillis;
        this.answers = new LinkedHashMap<String, Answer>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Answer> eldest) {
                return size() > maxEntries;
            }
        };
    }

    @Override
    public boolean beforeRequest(HttpServletRequest request, HttpServletResponse response, HttpRequestBase proxyRequest) {
        Answer answer;
        synchronized (answers) {
            answer = answers.get(proxyRequest.getURI().toString());
        }
        if (!"GET".equals(request.getMethod()) || answer == null
                || System.currentTimeMillis() - answer.time > timeToLiveMillis) {
            return true;
        }
        try {
            if (answer.contentType != null) {
                response.setContentType(answer.contentType.getValue());
            }
            response.getOutputStream().write(answer.body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return false;
    }

    @Override
    public HttpResponse afterResponse(HttpRequestBase proxyRequest, HttpResponse proxyResponse) {
        if ("GET".equals(proxyRequest.getMethod()) && proxyResponse.getEntity() != null
                && proxyResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            try {
                byte[] body = EntityUtils.toByteArray(proxyResponse.getEntity());
                // The back end's stream can be read only once, so the body is replaced by a
                // repeatable copy that can still be sent to the client.
                proxyResponse.setEntity(new ByteArrayEntity(body));
                synchronized (answers) {
                    answers.put(proxyRequest.getURI().toString(), new Answer(proxyResponse.getFirstHeader("Content-Type"), body));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return proxyResponse;
    }

    private static final class Answer {
        final long time = System.currentTimeMillis();
        final Header contentType;
        final byte[] body;

        Answer(Header contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }
}
