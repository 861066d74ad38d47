/*
 * Collects a base URL and an optional OkHttp client through a self-typed fluent API, then builds
 * Retrofit endpoint proxies from them on demand. Each create or createFragment call builds a fresh
 * Retrofit with Jackson conversion and an RxJava call adapter. That adapter is wrapped so failed
 * calls are re-emitted as SDK exceptions: HTTP error statuses go through Responses, and I/O
 * failures become DataAccessException. baseUrl must be set before any endpoint is created;
 * httpClient is optional.
 */
package com.landetia.platform.sdk.internal;

import com.landetia.platform.sdk.exception.DataAccessException;
import com.landetia.platform.sdk.internal.retrofit.Responses;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Base of the SDK's service builders: it holds the service's base URL and HTTP client and makes
 * the Retrofit endpoints. Endpoint errors arrive as the SDK's exceptions (see {@link Responses}),
 * failures to reach the service as {@link DataAccessException}.
 *
 * @param <S> the service built
 * @param <B> the concrete builder
 */
public abstract class AbstractServiceBuilder<S, B extends AbstractServiceBuilder<S, B>> {

    private String baseUrl;
    private OkHttpClient httpClient;

    protected abstract B builder();

    public abstract S build();

    /**
     * The service's base URL, e.g. {@code http://localhost:8080/sourcegroup/}.
     */
    @Nonnull
    public B baseUrl(@Nonnull String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // Returns the concrete builder, so chained calls keep the subclass's methods available.
        return builder();
    }

    @Nonnull
    public B httpClient(@Nonnull OkHttpClient httpClient) {
        this.httpClient = httpClient;
        return builder();
    }

    public String baseUrl() {
        return baseUrl;
    }

    protected <T> T create(Class<T> endpoint) {
        return retrofit(baseUrl).create(endpoint);
    }

    /**
     * An endpoint whose paths are relative to {@code fragmentPath} below the base URL.
     */
    protected <T> T createFragment(Class<T> endpoint, String fragmentPath) {
        final String fragment = fragmentPath.endsWith("/") ? fragmentPath : fragmentPath + "/";
        return retrofit(baseUrl + fragment).create(endpoint);
    }

    private Retrofit retrofit(String url) {
        // Checks baseUrl rather than url, because a fragment url is built by concatenation and
        // would start with "null" when baseUrl is missing.
        if (baseUrl == null) {
            throw new IllegalStateException("The base URL of the service is not set");
        }
        // When no client was given, a new OkHttpClient is made for each Retrofit, so each endpoint
        // created gets its own client.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient != null ? httpClient : new OkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create(ObjectMappers.createDefaultObjectMapper()))
                .addCallAdapterFactory(new ExceptionMappingCallAdapterFactory())
                .build();
    }

    /**
     * Retrofit's HttpException (a non-2xx answer for an Rx body type) is mapped through Responses,
     * and an IOException (a connection or read failure) becomes DataAccessException. Any other
     * throwable passes through unchanged.
     */
    private static Throwable mapException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return Responses.mapException((HttpException) throwable);
        } else if (throwable instanceof IOException) {
            return new DataAccessException(throwable.getMessage(), throwable);
        }
        return throwable;
    }

    private static final class ExceptionMappingCallAdapterFactory extends CallAdapter.Factory {
        private final RxJavaCallAdapterFactory delegate = RxJavaCallAdapterFactory.create();

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The delegate decides which return types are supported; returning null for an
            // unsupported type lets Retrofit try the next adapter factory.
            final CallAdapter<Object, Object> adapter =
                    (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(retrofit2.Call<Object> call) {
                    // Error mapping is attached separately for each reactive type; any other
                    // adapted value is returned without mapping.
                    final Object adapted = adapter.adapt(call);
                    if (adapted instanceof Observable) {
                        return ((Observable<?>) adapted).onErrorResumeNext(t -> Observable.error(mapException(t)));
                    } else if (adapted instanceof Single) {
                        return ((Single<?>) adapted).onErrorResumeNext(t -> Single.error(mapException(t)));
                    } else if (adapted instanceof Completable) {
                        return ((Completable) adapted).onErrorResumeNext(t -> Completable.error(mapException(t)));
                    }
                    return adapted;
                }
            };
        }
    }
}
