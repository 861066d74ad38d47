package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.landetia.fire.colorscale.database.ColorScaleDao;
import com.landetia.fire.colorscale.database.Credentials;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.colorscale.util.ColorScaleIdGenerationUtil;
import com.landetia.fire.mvf.shared.ImmutableMvfSiteConfiguration;
import com.landetia.fire.server.service.GeographicalSearchService;
import com.landetia.fire.server.service.PngEncodingService;
import com.landetia.fire.server.service.ProductConfigurationService;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.server.service.UserPreferencesService;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.service.eventsandalerts.WarningDao;
import com.landetia.fire.server.service.savedview.SavedViewService;
import com.landetia.fire.server.util.WebApplicationInitialiser;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.fire.shared.dto.eventsandalerts.Access;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableTimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarning;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * The server's services below the licence gate (the licence stand-in refuses every licence): the
 * application runs in this process against the test setup and each test calls a service bean with
 * input it gives.
 */
class FireServicesTest {

    private static final PregenProductSelection PPI = new PregenProductSelection(new SourceId("KER"),
            new ProductType("PPI"), "PPI_KER");

    private static FireTestServer setup;
    private static ConfigurableApplicationContext context;
    private static TransactionTemplate wx;

    @BeforeAll
    static void start() throws Exception {
        setup = new FireTestServer("fire_services_" + ProcessHandle.current().pid());
        System.setProperty("LANDETIA_RADARSW_CONFIG_DIR", setup.config.toString());
        lightningConfigDir(Paths.get("007_landetia/src/main/config/lightning").toAbsolutePath().toString());
        WebApplicationInitialiser.initializeSystem();
        SpringApplication application = new SpringApplication(FireApplication.class);
        // The server scans packages where other tests keep their own configurations: test classes stay unseen.
        application.setResourceLoader(new PathMatchingResourcePatternResolver() {
            @Override
            public Resource[] getResources(String pattern) throws IOException {
                List<Resource> main = new ArrayList<>();
                for (Resource resource : super.getResources(pattern)) {
                    if (!resource.getURL().toString().contains("/test-classes/")) {
                        main.add(resource);
                    }
                }
                return main.toArray(new Resource[0]);
            }
        });
        context = application.run();
        ThreadContext.bind(context.getBean(SecurityManager.class));
        SecurityUtils.getSubject().login(new UsernamePasswordApplicationToken("admin", "admin-pass", null, "127.0.0.1"));
        wx = new TransactionTemplate(context.getBean("wxTransactionManager", PlatformTransactionManager.class));
    }

    /** The lightning cache reads its directory from the environment only (and ends the JVM without it). */
    @SuppressWarnings("unchecked")
    private static void lightningConfigDir(String dir) throws Exception {
        Class<?> environment = Class.forName("java.lang.ProcessEnvironment");
        Field field = environment.getDeclaredField("theEnvironment");
        field.setAccessible(true);
        Method variable = Class.forName("java.lang.ProcessEnvironment$Variable").getDeclaredMethod("valueOf", String.class);
        Method value = Class.forName("java.lang.ProcessEnvironment$Value").getDeclaredMethod("valueOf", String.class);
        variable.setAccessible(true);
        value.setAccessible(true);
        ((Map<Object, Object>) field.get(null)).put(variable.invoke(null, "LANDETIA_LIGHTNING_CONFIG_DIR"),
                value.invoke(null, dir));
    }

    @AfterAll
    static void stop() throws Exception {
        if (context != null) {
            context.close();
        }
        if (setup != null) {
            setup.close();
        }
    }

    @Test
    void sitesAndProductsComeFromIris() {
        // The site list of RadarViewService is cut to the licence's radar count (none here); this is what it lists from.
        RadarSiteMetadataService service = context.getBean(RadarSiteMetadataService.class);
        service.prefetchRadarSiteMetadata();
        RadarSiteMetadata metadata = service.getRadarSiteMetadata();
        assertEquals("Kerava", metadata.getProductSources().get(0).getName());
        assertEquals(Arrays.asList("PPI_KER"), metadata.getProductNames(new SourceId("KER"), new ProductType("PPI")));
        assertEquals(250000, service.getProductMetadata(PPI).getRange(), 1e-6);
        assertEquals(60.9, service.getProductMetadata(PPI).getLocation().getLatitude(), 1e-6);
    }

    @Test
    void productTimesComeFromIris() {
        List<String> times = context.getBean(ProductTimesService.class).getProductTimes(PPI,
                new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:03:00Z")),
                new DateTimeImpl(JxDateTimeBuilder.fromNow())).stream()
                .map(t -> t.getTime().toString()).collect(Collectors.toList());
        assertEquals(Arrays.asList("2020-06-01T12:05:00.000Z"), times);
    }

    @Test
    void colourScaleIsSavedAndActivated() {
        ColorScaleDao dao = context.getBean(ColorScaleDao.class);
        Credentials admin = new Credentials(null, "org-services", true);
        ColorScaleWithId first = scale("First");
        ColorScaleWithId second = scale("Second");
        wx.executeWithoutResult(s -> {
            try {
                dao.create(first, admin);
                dao.create(second, admin);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        wx.executeWithoutResult(s -> dao.activate(first.getId(), admin));
        assertTrue(wx.execute(s -> dao.getColorScales(DataType.REFLECTIVITY, admin)).get(first.getId()).isActive());
        assertEquals("First", wx.execute(s -> dao.getById(first.getId())).getColorScale().getName());
    }

    private static ColorScaleWithId scale(String name) {
        JointsColorScale colorScale = new JointsColorScale(1, name,
                ImmutableColorScaleDataType.builder().dataType(DataType.REFLECTIVITY).build(), ColorScaleType.JOINTS,
                Arrays.asList(ColorScaleJoint.builder(-30).color(Color.BLACK).build(),
                        ColorScaleJoint.builder(60).color(Color.RED).build()));
        return ImmutableColorScaleWithId.builder().id(ColorScaleIdGenerationUtil.generateId()).colorScale(colorScale).build();
    }

    @Test
    void savedViewIsStored() {
        SavedViewService service = context.getBean(SavedViewService.class);
        service.save("admin", "north", "site=KER&product=PPI_KER");
        assertEquals("site=KER&product=PPI_KER", service.getByUserAndName("admin", "north").getQuery());
        assertEquals(1, service.getAllSavedViewsForCurrentUser("admin").size());
    }

    @Test
    void mvfConfigurationIsSaved() {
        ProductConfigurationService service = context.getBean(ProductConfigurationService.class);
        service.replaceConfigurations(Arrays.asList(
                ImmutableMvfSiteConfiguration.builder().site("KER").productType(new ProductType("PPI"))
                        .productName("PPI_KER").isEnabled(true).build(),
                ImmutableMvfSiteConfiguration.builder().site("VAN").productType(new ProductType("PPI"))
                        .productName("PPI_VAN").isEnabled(false).build()));
        assertEquals(2, service.getAllMvfSiteConfigurations().size());
        assertEquals("PPI_KER", service.getMvfProductSelection(new SourceId("KER")).getProductName());
    }

    @Test
    void protectedAreaIsSavedAndFoundAtAPlaceInside() throws Exception {
        ProtectedAreaService service = context.getBean(ProtectedAreaService.class);
        WellKnownTextType square = new WellKnownTextType("POLYGON((24 60, 25 60, 25 61, 24 61, 24 60))");
        Long id = service.save(ImmutablePolygonProtectedArea.builder().name("Airport").geometry(square)
                .mapGeometry(square).isEnabled(true).showLabel(true).severity(40).showOnMap(false).build(), Srs.WGS84);
        assertEquals("Airport", service.getById(id).getName());
        assertEquals(1, service.getProtectedAreasForLocationNoUser(new LonLat(24.5, 60.5)).size());
        assertEquals(0, service.getProtectedAreasForLocationNoUser(new LonLat(26, 60.5)).size());
    }

    @Test
    void preferencesAreStoredForTheSessionUser() {
        UserPreferencesService service = context.getBean(UserPreferencesService.class);
        service.updatePreferences(new HashMap<>(Map.of("map.zoom", "7")));
        service.updatePreferences(new HashMap<>(Map.of("map.zoom", "9", "language", "fi")));
        assertEquals(Map.of("map.zoom", "9", "language", "fi"), service.getPreferences());
    }

    @Test
    void placeIsFoundByGeographicalSearch() throws Exception {
        try (Connection c = setup.connect(); Statement s = c.createStatement();
                InputStream schema = FireServicesTest.class.getResourceAsStream("/db/osm_data.sql")) {
            assumeTrue(s.executeQuery("SELECT 1 FROM pg_available_extensions WHERE name = 'postgis'").next(),
                    "the PostgreSQL server has no postgis extension");
            s.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
            s.execute("INSERT INTO osm_data.place (name, name_en, type, way) VALUES ('Kerava', 'Kerava', 'town',"
                    + " ST_Transform(ST_SetSRID(ST_MakePoint(25.1, 60.4), 4326), 3857))");
        }
        GeoSearchResult result = context.getBean(GeographicalSearchService.class).search("kera");
        assertEquals("Kerava", result.getResults().get(0).getName());
        assertEquals(60.4, result.getResults().get(0).getLonLat().getLatitude(), 1e-6);
    }

    @Test
    void warningIsSaved() {
        WarningDao dao = context.getBean(WarningDao.class);
        String id = wx.execute(t -> dao.save(ImmutableWarning.builder().id(UUID.randomUUID().toString()).name("Storm")
                .createdBy("admin").createdTime(JxDateTimeBuilder.fromNow()).areaSqKm(12.5)
                .timeInterval(ImmutableTimeInterval.builder().hours(1).minutes(30).seconds(0).build())
                .access(Access.PRIVATE).symbol("S").icon(Icon.PIN_STAR).build()));
        Warning warning = wx.execute(t -> dao.getById(id));
        assertEquals("Storm", warning.getName());
        assertEquals(30, warning.getTimeInterval().getMinutes());
        assertEquals(12.5, warning.getAreaSqKm(), 1e-9);
    }

    @Test
    void productImageIsDrawnFromIrisData() throws Exception {
        RasterProduct product = context.getBean(RadarDataService.class).getProduct(new PregenProductKey(
                new SourceId("KER"), new ProductType("WIND"), "WIND_KER",
                new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:05:00Z"))), new RasterSize(80, 80));
        byte[] png = context.getBean(PngEncodingService.class).getPng(product.getRasterImage(),
                new IrisDataScaleConverter(product.getDataScale()), scale("Image"), Color.TRANSPARENT);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(80, image.getWidth());
        // The value 100 is 18 dBZ, 48/90 of the way from black at -30 to red at 60; 0 is no data.
        assertEquals(0xff880000, image.getRGB(10, 10));
        assertEquals(0, image.getRGB(70, 70));
    }
}
