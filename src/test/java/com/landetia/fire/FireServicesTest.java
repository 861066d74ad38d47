/*
 * Starts FireApplication inside the test JVM against a FireTestServer setup, logs the admin in on
 * a Shiro subject bound to the current thread, and then calls service beans, DAOs and controllers
 * directly. Where a public method first checks the licence, which this setup refuses, a test
 * unwraps the Spring proxy and calls the private method behind the check by reflection. The setup,
 * context, transaction template and database are shared, so areas, events and volumes saved by one
 * test remain for the others. Work that arrives through Kafka or the alert history is awaited with
 * listenersAssigned and until.
 */
package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.CookieManager;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.server.service.event.AlertDeactivator;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.AlertHistoryService;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.WeatherAlertHistoryDao;
import com.landetia.fire.shared.dto.alerthistory.ImmutableWeatherAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;
import com.landetia.platform.extension.CustomDataImpl;

import javax.imageio.ImageIO;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.kafka.config.KafkaListenerEndpointRegistry;
import org.springframework.kafka.listener.MessageListenerContainer;
import org.springframework.kafka.test.utils.ContainerTestUtils;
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
import com.landetia.fire.server.service.NotificationService;
import com.landetia.fire.shared.dto.ImmutableNotificationConfiguration;
import com.landetia.fire.shared.dto.ImmutableNotificationMessages;
import com.landetia.fire.server.service.PngEncodingService;
import com.landetia.fire.server.service.ProductConfigurationService;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.RadarViewServiceImpl;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.ProductKey;
import com.landetia.fire.server.service.UserPreferencesService;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.lightning.ImmutableLightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLightningCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutablePersistentCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.PersistentCheckResult;
import com.landetia.fire.server.service.eventsandalerts.lightning.LightningAlertService;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.server.service.event.FireAlertService;
import com.landetia.fire.server.service.eventsandalerts.check.EventPoster;
import com.landetia.fire.server.service.eventsandalerts.check.FocusEventFactory;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.server.service.eventsandalerts.WarningDao;
import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.server.service.eventsandalerts.check.CriteriaConditionCache;
import com.landetia.fire.server.dto.eventsandalerts.RadarCheckResult;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductDao;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductService;
import com.landetia.fire.server.rpg.RpgCore;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.product.RpgRadarProvider;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.shared.dto.ImmutablePpiOptions;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutableAlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.fire.server.service.imageexport.ImageExportException;
import com.landetia.fire.server.service.imageexport.ImageExportService;
import com.landetia.fire.server.service.savedview.SavedViewService;
import com.landetia.fire.server.util.WebApplicationInitialiser;
import com.landetia.fire.server.spring.handler.ErrorAdviceHandler;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTime;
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
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriteria;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableTimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarning;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutableCircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePointMarker;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.auth.security.realm.UsernamePasswordApplicationToken;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.server.service.LicenseViewService;
import com.landetia.fire.server.service.LoggingService;
import com.landetia.fire.server.service.LoggingServiceImpl;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.server.service.event.FireEventService;
import com.landetia.fire.server.service.preconfiguredproduct.SavedViewPreconfiguredProductService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.dto.ImmutableLicenseMetadata;
import com.landetia.fire.shared.dto.ImmutableLiveRasterProductImageKey;
import com.landetia.fire.shared.dto.ImmutableLiveScanKey;
import com.landetia.fire.shared.dto.LicenseMetadata;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.Events;
import org.slf4j.LoggerFactory;

import stubs.datamanager.Raw2Pb;
import com.landetia.fire.server.component.generators.MvfGenerator;
import com.landetia.fire.server.component.generators.MvfConfig;
import com.landetia.fire.server.component.notification.ProductNotificationRecipient;
import com.landetia.fire.server.component.notification.ProductNotifierImpl;
import com.landetia.fire.server.configuration.IniConfigurationAccessImpl;
import com.landetia.fire.server.service.GeographicalSearchServiceImpl;
import com.landetia.fire.server.service.PastProductTimesService;
import com.landetia.fire.shared.dto.ImmutablePregenProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.platform.auth.resource.SessionUserData;
import org.springframework.core.io.ByteArrayResource;
import com.landetia.fire.server.service.CrossSectionService;
import com.landetia.fire.server.service.CrossSectionServiceImpl;
import com.landetia.fire.server.service.MotionVectorFieldService;
import com.landetia.fire.server.service.preconfiguredproduct.RadarRangeCalculator;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.mvf.shared.MotionVectorFieldSpecialProductData;
import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.ImmutableCrossSectionProductImageKey;
import com.landetia.fire.shared.dto.ImmutablePregenBoundedProductImageKey;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pair;
import java.util.Collections;
import java.lang.reflect.InvocationHandler;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.server.gwt.servlet.ColorScaleServiceGwtServlet;
import com.landetia.fire.server.service.ColorScaleService;
import com.landetia.fire.server.service.UserLoginService;
import org.springframework.test.util.ReflectionTestUtils;
import com.landetia.fire.server.spring.controller.admin.SystemConfigurationController;
import org.springframework.http.HttpStatus;
import com.landetia.fire.server.service.ClientUserService;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.server.util.RpcUtils;
import javax.servlet.ServletException;
import org.springframework.mock.web.MockHttpServletResponse;
import com.landetia.fire.server.service.ClientUserServiceImpl;
import com.landetia.fire.shared.dto.ClientUser;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import org.springframework.test.util.AopTestUtils;
import ucar.ma2.Array;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

/**
 * The server's services below the licence gate (the licence stand-in refuses every licence): the
 * application runs in this process against the test setup and each test calls a service bean with
 * input it gives.
 */
class FireServicesTest {

    /**
     * The pregenerated PPI product of site KER, named PPI_KER, which several tests read or list.
     */
    private static final PregenProductSelection PPI = new PregenProductSelection(new SourceId("KER"),
            new ProductType("PPI"), "PPI_KER");

    /**
     * KER with the coordinates from which the tests reckon distances and directions of echoes and
     * areas.
     */
    private static final FixedRadarSite KER = new FixedRadarSite(new SourceId("KER"), "Kerava", new LonLat(24.87, 60.9));

    private static FireTestServer setup;
    private static ConfigurableApplicationContext context;
    private static TransactionTemplate wx;

    @BeforeAll
    static void start() throws Exception {
        // The process id keeps this run's database name apart from any other run on the same
        // server.
        setup = new FireTestServer("fire_services_" + ProcessHandle.current().pid());
        // The configuration directory goes in as a system property, while the lightning directory
        // goes into the environment through lightningConfigDir; both are set before the
        // application starts.
        System.setProperty("LANDETIA_RADARSW_CONFIG_DIR", setup.config.toString());
        lightningConfigDir(Paths.get("src/main/config/lightning").toAbsolutePath().toString());
        WebApplicationInitialiser.initializeSystem();
        SpringApplication application = new SpringApplication(FireApplication.class);
        // The server scans packages where other tests keep their own configurations: test classes stay unseen.
        application.setResourceLoader(new PathMatchingResourcePatternResolver() {
            @Override
            public Resource[] getResources(String pattern) throws IOException {
                List<Resource> main = new ArrayList<>();
                for (Resource resource : super.getResources(pattern)) {
                    // Matching is on the URL text, so any resource under a /test-classes/
                    // directory is dropped, whatever pattern was asked for.
                    if (!resource.getURL().toString().contains("/test-classes/")) {
                        main.add(resource);
                    }
                }
                return main.toArray(new Resource[0]);
            }
        });
        context = application.run();
        // Binds the application's SecurityManager to this thread and logs the admin in, so
        // services that read the current subject or session user see admin. The binding is per
        // thread, so code running on other threads does not see it.
        ThreadContext.bind(context.getBean(SecurityManager.class));
        SecurityUtils.getSubject().login(new UsernamePasswordApplicationToken("admin", "admin-pass", null, "127.0.0.1"));
        // Transactions on the wx data source, used around the DAO calls below that need one.
        wx = new TransactionTemplate(context.getBean("wxTransactionManager", PlatformTransactionManager.class));
    }

    /** The lightning cache reads its directory from the environment only (and ends the JVM without it). */
    @SuppressWarnings("unchecked")
    private static void lightningConfigDir(String dir) throws Exception {
        // Writes the variable into the JDK's private ProcessEnvironment map, keyed and valued by
        // its Variable and Value wrappers built with their valueOf factories, so later
        // System.getenv lookups in this JVM return it. The reflective access needs java.lang open
        // to this code, and it works only where the JDK keeps that map in a field named
        // theEnvironment.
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
        // The context is closed before the setup, so no bean is still using the database when the
        // setup goes.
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
        // Fetches the metadata first; getRadarSiteMetadata then returns what the fetch stored.
        service.prefetchRadarSiteMetadata();
        RadarSiteMetadata metadata = service.getRadarSiteMetadata();
        // KER is the first product source listed, named Kerava.
        assertEquals("Kerava", metadata.getProductSources().get(0).getName());
        assertEquals(Arrays.asList("PPI_KER"), metadata.getProductNames(new SourceId("KER"), new ProductType("PPI")));
        // The range of 250 000 m and the site latitude both come from the product's metadata,
        // compared within 1e-6.
        assertEquals(250000, service.getProductMetadata(PPI).getRange(), 1e-6);
        assertEquals(60.9, service.getProductMetadata(PPI).getLocation().getLatitude(), 1e-6);
    }

    @Test
    void productTimesComeFromIris() {
        // Asks for times from 12:03 to now. The 12:00 product is earlier than the start, so only
        // 12:05 is listed.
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
        // The create calls throw checked exceptions, which the lambda cannot pass on. They are
        // rethrown unchecked, which also makes the template roll the transaction back.
        wx.executeWithoutResult(s -> {
            try {
                dao.create(first, admin);
                dao.create(second, admin);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Activation runs in its own transaction after the creates have committed, and each read
        // after it in a further one, so the assertions see committed state.
        wx.executeWithoutResult(s -> dao.activate(first.getId(), admin));
        // getColorScales returns the scales by id, and the first scale's entry must now be active.
        assertTrue(wx.execute(s -> dao.getColorScales(DataType.REFLECTIVITY, admin)).get(first.getId()).isActive());
        assertEquals("First", wx.execute(s -> dao.getById(first.getId())).getColorScale().getName());
    }

    @Test
    void colourScaleServletAnswersForTheSessionUserWhateverUserTheClientNames() throws Exception {
        // Stand-in for the service past its licence check (refused here): each answer is keyed by the user it is
        // for, the one a call names or else the session's, as the service takes it.
        String sessionUser = context.getBean(UserLoginService.class).getSessionUserData().getUsername();
        // Each answer is keyed by the user the servlet passed on: for methods ending in ForUser
        // that is the third argument from the end, otherwise the session user. For
        // getColorScalesForUser(REFLECTIVITY, other, org-other, true) it is args[4 - 3], that is
        // args[1]. Methods starting with getAll get the map wrapped under REFLECTIVITY, matching
        // the shape getAllColorScalesForUser returns.
        InvocationHandler scales = (proxy, method, args) -> {
            Map<ColorScaleId, ColorScaleWithIdAndStatus> forUser = Collections.singletonMap(new ColorScaleId(
                    method.getName().endsWith("ForUser") ? (String) args[args.length - 3] : sessionUser), null);
            return method.getName().startsWith("getAll") ? Collections.singletonMap(DataType.REFLECTIVITY, forUser) : forUser;
        };
        ColorScaleServiceGwtServlet servlet = new ColorScaleServiceGwtServlet();
        // The servlet's colorScaleService field is replaced by the proxy, so calls reach the
        // handler above directly.
        ReflectionTestUtils.setField(servlet, "colorScaleService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ColorScaleService.class}, scales));
        Set<ColorScaleId> session = Collections.singleton(new ColorScaleId(sessionUser));
        // Both calls name the user other, yet the keys must be the session user's, so the servlet
        // must not pass the client's username through to the service.
        assertEquals(session, servlet.getColorScalesForUser(DataType.REFLECTIVITY, "other", "org-other", true).keySet());
        assertEquals(session, servlet.getAllColorScalesForUser("other", "org-other", true).get(DataType.REFLECTIVITY).keySet());
    }

    private static ColorScaleWithId scale(String name) {
        // Two joints, black at -30 and red at 60, for reflectivity; the PNG test reads its colours
        // off this scale.
        JointsColorScale colorScale = new JointsColorScale(1, name,
                ImmutableColorScaleDataType.builder().dataType(DataType.REFLECTIVITY).build(), ColorScaleType.JOINTS,
                Arrays.asList(ColorScaleJoint.builder(-30).color(Color.BLACK).build(),
                        ColorScaleJoint.builder(60).color(Color.RED).build()));
        // Each call generates a new id, so repeated scales never share one.
        return ImmutableColorScaleWithId.builder().id(ColorScaleIdGenerationUtil.generateId()).colorScale(colorScale).build();
    }

    @Test
    void savedViewIsStored() {
        SavedViewService service = context.getBean(SavedViewService.class);
        // Stores the query string under user and name, and the lookups below read it back by the
        // same pair.
        service.save("admin", "north", "site=KER&product=PPI_KER");
        assertEquals("site=KER&product=PPI_KER", service.getByUserAndName("admin", "north").getQuery());
        // The admin has exactly one saved view here; another view saved for admin by any test
        // would change this count.
        assertEquals(1, service.getAllSavedViewsForCurrentUser("admin").size());
    }

    @Test
    void imageExportRefusesABadSizeAndABadFileNameBeforeRendering() {
        ImageExportService service = context.getBean(ImageExportService.class);
        String name = service.createImageUniqueName("png");
        // A width of 3001 is over the limit of 3000 and is refused with this message before any
        // rendering.
        ImageExportException size = assertThrows(ImageExportException.class, () -> service.createAppViewPngOnDisk("#",
                name, "2020-06-01T12:05:00.000Z", "3001", "600", false));
        assertEquals("Screen size setting is wrong. It should be a positive integer lower than 3000", size.getMessage());
        // A name with a ../ prefix is refused with its own message, though its size arguments are
        // valid.
        ImageExportException file = assertThrows(ImageExportException.class, () -> service.createAppViewPngOnDisk("#",
                "../" + name, "2020-06-01T12:05:00.000Z", "800", "600", false));
        assertEquals("Invalid file name.", file.getMessage());
    }

    @Test
    void mvfConfigurationIsSaved() {
        ProductConfigurationService service = context.getBean(ProductConfigurationService.class);
        // replaceConfigurations takes the whole list: one enabled KER entry and one disabled VAN
        // entry.
        service.replaceConfigurations(Arrays.asList(
                ImmutableMvfSiteConfiguration.builder().site("KER").productType(new ProductType("PPI"))
                        .productName("PPI_KER").isEnabled(true).build(),
                ImmutableMvfSiteConfiguration.builder().site("VAN").productType(new ProductType("PPI"))
                        .productName("PPI_VAN").isEnabled(false).build()));
        // Both entries are kept, the disabled one included.
        assertEquals(2, service.getAllMvfSiteConfigurations().size());
        // The KER product selection comes from its enabled configuration.
        assertEquals("PPI_KER", service.getMvfProductSelection(new SourceId("KER")).getProductName());
    }

    @Test
    void protectedAreaIsSavedAndFoundAtAPlaceInside() throws Exception {
        ProtectedAreaService service = context.getBean(ProtectedAreaService.class);
        // The polygon spans 24-25 E and 60-61 N, so the point at 24.5 E, 60.5 N is inside and the
        // one at 26 E is outside.
        Long id = service.save(area("Airport", "POLYGON((24 60, 25 60, 25 61, 24 61, 24 60))"), Srs.WGS84);
        assertEquals("Airport", service.getById(id).getName());
        assertEquals(1, service.getProtectedAreasForLocationNoUser(new LonLat(24.5, 60.5)).size());
        assertEquals(0, service.getProtectedAreasForLocationNoUser(new LonLat(26, 60.5)).size());
    }

    @Test
    void circleAndPointAreasAndAPoiAreSavedAndReadBack() throws Exception {
        ProtectedAreaService service = context.getBean(ProtectedAreaService.class);
        // A 5000 m circle with severity 70, hidden from the map, and below it a star pin with
        // severity 30 shown on the map; the reads check that these fields survive storage.
        Long circle = service.save(ImmutableCircularProtectedArea.builder().name("Ring").center(new LonLat(25, 61))
                .radius(5000).showConcentricCircles(true).isEnabled(true).showLabel(true).severity(70).showOnMap(false)
                .build(), Srs.WGS84);
        Long point = service.savePoint(ImmutablePointMarker.builder().name("Mast").location(new LonLat(25.2, 61.1))
                .showConcentricCircles(false).icon(Icon.PIN_STAR).isEnabled(true).showLabel(false).severity(30)
                .showOnMap(true).build(), Srs.WGS84);
        CircularProtectedArea ring = (CircularProtectedArea) service.getById(circle);
        // The circle's severity, map flag and radius compared as one list, with the radius read
        // back as a double.
        assertEquals(Arrays.asList(70, false, 5000.0), Arrays.asList(ring.getSeverity(), ring.showOnMap(), ring.getRadius()));
        PointMarker mast = (PointMarker) service.getById(point);
        assertEquals(Arrays.asList(30, true, Icon.PIN_STAR), Arrays.asList(mast.getSeverity(), mast.showOnMap(), mast.getIcon()));

        // A POI over REST keeps, when it is changed, the severity the area was given.
        HttpClient session = session();
        // poi is left unclosed. The POST appends the shape's closing brace; the PUT first appends
        // the id inside the shape and then closes it; the outer object carries the srs in both.
        String poi = "{\"type\":\"Circle\",\"name\":\"Camp\",\"enabled\":true,\"showLabel\":true,"
                + "\"rangeRingsEnabled\":false,\"radiusMeters\":2000.0,\"center\":{\"longitude\":24.9,\"latitude\":60.5}";
        HttpResponse<String> saved = send(session, "POST", "/focus-webapp/api/v2/poi", "{\"shape\":" + poi + "},\"srs\":\"EPSG:4326\"}");
        assertEquals(200, saved.statusCode(), saved.body());
        // The POST answers with the new id as its whole body.
        Long id = Long.valueOf(saved.body().trim());
        // The severity is changed through the service, not REST. The PUT that follows carries no
        // severity, and the final read must still show 55.
        service.update(ImmutableCircularProtectedArea.copyOf((CircularProtectedArea) service.getById(id)).withSeverity(55));
        assertEquals(200, send(session, "PUT", "/focus-webapp/api/v2/poi", "{\"shape\":" + poi.replace("Camp", "Camp 2")
                + ",\"id\":" + id + "},\"srs\":\"EPSG:4326\"}").statusCode());
        HttpResponse<String> read = send(session, "GET", "/focus-webapp/api/v2/poi/" + id, null);
        // The GET shows the name from the PUT and the radius both requests sent.
        assertTrue(read.body().contains("\"Camp 2\"") && read.body().contains("2000.0"), read.body());
        assertEquals(55, service.getById(id).getSeverity());
    }

    /** A client of the server's HTTP port with the administrator's session. */
    private static HttpClient session() throws Exception {
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        assertEquals(200, send(session, "POST", "/focus-webapp/api/v2/auth/login",
                "{\"username\":\"admin\",\"password\":\"admin-pass\"}").statusCode());
        return session;
    }

    private static HttpResponse<String> send(HttpClient session, String method, String path, String json) throws Exception {
        // Content-Type is always JSON, and a null body sends the request with no body, as for GET.
        return session.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + setup.port + path))
                .header("Content-Type", "application/json").method(method, json == null ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void preferencesAreStoredForTheSessionUser() {
        UserPreferencesService service = context.getBean(UserPreferencesService.class);
        // The second update changes map.zoom and adds language, and the stored preferences must
        // equal that second map.
        service.updatePreferences(new HashMap<>(Map.of("map.zoom", "7")));
        service.updatePreferences(new HashMap<>(Map.of("map.zoom", "9", "language", "fi")));
        assertEquals(Map.of("map.zoom", "9", "language", "fi"), service.getPreferences());
    }

    @Test
    void placeIsFoundByGeographicalSearch() throws Exception {
        // Loads the place schema from the test resources and adds one place to it. assumeTrue
        // skips the test rather than failing it when the database server has no postgis extension.
        try (Connection c = setup.connect(); Statement s = c.createStatement();
                InputStream schema = FireServicesTest.class.getResourceAsStream("/db/osm_data.sql")) {
            assumeTrue(s.executeQuery("SELECT 1 FROM pg_available_extensions WHERE name = 'postgis'").next(),
                    "the PostgreSQL server has no postgis extension");
            s.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
            // The place is stored in EPSG 3857, transformed from WGS84 longitude and latitude.
            s.execute("INSERT INTO osm_data.place (name, name_en, type, way) VALUES ('Kerava', 'Kerava', 'town',"
                    + " ST_Transform(ST_SetSRID(ST_MakePoint(25.1, 60.4), 4326), 3857))");
        }
        // A search for the first letters, kera, must find the place and give its latitude back in
        // WGS84.
        GeoSearchResult result = context.getBean(GeographicalSearchService.class).search("kera");
        assertEquals("Kerava", result.getResults().get(0).getName());
        assertEquals(60.4, result.getResults().get(0).getLonLat().getLatitude(), 1e-6);
    }

    @Test
    void warningIsSaved() {
        WarningDao dao = context.getBean(WarningDao.class);
        // save runs in one wx transaction and returns the id, which getById reads back in another.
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
    void warningPostedOverRestIsReadFromItsBody() throws Exception {
        // A ListAppender on the error handler's logger captures what it logs while the request
        // below is handled.
        Logger logger = (Logger) LoggerFactory.getLogger(ErrorAdviceHandler.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        // Two criteria: a PPI one with elevation settings and a CAPPI one with no productSettings.
        String body = "{\"name\":\"Storm\","
                + "\"createdBy\":\"admin\",\"areaSqKm\":1.0,\"timeInterval\":{\"hours\":1,\"minutes\":0,\"seconds\":0},"
                + "\"access\":\"PRIVATE\",\"symbol\":\"S\",\"icon\":\"PIN\",\"criterias\":["
                + "{\"productType\":\"LIVE\",\"productValue\":\"PPI\",\"dataType\":\"Z\",\"productSettings\":{\"elevation\":\"0.5\"},"
                + "\"thresholdSign\":\"GREATER\",\"thresholdValue\":40.0},"
                + "{\"productType\":\"LIVE\",\"productValue\":\"CAPPI\",\"dataType\":\"Z\",\"thresholdSign\":\"SMALLER\",\"thresholdValue\":10.0}]}";
        HttpResponse<String> posted = send(session(), "POST", "/focus-webapp/api/v2/warning", body);
        // Detached right after the request so later log lines are not collected. The answer body
        // is then only the exception's name as a JSON string, while the reason is in the logged
        // exception.
        logger.detachAppender(appender);
        // The warning checks read the body's access (saving then needs a focus role and the licence's permission).
        assertEquals("\"WarningConfigException\"", posted.body());
        assertEquals("Only focus-radar and focus-lightning users can configure private Warnings",
                appender.list.get(0).getThrowableProxy().getMessage());
        // Its criteria, read and written back by the server's mapper as the POST, PUT and GET do.
        ObjectMapper mapper = context.getBean("objectMapper", ObjectMapper.class);
        // Reads the body, writes it and reads it again, so the assertion covers both directions of
        // the mapper.
        Warning read = mapper.readValue(mapper.writeValueAsString(mapper.readValue(body, Warning.class)), Warning.class);
        // The CAPPI criterion had no productSettings, so null is printed for it.
        assertEquals(Arrays.asList("PPI 40.0 {elevation=0.5}", "CAPPI 10.0 null"), read.getCriterias().stream()
                .map(c -> c.getProductValue() + " " + c.getThresholdValue() + " " + c.getProductSettings()).collect(Collectors.toList()));
    }

    @Test
    void notificationSettingsAreKeptByTheNotificationServiceAndReadBack() throws Exception {
        // Waits for the assignment before saving, so the messages that follow the saves are not
        // missed.
        listenersAssigned();
        NotificationService service = context.getBean(NotificationService.class);
        service.saveNotificationConfiguration(ImmutableNotificationConfiguration.builder().notificationId(1)
                .protectedAreaId(77).sendEmailEnabled(true).sendSmsEnabled(false).playSoundEnabled(true)
                .clearNotificationEnabled(false).emailTo("duty@localhost").emailFrom("fire@localhost")
                .activeEmailSubject("Alert").inactiveEmailSubject("Clear").activeEmailBodyHtml("").inactiveEmailBodyHtml("")
                .activeEmailBodyPlainText("").inactiveEmailBodyPlainText("").smsTo("").smsFrom("").activeSmsBody("")
                .inactiveSmsBody("").build());
        service.saveNotificationAoiDefaultMessages(ImmutableNotificationMessages.builder().isClearNotificationEnabled(true)
                .emailTo("").emailFrom("fire@localhost").activeEmailSubject("Alert in {area}").inactiveEmailSubject("")
                .activeEmailBodyHtml("").inactiveEmailBodyHtml("").activeEmailBodyPlainText("").inactiveEmailBodyPlainText("")
                .smsTo("").smsFrom("").activeSmsBody("").inactiveSmsBody("").build());
        // Each is cached once the notification service answers the save.
        assertEquals("duty@localhost", until(() -> service.getNotificationConfiguration(77), c -> c != null).emailTo());
        // Waits until the default messages are cached before the REST read, which must then show
        // their subject template.
        until(service::getNotificationAoiDefaultMessages, m -> m != null);
        HttpResponse<String> messages = send(session(), "GET", "/focus-webapp/api/v2/notification/default-notification-messages", null);
        assertTrue(messages.body().contains("Alert in {area}"), messages.body());
    }

    @Test
    void productImageIsDrawnFromIrisData() throws Exception {
        // Reads the WIND product of KER at 12:05 at a raster size of 80 × 80.
        RasterProduct product = context.getBean(RadarDataService.class).getProduct(new PregenProductKey(
                new SourceId("KER"), new ProductType("WIND"), "WIND_KER",
                new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:05:00Z"))), new RasterSize(80, 80));
        // Colours come from the two-joint scale of scale(), with a transparent background.
        byte[] png = context.getBean(PngEncodingService.class).getPng(product.getRasterImage(),
                new IrisDataScaleConverter(product.getDataScale()), scale("Image"), Color.TRANSPARENT);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // The image keeps the requested width of 80.
        assertEquals(80, image.getWidth());
        // The value 100 is 18 dBZ, 48/90 of the way from black at -30 to red at 60; 0 is no data.
        assertEquals(0xff880000, image.getRGB(10, 10));
        // The red channel of the pixel above is 255 × 48 / 90 = 136, or 0x88, at full alpha. Here
        // an all-zero ARGB value, a fully transparent pixel, marks no data.
        assertEquals(0, image.getRGB(70, 70));
    }

    @Test
    void cappiAndTheValueUnderTheCursorComeFromIrisData() throws Exception {
        // What getRasterProduct (its cache loader) and getRasterValue do past their licence check.
        RadarViewService service = AopTestUtils.getTargetObject(context.getBean(RadarViewService.class));
        // The service above is the bean unwrapped from its Spring proxy, so these private methods
        // are invoked on the object that has them; setAccessible lets reflection call them.
        Method fetch = RadarViewServiceImpl.class.getDeclaredMethod("fetchRasterProduct", ProductKey.class);
        Method value = RadarViewServiceImpl.class.getDeclaredMethod("getProductDataValueImpl", RasterProduct.class,
                LonLat.class);
        fetch.setAccessible(true);
        value.setAccessible(true);
        RasterProduct cappi = (RasterProduct) fetch.invoke(service, new PregenProductKey(new SourceId("KER"),
                new ProductType("CAPPI"), "CAPPI_KER", new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:05:00Z"))));
        // The CAPPI raster holds 40 × 40 = 1600 values.
        assertEquals(40 * 40, cappi.getData().length);
        // The value 120 (28 dBZ) south-east of the radar, nothing north-west of it.
        assertEquals(new ScalarValue(28), ((ProductDataValue) value.invoke(service, cappi, new LonLat(26.5, 59.8)))
                .getDataValue());
        // North-west of KER the data holds no echo, which reads as the under-threshold special
        // value.
        assertEquals(SpecialValue.UNDER_THRESHOLD, ((ProductDataValue) value.invoke(service, cappi,
                new LonLat(23.5, 62))).getDataValue());
    }

    @Test
    void radarTaskMessageIsCheckedAgainstTheWarningOfAnAreaWhoseAlertIsAcknowledged() throws Exception {
        // A volume of KER two minutes old whose echo (40 dBZ) lies 20-80 km north-east of the radar.
        Instant start = Instant.now().minusSeconds(120).truncatedTo(ChronoUnit.SECONDS);
        // The volume is posted under a new random id, which the task message below names.
        String volumeId = postVolume(start);

        // A warning "reflectivity above 30 dBZ in a 0.5 degree PPI" (saved as in warningIsSaved: the warning
        // service asks for the licence's permissions) attached to an area in the echo.
        WarningDao warnings = context.getBean(WarningDao.class);
        // The warning and criterion ids are chosen here so the stored preconfigured product can
        // point at the criterion.
        String warningId = UUID.randomUUID().toString();
        String criteriaId = UUID.randomUUID().toString();
        // Threshold 30 is below the 40 dBZ of the echo, so the check should keep polygons.
        wx.execute(t -> warnings.save(ImmutableWarning.builder().id(warningId).name("Hail").createdBy("admin")
                .createdTime(JxDateTimeBuilder.fromNow()).areaSqKm(0.0).access(Access.PRIVATE).symbol("H")
                .icon(Icon.PIN_STAR).timeInterval(ImmutableTimeInterval.builder().hours(0).minutes(30).seconds(0).build())
                .addCriterias(ImmutableCriteria.builder().id(criteriaId).warningId(warningId).createdBy("admin")
                        .createdTime(JxDateTimeBuilder.fromNow()).productType("LIVE").productValue("PPI").dataType("Z")
                        .productSettings(Map.of("elevationDeg", "0.5")).thresholdSign(CriteriaThresholdSign.GREATER)
                        .thresholdValue(30.0).build()).build()));
        // The area, 25.3-25.8 E and 61.2-61.4 N, lies north-east of KER and inside the echo's
        // ring.
        Long areaId = context.getBean(ProtectedAreaService.class).save(
                area("Field", "POLYGON((25.3 61.2, 25.8 61.2, 25.8 61.4, 25.3 61.4, 25.3 61.2))"), Srs.WGS84);
        // Attaching the warning gives the area-warning id by which the preconfigured product, the
        // cached condition and the alerts are keyed.
        Long areaWarningId = context.getBean(WarningService.class).attachWarningToArea(warningId, areaId);
        // The persister makes the warning's products for the licensed radars only (none here): the one it
        // would make for the task of KER is stored as it stores it, then it runs as on an area's save.
        wx.executeWithoutResult(t -> context.getBean(AlertPreconfiguredProductDao.class).create(
                ImmutableAlertPreconfiguredProduct.builder().id(UUID.randomUUID().toString()).productType("LIVE")
                .name("PPI").criteriaId(criteriaId).heightPx(900).widthPx(900).moment("Z").task("PPI_TASK")
                .srs(Srs.WEB_MERCATOR.getValue()).sourceId("KER").areaWarningId(areaWarningId)
                .preconfProductOptions(ImmutablePreconfiguredProductOptions.builder().id(UUID.randomUUID().toString())
                        .type("PpiOptions").options(ImmutablePpiOptions.builder().compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                                .blur(0.0).shadow(false).moment(MomentLabel.Z).sweepIndex(new ElevationIndex(0.5, 0)).build())
                        .build())
                .preconfBoundingBox(ImmutablePreconfiguredProductBoundingBox.builder().id(UUID.randomUUID().toString())
                        .boundingBox(RpgCore.calculateRadarBoundingBox(context.getBean(GeoCoordinateTransformerFactory.class),
                                Srs.WEB_MERCATOR, new LonLat(24.87, 60.9), 100000)).build())
                .build()));
        // get() blocks until the asynchronous creation ends, so a failure there fails the test at
        // this line.
        context.getBean(AlertPreconfiguredProductService.class).createPreconfsForProtAreaWarnAsync(areaWarningId).get();
        // Waits up to 30 one-second rounds for the condition cache to hold the area's conditions;
        // the loop itself does not fail when they never come.
        for (int i = 0; i < 30 && context.getBean(CriteriaConditionCache.class).getAllSinglesForArea(areaId).isEmpty(); i++) {
            Thread.sleep(1000);
        }

        // Assignment is awaited before producing, since a message sent before a listener is
        // assigned would be skipped.
        listenersAssigned();
        // try-with-resources closes the producer after get() has waited for the send to be
        // acknowledged.
        try (KafkaProducer<String, String> producer = new KafkaProducer<>(Map.of("bootstrap.servers", setup.kafkaBrokers()),
                new StringSerializer(), new StringSerializer())) {
            // The task message for KER's PPI_TASK names the posted volume and its acquisition
            // window, from start to start + 30 s.
            producer.send(new ProducerRecord<>("radar.task", "{\"sourceId\":\"KER\",\"taskName\":\"PPI_TASK\","
                    + "\"productType\":\"VOLUME\",\"dataSourceType\":\"LIVE\",\"created\":\"" + Instant.now()
                    + "\",\"acquisitionStarted\":\"" + start + "\",\"acquisitionFinished\":\"" + start.plusSeconds(30)
                    + "\",\"volumeId\":\"" + volumeId + "\",\"volumeConfigurationId\":\"-\"}")).get();
        }
        // The alert checks keep the polygons above the threshold with the warning of the area. (Events, and
        // the alert, are built for licensed radars only: "Radar not present in the system" without a licence.)
        Map<DateTime, Set<WellKnownTextType>> polygons = Map.of();
        // Polls once a second for up to 60 s, sleeping in the update clause. get(0) relies on the
        // wait above having found a condition, and the polygons taken are those of the first radar
        // and the first criterion.
        for (int i = 0; i < 60 && polygons.isEmpty(); i++, Thread.sleep(1000)) {
            polygons = context.getBean(CriteriaConditionCache.class).getAllSinglesForArea(areaId).get(0)
                    .getCriterionConditions().get(0).getCheckResult().map(r -> ((RadarCheckResult) r)
                            .getRadarPolygonsByRadar().values().iterator().next().getPolygonsByTime()).orElse(Map.of());
        }
        // The polygons are keyed by the volume's start time.
        assertEquals(start.toEpochMilli(), polygons.keySet().iterator().next().getMillis());
        WellKnownTextType echo = polygons.values().iterator().next().iterator().next();
        // 25.5 E, 61.3 N lies inside both the area and the echo. 24.2 E, 60.6 N lies south-west of
        // KER, outside the echo's azimuths of 0 to 90 degrees.
        assertTrue(context.getBean(GeometryService.class).polygonContainsPoint(new LonLat(25.5, 61.3), echo));
        assertFalse(context.getBean(GeometryService.class).polygonContainsPoint(new LonLat(24.2, 60.6), echo));

        // Past the licence, as the check posts the events of the condition (the factory's lightning form needs
        // no licensed radar): an event in the area raises the area's alert, which is then acknowledged as
        // FireAlertServiceImpl.acknowledge does after its licence check.
        CriteriaCondition condition = context.getBean(CriteriaConditionCache.class).getAllSinglesForArea(areaId).get(0);
        // The lightning event is at the same point in the area. Its time is in nanoseconds:
        // milliseconds times 1 000 000.
        context.getBean(EventPoster.class).postEvents(condition, context.getBean(FocusEventFactory.class)
                .buildAllEventsToPost(condition, List.of(ImmutableLightningEvent.builder().time(start.toEpochMilli() * 1000000)
                        .latitude(61.3f).longitude(25.5f).signal(10).errorAngle(0).errorSemiMajor((short) 100)
                        .errorSemiMinor((short) 100).dof((short) 3).sensorsUsed((short) 4).cgCount((short) 1)
                        .cpCount((short) 0).classification((byte) 0).measurementType((byte) 0).build())));
        // Alerts of the last ten minutes for this area-warning id.
        List<Alert> alerts = context.getBean(FireAlertService.class).getAlertsForConfig(
                JxDateTimeBuilder.fromNow().minusMinutes(10), JxDateTimeBuilder.fromNow(), areaWarningId);
        assertEquals(1, alerts.size());
        assertEquals(AlertStatus.ACTIVE, alerts.get(0).getStatus());
        AlertService platform = context.getBean(AlertService.class);
        String alertId = alerts.get(0).getId();
        // An ACK log entry, with the alert's own source id, added through the platform alert
        // service.
        platform.addAlertLogEntry(alertId, Alerts.alertLogEntryBuilder().sourceId(platform.getAlert(alertId).toBlocking()
                .value().getSourceId()).occurred(Instant.now()).change(AlertStateChange.ACK).message("Ack new").build())
                .toBlocking().value();
        // The alert is read again after the entry, and it must now count as acknowledged.
        assertTrue(Alerts.isAcknowledged(platform.getAlert(alertId).toBlocking().value()));
    }

    @Test
    void areaAlertIsInTheWeatherHistoryWhenRaisedAcknowledgedAndEnded() throws Exception {
        // The Lake area, 21-22 E and 64-65 N, contains the event at 21.5 E, 64.5 N.
        Long areaId = context.getBean(ProtectedAreaService.class).save(
                area("Lake", "POLYGON((21 64, 22 64, 22 65, 21 65, 21 64))"), Srs.WGS84);
        listenersAssigned();
        // The event names area-warning 901, and the history entry is looked up by that id.
        context.getBean(EventService.class).postEvent(Events.systemEventBuilder().id(UUID.randomUUID().toString())
                .code(AlertCode.VAI_RADARSW_PROTECTED_AREA.name()).occurred(Instant.now().truncatedTo(ChronoUnit.MILLIS))
                .severity(60).source("KER").message("Hail at Lake").customData("longitude", "21.5")
                .customData("latitude", "64.5").customData("name", "Hail").customData("eventType", "HAIL")
                .customData("protected_area_id", String.valueOf(areaId)).customData("protected_area_logical_name", "Lake")
                .customData("source_name", "Kerava").customData("protected_area_warning_id", "901").build());
        AlertHistoryService history = context.getBean(AlertHistoryService.class);
        // Reads the admin's weather history on each call, giving null until the entry with id 901
        // appears.
        Supplier<WeatherAlertHistoryEntry> entry = () -> history.getWeatherAlertsForUser("admin", null, null, null)
                .stream().filter(e -> e.getId() == 901L).findFirst().orElse(null);
        // Once it appears, its location is the area's logical name and its source the site name
        // carried in the event.
        WeatherAlertHistoryEntry raised = until(entry, e -> e != null);
        assertEquals(Arrays.asList("Lake", "Kerava", 60, true), Arrays.asList(raised.getLocation(), raised.getSource(),
                raised.getSeverity(), raised.isActive()));

        // Acknowledged as FireAlertServiceImpl.acknowledge does after its licence check, then ended as the
        // housekeeping ends an old alert.
        AlertService platform = context.getBean(AlertService.class);
        // The alert of area-warning 901 raised by the event above.
        String alertId = context.getBean(FireAlertService.class).getAlertsForConfig(
                JxDateTimeBuilder.fromNow().minusMinutes(10), JxDateTimeBuilder.fromNow(), 901L).get(0).getId();
        // The ACK entry is published on the alertChanges publishing service, and its custom data
        // names who acknowledged, which the history must then show.
        context.getBean("alertChanges", PublishingService.class).publish(platform.addAlertLogEntry(alertId,
                Alerts.alertLogEntryBuilder().sourceId("KER").occurred(Instant.now()).change(AlertStateChange.ACK)
                        .message("Ack new").customData(new CustomDataImpl(Map.of("rsw_acknowledged_by", "admin"))).build())
                .toBlocking().value());
        assertEquals("admin", until(entry, e -> e.getAcknowledgedBy() != null).getAcknowledgedBy());
        // Stopping the alert must end the history entry, leaving it inactive with an end time.
        context.getBean(AlertDeactivator.class).stop(platform.getAlert(alertId).toBlocking().value());
        assertTrue(until(entry, e -> !e.isActive()).getEnd() != null);
    }

    @Test
    void dataflowAlertIsInTheTechnicalHistory() throws Exception {
        listenersAssigned();
        // A dataflow failure event for the task FLOW_TASK, which no other test uses, so the filter
        // below finds this entry only.
        context.getBean(EventService.class).postEvent(Events.systemEventBuilder().id(UUID.randomUUID().toString())
                .code(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE.name()).occurred(Instant.now().truncatedTo(ChronoUnit.MILLIS))
                .severity(60).source("KER").message("New scan data not found within 10 minutes.")
                .customData("site_logical_name", "Kerava").customData("task_name", "FLOW_TASK").customData("trigger_time", "10")
                .customData("last_arrival_time", "unknown").customData("name", "DATAFLOW").build());
        TechnicalAlertHistoryEntry entry = until(() -> context.getBean(AlertHistoryService.class)
                .getTechnicalAlerts(null, null, null).stream().filter(e -> e.getTask().equals("FLOW_TASK")).findFirst()
                .orElse(null), e -> e != null);
        assertEquals(Arrays.asList("Kerava", "New scan data not found within 10 minutes.", true),
                Arrays.asList(entry.getLocation(), entry.getMessage(), entry.isActive()));
    }

    @Test
    void weatherAlertIsAcknowledgedAtATimeBetweenItsStartAndLatest() {
        // The entry starts ten minutes ago and its latest event comes five minutes after that. The
        // acknowledgement time, start + 120 s, falls between the two.
        Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minusSeconds(600);
        context.getBean(WeatherAlertHistoryDao.class).create(ImmutableWeatherAlertHistoryEntry.builder().id(902L)
                .source("Kerava").sourceId("KER").location("Pond").start(Date.from(start))
                .latest(Date.from(start.plusSeconds(300))).latestId("e2").isActive(true).severity(60).user("admin")
                .isPowerUser(false).eventName("Hail").eventType("HAIL").code("H").build());
        WeatherAlertHistoryEntry acknowledged = context.getBean(AlertHistoryService.class)
                .acknowledgeWeatherAlert("admin", 902L, start.plusSeconds(120));
        // A null result becomes a null comparison, so a refused acknowledgement fails the
        // assertion rather than throwing.
        assertEquals("admin", acknowledged == null ? null : acknowledged.getAcknowledgedBy());
    }

    /** The listeners read from the end of their topics: a message is read once they are assigned. */
    private static void listenersAssigned() throws Exception {
        // Waits for every listener container to have one partition assigned.
        for (MessageListenerContainer listener : context.getBean(KafkaListenerEndpointRegistry.class).getListenerContainers()) {
            ContainerTestUtils.waitForAssignment(listener, 1);
        }
    }

    /** The value once it passes the check (which it is given, null or not), waiting up to 30 s. */
    private static <T> T until(Supplier<T> value, Predicate<T> check) throws InterruptedException {
        // The first value is read before any sleep, and up to 60 further reads 500 ms apart give
        // the 30 s. The last value is returned even when the check never passed, so the caller's
        // assertion shows what was seen.
        T current = value.get();
        for (int i = 0; i < 60 && !check.test(current); i++) {
            Thread.sleep(500);
            current = value.get();
        }
        return current;
    }

    /** One 0.5 degree sweep of reflectivity: 40 dBZ at 20-80 km in azimuths 0-90, nothing elsewhere. */
    private static List<String> volume(Instant start) {
        // Header lines of the text volume: 100 bins of 1000 m each on a 0.5 degree sweep, with
        // start and end 30 s apart.
        List<String> lines = new ArrayList<>(Arrays.asList("name=PPI_TASK", "radar=KER", "latitude=60.9",
                "longitude=24.87", "altitude=100", "start=" + start, "end=" + start.plusSeconds(30), "moment=Z",
                "bins=100", "binLength=1000", "sweep=0.5"));
        // Each of the 360 rays gets one line of 100 values: 36768 where the ray is below 90 and
        // the bin is from 21 to 79, otherwise 0. For example, ray 45 bin 50 holds 36768, while ray
        // 45 bin 20 and ray 90 bin 50 hold 0.
        for (int ray = 0; ray < 360; ray++) {
            StringBuilder line = new StringBuilder("ray 0 " + ray);
            for (int bin = 0; bin < 100; bin++) {
                line.append(ray < 90 && bin > 20 && bin < 80 ? " 36768" : " 0");
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** Posts the volume of {@link #volume} to the Data Manager stand-in and returns its id. */
    private static String postVolume(Instant start) throws Exception {
        String volumeId = UUID.randomUUID().toString();
        // Raw2Pb turns the text lines into the protobuf bytes the volume endpoint takes, and the
        // endpoint must answer 201 Created.
        HttpResponse<String> posted = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(setup.dm.apiUrl() + "volumes/" + volumeId)).POST(HttpRequest.BodyPublishers
                .ofByteArray(Raw2Pb.convert(volume(start)).toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(201, posted.statusCode());
        return volumeId;
    }

    /** An enabled polygon area drawn on the map as it is stored. */
    private static ProtectedArea area(String name, String wkt) {
        WellKnownTextType polygon = new WellKnownTextType(wkt);
        // The same WKT serves as geometry and as map geometry, with severity 40 and the area
        // hidden from the map.
        return ImmutablePolygonProtectedArea.builder().name(name).geometry(polygon).mapGeometry(polygon).isEnabled(true)
                .showLabel(true).severity(40).showOnMap(false).build();
    }

    @Test
    void crossSectionIsCutThroughTheEchoOfAVolume() throws Exception {
        // A volume of its own, ten minutes old, under a new id.
        Instant start = Instant.now().minusSeconds(600).truncatedTo(ChronoUnit.SECONDS);
        String volumeId = postVolume(start);
        // From the radar 100 km to the north-east, 0-5 km high: 100 x 50 pixels of 1 km x 100 m.
        DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString(start.toString()));
        // The line runs from KER to 26.17 E, 61.53 N, and the scan key names the posted volume.
        CrossSectionProductImageKey key = ImmutableCrossSectionProductImageKey.builder().srs(Srs.WGS84).time(time)
                .moment(MomentLabel.Z).scanKey(ImmutableLiveScanKey.of(new SourceId("KER"), "PPI_TASK", time, volumeId, "-"))
                .points(new ArrayList<>(List.of(new GeoPoint(24.87, 60.9), new GeoPoint(26.17, 61.53))))
                .rasterSize(new RasterSize(100, 50)).compositeAlgorithm(CompositeAlgorithm.UNKNOWN)
                .minAltitude(0).maxAltitude(5000).build();
        // The service draws the image after its licence check (refused here) with this method.
        Method draw = CrossSectionServiceImpl.class.getDeclaredMethod("getCrossSectionRasterImage",
                CrossSectionProductImageKey.class, boolean.class);
        draw.setAccessible(true);
        RasterImage image = (RasterImage) draw.invoke(AopTestUtils.getTargetObject(
                context.getBean(CrossSectionService.class)), key, false);
        // The beam (0.5 degrees) rises from 0.3 km at 20 km to 1.6 km at 80 km: the echo's raw value is in it
        // between 20 and 80 km, under the threshold (0) before and after, and above it nothing is scanned (1).
        assertEquals(36768, image.getData()[40 * 100 + 50]);
        // Data is row-major with 100 values a row, so each index is row × 100 + column, and rows
        // count down from the top. Column 85 of row 40 is past the echo's end, column 10 of row 47
        // is before its start, and row 20 at column 50 lies above the beam.
        assertEquals(0, image.getData()[40 * 100 + 85]);
        assertEquals(0, image.getData()[47 * 100 + 10]);
        assertEquals(1, image.getData()[20 * 100 + 50]);
        // Each request builds its radar anew; the same volume gives the same key, so its cached distance data is found.
        RpgRadarProvider radars = context.getBean(RpgRadarProvider.class);
        // Two lookups of the same volume and moment must give equal key strings, and two
        // reflectivity data scales equal text, so data cached under them is found again.
        assertEquals(radars.getRpgRadar(volumeId, MomentLabel.Z).getKeyString(),
                radars.getRpgRadar(volumeId, MomentLabel.Z).getKeyString());
        assertEquals(new RpgDataScale(DataType.REFLECTIVITY).toString(), new RpgDataScale(DataType.REFLECTIVITY).toString());
    }

    @Test
    void crossSectionOfACompositeWithoutProductsIsNotFound() throws Exception {
        CompositeRadarConfigService composites = context.getBean(CompositeRadarConfigService.class);
        FixedRadarSite van = new FixedRadarSite(new SourceId("VAN"), "Vantaa", new LonLat(24.87, 60.27));
        // A composite built of VAN alone. The finally block deletes it whatever the outcome, so
        // other composite tests never see it.
        composites.saveRadar(new CompositeRadarSite(new SourceId("xsect_comp"), "Vantaa only", new LonLat(24.87, 60.27),
                CompositeAlgorithm.MAXIMUM, new ArrayList<>(List.of(van)), 5));
        try {
            DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:00:00Z"));
            CrossSectionProductImageKey key = ImmutableCrossSectionProductImageKey.builder().srs(Srs.WGS84).time(time)
                    .moment(MomentLabel.Z).scanKey(ImmutableLiveScanKey.of(new SourceId("xsect_comp"), "PPI_TASK", time, "v", "-"))
                    .points(new ArrayList<>(List.of(new GeoPoint(24.87, 60.27), new GeoPoint(26.17, 61.0))))
                    .rasterSize(new RasterSize(100, 50)).compositeAlgorithm(CompositeAlgorithm.MAXIMUM).minAltitude(0).maxAltitude(5000).build();
            // What getCrossSectionPng draws for a composite past its licence check; Vantaa has no product.
            Method draw = CrossSectionServiceImpl.class.getDeclaredMethod("getCompositeCrossSectionRasterImage",
                    CrossSectionProductImageKey.class, SourceId.class, DateTime.class);
            draw.setAccessible(true);
            // Reflection wraps the method's exception, so the cause is checked for
            // ProductNotFoundException.
            InvocationTargetException thrown = assertThrows(InvocationTargetException.class, () -> draw.invoke(
                    AopTestUtils.getTargetObject(context.getBean(CrossSectionService.class)), key, key.getScanKey().getSourceId(), time));
            assertTrue(thrown.getCause() instanceof ProductNotFoundException, thrown.getCause().toString());
        } finally {
            composites.deleteRadar("xsect_comp");
        }
    }

    @Test
    void liveProductTimesCarryTheSweepsOfTheirVolume() throws Exception {
        // The map makes its elevation and moment choices, and the keys of live products, from these.
        Instant start = Instant.now().minusSeconds(300).truncatedTo(ChronoUnit.SECONDS);
        // Posts a volume five minutes old and asks for the scan times of KER's PPI_TASK from its
        // start until now.
        String volumeId = postVolume(start);
        List<LiveProductTime> times = context.getBean(DataAccessService.class).getScanTimes(
                ImmutableTask.of(new SourceId("KER"), "PPI_TASK"), new DateTimeImpl(JxDateTimeBuilder.fromMillis(start.toEpochMilli())),
                new DateTimeImpl(JxDateTimeBuilder.fromNow()), 1, false);
        // Other tests post volumes to the same task, so the time is picked out by this volume's
        // id.
        LiveProductTime time = times.stream().filter(t -> t.getScanId().equals(volumeId)).findFirst().get();
        // The single 0.5 degree sweep gives the elevation index (0.5, 0) with moment Z only.
        assertEquals(new ElevationIndex(0.5, 0), time.getElevations().get(0).getIndex());
        assertEquals(List.of(MomentLabel.Z), time.getElevations().get(0).getMoments());
    }

    @Test
    void motionVectorsOfTheNowcastReplyAreServedInTheMapProjection() throws Exception {
        // The nowcast server's reply: U and V on a 2 x 3 grid, rows from the south.
        String reply = setup.dir.resolve("reply_Mvf.nc").toString();
        // Writes a NetCDF-3 file with U and V as doubles on a y=2, x=3 grid: U rows 1 2 3 and 4 5
        // 6, V rows -1 -1 -1 and 0 0 0.
        NetcdfFileWriter writer = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf3, reply);
        List<Dimension> grid = List.of(writer.addDimension(null, "y", 2), writer.addDimension(null, "x", 3));
        Variable u = writer.addVariable(null, "U", ucar.ma2.DataType.DOUBLE, grid);
        Variable v = writer.addVariable(null, "V", ucar.ma2.DataType.DOUBLE, grid);
        writer.create();
        writer.write(u, Array.factory(double.class, new int[] { 2, 3 }, new double[] { 1, 2, 3, 4, 5, 6 }));
        writer.write(v, Array.factory(double.class, new int[] { 2, 3 }, new double[] { -1, -1, -1, 0, 0, 0 }));
        writer.close();
        // The generator (for licensed radars only) reads the reply with the newest raster and stores it as below.
        PregenProductKey base = new PregenProductKey(new SourceId("KER"), new ProductType("WIND"), "WIND_KER",
                new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:05:00Z")));
        // The generator's private read and write steps are called by reflection on the bean
        // unwrapped from its proxy.
        Method read = MvfGenerator.class.getDeclaredMethod("mvfProductFromMvfNetcdf", String.class, List.class);
        Method write = MvfGenerator.class.getDeclaredMethod("writeMvfProductToDisk", MotionVectorFieldProduct.class,
                String.class);
        read.setAccessible(true);
        write.setAccessible(true);
        MvfGenerator generator = AopTestUtils.getTargetObject(context.getBean(MvfGenerator.class));
        // The stored file name is the name prefix for this product and time plus _Mvf.ser, placed
        // in the run directory.
        String stored = setup.dir.resolve(MotionVectorFieldUtils.createMvfFileNamePrefixWithTime(base.getSourceId(),
                base.getType(), base.getName(), base.getTime()) + "_Mvf.ser").toString();
        write.invoke(generator, read.invoke(generator, reply, List.of(context.getBean(RadarDataService.class)
                .getProduct(base, new RasterSize(40, 40)))), stored);

        // Asks the service for the motion vector product of WIND_WIND_KER at the same time, as the
        // map asks for it.
        MotionVectorFieldProduct mvf = context.getBean(MotionVectorFieldService.class).getProduct(
                ImmutablePregenBoundedProductImageKey.builder().productKey(new PregenProductKey(new SourceId("KER"),
                        ProductTypeDetails.MVF_TYPE, "WIND_WIND_KER", base.getTime())).time(base.getTime())
                        .rasterShape(new RasterShape(new BoundingBox(0, 0, 1, 1), new RasterSize(40, 40),
                                Srs.WEB_MERCATOR)).build());
        // The reply's rows run from the south, so its second row, 4 5 6, is row 0 here and the
        // stored grid starts from the north.
        assertEquals("[4.0, 5.0, 6.0]", Arrays.toString(mvf.getU()[0]));
        // -0.5 matches the mean of the six V values, (3 × -1 + 3 × 0) / 6.
        assertEquals(-0.5, mvf.getGlobalV(), 1e-9);
        // The product's box (19.7-30 E, 57.8-64 N in the radar's azimuthal projection) in Web Mercator.
        double earth = 6378137;
        // Inverse Web Mercator on a sphere of radius 6378137 m: longitude is x / R in radians, and
        // latitude is atan(sinh(y / R)).
        assertEquals(18.54, Math.toDegrees(mvf.getBoundingBox().getLowerLeft().getX() / earth), 0.01);
        assertEquals(64.15, Math.toDegrees(Math.atan(Math.sinh(mvf.getBoundingBox().getUpperRight().getY() / earth))), 0.01);
        // Rasters given newest first: the interval is taken from their times in order, 300 s.
        RasterProduct newest = context.getBean(RadarDataService.class).getProduct(base, new RasterSize(40, 40));
        // A copy of the newest raster dated 300 000 ms, five minutes, earlier.
        RasterProduct older = RasterProduct.builder(newest).productKey(new PregenProductKey(base.getSourceId(),
                base.getType(), base.getName(), base.getTime().minusMillis(300_000))).build();
        MotionVectorFieldSpecialProductData data = new MotionVectorFieldSpecialProductData(List.of(newest, older), 60000);
        // With 60000 given to the constructor, a 40-pixel raster and the 300 s interval, the
        // coefficient is 2 × 60000 / 40 / 300 = 10.
        assertEquals(300, data.averageIntervalInSeconds());
        assertEquals(2.0 * 60000 / 40 / 300, data.getScalingCoefficient(), 1e-9);
    }

    @Test
    void areaIsInRangeOfARadarAsFarAsItsVolumesAndProductsReach() throws Exception {
        // Posts a PPI_TASK volume, fifteen minutes old, for the live range below.
        postVolume(Instant.now().minusSeconds(900).truncatedTo(ChronoUnit.SECONDS));
        // KER as the client lists it (the site list of RadarViewService is cut to the licensed radars, none here).
        SitesProducts sites = new SitesProducts(Map.of(KER, List.of(new Pair<>(PPI,
                context.getBean(RadarSiteMetadataService.class).getProductMetadata(PPI)))),
                Collections.singletonMap(ImmutableTask.of(new SourceId("KER"), "PPI_TASK"), null), null);
        // 100 bins × 1000 m + 500 m give the 100500 m expected next.
        RadarRangeCalculator calculator = context.getBean(RadarRangeCalculator.class);
        // The task's volumes reach 100 km (100 bins of 1 km from 500 m); the product's box 2.9 degrees south, 322 km.
        assertEquals(100500, calculator.getLiveMaximumRange("KER", sites), 1e-6);
        // 60.9 N minus 2.9 degrees is 58.0 N. Near reaches down to that edge and is in range,
        // while Far, at 57.5-57.8 N, lies wholly south of it.
        assertTrue(calculator.isAreaInRadarRange(KER, area("Near", "POLYGON((24 58, 25 58, 25 58.2, 24 58.2, 24 58))"),
                sites));
        assertFalse(calculator.isAreaInRadarRange(KER, area("Far", "POLYGON((24 57.5, 25 57.5, 25 57.8, 24 57.8, 24 57.5))"),
                sites));
    }

    @Test
    void compositesAreSavedEditedAndDeletedAsTheConfigurationPageDoes() {
        CompositeRadarConfigService service = context.getBean(CompositeRadarConfigService.class);
        FixedRadarSite van = new FixedRadarSite(new SourceId("VAN"), "Vantaa", new LonLat(24.87, 60.27));
        // Saved first, before the page's replacements below, each of which must leave it in place.
        service.saveRadar(new CompositeRadarSite(new SourceId("temp_comp_id_1"), "Map", new LonLat(25, 60.5),
                CompositeAlgorithm.MAXIMUM, new ArrayList<>(List.of(KER)), 15));
        // deleteAndSaveAllComposites replaces the page's composites with the given list. The first
        // call saves South with KER and VAN at 5 minutes; the second saves South with VAN only,
        // averaged, at 10.
        service.deleteAndSaveAllComposites(List.of(new CompositeRadarSite(new SourceId("south"), "South",
                new LonLat(24.9, 60.6), CompositeAlgorithm.MAXIMUM, new ArrayList<>(List.of(KER, van)), 5)));
        CompositeRadarSite south = service.getAllCompositesTempFiltered().get(0);
        // Compared as sets, since the order of the stored radars is not asserted.
        assertEquals(Set.of(KER, van), Set.copyOf(south.getRadars()));
        assertEquals(5, south.getTimeIntervalMinutes());
        service.deleteAndSaveAllComposites(List.of(new CompositeRadarSite(new SourceId("south"), "South",
                new LonLat(24.9, 60.6), CompositeAlgorithm.AVERAGE, new ArrayList<>(List.of(van)), 10)));
        // The second save replaced the first South; it did not add a second composite.
        south = (CompositeRadarSite) service.getRadarById("south");
        assertEquals(List.of(van), south.getRadars());
        assertEquals(CompositeAlgorithm.AVERAGE, south.getAlgoType());
        // An empty list removes every composite from the page's list.
        service.deleteAndSaveAllComposites(List.of());
        assertTrue(service.getAllCompositesTempFiltered().isEmpty());
        // The map's temporary composite is kept out of the page's list and so outlives its saves.
        assertEquals(List.of("temp_comp_id_1"), service.getAllComposites().stream().map(c -> c.getId().getValue())
                .collect(Collectors.toList()));
    }

    @Test
    void savedViewLiveProductIsStoredInWebMercator() {
        // The saved view east of user radar, to which the preconfigured product is attached.
        context.getBean(SavedViewService.class).save("radar", "east", "site=KER");
        SavedViewPreconfiguredProductService service = context.getBean(SavedViewPreconfiguredProductService.class);
        DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:00:00Z"));
        // A PPI of KER's PPI_TASK at 12:00 for a 300 × 200 raster over 0-90 E and 0-60 N in WGS84.
        service.createSavedViewPreconf(ImmutableLiveRasterProductImageKey.builder().time(time)
                .scanKey(ImmutableLiveScanKey.of(new SourceId("KER"), "PPI_TASK", time, null, "h"))
                .colorScaleId(new ColorScaleId("c")).isBaseProduct(false)
                .options(ImmutablePpiOptions.builder().compositeAlgorithm(CompositeAlgorithm.UNKNOWN).blur(0.0)
                        .shadow(false).moment(MomentLabel.Z).sweepIndex(new ElevationIndex(0.5, 0)).build())
                .rasterShape(new RasterShape(new BoundingBox(0, 0, 90, 60), new RasterSize(300, 200), Srs.WGS84))
                .build(), "radar", "east", null);
        SavedViewPreconfiguredProduct product = service.getAllForSavedView(
                context.getBean(SavedViewService.class).getByUserAndName("radar", "east")).get(0);
        // The product's name, moment, task and pixel size are all carried over from the key.
        assertEquals(Arrays.asList("PPI", "Z", "PPI_TASK", 300, 200), Arrays.asList(product.getName(),
                product.getMoment(), product.getTask(), product.getWidthPx(), product.getHeightPx()));
        // 90 E is a quarter of the circumference, 20037508.34 / 2 m in Web Mercator x, and 60 N is
        // 8399737.89 m in y. Both are widened by 1%.
        BoundingBox box = product.getPreconfBoundingBox().getBoundingBox();
        // 0-90 E, 0-60 N in metres, widened by 1% on each side
        assertEquals(1.01 * 20037508.34 / 2, box.getUpperRight().getX(), 1);
        assertEquals(1.01 * 8399737.89, box.getUpperRight().getY(), 1);
        assertEquals(MomentLabel.Z, product.getPreconfProductOptions().getOptions().getMoment());
    }

    @Test
    void licenceViewCountsNoRadarInUseThoughIrisListsOne() {
        LicenseMetadata metadata = context.getBean(LicenseViewService.class).getLicenseMetadata();
        // Built from the NoLicense of the example configuration, not the fallback of a failure.
        assertTrue(metadata instanceof ImmutableLicenseMetadata);
        // The metadata lists one product source, yet the licence counts none in use.
        assertFalse(metadata.isValid());
        assertEquals(1, context.getBean(RadarSiteMetadataService.class).getRadarSiteMetadata().getProductSources().size());
        assertEquals(0, metadata.getCurrentlyUsedRadars());
    }

    @Test
    void clientErrorIsLoggedOnOneLineWithTheSessionUser() {
        Logger logger = (Logger) LoggerFactory.getLogger(LoggingServiceImpl.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        // The logged message holds a quote and a newline.
        context.getBean(LoggingService.class).logErrors(List.of("TypeError: \"map\" is null\n at map.js:1"));
        logger.detachAppender(appender);
        // The quotes and the newline are written as escaped sequences, so the entry stays on one
        // line with the session user's name.
        assertEquals("User 'admin' had error: TypeError: \\\"map\\\" is null\\n at map.js:1",
                appender.list.get(0).getFormattedMessage());
    }

    @Test
    void areaEventsOfATimeRangeCarryTheAreasTheyHit() throws Exception {
        Long areaId = context.getBean(ProtectedAreaService.class).save(
                area("Forest", "POLYGON((22 62, 23 62, 23 63, 22 63, 22 62))"), Srs.WGS84);
        // Each string holds longitude, latitude and time, split on spaces. The 12:00 event lies in
        // Forest (22-23 E, 62-63 N); the 12:01 event at 24.5 E lies outside it, though both name
        // the area.
        for (String at : new String[] { "22.5 62.5 2020-06-01T12:00:00Z", "24.5 62.5 2020-06-01T12:01:00Z" }) {
            String[] event = at.split(" ");
            context.getBean(EventService.class).postEvent(Events.systemEventBuilder().id(UUID.randomUUID().toString())
                    .code(AlertCode.VAI_RADARSW_PROTECTED_AREA.name()).occurred(Instant.parse(event[2])).severity(60)
                    .source("KER").message("Hail near Forest").customData("longitude", event[0])
                    .customData("latitude", event[1]).customData("name", "Hail").customData("eventType", "HAIL")
                    .customData("protected_area_id", String.valueOf(areaId)).customData("source_name", "Kerava")
                    .customData("protected_area_warning_id", "7").build());
        }
        // The server's own dataflow events of the range hit no area.
        context.getBean(EventService.class).postEvent(Events.systemEventBuilder().id(UUID.randomUUID().toString())
                .code(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE.name()).occurred(Instant.parse("2020-06-01T11:55:00Z"))
                .severity(60).source("KER").message("New scan data not found within 10 minutes.")
                .customData("task_name", "PPI_TASK").customData("last_arrival_time", "unknown").build());
        // Events between 11:50 and 12:10 come latest first: the 12:01 one, the 12:00 one and the
        // 11:55 dataflow event. Only the middle entry carries the area's id.
        List<EventWithProtectedAreaIds> events = context.getBean(FireEventService.class).getEventsFromDataStore(
                new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T11:50:00Z")),
                new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T12:10:00Z")));
        // Latest first; the later event lies outside the area it names.
        assertEquals(List.of(List.of(), List.of(areaId), List.of()), events.stream().map(EventWithProtectedAreaIds::getProtectedAreaIds)
                .collect(Collectors.toList()));
        // The hit event reads back its name, source name, area-warning id 7 and longitude.
        ProtectedAreaAlertEvent hit = (ProtectedAreaAlertEvent) events.get(1).getEvent();
        assertEquals(Arrays.asList("Hail", "Kerava", 7L, 22.5), Arrays.asList(hit.getName(), hit.getSourceLogicalName(),
                hit.getProtectedAreaWarningId(), hit.getLocation().getLongitude()));
    }

    @Test
    void nowcastSettingsThatDoNotReadTurnNowcastingOffInsteadOfFailingTheStart() throws Exception {
        // MvfConfig is built by hand, and its configuration field is set by reflection to an INI
        // holding only nowcast.mvf.run = false. setup must then leave it not running rather than
        // throwing.
        MvfConfig config = new MvfConfig();
        Field configuration = MvfConfig.class.getDeclaredField("configuration");
        configuration.setAccessible(true);
        configuration.set(config, new IniConfigurationAccessImpl(new ByteArrayResource(
                "[NOWCAST]\nnowcast.mvf.run = false\n".getBytes(StandardCharsets.UTF_8))));
        config.setup();
        assertFalse(config.isRunning());
    }

    @Test
    void newProductIsNotifiedThoughTheSelectionPolledBeforeItHasNoProducts() throws Exception {
        PregenProductSelection van = new PregenProductSelection(new SourceId("VAN"), new ProductType("PPI"), "PPI_VAN");
        ProductTime noon = ImmutablePregenProductTime.builder().time(new DateTimeImpl(
                JxDateTimeBuilder.fromString("2020-06-01T12:00:00Z"))).build();
        ProductTime later = ImmutablePregenProductTime.builder().time(new DateTimeImpl(
                JxDateTimeBuilder.fromString("2020-06-01T12:05:00Z"))).build();
        // Both selections have the noon product; in the poll, the first selection asked has none and the second a new one.
        int[] polls = { -1 };
        // polls[0] steers the answers. While it is -1, during subscribe, both selections get the
        // noon product. Once it is set to 0, the first poll call returns nothing and moves the
        // counter to 1, and every later call returns noon and 12:05.
        ProductTimesService times = new ProductTimesService() {
            @Override
            public List<ProductTime> getProductTimes(ProductSelection selection, DateTime since, DateTime clientTime) {
                return polls[0] < 0 ? List.of(noon) : polls[0]++ == 0 ? List.of() : List.of(noon, later);
            }

            @Override
            public ProductTime getClosestProductTime(ProductSelection selection, DateTime time, int deviation,
                    DateTime clientTime) {
                return null;
            }

            @Override
            public List<ProductTime> getProductTimesWithFutureTimes(ProductSelection selection, DateTime since,
                    DateTime clientTime) {
                return null;
            }
        };
        ProductNotifierImpl notifier = new ProductNotifierImpl();
        // The notifier is built outside Spring, so its productTimesService field is set by
        // reflection.
        Field service = ProductNotifierImpl.class.getDeclaredField("productTimesService");
        service.setAccessible(true);
        service.set(notifier, times);
        List<String> arrivals = new ArrayList<>();
        // Each notification adds the text of the arrived times to the list.
        ProductNotificationRecipient recipient = (selection, arrived) -> arrivals.add(arrived.toString());
        notifier.subscribe(PPI, recipient);
        notifier.subscribe(van, recipient);
        polls[0] = 0;
        Method poll = ProductNotifierImpl.class.getDeclaredMethod("checkTimesAndNotify");
        poll.setAccessible(true);
        // checkTimesAndNotify is private and is called once by reflection.
        poll.invoke(notifier);
        // One notification listing 12:05 alone: the selection that got no times reports nothing,
        // and the other reports only the time it did not yet have.
        assertEquals(List.of(List.of(later.getTime()).toString()), arrivals);
    }

    @Test
    void noProductIsClosestWhenNoneLiesWithinTheDeviation() {
        PastProductTimesService service = context.getBean(PastProductTimesService.class);
        DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromString("2020-06-01T11:50:00Z"));
        // The first product of PPI_KER is at 12:00.
        assertEquals(null, service.getClosestProductTime(PPI, time, 5, time));
        // 11:50 is ten minutes before 12:00, so a deviation of 5 finds nothing and one of 10 finds
        // 12:00.
        assertEquals("2020-06-01T12:00:00.000Z", service.getClosestProductTime(PPI, time, 10, time).getTime().toString());
    }

    @Test
    void searchWithoutAGisDatabaseFindsNothing() {
        // Built with false outside Spring, the service must give an empty result for this search.
        assertTrue(new GeographicalSearchServiceImpl(false).search("kerava").getResults().isEmpty());
    }

    @Test
    void compositeOfAnotherUsersSavedViewIsNotListed() throws Exception {
        // The client's site map holds KER and a composite with the id saved_view_id_other, neither
        // with products.
        Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> sites = new HashMap<>();
        sites.put(KER, List.of());
        sites.put(new CompositeRadarSite(new SourceId("saved_view_id_other"), "Other", new LonLat(25, 60.5),
                CompositeAlgorithm.MAXIMUM, new ArrayList<>(List.of(KER)), 5), List.of());
        // The private filter is called on the unwrapped bean for the admin session, and only KER
        // must remain.
        Method filter = RadarViewServiceImpl.class.getDeclaredMethod("filterTempCompositesForClient",
                SitesProducts.class, SessionUserData.class);
        filter.setAccessible(true);
        SitesProducts listed = (SitesProducts) filter.invoke(AopTestUtils.getTargetObject(context.getBean(
                RadarViewService.class)), new SitesProducts(sites, Map.of(), null),
                new SessionUserData("admin", 0, "s1", "127.0.0.1"));
        assertEquals(Set.of("KER"), listed.getContents().keySet().stream().map(s -> s.getId().getValue())
                .collect(Collectors.toSet()));
    }

    @Test
    void lightningWarningKeepsTheStrikesOfTheEnabledTypeAndSignPairsOnly() {
        // Positive ground and negative cloud strikes enabled, as the warning page saves the four types.
        Map<String, String> settings = Map.of("clearTime", "20", "strokeCount", "1", "lightningTypePositiveCG", "1",
                "lightningTypeNegativeCG", "0", "lightningTypePositiveIC", "0", "lightningTypeNegativeIC", "1");
        // Every Criterion method answers with the settings map, and every CriteriaConfig method
        // answers with null.
        Criterion criterion = (Criterion) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { Criterion.class }, (p, m, a) -> settings);
        CriteriaConfig config = (CriteriaConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CriteriaConfig.class }, (p, m, a) -> null);
        CriteriaCondition condition = ImmutableCriteriaCondition.builder().criteriaConfig(config).active(true)
                .protectedArea(area("Bog", "POLYGON((25 61, 26 61, 26 62, 25 62, 25 61))"))
                .addCriterionConditions(ImmutableCriterionCondition.builder().criterionConfig(
                        ImmutableLightningCriterionConfig.builder().criterion(criterion).build()).build()).build();
        List<LightningEvent> strikes = new ArrayList<>();
        // Four strikes in order: classification 3 with signal 10 and -10, then classification 4
        // with 10 and -10. Index 0 is the positive ground strike and index 3 the negative cloud
        // pulse, the two enabled pairs.
        for (int classification : new int[] { 3, 4 }) { // cloud to ground, cloud pulse
            for (int signal : new int[] { 10, -10 }) {
                strikes.add(ImmutableLightningEvent.builder().time(Instant.now().toEpochMilli() * 1000000)
                        .latitude(61.5f).longitude(25.5f).signal(signal).errorAngle(0).errorSemiMajor((short) 100)
                        .errorSemiMinor((short) 100).dof((short) 3).sensorsUsed((short) 4).cgCount((short) 1)
                        .cpCount((short) 0).classification((byte) classification).measurementType((byte) 0).build());
            }
        }
        assertEquals(List.of(strikes.get(0), strikes.get(3)),
                context.getBean(LightningAlertService.class).filterLightningBySettings(strikes, condition));
    }

    @Test
    void persistentCheckResultIsWrittenAndReadBackByTheServersMapper() throws Exception {
        ObjectMapper mapper = context.getBean("objectMapper", ObjectMapper.class);
        // previousTimes is an empty set, so the round trip also covers an empty sorted set.
        PersistentCheckResult result = ImmutablePersistentCheckResult.builder().source("KER")
                .previousTimes(new TreeSet<>()).build();
        assertEquals(result, mapper.readValue(mapper.writeValueAsString(result), PersistentCheckResult.class));
    }

    @Test
    void passwordForAnExistingUserWhosePolicyNoGeneratedPasswordMeetsIsRefusedAfterSomeTries() {
        // The policy allows at most 10 characters, while the proxy refuses every save with a
        // 30-character minimum, so no generated password can pass.
        PasswordConfig tenLong = new PasswordConfig();
        tenLong.setMaxLength(10);
        int[] tries = { 0 };
        // The proxy answers readPasswordConfig with the policy and findIdentities with one
        // identity, so the user counts as existing. Every other call is a refused password and
        // counts as a try, and the assertion stops an endless loop at 10 000.
        IdentityService identities = (IdentityService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IdentityService.class }, (p, m, a) -> {
                    if (m.getName().equals("readPasswordConfig")) {
                        return GenericResponse.ok(tenLong);
                    } else if (m.getName().equals("findIdentities")) {
                        return GenericResponse.ok(List.of(new Identity()));
                    }
                    assertTrue(++tries[0] < 10_000, "still generating");
                    return new GenericResponse<Void>(ResponseStatus.CLIENT_ERROR, "Password must contain at least 30 characters");
                });
        ClientUserServiceImpl service = new ClientUserServiceImpl();
        ReflectionTestUtils.setField(service, "identityService", identities);
        User admin = new User();
        admin.setId(1L);
        admin.setUsername("admin");
        // The generator must give up and return the refusal's CLIENT_ERROR.
        assertEquals(ResponseStatus.CLIENT_ERROR, service.generateRandomPassword(new ClientUser(admin)).getResponseStatus());
    }

    @Test
    void userWhosePasswordThePolicyRefusesIsNotAddedSoTheAddCanBeRetried() {
        IdentityService identities = context.getBean(IdentityService.class);
        SystemConfigurationController controller = context.getBean(SystemConfigurationController.class);
        // Calls the controller's addUser with a fixed username, so the second call retries the
        // same user.
        Function<String, HttpStatus> add = password -> controller.addUser(null, "kirsi", password, "kirsi@example.org",
                "root", "focus-radar", "", "", "Kirsi", "", "en", "UTC").getStatusCode();
        PasswordConfig eightLong = new PasswordConfig();
        eightLong.setMinLength(8);
        try {
            // Saves a policy with an 8-character minimum on the identity service; the finally
            // block puts a default policy back so other tests are not bound by it.
            assertTrue(identities.savePasswordConfig(eightLong).isOk());
            // A five-character password is refused with 400. The retry with a valid password must
            // then succeed, which it could not if the first attempt had left the user behind.
            assertEquals(HttpStatus.BAD_REQUEST, add.apply("short"));
            assertEquals(HttpStatus.OK, add.apply("Kirsi-pass-1"));
        } finally {
            identities.savePasswordConfig(new PasswordConfig());
        }
    }

    @Test
    void userWhoseEmailIsRefusedLeavesNoIdentitySoTheAddCanBeRetried() throws Exception {
        ObjectMapper mapper = context.getBean("objectMapper", ObjectMapper.class);
        // The same JSON user is created twice, with only the email changed through the %s.
        String user = "{\"username\":\"aino\",\"email\":\"%s\",\"role\":\"focus-radar\",\"group\":\"root\","
                + "\"state\":\"ACTIVE\",\"password\":\"Aino-pass-1\"}";
        ClientUserService users = context.getBean(ClientUserService.class);
        // An email without an at sign is refused, and the retry with a valid email under the same
        // username must then be accepted.
        assertEquals(ResponseStatus.CLIENT_ERROR, users.createUser(mapper.readValue(String.format(user, "aino"),
                ClientUser.class)).getResponseStatus());
        assertEquals(ResponseStatus.OK, users.createUser(mapper.readValue(String.format(user, "aino@example.org"),
                ClientUser.class)).getResponseStatus());
    }

    @Test
    void providersLeftOutOfTheConfigurationAreEnabledOnTheServerAsTheClientIsTold() {
        // An INI with an empty PROVIDERS section: whatever default the client part gives each
        // provider must match the server's own decision.
        IniConfigurationAccessImpl ini = new IniConfigurationAccessImpl(new ByteArrayResource(
                "[PROVIDERS]\n".getBytes(StandardCharsets.UTF_8)));
        Map<String, String> client = ConfigurationUtils.getClientPortionOfIni(ini).get(ConfigurationUtils.PROVIDERS_SECTION);
        assertEquals(Boolean.parseBoolean(client.get("radar.enabled")), ConfigurationUtils.isRadarEnabled(ini));
        assertEquals(Boolean.parseBoolean(client.get("lightning.enabled")), ConfigurationUtils.isLightningEnabled(ini));
    }

    @Test
    void requestBodyCutShortOnAnOpenConnectionLeavesTheResponseToTheCaller() {
        MockHttpServletResponse gwt = new MockHttpServletResponse();
        // A request body that ends early shows up as an EOFException, wrapped in an IOException
        // for the GWT utility and in a ServletException for the other one. Neither counts as a
        // closed response.
        assertFalse(com.landetia.wx.gwtrpc.RpcUtils.isResponseClosedException(gwt, new IOException(new EOFException("Early EOF"))));
        MockHttpServletResponse filter = new MockHttpServletResponse();
        assertFalse(RpcUtils.isResponseClosedException(filter, new ServletException(new EOFException("Early EOF"))));
        // Neither check may commit the response, so the caller can still write an error to it.
        assertFalse(gwt.isCommitted() || filter.isCommitted());
    }

    @Test
    void passwordIsGeneratedWhenThePasswordSettingsSetNoMaximumLength() {
        // Every identity call returns a default PasswordConfig, which sets no maximum length.
        IdentityService identities = (IdentityService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IdentityService.class }, (p, m, a) -> GenericResponse.ok(new PasswordConfig()));
        ClientUserServiceImpl service = new ClientUserServiceImpl();
        ReflectionTestUtils.setField(service, "identityService", identities);
        // With no maximum, the generated password has 20 characters.
        assertEquals(20, service.generateRandomPassword(new ClientUser(new User())).getEntity().length());
    }

    @Test
    void aProductBoundingBoxIsReadByTheServersMapper() throws Exception {
        ObjectMapper mapper = context.getBean("objectMapper", ObjectMapper.class);
        PreconfiguredProductBoundingBox box = mapper.readValue("{\"id\":\"box\",\"boundingBox\":"
                + "{\"lowerLeft\":{\"x\":1,\"y\":2},\"upperRight\":{\"x\":3,\"y\":4}}}", PreconfiguredProductBoundingBox.class);
        // toCommaDelimited prints lower-left x and y, then upper-right x and y, as doubles.
        assertEquals("1.0,2.0,3.0,4.0", box.getBoundingBox().toCommaDelimited());
    }
}
