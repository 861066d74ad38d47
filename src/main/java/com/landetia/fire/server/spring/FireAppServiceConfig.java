/*
 * Builds the server's service beans, choosing implementations from INI configuration and JVM
 * system properties. setup reads two boolean switches once after injection: the login switch picks
 * between the platform and the app authentication service, and the map-search switch is passed to
 * the geographical search service. Radar data comes from the IRIS socket server through one shared
 * connection pool unless a mock system property is set. Coordinate transformation combines IRIS
 * projections with azimuthal equidistant projections centered on radar sites read from file. The
 * license bean comes from a classpath mock JSON when present, otherwise from the configured
 * license file, and is null when that cannot be read.
 */
package com.landetia.fire.server.spring;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telbevo.rms.exception.LicenseDecodeException;
import com.telbevo.rms.exception.LicenseEnforcementException;
import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.licensing.SentinelLicenseReader;
import com.landetia.fire.product.RpgLookupProvider;
import com.landetia.fire.server.service.CachingRpgLookupProvider;
import com.landetia.fire.server.service.GeographicalSearchService;
import com.landetia.fire.server.service.GeographicalSearchServiceImpl;
import com.landetia.fire.server.service.PngEncodingService;
import com.landetia.fire.server.service.PngEncodingServiceFullColor;
import com.landetia.fire.server.service.PngEncodingServicePaletted;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.ProductTimesServiceImpl;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.RadarViewServiceImpl;
import com.landetia.fire.server.service.auth.FireAuthenticationServiceImpl;
import com.landetia.fire.server.util.RadarCenterFileUtils;
import com.landetia.fire.service.IrisVersionService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.service.iris.IrisConnectionPool;
import com.landetia.fire.service.iris.IrisRadarDataService;
import com.landetia.fire.service.iris.IrisVersionServiceImpl;
import com.landetia.fire.service.mock.MockDefinitionReader;
import com.landetia.fire.shared.projections.IrisProjectionFactory;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.util.ResourceUtils;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.security.service.AuthenticationService;
import com.landetia.platform.auth.security.service.AuthenticationServiceImpl;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.server.AzimuthalEquidistantFactory;
import com.landetia.platform.projections.server.GeoCoordinateTransformerFactoryImpl;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.localization.I18NMessages;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.context.annotation.Primary;

@SuppressWarnings("CdiInjectionPointsInspection")
@Configuration
@ComponentScan (basePackages = {
        "com.landetia.fire.server.service",
        "com.landetia.fire.util",
        "com.landetia.fire.colorscale.database",
        "com.landetia.fire.server.generators",
        "com.landetia.fire.protectedarea.db",
        "com.landetia.fire.mvf.database",
        "com.landetia.fire.server.notification"
})
@ImportResource({"classpath:applicationContext-service.xml"})
public class FireAppServiceConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(FireAppServiceConfig.class);

    // Number of connections the IRIS connection pool is created with.
    private static final int POOL_SIZE = 10;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String LOGIN_SECTION_NAME = "LOGIN";
    private static final String LOGIN_ALLOW_SIMULTANEOUS_CONFIG_KEY = "login.allow.simultaneous";

    private static final String MAP_SEARCH_SECTION_NAME = "MAP_SEARCH";
    private static final String MAP_SEARCH_ENGLISH_SEARCH_ONLY_KEY = "map.search.english.search.only";


    // Both flags are filled by setup; until then they hold false.
    private boolean allowSimultaneousLogin;
    private boolean useEnglishMapSearchTermsOnly;

    @Inject
    private IniConfigurationAccess config;

    @Inject
    private PngEncodingServicePaletted pngEncodingServicePaletted;
    
    @Inject
    private PngEncodingServiceFullColor pngEncodingServiceFullColor;

    // Boolean.valueOf ignores case and yields false for null or any other text, so a missing key
    // turns both options off.
    @PostConstruct
    public void setup() {
        String allowSimultaneousLoginString = config.getValue(LOGIN_SECTION_NAME,
                LOGIN_ALLOW_SIMULTANEOUS_CONFIG_KEY);
        allowSimultaneousLogin = Boolean.valueOf(allowSimultaneousLoginString);
        String useEnglishMapSearchTermsOnlyString = config.getValue(MAP_SEARCH_SECTION_NAME,
                MAP_SEARCH_ENGLISH_SEARCH_ONLY_KEY);
        useEnglishMapSearchTermsOnly = Boolean.valueOf(useEnglishMapSearchTermsOnlyString);
    }

    // With simultaneous login allowed, the platform's implementation is used as is; otherwise the
    // app's own implementation is built with the same realm service and messages.
    @Bean(name = "authenticationService")
    public AuthenticationService authenticationService(RealmService realmService,
                                                       I18NMessages<GenericMessages> messages) {
        if (allowSimultaneousLogin) {
            return new AuthenticationServiceImpl(realmService, messages);
        } else {
            return new FireAuthenticationServiceImpl(realmService, messages);
        }
    }

    @Bean
    @Primary
    public PngEncodingService pngEncodingService() {
        // As the @Primary bean, this decides which of the two injected encoders other beans
        // receive when they ask for the PngEncodingService type.
        return useFullColorImages() ? pngEncodingServiceFullColor : pngEncodingServicePaletted;
    }
    
    private boolean useFullColorImages() {
        // Unlike setup, this match is exact and case-sensitive: only the string true selects full
        // color, so TRUE or a missing value selects the paletted encoder.
        String fc = config.getValue("IRIS", "fullColorImages");
        return fc != null && fc.equals("true");
    }
    
    @Bean
    public IrisConnectionPool irisConnectionPool() {
        // The port is fixed at 30735; only the host comes from configuration, and a missing host
        // stops bean creation.
        InetSocketAddress IRIS_SERVER = new InetSocketAddress(getIrisSocketServerHost(), 30735);
        return new IrisConnectionPool(IRIS_SERVER, POOL_SIZE);
    }

    @Bean
    public RadarDataService radarDataService() {
        // Either mock property set to true selects the mock service; for example, -Dmocksscnp=true
        // alone both enables the mock and sets createNewProducts.
        if (shouldUseMock()) {
            String mocksscnp = System.getProperty("mocksscnp");
            boolean createNewProducts = mocksscnp != null && Boolean.parseBoolean(mocksscnp);
            return MockDefinitionReader.createMockDataService(createNewProducts);
        } else {
            // Inside a @Configuration class this call returns the container's singleton pool, so
            // the data service and the version service share one pool rather than each opening
            // their own.
            return new IrisRadarDataService(irisConnectionPool());
        }
    }

    @Bean(name = "geographicalSearchService")
    public GeographicalSearchService geographicalSearchService() {
        return new GeographicalSearchServiceImpl(useEnglishMapSearchTermsOnly);
    }

    @Bean
    public IrisVersionService irisVersionService() {
        return new IrisVersionServiceImpl(irisConnectionPool());
    }
    
    @Bean
    public RadarViewService radarViewService() {
        return new RadarViewServiceImpl();
    }
    
    @Bean
    public ProductTimesService productTimesService() {
        return new ProductTimesServiceImpl();
    }

    @Bean
    public RpgLookupProvider rpgLookupProvider() throws IOException {
        return new CachingRpgLookupProvider(coordinateTransformerFactory());
    }

    @Bean
    public GeoCoordinateTransformerFactory coordinateTransformerFactory() throws IOException {
        // The IRIS projection factory goes first and the azimuthal equidistant factory second,
        // which fixes the order the combined factory receives them in.
        List<LonLatCoordinateTransformerFactory> simpleFactories = new ArrayList<>();
        simpleFactories.add( new IrisProjectionFactory());    
        AzimuthalEquidistantFactory azf = new AzimuthalEquidistantFactory();
        // Each radar center read from file registers one projection keyed by its Srs and centered
        // on its LonLat.
        for (Map.Entry<Srs, LonLat> e : getAzEqProjections().entrySet())
            azf.addProjection(e.getKey(), e.getValue());
        simpleFactories.add( azf);
        return new GeoCoordinateTransformerFactoryImpl(simpleFactories);
    }

    // Lazily loaded cache shared by all instances; it stays null until the first successful read.
    private static Map<Srs, LonLat> sAzEqProjections;
    // Synchronized so concurrent first calls read the centers file only once; an IOException is
    // rethrown unchecked and leaves the cache null, so a later call tries again.
    public static synchronized Map<Srs, LonLat> getAzEqProjections () {
        if ( sAzEqProjections== null) {
            try {
                sAzEqProjections= RadarCenterFileUtils.readCenters();
            } catch (IOException e) {
                throw new RuntimeException( e);
            }
        }
        return sAzEqProjections;
    }

    @Bean
    public LicenseInfo licenseInfo() throws IOException, LicenseDecodeException, LicenseEnforcementException {
        String MOCK_LICENSE = "/mocked-licenses/sentinel-testlicense.json";
        // A mock license on the classpath takes precedence over any configured license file.
        if (ResourceUtils.resourceExists(MOCK_LICENSE)) {
            LOGGER.info("Using mock license.");
            return readMockLicense(ResourceUtils.readResourceAsString(MOCK_LICENSE));
        } else {
            LOGGER.info("Using real license.");
            try {
                // The INI file name comes from a system property or environment variable and is
                // handed to the license reader.
                String propertyFile = ConfigurationUtils.getSystemOrEnvProperty("ini.configuration.file.name");
                SentinelLicenseReader sentinelLicenseReader = new SentinelLicenseReader(propertyFile);
                // A null path here makes new File throw, and the catch below turns that into a
                // null license like any other read error.
                File licenseFile = new File(config.getValue("LICENSING", "license.file"));
                if (!licenseFile.exists()) {
                    LOGGER.warn("License file does not exist: " + licenseFile.getAbsolutePath());
                    return null;
                }
                String licenseText = FileUtils.readFileToString(licenseFile, "UTF-8");
                LicenseInfo licenseInfo = sentinelLicenseReader.read(licenseText);
                LOGGER.info("License information: " + licenseInfo);
                return licenseInfo;
            }
            catch(Exception e) {
                // Any failure, including decode and enforcement errors from the reader, is logged
                // and yields no license instead of stopping startup.
                LOGGER.error("License file validation error:", e);
                return null;
            }
        }
    }

    // Expects a JSON object with start and end date-time strings and a features object mapping
    // feature names to seat counts; for example, features {A: 3, B: 1} gives a map of A to 3 and B
    // to 1. A missing start, end or features field fails with a NullPointerException, and a
    // non-numeric seat count reads as 0.
    private LicenseInfo readMockLicense(String licenseText) throws IOException {
        JsonNode jsonNode = MAPPER.readTree(licenseText);
        JxDateTime start = JxDateTimeBuilder.fromString(jsonNode.get("start").asText());
        JxDateTime end = JxDateTimeBuilder.fromString(jsonNode.get("end").asText());

        JsonNode featuresNode = jsonNode.get("features");
        Iterator<String> fieldNames = featuresNode.fieldNames();
        Map<String, Integer> featureSeats = new HashMap<>();
        while (fieldNames.hasNext()) {
            String featureName = fieldNames.next();
            int seatCount = featuresNode.get(featureName).asInt();
            featureSeats.put(featureName, seatCount);
        }
        // The fixed MOCK identifier and the development snapshot version mark the result as a mock
        // license.
        return new LicenseInfo("MOCK", start, end, LicenseInfo.DEV_SNAPSHOT_VERSION, featureSeats);
    }

    private boolean shouldUseMock() {
        String useMock = System.getProperty("mockss");
        String useMockCnp = System.getProperty("mocksscnp");
        return (useMock != null && Boolean.parseBoolean(useMock)) ||
               (useMockCnp != null && Boolean.parseBoolean(useMockCnp));
    }

    // Throws with instructions for the INI override entry when the host key is absent, since the
    // connection pool cannot be built without it.
    private String getIrisSocketServerHost() {
        String host = config.getValue("IRIS_SOCKET_SERVER", "iris.socket.server.host");
        if (host == null) {
            throw new RuntimeException("iris.socket.server.host not defined. \n" +
                    "Define property in vsoweb-override.ini as: \n[IRIS_SOCKET_SERVER]\n" +
                    "iris.socket.server.host = <your_iris_socket_server_host_address_here>");
        }
        return host;
    }
}
