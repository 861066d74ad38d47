/*
 * Drives TurbulenceRestClientImpl through a full chain. A volume is posted to DataManagerStandIn,
 * TurbulenceAlgoStandIn reads it from there, and the client asks TurbulenceAlgoStandIn for a
 * product and for its NetCDF bytes. Both servers take port 0 and close at the end of the try
 * block. The final call uses an end before the start to show that a server error comes back as
 * RestClientException.
 */
package com.landetia.fire.turbulence.rest.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.TurbulenceProduct;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestClientException;

import stubs.datamanager.DataManagerStandIn;
import stubs.datamanager.Raw2Pb;
import stubs.turbulence.TurbulenceAlgoStandIn;

/**
 * TurbulenceRestClientImpl against the turbulence-algorithm stand-in, which reads the Data Manager stand-in.
 */
class TurbulenceRestClientImplTest {

    /**
     * Builds the DateTime type the client takes from an ISO-8601 string.
     */
    private static DateTime time(String iso) {
        return new DateTimeImpl(JxDateTimeBuilder.fromString(iso));
    }

    @Test
    void getsAProductAndItsNetcdfAndReportsServerErrors() throws Exception {
        try (DataManagerStandIn dm = new DataManagerStandIn(0);
                TurbulenceAlgoStandIn service = new TurbulenceAlgoStandIn(0, dm.apiUrl())) {
            // One volume of task PPI1 of KER from 12:01 to 12:02, its echo 40 dBZ.
            HttpResponse<Void> posted = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(dm.apiUrl()
                    + "volumes/" + UUID.randomUUID())).POST(HttpRequest.BodyPublishers.ofByteArray(Raw2Pb.convert(
                    List.of("name=PPI1", "radar=KER", "latitude=60.9", "longitude=24.87", "start=2020-06-01T12:01:00Z",
                            "end=2020-06-01T12:02:00Z", "moment=Z", "bins=2", "binLength=1000", "sweep=0.5",
                            "ray 0 0 36768 36768")).toByteArray())).build(), HttpResponse.BodyHandlers.discarding());
            // 201 confirms the volume was stored before the client asks for it.
            assertEquals(201, posted.statusCode());
            TurbulenceRestClient client = new TurbulenceRestClientImpl(service.url(), false);
            DateTime start = time("2020-06-01T12:00:00Z");

            TurbulenceProduct product = client.collectTurbulenceAlgoOutput(start, time("2020-06-01T12:10:00Z"),
                    "KER", 300, 150, "PPI1");
            assertEquals(1, product.version());
            // t0 is the 12:00 start in epoch seconds. Windows of 300 s step by 150 s, giving
            // starts at t0, t0 + 150 and t0 + 300; the next window would end at t0 + 750, past the
            // 12:10 end at t0 + 600.
            long t0 = 1591012800L;
            assertEquals(Arrays.asList(t0, t0 + 150, t0 + 300), product.startTime());
            assertEquals(Arrays.asList(t0 + 300, t0 + 450, t0 + 600), product.endTime());
            // The volume covers 60 s of the first window only.
            assertEquals(Arrays.asList(0.2, 0.0, 0.0), product.availabilities());
            // Windows with no data report null turbulence rather than zero.
            assertEquals(Arrays.asList(40.0, null, null), product.turbulence());

            byte[] netcdf = client.getTurbulenceAlgoNetcdf(start, time("2020-06-01T12:10:00Z"), "KER", 300, 150, "PPI1");
            // The first four bytes are the classic NetCDF magic, "CDF" followed by format byte 1.
            assertArrayEquals(new byte[] {'C', 'D', 'F', 1}, Arrays.copyOf(netcdf, 4));

            // The end here is 11:00, an hour before the 12:00 start.
            assertThrows(RestClientException.class, () -> client.collectTurbulenceAlgoOutput(start,
                    time("2020-06-01T11:00:00Z"), "KER", 300, 150, "PPI1"));
        }
    }
}
