/*
 * Fetches radar sources, volume configurations, volumes, scan times and sweeps over HTTP GET from
 * two base URLs, and turns the JSON or protobuf response bodies into shared DTOs. Each fetching
 * method builds a URL with UrlBuilder, turns it into a request with buildRequest, and passes that
 * request to handleResponse together with a lambda that parses the body. Source endpoints use
 * vspApiUrl, and every other endpoint uses apiUrl. One OkHttpClient and one ObjectMapper are
 * static and shared by all instances. The mapper gets its module registered once, when the class
 * is initialised.
 */
package com.landetia.fire.datamanager.rest.client;

import com.codahale.metrics.annotation.Timed;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Function;
import com.landetia.fire.datamanager.dto.DMVolumeAttribute;
import com.landetia.fire.datamanager.rest.dto.DMRestSweep;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepWithMoment;
import com.landetia.fire.datamanager.rest.dto.DMRestVolume;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeTime;
import com.landetia.fire.datamanager.rest.dto.ImmutableDMRestVolume;
import com.landetia.fire.datamanager.rest.dto.serialization.DMJsonSerializationModule;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.Elevation;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.ImmutableElevation;
import com.landetia.fire.shared.dto.ImmutableLiveProductSweepTime;
import com.landetia.fire.shared.dto.ImmutableLiveProductTime;
import com.landetia.fire.shared.dto.LiveProductSweepTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.util.ProductTimeUtils;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.location.Coordinates;
import com.landetia.platform.location.Location;
import com.landetia.platform.location.PointLocation;
import com.landetia.platform.source.service.api.Source;
import com.landetia.platform.source.service.api.SourceCollection;
import com.landetia.platform.source.service.api.SourceCollectionBeforeV3;
import com.landetia.platform.source.service.api.SourceJsonFactory;
import com.landetia.platform.source.service.api.Sources;
import com.landetia.platform.util.StringUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataManagerRestClientImpl implements DataManagerRestClient {

  private static final Logger log = LoggerFactory.getLogger(DataManagerRestClientImpl.class);
  /**
   * Shared by every instance, so all clients built from this class use one connection pool and one
   * set of timeouts.
   */
  private static final OkHttpClient client = new OkHttpClient();
  /**
   * Must not be read before the static block below registers the module, or DM types would be
   * parsed without their custom serializers.
   */
  private static final ObjectMapper mapper = new ObjectMapper();

  private static final String SOURCE_ID_CANNOT_BE_EMPTY = "Source ID can not be empty";
  private static final String VOLUME_CONFIGURATIONS = "volume-configurations";
  private static final String VOLUMES = "volumes";
  private static final String SWEEPS = "sweeps";
  private static final String MOMENTS = "moments";

  static {
    // Runs once when the class is initialised, before any constructor, so every readValue call in
    // this class sees the DM serialization module.
    mapper.registerModule(new DMJsonSerializationModule());
  }

  /**
   * Base URL for volumes, sweeps, moments and volume configurations.
   */
  private String apiUrl;
  /**
   * Base URL for the source endpoints used by getSource, getSources, getSourceWithCustomData and
   * getSourceLocation.
   */
  private String vspApiUrl;

  /**
   * Leaves both base URLs null; only the two-argument constructor checks them.
   */
  @SuppressWarnings("unused")
  private DataManagerRestClientImpl() {}

  public DataManagerRestClientImpl(String apiUrl, String vspApiUrl) {
    // Both URLs are checked together, so a client never exists with only one usable base.
    if (StringUtils.isBlank(apiUrl) || StringUtils.isBlank(vspApiUrl)) {
      throw new IllegalArgumentException("Data Manager REST client can not be initialized with empty API URL. Provided API URL: '"
          + apiUrl + ", VSP API URL: '" + vspApiUrl + "'.");
    }
    this.apiUrl = apiUrl;
    this.vspApiUrl = vspApiUrl;
  }

  @Timed
  @Override
  public Source getSource(final SourceId sourceId) {
    // Checked before the next line calls getValue, so a null ID fails with this message rather
    // than a NullPointerException.
    ValidatorUtils.validateNotNull(sourceId, "Source ID can not be null");
    ValidatorUtils.validateNotEmpty(sourceId.getValue(), SOURCE_ID_CANNOT_BE_EMPTY);
    // Resolves to vspApiUrl/sources/{id}.
    String url = new UrlBuilder(vspApiUrl)
        .addPath("sources")
        .addPath(sourceId.getValue())
        .build();

    Request request = buildRequest(url);
    // The lambda runs while the response is still open, so it must read the body stream here;
    // handleResponse closes it as soon as the lambda returns.
    return handleResponse(request, (response) -> {
      SourceJsonFactory sourceJsonFactory = SourceJsonFactory.getInstance();
      try {
        return sourceJsonFactory.readSource(response.body().byteStream());
      } catch (IOException e) {
        // A RuntimeException thrown here passes through handleResponse unchanged, because that
        // method only catches IOException.
        throw new RuntimeException("Could not fetch source from Data Manager REST API. Source ID: '"
            + sourceId + "'", e);
      }
    });
  }

  @Timed
  @Override
  public Set<Source> getSources() {
    // Lists every source at vspApiUrl/sources; the listing is used only for its IDs.
    String url = new UrlBuilder(vspApiUrl).addPath("sources").build();

    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        ObjectMapper sourceMapper = Sources.sourceObjectMapper();
        // The listing is read with the pre-V3 collection format through the mapper from Sources,
        // not the class's own mapper.
        SourceCollection sources =
            sourceMapper.readValue(response.body().byteStream(), SourceCollectionBeforeV3.class);
        Set<Source> sourceList = new HashSet<>();
        for (Source source : sources) {

          // Makes one extra request per listed source while the listing response is still open, so
          // N sources cost N+1 calls, and a failure on any one of them aborts the whole set.
          sourceList.add(getSourceWithCustomData(source.getId()));
        }
        return sourceList;
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch sources from Data Manager REST API", e);
      }
    });
  }

  /**
   * Same request as getSource, but it takes a raw string and does no validation of its own;
   * getSources passes IDs taken from the server's own listing.
   */
  private Source getSourceWithCustomData(final String sourceId) {
    String url = new UrlBuilder(vspApiUrl)
        .addPath("sources")
        .addPath(sourceId)
        .build();

    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      SourceJsonFactory sourceJsonFactory = SourceJsonFactory.getInstance();
      try {
        return sourceJsonFactory.readSource(response.body().byteStream());
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch source '" + sourceId + "' from Data Manager REST API", e);
      }
    });
  }

  @Timed
  @Override
  public Set<Pair<String, String>> getTaskNames(SourceId sourceId) {
    ValidatorUtils.validateNotNull(sourceId, "Source ID can not be null");
    ValidatorUtils.validateNotEmpty(sourceId.getValue(), SOURCE_ID_CANNOT_BE_EMPTY);
    // Resolves to apiUrl/volume-configurations/names?sourceId={id}.
    String url = new UrlBuilder(apiUrl)
            .addPath(VOLUME_CONFIGURATIONS)
            .addPath("names")
            .addParameter("sourceId", sourceId.getValue())
            .build();

    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        // The body is read as a raw JSON object, and each key/value entry becomes one Pair; since
        // the map keys are unique, no two pairs share a key.
        HashMap volumeConfigurations = mapper.readValue(response.body().byteStream(), HashMap.class);
        Set set = new HashSet();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>)volumeConfigurations.entrySet()) {
          Pair pair = new Pair(entry.getKey(), entry.getValue());
          set.add(pair);
        }
        return set;
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch tasks from Data Manager REST API. Source ID: '"
            + sourceId + "'", e);
      }
    });
  }

  @Timed
  @Override
  public DMRestVolume getVolume(final String volumeId) {
    ValidatorUtils.validateNotEmpty(volumeId, "Volume ID can not be empty");
    // Resolves to apiUrl/volumes/{id}.
    String url = new UrlBuilder(apiUrl)
            .addPath(VOLUMES)
            .addPath(volumeId)
            .build();

    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        // The whole body is read into a string first and then parsed into the immutable volume
        // type.
        String src = response.body().string();
        return mapper.readValue(src, ImmutableDMRestVolume.class);
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch volume from Data Manager REST API. Volume ID: '"
            + volumeId + "'", e);
      }
    });
  }


  @Timed
  @Override
  public Coordinates getSourceLocation(SourceId sourceId) {
    ValidatorUtils.validateNotNull(sourceId, "Source ID can not be null");
    ValidatorUtils.validateNotEmpty(sourceId.getValue(), SOURCE_ID_CANNOT_BE_EMPTY);
    // Uses the same endpoint as getSource but keeps only the coordinates of the source.
    String url = new UrlBuilder(vspApiUrl)
            .addPath("sources")
            .addPath(sourceId.getValue())
            .build();

    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        Source source = SourceJsonFactory.getInstance().readSource(response.body().byteStream());
        Location location = source.getLocation();
        // Only point locations have one coordinate pair; any other location type throws, and that
        // exception reaches the caller without being wrapped.
        if (!location.getType().equals(Location.LocationType.POINT)) {
          throw new RuntimeException("Unsupported location type for radar: " + location.getType().getType());
        }
        return ((PointLocation) location).getCoordinates();
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch source location from Data Manager REST API. Source ID: '"
                + sourceId + "'", e);
      }
    });
  }

  @Timed
  @Override
  public CompSweep.Sweep getSweepWithSingleMoment(UUID sweepId, String moment) {
    ValidatorUtils.validateNotNull(sweepId, "Sweep ID can not be null");
    ValidatorUtils.validateNotEmpty(moment, "Moment can not be empty");
    // Resolves to apiUrl/sweeps/{uuid}/moments/{moment}.
    String url = new UrlBuilder(apiUrl)
            .addPath(SWEEPS)
            .addPath(sweepId.toString())
            .addPath(MOMENTS)
            .addPath(moment)
            .build();
    Request request = buildRequest(url);

    return handleResponse(request, (response) -> {
      try {
        // This endpoint returns a binary protobuf message, not JSON, so the body is parsed with
        // the generated parseFrom.
        return CompSweep.Sweep.parseFrom(response.body().byteStream());
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch sweep moment from Data Manager REST API. Sweep ID: '"
                + sweepId + "', moment: '" + moment + "'", e);
      }
    });
  }

  @Override
  @Timed
  public DMRestVolumeConfiguration getVolumeConfiguration(UUID volumeId) {
    ValidatorUtils.validateNotNull(volumeId, "Volume ID can not be null");
    // Resolves to apiUrl/volumes/{uuid}/configuration.
    String url = new UrlBuilder(apiUrl)
            .addPath(VOLUMES)
            .addPath(volumeId.toString())
            .addPath("configuration")
            .build();

    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        return mapper.readValue(response.body().byteStream(), DMRestVolumeConfiguration.class);
      } catch (IOException e) {
        throw new RuntimeException("Could not fetch volume configuration from Data Manager REST API. Volume ID: '"
                + volumeId + "'", e);
      }
    });
  }

  @Timed
  @Nullable
  @Override
  public DMRestVolumeConfiguration getVolumeConfiguration(SourceId sourceId, String taskName) {
    ValidatorUtils.validateNotNull(sourceId, "Source ID can not be empty");
    ValidatorUtils.validateNotEmpty(sourceId.getValue(), "Source ID can not be empty");
    ValidatorUtils.validateNotEmpty(taskName, "Task name can not be empty");

    // Queries by task name and source, and the server answers with a JSON array of matching
    // configurations.
    String url = new UrlBuilder(apiUrl)
            .addPath(VOLUME_CONFIGURATIONS)
            .addParameter("name", taskName)
            .addParameter("sourceId", sourceId.getValue())
            .build();
    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        DMRestVolumeConfiguration[] configurations = mapper.readValue(response.body().byteStream(), DMRestVolumeConfiguration[].class);
        // No match returns null, which is why the method is marked Nullable; with several matches,
        // only the first one in server order is returned.
        if (configurations.length == 0) {
          return null;
        }
        return configurations[0];
      } catch (Exception e) {
        throw new RuntimeException(
                "Could not fetch volume configuration from Data Manager REST API. Task name: '"+ taskName +
                "', sourceId: '"+ sourceId.getValue() +"'.", e);
      }
    });
  }

  @Override
  public List<DMRestVolumeConfiguration> getVolumeConfigurations(SourceId sourceId, String taskName) {
    ValidatorUtils.validateNotNull(sourceId, "Source ID can not be empty");
    ValidatorUtils.validateNotEmpty(sourceId.getValue(), "Source ID can not be empty");
    ValidatorUtils.validateNotEmpty(taskName, "Task name can not be empty");

    String url = new UrlBuilder(apiUrl)
            .addPath(VOLUME_CONFIGURATIONS)
            .addParameter("name", taskName)
            .addParameter("sourceId", sourceId.getValue())
            .build();
    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        DMRestVolumeConfiguration[] configurations = mapper.readValue(response.body().byteStream(), DMRestVolumeConfiguration[].class);
        // No match gives an empty list instead of null, unlike the single-configuration variant.
        if (configurations.length == 0) {
          return Collections.emptyList();
        }
        // Arrays.asList returns a fixed-size list backed by the array, so callers can replace
        // elements but cannot add or remove them.
        return Arrays.asList(configurations);
      } catch (Exception e) {
        throw new RuntimeException(
                "Could not fetch volume configuration from Data Manager REST API. Task name: '"+ taskName +
                        "', sourceId: '"+ sourceId.getValue() +"'.", e);
      }
    });
  }

  @Override
  public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime, DateTime endTime) {
    // An includeNth of 0 asks the main overload to choose the thinning factor itself from the time
    // range.
    return getScanTimesByTaskName(sourceId, taskName, startTime, endTime, 0);
  }

  @Override
  public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime, DateTime endTime,
                                                      int includeNth) {
    // Defaults to asking for volumes regardless of completeness, with isComplete=false.
    return getScanTimesByTaskName(sourceId, taskName, startTime, endTime, includeNth, false);
  }

  @SuppressWarnings("CodeBlock2Expr")
  @Override
  public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime,
                                                      DateTime endTime, int includeNth, boolean isComplete) {
    ValidatorUtils.validateNotNull(sourceId, SOURCE_ID_CANNOT_BE_EMPTY);
    ValidatorUtils.validateNotEmpty(sourceId.getValue(), SOURCE_ID_CANNOT_BE_EMPTY);
    ValidatorUtils.validateNotEmpty(taskName, "Task name can not be empty");

    // Any value below 1 counts as automatic: the factor then comes from the start/end range
    // through ProductTimeUtils, with 300 passed as its third argument.
    int n = includeNth;
    if (n < 1) {
      n = ProductTimeUtils.calculateThinningMultiplier(startTime, endTime, 300);
    }

    // Start and end go out as ISO-8601 UTC instants built from epoch milliseconds, for example 0
    // ms becomes 1970-01-01T00:00:00Z.
    UrlBuilder urlBuilder = new UrlBuilder(apiUrl)
        .addPath(VOLUMES)
        .addPath("times")
        .addParameter("sourceId", sourceId.getValue())
        .addParameter("start", Instant.ofEpochMilli(startTime.getMillis()).toString())
        .addParameter("end", Instant.ofEpochMilli(endTime.getMillis()).toString())
        .addParameter("isComplete", String.valueOf(isComplete));

    // A factor of 1 means every volume, so the parameter is left out; with n = 3 the query gets
    // includeNth=3.
    if (n > 1) {
      urlBuilder.addParameter("includeNth", Integer.toString(n));
    }

    // Asks for both attributes as VOLUME_SIZE,VOLUME_INTENSITY, so the attribute map read below
    // can hold them.
    String url = urlBuilder
        .addParameter("attributes",
            DMVolumeAttribute.VOLUME_SIZE.name() + ","
                + DMVolumeAttribute.VOLUME_INTENSITY.name())
        .build();

    Request request = buildRequest(url);
    List<LiveProductTime> result = handleResponse(request, (response) -> {
      try {
        DMRestVolumeTime[] dmProductTimes = mapper.readValue(response.body().byteStream(),
            DMRestVolumeTime[].class);
        List<LiveProductTime> liveProductTimes = new ArrayList<>();
        for (DMRestVolumeTime dmProductTime : dmProductTimes) {
          // The server filters only by source and time, so the task is matched here with an exact,
          // case-sensitive comparison, and volumes of other tasks are dropped.
          if (taskName.equals(dmProductTime.taskName())) {
            EnumMap<DMVolumeAttribute, Double> attrs = dmProductTime.getAttributes();
            // When the server leaves an attribute out, intensity falls back to 10.0 and volume
            // size to 0.5.
            Double intensity = attrs.getOrDefault(DMVolumeAttribute.VOLUME_INTENSITY, 10.0);
            Double volumeSize = attrs.getOrDefault(DMVolumeAttribute.VOLUME_SIZE, 0.5);
            LiveProductTime time = ImmutableLiveProductTime
                .builder()
                .time(new DateTimeImpl(JxDateTimeBuilder.fromMillis(dmProductTime.getTime().toEpochMilli())))
                .scanId(dmProductTime.getUuid().toString())
                .scanHash(dmProductTime.getHash().getValue())
                .volumeSize(volumeSize)
                .intensity(intensity)
                .finished(new DateTimeImpl(JxDateTimeBuilder.fromMillis(
                    dmProductTime.getFinished().toEpochMilli())))
                .volumeConfigId(dmProductTime.getVolumeConfigurationId().toString())
                // The times listing carries no sweeps; elevations and sweep times are left empty.
                .elevations(new ArrayList<>())
                .sweepTimes(new ArrayList<>())
                .build();
            liveProductTimes.add(time);
          }
        }
        return liveProductTimes;
      } catch (IOException e) {
        throw new RuntimeException(
            "Could not fetch volume configuration from Data Manager REST API. Task name: '" +
                taskName + "', source ID: '" + sourceId.getValue() + "'", e);
      }
    });

    // Copied into a new mutable list and sorted by time, oldest first; getLastScanTimeByTaskName
    // relies on this order.
    List<LiveProductTime> productTimes = new ArrayList<>(result);
    productTimes.sort(Comparator.comparing(ProductTime::getTime));

    return productTimes;
  }

  @Override
  public LiveProductTime getLastScanTimeByTaskName(SourceId sourceId, String taskName) {
    // Looks back over a fixed two-hour window ending now, with thinning chosen automatically.
    DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
    List<LiveProductTime> times = getScanTimesByTaskName(sourceId, taskName, now.minusHours(2), now);
    if (!times.isEmpty()) {
      // The list is sorted oldest first, so the last element is the newest scan; no scan in the
      // window gives null.
      return times.get(times.size() - 1);
    }
    return null;
  }

  @Override
  public DMRestVolumeConfiguration getVolumeConfigurationById(String volumeConfigurationId) {
    // Only null is rejected here; the ID becomes a single path segment under
    // volume-configurations.
    ValidatorUtils.validateNotNull(volumeConfigurationId, "Volume configuration ID can not be empty");
    String url = new UrlBuilder(apiUrl)
        .addPath(VOLUME_CONFIGURATIONS)
        .addPath(volumeConfigurationId)
        .build();
    Request request = buildRequest(url);
    return handleResponse(request, (response) -> {
      try {
        return mapper.readValue(response.body().byteStream(), DMRestVolumeConfiguration.class);
      } catch (Exception e) {
        throw new RuntimeException(
                "Could not fetch volume configuration from Data Manager REST API. Volume configuration ID: '"
                        + volumeConfigurationId + "'.", e);
      }
    });
  }

  @Override
  public DMRestSweep getSweep(String volumeId, int sweepIndex, double elAngle) {

    // Fetches every sweep of the volume from apiUrl/volumes/{id}/sweeps and then picks one here;
    // none of the arguments are validated first.
    String url = new UrlBuilder(apiUrl)
            .addPath(VOLUMES)
            .addPath(volumeId)
            .addPath(SWEEPS)
            .build();
    Request request = buildRequest(url);

    return handleResponse(request, (response) -> {
      try {
        DMRestSweep[] dmRestSweeps =
                mapper.readValue(response.body().byteStream(), DMRestSweep[].class);

        // A sweep must match both the index and the angle exactly: Double.compare treats 0.5 and
        // 0.50000001 as different, and also 0.0 and -0.0. With no match, null is returned.
        return Arrays.stream(dmRestSweeps)
                .filter(sweep -> sweep.getIndex() == sweepIndex && Double.compare(sweep.getAngle(), elAngle) == 0)
                .findFirst()
                .orElse(null);
      } catch (Exception e) {
        throw new RuntimeException(
                "Could not fetch sweep from Data Manager REST API. Volume ID: '"
                        + volumeId + "'.", e);
      }
    });

  }

  @Override
  public List<LiveProductSweepTime> getSweepsWithMoments(String volumeId) {
    ValidatorUtils.validateNotNull(volumeId, "Volume ID can not be empty");

    String url = new UrlBuilder(apiUrl)
          .addPath(VOLUMES)
          .addPath(volumeId)
          .addPath(SWEEPS)
          .addPath(MOMENTS)
          .build();
    Request request = buildRequest(url);

    return handleResponse(request, (response) -> {
      // Declared outside the try so the catch block can log the raw body that failed to parse.
      byte[] jsonBytes = null;
      try {
        // A missing body gives an empty list rather than an error.
        if (response.body() == null) {
          return Collections.<LiveProductSweepTime>emptyList();
        }

        // bytes() reads the whole body once, and the same array is used both for parsing and for
        // the error log.
        jsonBytes = response.body().bytes();
        List<DMRestSweepWithMoment> sweepMoments =
                Arrays.asList(mapper.readValue(jsonBytes, DMRestSweepWithMoment[].class));

        // Sorted in place by ascending angle; the list from Arrays.asList allows sort, and
        // List.sort is stable, so sweeps with equal angles keep their server order.
        sweepMoments.sort((s1, s2) -> {
          Double angle1 = s1.getAngle();
          Double angle2 = s2.getAngle();
          return angle1.compareTo(angle2);
        });

        // Indices follow the sorted order, so angles 1.5 and 0.5 get indices 1 and 0; duplicate
        // angles still get distinct consecutive indices.
        int index = 0;
        List<LiveProductSweepTime> liveProductSweepTimes = new ArrayList<>();
        for (DMRestSweepWithMoment sweepMoment : sweepMoments) {
          ElevationIndex elIndex = new ElevationIndex(sweepMoment.getAngle(), index);
          // MomentLabel.valueOf throws for any name it does not know; the catch below turns that
          // into a logged, wrapped failure for the whole volume.
          List<MomentLabel> momentLabels = sweepMoment.getMoments().stream()
                  .map(MomentLabel::valueOf)
                  .collect(Collectors.toList());

          Elevation elevation = ImmutableElevation
                  .builder()
                  .index(elIndex)
                  .moments(new ArrayList<>(momentLabels))
                  .build();

          liveProductSweepTimes.add(ImmutableLiveProductSweepTime
                  .builder()
                  .time(new DateTimeImpl(JxDateTimeBuilder.fromMillis(
                          sweepMoment.getAcquisitionFinished().toEpochMilli())))
                  .scanId(sweepMoment.getUuid().toString())
                  .elevation(elevation)
                  .build());
          index++;
        }
        return liveProductSweepTimes;
      } catch (Exception e) {
        // Logs the raw body decoded as UTF-8, or the word null if the failure happened before the
        // body was read.
        String jsonStr = jsonBytes == null ? "null" : new String(jsonBytes, StandardCharsets.UTF_8);
        log.error("Failed to parse JSON response {}", jsonStr);
        throw new RuntimeException(
                "Could not fetch sweeps with moments from Data Manager REST API. Volume ID: '"
                        + volumeId + "'.", e);
      }
    });
  }

  /**
   * Flattens all sweep configurations of every task map into one list and ignores their integer
   * keys, so the ordering and indices come only from the angles.
   */
  private static ArrayList<Elevation> getElevations(DMRestVolumeConfiguration volumeConfiguration) {
    List<DMRestSweepConfiguration> sweepConfigList = new ArrayList<>();
    Collection<TreeMap<Integer, DMRestSweepConfiguration>> sweepConfigurations =
            volumeConfiguration.getSweepConfigurations().values();
    for (TreeMap<Integer, DMRestSweepConfiguration> task : sweepConfigurations) {
      for (Map.Entry<Integer, DMRestSweepConfiguration> sweepConfiguration : task.entrySet()) {
        sweepConfigList.add(sweepConfiguration.getValue());
      }
    }

    // Sorts by ascending angle; after this step, the list position is the elevation index.
    sweepConfigList.sort((c1, c2) -> {
      Double angle1 = c1.getAngle();
      Double angle2 = c2.getAngle();
      return angle1.compareTo(angle2);
    });

    // Use count variable to make sure that elevations have correct index
    int index = 0;
    ArrayList<Elevation> result = new ArrayList<>();
    for (DMRestSweepConfiguration sweepConfiguration : sweepConfigList) {
      Double angle = sweepConfiguration.getAngle();
      ElevationIndex elevationIndex = new ElevationIndex(angle, index);
      ArrayList<MomentLabel> momentLabels = new ArrayList<>();
      // Each moment name must match a MomentLabel constant exactly, or valueOf throws and no
      // elevations are returned.
      for (String moment : sweepConfiguration.getMoments()) {
        momentLabels.add(MomentLabel.valueOf(moment));
      }
      result.add(ImmutableElevation.builder().index(elevationIndex).moments(momentLabels).build());
      index++;
    }
    return result;
  }

  /**
   * Runs the request on the shared client and applies the mapper to a successful response;
   * try-with-resources closes the response after the mapper returns, so mappers must read the body
   * fully inside the lambda.
   */
  private static <T> T handleResponse(final Request request, final Function<Response, T> responseMapper) {
    try (Response response = client.newCall(request).execute()) {
      // Any status outside 2xx throws with the code, message and URL; this is not an IOException,
      // so the catch below does not wrap it again.
      if (!response.isSuccessful()) {
        throw new RuntimeException(String.format("Server returned error: %s %s %s",
            response.code(), response.message(), request.url()));
      }
      return responseMapper.apply(response);
    } catch (IOException e) {
      // Network failures and timeouts raised by execute come out as an unchecked exception
      // carrying the request URL.
      throw new RuntimeException("Data Manager REST API call failed. Url: " + request.url(), e);
    }
  }

  private static Request buildRequest(String url) {
    // No method is set, so OkHttp sends a GET with no extra headers; a malformed URL string makes
    // url() throw before any call is made.
    return new Request.Builder()
            .url(url)
            .build();
  }
}
