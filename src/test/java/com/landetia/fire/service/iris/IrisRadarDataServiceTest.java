/*
 * Exercises two radar data services. The first test writes a PNG and a text definition file into a
 * temporary directory and serves them from IrisSocketServerStandIn. It then walks
 * IrisRadarDataService over an IrisConnectionPool from sites to products, times and images, and
 * reads the version through the same pool. The server is started inside the try block before any
 * service call, and both resources close at its end. The second test builds MockRadarDataService
 * from MockDefinitionReader and checks its sites, its times and one decoded image.
 */
package com.landetia.fire.service.iris;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.service.mock.MockDefinitionReader;
import com.landetia.fire.service.mock.MockRadarDataService;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.iris.IrisSocketServerStandIn;

/**
 * IrisRadarDataService over an IrisConnectionPool, against the IRIS socket server stand-in, and the
 * mock radar data service of the mock mode.
 */
class IrisRadarDataServiceTest {

    @TempDir
    Path dir;

    @Test
    void listsSitesProductsAndTimesAndLoadsAnImage() throws Exception {
        BufferedImage picture = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        // Sets one opaque red pixel at (10, 10) of a 40 x 40 transparent image, so each scaled
        // result shows where that pixel lands.
        picture.setRGB(10, 10, 0xffff0000);
        ImageIO.write(picture, "png", dir.resolve("wind.png").toFile());
        // Each definition line starts with site, product or image. The two image lines give the
        // same file at two times five minutes apart.
        Path sites = Files.write(dir.resolve("iris-sites.txt"), Arrays.asList(
                "site KER Kerava",
                "product KER WIND productName=WIND_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false",
                "image KER WIND WIND_KER 2020-06-01T12:00:00Z wind.png",
                "image KER WIND WIND_KER 2020-06-01T12:05:00Z wind.png"));

        try (IrisSocketServerStandIn iris = new IrisSocketServerStandIn(sites, 0);
             IrisConnectionPool pool = new IrisConnectionPool("127.0.0.1", iris.getPort(), 2)) {
            iris.start();
            IrisRadarDataService service = new IrisRadarDataService(pool);
            SourceId ker = new SourceId("KER");
            ProductType wind = new ProductType("WIND");

            List<ProductSource> sources = service.getProductSources();
            assertEquals("Kerava", sources.get(0).getName());
            assertEquals(Arrays.asList(wind), service.getProductTypes(ker));
            assertEquals(Arrays.asList("WIND_KER"), service.getProductNames(ker, wind));
            List<ProductTime> times = service.getProductTimes(ker, wind, "WIND_KER");
            // Times come back newest first, so times.get(1) below is the older 12:00 image.
            assertEquals(Arrays.asList("2020-06-01T12:05:00.000Z", "2020-06-01T12:00:00.000Z"),
                    times.stream().map(t -> t.getTime().toString()).collect(Collectors.toList()));

            RasterProduct product = service.getProduct(
                    new PregenProductKey(ker, wind, "WIND_KER", times.get(1).getTime()), new RasterSize(80, 80));
            // The 40-pixel image is scaled to 80, a factor of two. The red pixel at (10, 10)
            // therefore covers row 20, column 20, which is index 20 * 80 + 20 in the row-major
            // data.
            assertEquals(80 * 80, product.getData().length);
            assertEquals(0xffff0000, product.getData()[20 * 80 + 20]);
            assertEquals("WIND_KER", product.getProductKey().getName());
            // Without a size, as the server's product cache asks for it, the image comes at the default 480 x 480.
            product = service.getProduct(new PregenProductKey(ker, wind, "WIND_KER", times.get(1).getTime()));
            assertEquals(480 * 480, product.getData().length);
            // At 480 the factor is twelve, so source pixel 10 covers rows and columns 120 to 131,
            // and 125 lies inside that block.
            assertEquals(0xffff0000, product.getData()[125 * 480 + 125]);

            // 13:00 matches neither listed time, so the lookup throws instead of returning a
            // product.
            assertThrows(ProductNotFoundException.class, () -> service.getProduct(new PregenProductKey(ker, wind,
                    "WIND_KER", new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T13:00:00Z"))),
                    new RasterSize(80, 80)));
            assertEquals("stand-in-1.0", new IrisVersionServiceImpl(pool).getVersion());
        }
    }

    @Test
    void mockModeServesTwoSitesAndTheProductsOfItsImages() throws Exception {
        // The service FireAppServiceConfig makes with -Dmockss=true.
        MockRadarDataService mock = MockDefinitionReader.createMockDataService(false);
        assertEquals(Set.of("KER", "VAN"), mock.getProductSources().stream().map(s -> s.getId().getValue())
                .collect(Collectors.toSet()));
        SourceId van = new SourceId("VAN");
        ProductType cappi = new ProductType("CAPPI");
        assertEquals(List.of("CAPPI_VAN"), mock.getProductNames(van, cappi));
        // Every two minutes from half an hour before the start to now
        List<ProductTime> times = mock.getProductTimes(van, cappi, "CAPPI_VAN");
        // Thirty minutes at two-minute steps, counting both ends, gives 15 intervals and 16 times.
        assertEquals(16, times.size());
        RasterProduct product = mock.getProduct(new PregenProductKey(van, cappi, "CAPPI_VAN", times.get(0).getTime()));
        assertEquals(DataType.REFLECTIVITY, product.getDataType());
        // images/1.png: green 140 (38 dBZ) in columns 2-5 of rows 6-9
        assertEquals(140, product.getData()[7 * 16 + 2]);
        assertEquals(0, product.getData()[7 * 16 + 6]);
    }
}
