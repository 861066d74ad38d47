package com.landetia.fire.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientImpl;
import com.landetia.fire.product.protobufvolume.RpgRadarProviderProtobuf;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.service.LiveProductGeneratorFactoryImpl;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableLiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.ImmutableMaxOptions;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import stubs.datamanager.DataManagerStandIn;

/**
 * A Live MAX key through LiveProductGeneratorFactoryImpl, as the map and a warning's MAX criterion
 * ask for it: the generator gets the options' side bar settings and draws the echo with its bars.
 */
class LiveProductGeneratorFactoryImplTest {

    @Test
    void maxOptionsGiveAGeneratorThatDrawsTheSideBars() throws Exception {
        // try-with-resources closes the DataManagerStandIn even when an assertion fails.
        try (DataManagerStandIn dm = new DataManagerStandIn(0)) {
            String volumeId = UUID.randomUUID().toString();
            // The same synthetic volume LiveProductGeneratorsTest uses, posted under a random id;
            // the response is not checked here.
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(dm.apiUrl() + "volumes/" + volumeId))
                    .POST(HttpRequest.BodyPublishers.ofByteArray(LiveProductGeneratorsTest.volume())).build(),
                    HttpResponse.BodyHandlers.ofString());
            LiveProductGeneratorFactoryImpl factory = new LiveProductGeneratorFactoryImpl();
            // ReflectionTestUtils sets the private fields by name, so renaming rpgRadarProvider or
            // ctf in the factory makes this test fail at run time, not at compile time.
            ReflectionTestUtils.setField(factory, "rpgRadarProvider",
                    new RpgRadarProviderProtobuf(new DataManagerRestClientImpl(dm.apiUrl(), dm.vspApiUrl())));
            ReflectionTestUtils.setField(factory, "ctf", LiveProductGeneratorsTest.ctf());

            DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromMillis(0));
            // A 200 x 200 Web Mercator raster around the radar position in the volume header,
            // 24.87 E, 60.9 N.
            RasterShape shape = new RasterShape(RpgCore.calculateRadarBoundingBox(LiveProductGeneratorsTest.ctf(),
                    Srs.WEB_MERCATOR, new LonLat(24.87, 60.9), 100000), new RasterSize(200, 200), Srs.WEB_MERCATOR);
            // isBaseProduct, the colour scale id and the scan hash are fixed values; scanId is the
            // id the volume was posted under.
            LiveRasterProductGenerator generator = factory.getGenerator(ImmutableLiveRasterProductImageKey.builder()
                    .time(time).isBaseProduct(true).colorScaleId(new ColorScaleId("test")).rasterShape(shape)
                    .scanKey(ImmutableLiveScanKey.builder().sourceId(new SourceId("KER")).taskName("PPI_TASK")
                            .time(time).scanId(volumeId).scanHash("hash").build())
                    .options(ImmutableMaxOptions.builder().moment(MomentLabel.Z).blur(0).shadow(false)
                            .minHeight(0).maxHeight(10000).compositeAlgorithm(CompositeAlgorithm.UNKNOWN).build())
                    .build());

            // The cast reads the data returned along with the image; the data array is row-major,
            // so 140 + 60 * 200 is pixel (140, 60) and 60 + 140 * 200 is pixel (60, 140).
            RasterImageAndData max = (RasterImageAndData) generator.generate(new NonCachingRpgLookupProvider(
                    LiveProductGeneratorsTest.ctf()));
            MaxSpecialProductData bars = (MaxSpecialProductData) max.getSpecialProductData();
            // the default side bars: 10 % of the 200 px height, grid lines every 10
            assertEquals(20, bars.getSideBar().getSize().getWidth());
            assertEquals(20, bars.getTopBar().getSize().getHeight());
            assertEquals(10, bars.getGridLines());
            // north-east of the centre is echo, south-west is not
            assertNotEquals(max.getData()[140 + 60 * 200], max.getData()[60 + 140 * 200]);
        }
    }
}
