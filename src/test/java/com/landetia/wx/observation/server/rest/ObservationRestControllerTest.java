package com.landetia.wx.observation.server.rest;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.sdk.internal.ObjectMappers;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroupBuilder;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.observation.shared.WxObservationService;
import com.landetia.wx.rest.exception.RestControllerAdvice;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Instant;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

class ObservationRestControllerTest {

    private WxServicesTestHost host;
    private MockMvc mvc;

    @BeforeEach
    void start() throws Exception {
        host = new WxServicesTestHost().start();
        host.context.getBean(SourceGroupService.class).createOrUpdateSourceGroup(new RootGroupBuilder()
                .namespace("wx").id("EUR").type("region").validFrom(Instant.parse("2024-01-01T00:00:00Z"))
                .addSourceId("hel").build()).toBlocking().value();
        postObservations("[{\"sourceId\":\"hel\",\"observed\":\"2024-03-01T10:00:00Z\",\"measurements\":{\"ta\":1.5}},"
                + "{\"sourceId\":\"hel\",\"observed\":\"2024-03-01T11:00:00Z\",\"measurements\":{\"ta\":2.5}},"
                + "{\"sourceId\":\"hel\",\"observed\":\"2024-03-01T12:00:00Z\",\"measurements\":{\"ta\":3.5}},"
                + "{\"sourceId\":\"tok\",\"observed\":\"2024-03-01T12:00:00Z\",\"measurements\":{\"ta\":9.0}}]");
        mvc = MockMvcBuilders.standaloneSetup(new ObservationRestController(host.context.getBean(WxObservationService.class)))
                .setControllerAdvice(new RestControllerAdvice())
                .setMessageConverters(new MappingJackson2HttpMessageConverter(ObjectMappers.createDefaultObjectMapper()))
                .build();
    }

    @AfterEach
    void stop() {
        host.close();
    }

    private void postObservations(String json) throws Exception {
        final HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(host.observations.url() + "v1/observations"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(json)).build(),
                HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 201) {
            throw new IllegalStateException(response.body());
        }
    }

    private JsonNode perform(RequestBuilder request, int expectedStatus) throws Exception {
        final MvcResult started = mvc.perform(request).andExpect(request().asyncStarted()).andReturn();
        started.getAsyncResult(10_000);
        final MvcResult result = mvc.perform(asyncDispatch(started)).andReturn();
        assertEquals(expectedStatus, result.getResponse().getStatus(), result.getResponse().getContentAsString());
        return new ObjectMapper().readTree(result.getResponse().getContentAsString());
    }

    @Test
    void theLatestObservationOfASourceOfTheActiveGroup() throws Exception {
        final JsonNode latest = perform(get("/observations/source/hel/latest"), 200);
        assertEquals("hel", latest.get("sourceId").asText());
        assertEquals("2024-03-01T12:00:00Z", latest.get("observed").asText());
        assertEquals(3.5, latest.get("measurements").get("ta").asDouble());
    }

    @Test
    void theObservationsOfATimeRange() throws Exception {
        final long start = Instant.parse("2024-03-01T10:30:00Z").toEpochMilli();
        final long end = Instant.parse("2024-03-01T12:00:00Z").toEpochMilli();
        final JsonNode range = perform(get("/observations/source/hel")
                .param("start", String.valueOf(start)).param("end", String.valueOf(end)), 200);
        assertEquals(2, range.size());
        assertEquals("2024-03-01T11:00:00Z", range.get(0).get("observed").asText());
        assertEquals(3.5, range.get(1).get("measurements").get("ta").asDouble());
    }

    @Test
    void aSourceOutsideTheActiveGroupIsUnauthorized() throws Exception {
        final JsonNode error = perform(get("/observations/source/tok/latest"), 401);
        assertEquals("VaiUnauthorizedException", error.get("cause").asText());
    }
}
