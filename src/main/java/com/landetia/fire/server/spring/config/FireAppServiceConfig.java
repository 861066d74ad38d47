/*
 * Builds the application's service beans from the injected INI configuration and JVM system
 * properties, choosing an implementation for each at context start. The PNG encoder depends on the
 * IRIS fullColorImages entry, the radar data service on whether an IRIS host is configured plus
 * the mock and socket-server settings, and the license on whether a mock license resource is on
 * the classpath. The IRIS connection pool bean may be null; the radar data and IRIS version
 * services are built around that optional pool. Setup reads the map search flag before the
 * geographical search bean uses it, and failures fall back to an empty radar service or
 * placeholder licenses.
 */
package com.landetia.fire.server.spring.config;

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
import com.landetia.fire.server.service.XsrfService;
import com.landetia.fire.server.service.XsrfServiceImpl;
import com.landetia.fire.server.service.auth.FireAuthenticationService;
import com.landetia.fire.server.service.auth.FireAuthenticationServiceImpl;
import com.landetia.fire.server.util.ProjectionUtil;
import com.landetia.fire.service.IrisVersionService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.service.iris.IrisConnectionPool;
import com.landetia.fire.service.iris.IrisRadarDataService;
import com.landetia.fire.service.iris.IrisVersionServiceImpl;
import com.landetia.fire.service.mock.MockDefinitionReader;
import com.landetia.fire.shared.dto.LicenseMetadata;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.fire.shared.projections.IrisProjectionFactory;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.util.ResourceUtils;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.identity.api.service.RealmService;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Contains configuration for service beans.
 */
@Configuration
@ComponentScan(
    basePackages = {
        "com.landetia.fire.server.service",
        "com.landetia.fire.server.dto",
        "com.landetia.fire.server.component",
        "com.landetia.fire.server.util",
        "com.landetia.fire.colorscale.database",
        "com.landetia.fire.mvf.database"
    }
)
@EnableTransactionManagement
public class FireAppServiceConfig {
  private static final Logger LOGGER = LoggerFactory.getLogger(FireAppServiceConfig.class);
  // Number of connections handed to IrisConnectionPool when an IRIS host is configured.
  private static final int POOL_SIZE = 10;
  // Shared Jackson mapper used only to parse the mock license JSON.
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final String MAP_SEARCH_SECTION_NAME = "MAP_SEARCH";
  private static final String MAP_SEARCH_ENGLISH_SEARCH_ONLY_KEY = "map.search.english.search.only";
  private boolean allowSimultaneousLogin;
  // Set once in setup from the MAP_SEARCH section and read when the geographical search bean is
  // built.
  private boolean useEnglishMapSearchTermsOnly;

  @Inject
  private IniConfigurationAccess config;

  @Inject
  private PngEncodingServicePaletted pngEncodingServicePaletted;

  @Inject
  private PngEncodingServiceFullColor pngEncodingServiceFullColor;

  // Optional injection lets the context start when irisConnectionPool() returns null;
  // radarDataService() then falls back to the empty service.
  @Autowired(required = false)
  @Qualifier("irisConnectionPool")
  IrisConnectionPool irisConnectionPool;

  @PostConstruct
  public void setup() {
    String useEnglishMapSearchTermsOnlyString = config.getValue(MAP_SEARCH_SECTION_NAME,
        MAP_SEARCH_ENGLISH_SEARCH_ONLY_KEY);
    // Boolean.valueOf ignores case and treats null or any other text as false, e.g. "TRUE" gives
    // true while a missing key gives false.
    this.useEnglishMapSearchTermsOnly = Boolean.valueOf(useEnglishMapSearchTermsOnlyString);
  }

  // @Primary makes this implementation the one chosen when more than one FireAuthenticationService
  // bean could be injected by type.
  @Bean("fireAuthenticationService")
  @Primary
  public FireAuthenticationService authenticationService(RealmService realmService,
      I18NMessages<GenericMessages> messages) {
    return new FireAuthenticationServiceImpl(realmService, messages);
  }

  @Bean
  @Primary
  public PngEncodingService pngEncodingService() {
    // The choice between the two injected encoders is made once, when this singleton bean is
    // created; changing the flag afterwards does not affect the existing bean.
    return useFullColorImages() ? pngEncodingServiceFullColor
        : pngEncodingServicePaletted;
  }

  /**
   * Feature-flag, for deciding whether full color or paletted images from the
   * image service should be used.
   * 
   * @return true unless the value is not explicitly set to "true"
   */
  private boolean useFullColorImages() {
    final String fc = config.getValue("IRIS", "fullColorImages");
    // Unlike setup, this comparison is case-sensitive, so only the exact text "true" selects full
    // color; "TRUE" or a missing value selects the paletted encoder.
    return fc != null && fc.equals("true");
  }

  /**
   * Return null when not configured.
   */
  @Bean("irisConnectionPool")
  public IrisConnectionPool irisConnectionPool() {
    final String host = ConfigurationUtils.getIrisSocketServerHost(config);

    if (ConfigurationUtils.isDefined(host)) {
      // Only the host comes from configuration; the port is fixed, so the pool always connects to
      // the configured host on port 30735.
      final InetSocketAddress IRIS_SERVER = new InetSocketAddress(host, 30735);
      return new IrisConnectionPool(IRIS_SERVER, POOL_SIZE);
    } else {
      // Beans that depend on the pool must cope with its absence, which is why the field above is
      // injected as optional and tested for null.
      return null;
    }
  }

  @Bean
  public RadarDataService radarDataService() {
    // Do nothing when IRIS is not configured.
    if (irisConnectionPool != null) {
      // Mock data is only reachable when a pool exists; without a pool, mock properties are
      // ignored and the empty service is returned.
      if (shouldUseMock()) {
        // mocksscnp acts both as a mock switch and as the flag passed on, e.g. -Dmockss=true alone
        // gives a mock with createNewProducts false, while -Dmocksscnp=true gives true.
        final String mocksscnp = System.getProperty("mocksscnp");
        boolean createNewProducts = Boolean.parseBoolean(mocksscnp);
        return MockDefinitionReader.createMockDataService(createNewProducts);
      } else {
        // With a pool but the socket server disabled, control falls through to the empty service
        // below.
        if(ConfigurationUtils.isSocketServerEnabled(config)) {
          return new IrisRadarDataService(irisConnectionPool);
        }
      }
    }

    return new EmptyRadarDataService();
  }

  @Bean("geographicalSearchService")
  public GeographicalSearchService geographicalSearchService() {
    // Depends on setup having already set the flag; the value stays fixed for the bean's lifetime.
    return new GeographicalSearchServiceImpl(useEnglishMapSearchTermsOnly);
  }

  @Bean
  public IrisVersionService irisVersionService(
      @Qualifier("irisConnectionPool") IrisConnectionPool irisConnectionPool) {
    // Receives null when no IRIS host is configured.
    return new IrisVersionServiceImpl(irisConnectionPool);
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
  public RpgLookupProvider rpgLookupProvider(
      @Qualifier("coordinateTransformerFactory") GeoCoordinateTransformerFactory coordinateTransformerFactory)
      throws IOException {
    // Built on the transformer factory below, selected by its bean name.
    return new CachingRpgLookupProvider(coordinateTransformerFactory);
  }

  @Bean("coordinateTransformerFactory")
  public GeoCoordinateTransformerFactory coordinateTransformerFactory() throws IOException {
    List<LonLatCoordinateTransformerFactory> simpleFactories = new ArrayList<>();
    // The IRIS projection factory is added first and the azimuthal equidistant factory second; the
    // list handed on keeps this order.
    simpleFactories.add(new IrisProjectionFactory());

    AzimuthalEquidistantFactory azf = new AzimuthalEquidistantFactory();

    for (Map.Entry<Srs, LonLat> e : ProjectionUtil
        .getAzEqProjections().entrySet()) {
      // Registers one azimuthal equidistant projection per map entry, keyed by its Srs and paired
      // with its LonLat value.
      azf.addProjection(e.getKey(), e.getValue());
    }

    simpleFactories.add(azf);

    return new GeoCoordinateTransformerFactoryImpl(simpleFactories);
  }

  @Bean
  public LicenseInfo licenseInfo() throws IOException, LicenseDecodeException, LicenseEnforcementException {
    final String MOCK_LICENSE = "/mocked-licenses/sentinel-testlicense.json";
    // A mock license on the classpath takes precedence over any real license file, and errors
    // while reading it are not caught here.
    if (ResourceUtils.resourceExists(MOCK_LICENSE)) {
      LOGGER.info("Using mock license.");
      return readMockLicense(ResourceUtils.readResourceAsString(MOCK_LICENSE));
    } else {
      LOGGER.info("Using real license.");
      try {
        // The INI file name is taken from a system or environment property and given to the
        // license reader.
        final String propertyFile = ConfigurationUtils.getSystemOrEnvProperty("ini.configuration.file.name");
        final SentinelLicenseReader sentinelLicenseReader = new SentinelLicenseReader(propertyFile);
        // If the license.file entry yields null, new File throws NullPointerException, which the
        // catch below turns into a BadLicense result.
        final File licenseFile = new File(config.getValue("LICENSING", "license.file"));
        if (!licenseFile.exists()) {
          LOGGER.warn("License file does not exist: " + licenseFile.getAbsolutePath());
          final LicenseMetadata ld = LicenseMetadata.UNLICENSED_INSTANCE;
          // A missing file gives a placeholder license named NoLicense with the unlicensed start
          // and end, version 0 and no features, so the context still starts.
          return new LicenseInfo("NoLicense", ld.getStart(), ld.getEnd(), 0d, new HashMap<>());
        }

        String licenseText = FileUtils.readFileToString(licenseFile, "UTF-8");
        // Whatever the reader throws, including decode or enforcement errors, is logged below and
        // replaced by a BadLicense placeholder built the same way.
        LicenseInfo licenseInfo = sentinelLicenseReader.read(licenseText);
        LOGGER.info("License information: " + licenseInfo);

        return licenseInfo;
      } catch (Exception e) {
        LOGGER.error("License file validation error:", e);
          final LicenseMetadata ld = LicenseMetadata.UNLICENSED_INSTANCE;
          return new LicenseInfo("BadLicense", ld.getStart(), ld.getEnd(), 0d, new HashMap<>());
      }
    }

  }

  @Bean("xsrfService")
  public XsrfService xsrfService() {
    return new XsrfServiceImpl();
  }

  private LicenseInfo readMockLicense(String licenseText) throws IOException {
    // The mock JSON must have start and end text fields and a features object; if one is missing,
    // get returns null and the call fails with NullPointerException.
    final JsonNode jsonNode = MAPPER.readTree(licenseText);
    final JxDateTime start = JxDateTimeBuilder.fromString(jsonNode.get("start").asText());
    final JxDateTime end = JxDateTimeBuilder.fromString(jsonNode.get("end").asText());

    final JsonNode featuresNode = jsonNode.get("features");

    final Iterator<String> fieldNames = featuresNode.fieldNames();
    final Map<String, Integer> featureSeats = new HashMap<>();
    while (fieldNames.hasNext()) {
      final String featureName = fieldNames.next();
      // asInt yields 0 for non-numeric values, so features {"maps": 3, "radar": "x"} gives seats
      // maps=3 and radar=0.
      final int seatCount = featuresNode.get(featureName).asInt();
      featureSeats.put(featureName, seatCount);
    }

    // Mock licenses always report the development snapshot version.
    return new LicenseInfo("MOCK", start, end, LicenseInfo.DEV_SNAPSHOT_VERSION, featureSeats);
  }

  private boolean shouldUseMock() {
    // Boolean.parseBoolean accepts "true" in any case, so either property set that way turns on
    // mock data.
    final String useMock = System.getProperty("mockss");
    final String useMockCnp = System.getProperty("mocksscnp");
    return Boolean.parseBoolean(useMock) || Boolean.parseBoolean(useMockCnp);
  }

  /**
   * Implementation of RadarDataService that always returns empty lists of
   * product sources and types. Used when IRIS is not configured.
   */
  private static class EmptyRadarDataService implements RadarDataService {

    @Override
    public List<ProductSource> getProductSources() {
      return Collections.emptyList();
    }

    @Override
    public List<ProductType> getProductTypes(final SourceId sourceId) {
      return Collections.emptyList();
    }

    @Override
    public List<SelectionMetadata> getProductMetadata(final SourceId sourceId, ProductType productType) {
      return Collections.emptyList();
    }

    public List<String> getProductNames(final SourceId sourceId, final ProductType productType) {
      return Collections.emptyList();
    }

    @Override
    public List<ProductTime> getProductTimes(final SourceId sourceId, final ProductType type,
                                             final String productName) {
      return Collections.emptyList();
    }

    @Override
    public RasterProduct getProduct(PregenProductKey productKey) throws ProductNotFoundException {
      // No product exists here, so each lookup, with or without a size hint, ends in
      // ProductNotFoundException instead of returning a result.
      throw new ProductNotFoundException("No rasters in an EmptyRadarDataService");
    }

    @Override
    public RasterProduct getProduct(PregenProductKey productKey, RasterSize rasterSizeHint) throws ProductNotFoundException {
      throw new ProductNotFoundException("No rasters in an EmptyRadarDataService");
    }
  }
}
