package com.landetia.fire.turbulence.rest.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.TurbulenceProduct;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestClientException;

import stubs.turbulence.TurbulenceAlgoStandIn;

/**
 * TurbulenceRestClientImpl against the turbulence-algorithm stand-in.
 */
class TurbulenceRestClientImplTest {

    private static DateTime time(String iso) {
        return new DateTimeImpl(JxDateTimeBuilder.fromString(iso));
    }

    @Test
    void getsAProductAndItsNetcdfAndReportsServerErrors() throws Exception {
        try (TurbulenceAlgoStandIn service = new TurbulenceAlgoStandIn(0)) {
            TurbulenceRestClient client = new TurbulenceRestClientImpl(service.url(), false);
            DateTime start = time("2020-06-01T12:00:00Z");

            TurbulenceProduct product = client.collectTurbulenceAlgoOutput(start, time("2020-06-01T12:10:00Z"),
                    "KER", 300, 150, "PPI1");
            assertEquals(1, product.version());
            long t0 = 1591012800L;
            assertEquals(Arrays.asList(t0, t0 + 150, t0 + 300), product.startTime());
            assertEquals(Arrays.asList(t0 + 300, t0 + 450, t0 + 600), product.endTime());

            byte[] netcdf = client.getTurbulenceAlgoNetcdf(start, time("2020-06-01T12:10:00Z"), "KER", 300, 150, "PPI1");
            assertArrayEquals(new byte[] {'C', 'D', 'F', 1}, Arrays.copyOf(netcdf, 4));

            assertThrows(RestClientException.class, () -> client.collectTurbulenceAlgoOutput(start,
                    time("2020-06-01T11:00:00Z"), "KER", 300, 150, "PPI1"));
        }
    }
}
