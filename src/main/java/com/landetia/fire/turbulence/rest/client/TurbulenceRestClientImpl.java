/*
 * Posts turbulence algorithm requests over HTTP and returns either a parsed TurbulenceProduct or
 * raw NetCDF bytes. Both public methods build the same URL (the API URL plus a "turbAlgo" segment)
 * and the same JSON body, and differ only in the Accept header and in how the body is read. Every
 * request goes through getResponse, which turns a non-2xx status or a transport failure into a
 * RestClientException, so callers see one unchecked exception type. The HTTP client and JSON
 * mapper are static and shared by all instances.
 */
package com.landetia.fire.turbulence.rest.client;

import com.codahale.metrics.annotation.Timed;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.TurbulenceProduct;
import com.landetia.fire.turbulence.dto.ImmutableTurbulenceInput;
import com.landetia.fire.turbulence.dto.TurbulenceInput;
import com.landetia.platform.util.StringUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.function.Function;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.RestClientException;

/**
 * Client class for reading data from Turbulence REST API.
 */
public class TurbulenceRestClientImpl implements TurbulenceRestClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(TurbulenceRestClientImpl.class);

    /**
     * One shared client means all instances use a single connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final ObjectMapper mapper = new ObjectMapper();

    private final String apiUrl;
    /**
     * Copied into every request body as disableWindowCheck; the constructor rejects null, so the
     * field is never null here.
     */
    private final Boolean disableWindowCheck;

    private static <T> T handleResponse(Request request, Function<Response, T> responseMapper) {
        Response response = getResponse(request);
        return responseMapper.apply(response);
    }

    private static Response getResponse(Request request) {
        Response response;
        try {
            Call call = client.newCall(request);
            response = call.execute();
            // isSuccessful covers 2xx codes only; for a 404 the message reads "Server returned
            // error: 404 <message> <url>". The response is closed before throwing so its
            // connection is released.
            if (!response.isSuccessful()) {
                response.close();
                throw new RestClientException(
                        String.format("Server returned error: %s %s %s", response.code(),
                                response.message(), request.url()));
            }
        } catch (IOException e) {
            // Connection failures and timeouts are wrapped with the URL, so status and transport
            // errors share one exception type.
            throw new RestClientException("Turbulence REST API call failed. Url: " + request.url(), e);
        }
        return response;
    }

    private static Request buildPostRequest(HttpUrl url, String json, String outputType) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        if (LOGGER.isDebugEnabled()) {
            // Writes the request as an equivalent curl command so it can be replayed by hand while
            // debugging.
            LOGGER.debug(
                    "Requesting turbulence report like: curl -X POST '{}' -H 'Content-Type: application/json' -H 'Accept: {}' -D ~/http-headers.log -d '{}'",
                    url, outputType, json);
        }

        return new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Accept", outputType)
                .build();
    }

    /**
     * Constructor does not verify that the given URL is valid.
     *
     * @param apiUrl Fully specified URL to Turbulence REST API
     * @param disableWindowCheck If true disable check the window amount
     */
    public TurbulenceRestClientImpl(String apiUrl, Boolean disableWindowCheck) {
        // Only blankness is checked here; an unparseable URL fails later, when each request method
        // calls requireNonNull on HttpUrl.parse.
        if (StringUtils.isBlank(apiUrl)) {
            throw new IllegalArgumentException(
                    "Turbulence REST client can not be initialized with empty API URL." +
                            " Provided API URL: '" + apiUrl);
        }
        // Rejecting null guarantees the request body always carries a definite true or false.
        if (disableWindowCheck == null) {
            throw new IllegalArgumentException(
                    "Turbulence REST client can not be initialized with empty window check." +
                            " Provided window check: '" + disableWindowCheck);
        }
        this.apiUrl = apiUrl;
        this.disableWindowCheck = disableWindowCheck;
    }

    @Timed
    @Override
    public TurbulenceProduct collectTurbulenceAlgoOutput(DateTime startTime, DateTime endTime, String siteName,
                                                         Integer windowSize, Integer stepSize, String scanName)
            throws JsonProcessingException {
        // addPathSegment appends after any existing path, so a base path "/api" becomes
        // "/api/turbAlgo".
        HttpUrl url = Objects.requireNonNull(HttpUrl.parse(apiUrl)).newBuilder().addPathSegment("turbAlgo").build();
        String json = getRequestJsonString(startTime, endTime, siteName, windowSize, stepSize, scanName);

        // New fetch request that accepts json
        Request request = buildPostRequest(url, json, "application/json");
        // readValue throws IOException, which includes JsonProcessingException, so a malformed
        // JSON body is wrapped in RestClientException instead of reaching the caller as the
        // declared checked exception.
        return handleResponse(request, input -> {
            try {
                ResponseBody inputBody = input.body();
                return mapper.readValue(Objects.requireNonNull(inputBody).byteStream(), TurbulenceProduct.class);
            } catch (IOException e) {
                throw new RestClientException("Could not fetch data from Turbulence REST API", e);
            }
        });
    }

    @Timed
    @Override
    public byte[] getTurbulenceAlgoNetcdf(DateTime startTime, DateTime endTime, String siteName, Integer windowSize,
                                          Integer stepSize, String scanName) throws IOException {
        HttpUrl url = Objects.requireNonNull(HttpUrl.parse(apiUrl)).newBuilder().addPathSegment("turbAlgo").build();
        String json = getRequestJsonString(startTime, endTime, siteName, windowSize, stepSize, scanName);

        // New fetch request that accepts netcdf
        Request request = buildPostRequest(url, json, "application/netcdf");
        // Any non-2xx status has already thrown inside getResponse, so only a successful response
        // reaches the null-body check.
        Response response = getResponse(request);

        if (response.body() == null) {
            throw new RestClientException("Could not fetch netcdf data from Turbulence REST API. Null response.");
        }
        // bytes() reads the entire NetCDF body into memory and closes the body.
        return response.body().bytes();

    }

    /**
     * Start and end times are sent as their toString text, so a null time throws
     * NullPointerException before any request is made.
     */
    private String getRequestJsonString(DateTime startTime, DateTime endTime, String siteName,
                                        Integer windowSize, Integer stepSize, String scanName)
            throws JsonProcessingException {
        TurbulenceInput turbulenceInput = ImmutableTurbulenceInput.builder()
                .startTime(startTime.toString())
                .endTime(endTime.toString())
                .siteName(siteName)
                .windowSize(windowSize)
                .stepSize(stepSize)
                .scanName(scanName)
                .disableWindowCheck(disableWindowCheck)
                .build();
        // A serialization failure propagates as JsonProcessingException, which is why both public
        // methods declare it.
        return mapper.writeValueAsString(turbulenceInput);
    }
}
