package com.landetia.fire.imageexport;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate request builder to help all image URL handling in one place.
 */
public class LightningRestClient {

    public static final String DEFAULT_BASE_API_URL = "http://localhost:31000/focus-lightning/api/v1/";

    private final String baseUrl;

    public LightningRestClient() {
        this(DEFAULT_BASE_API_URL);
    }

    /**
     * @param baseUrl URL to Lightning service base API URL. E.g. {@value DEFAULT_BASE_API_URL}
     */
    public LightningRestClient(String baseUrl) {
        this.baseUrl = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
    }

    /**
     * imageFunction is appended as is, so a leading slash would produce a double slash in the URL.
     */
    public String getApiUrl(String imageFunction) {
        return baseUrl + imageFunction;
    }

    /**
     * Method to simplify http call to Focus Lightning time span image export API.
     */
    public byte[] requestTimeSpanPngBytes(TimeSpanImageRequest request) {
        // A new RestTemplate is built on every call. With its default error handler, 4xx and 5xx
        // responses throw instead of returning.
        RestTemplate restTemplate = new RestTemplate();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<TimeSpanImageRequest> entity = new HttpEntity<>(request, headers);

        String url = getApiUrl("image/time-span");
        ResponseEntity<byte[]> response =
                restTemplate.exchange(url, HttpMethod.POST, entity, byte[].class);
        // The body can be null when the response carries no content.
        return response.getBody();
    }

    /**
     * Method to simplify http call to Focus Lightning LTZ image export API.
     */
    public byte[] requestLtzPngBytes(LtzImageRequest request) {
        RestTemplate restTemplate = new RestTemplate();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<LtzImageRequest> entity = new HttpEntity<>(request, headers);

        String url = getApiUrl("image/ltz");
        ResponseEntity<byte[]> response =
                restTemplate.exchange(url, HttpMethod.POST, entity, byte[].class);
        return response.getBody();
    }

    /**
     * Method to simplify http call to Focus Lightning network health image export API.
     */
    public byte[] requestNetworkHealthPngBytes(NetworkHealthImageRequest request) {
        RestTemplate restTemplate = new RestTemplate();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<NetworkHealthImageRequest> entity = new HttpEntity<>(request, headers);

        String url = getApiUrl("image/network-health");
        ResponseEntity<byte[]> response =
                restTemplate.exchange(url, HttpMethod.POST, entity, byte[].class);
        return response.getBody();
    }
}
