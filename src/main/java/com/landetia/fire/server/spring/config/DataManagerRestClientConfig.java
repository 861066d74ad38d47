/*
 * Builds the primary DataManagerRestClient bean. System properties mockdm or mockdmcnv select a
 * mock client; otherwise the REST API URL from the DATA_MANAGER_INTERFACE section decides between
 * a real client wrapped in the fire.sweepMoment cache and a null-object client. The null client
 * returns shared empty collections or null for every call, so dependents keep working when no data
 * manager is configured.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.datamanager.rest.dto.DMRestSweep;
import com.landetia.fire.shared.dto.LiveProductSweepTime;
import com.landetia.fire.datamanager.rest.client.CachingDataManagerRestClient;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientImpl;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClientMock;
import com.landetia.fire.datamanager.rest.dto.DMRestVolume;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.location.Coordinates;
import com.landetia.platform.source.service.api.Source;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.common.shared.SharedUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class DataManagerRestClientConfig {

	private final static Logger LOG = LoggerFactory.getLogger(DataManagerRestClientConfig.class);

	@Inject
	private CacheManager cacheManager;

	@Inject
	private IniConfigurationAccess config;

	@Bean
	@Primary
	public DataManagerRestClient restClient() {
		final String mockDM = System.getProperty("mockdm");
		final String mockDMCreateNewVolumes = System.getProperty("mockdmcnv");
		// Boolean.valueOf is true only for the text true in any letter case, so an unset property
		// (null) or any other value counts as false; either property being true selects the mock.
		final Boolean useMock = Boolean.valueOf(mockDM) || Boolean.valueOf(mockDMCreateNewVolumes);
		if (useMock) {
			return new DataManagerRestClientMock();
		} else {
			return dataManagerRestClient();
		}
	}

	private DataManagerRestClient dataManagerRestClient() {
		final String url = config.getValue("DATA_MANAGER_INTERFACE","data.manager.rest.api.url");

		// Without a defined URL no cache or real client is built, and every call goes to the
		// null-object client below.
		if (! SharedUtil.isDefined(url)) {
			return new DataManagerRestClientNull();
		}

		// Cache sweep moment data. We get the sweep moments via a different REST API endpoint,
		// so also build a URL for that.
		final Cache cache = cacheManager.getCache("fire.sweepMoment");
		// The second base URL is the first with /focus-dm/api/v2/ replaced by /vsp/api/v1/; if the
		// configured URL lacks that segment, both arguments are the same string.
		final DataManagerRestClientImpl client =
				new DataManagerRestClientImpl(url, url.replace("/focus-dm/api/v2/", "/vsp/api/v1/"));

		// The real client is wrapped together with the fire.sweepMoment cache from the injected
		// CacheManager.
		return new CachingDataManagerRestClient(client, cache);
	}

	/**
	 * Null-object client: list and set calls return the static immutable empty collections
	 * declared here, shared by every instance, and every single-object lookup returns null.
	 */
	private static class DataManagerRestClientNull implements DataManagerRestClient {

		/**
		 * Kept null so getSource behaves like the other single-object lookups.
		 */
		private static final Source source = null;

		private static final Set<Source> sources = Collections.emptySet();

		private static final Set<Pair<String, String>> taskNames = Collections.emptySet();

		private static final List<LiveProductTime> scanTimesByTaskName = Collections.emptyList();

		private static final List<DMRestVolumeConfiguration> volumeConfigurations =
				Collections.emptyList();

		@Override
		public Source getSource(SourceId sourceId) {
			return source;
		}

		@Override
		public Set<Source> getSources() {
			return sources;
		}

		@Override
		public Set<Pair<String, String>> getTaskNames(SourceId sourceId) {
			return taskNames;
		}

		public DMRestVolume getVolume(String volumeId) {
			return null;
		}

		public Coordinates getSourceLocation(SourceId sourceId) {
			return null;
		}

		public CompSweep.Sweep getSweepWithSingleMoment(UUID sweepId, String moment) {
			return null;
		}

		@Override
		public DMRestSweep getSweep(String volumeId, int sweepIndex, double elAngle) {
			return null;
		}

		@Override
		public List<LiveProductSweepTime> getSweepsWithMoments(String volumeId) {
			return Collections.emptyList();
		}

		@Override
		public DMRestVolumeConfiguration getVolumeConfiguration(UUID volumeId) {
			return null;
		}

		@Nullable
		@Override
		public DMRestVolumeConfiguration getVolumeConfiguration(SourceId sourceId, String taskName) {
			return null;
		}

		@Override
		public List<DMRestVolumeConfiguration> getVolumeConfigurations(SourceId sourceId, String taskName) {
			return volumeConfigurations;
		}

		@Override
		public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName,
				DateTime startTime, DateTime endTime) {
			return scanTimesByTaskName;
		}

		@Override
		public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName,
				DateTime startTime, DateTime endTime, int includeNth) {
			return scanTimesByTaskName;
		}

		@Override
		public LiveProductTime getLastScanTimeByTaskName(SourceId sourceId, String taskName) {
			return null;
		}

		@Override
		public List<LiveProductTime> getScanTimesByTaskName(final SourceId sourceId,
							    final String taskName, final DateTime startTime,
							    final DateTime endTime, int includeNth,
							    boolean isComplete) {
			return scanTimesByTaskName;
		}

		public DMRestVolumeConfiguration getVolumeConfigurationById(String volumeConfigurationId)
		{
			return null;
		}
	}

}
