/*
 * Spring configuration choosing the primary DataAccessService and building the RpgRadarProvider.
 * When the data manager is disabled in the ini configuration, a private null-object service
 * answers every query with an empty collection or null instead of contacting anything. The data
 * manager client comes from the imported DataManagerRestClientConfig, so both beans here depend on
 * that configuration being loaded.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.dto.RadarScan;
import com.landetia.fire.product.RpgRadarProvider;
import com.landetia.fire.product.protobufvolume.RpgRadarProviderProtobuf;
import com.landetia.fire.server.service.DMDataAccessService;
import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.platform.source.service.api.Source;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;

@Configuration
@Import({DataManagerRestClientConfig.class})
public class DataAccessConfig {

	DataAccessConfig() { }

	@Inject
	private IniConfigurationAccess configuration;

	@Inject
	private DataManagerRestClient dataManagerRestClient;

	@Bean
	@Primary
	public DataAccessService dataAccessService() {
		// The check is made once at bean creation; changing the setting later has no effect until
		// the context restarts.
		if (ConfigurationUtils.isDataManagerEnabled(configuration)) {
			return new DMDataAccessService();
		} else {
			return new DMDataAccessServiceNull();
		}
	}

	@Bean
	public RpgRadarProvider rpgRadarProvider() {
		// Uses the injected primary DataManagerRestClient, which may itself be a mock or null
		// client depending on system properties and configuration.
		return new RpgRadarProviderProtobuf(dataManagerRestClient);
	}

	// Null-object service: collection queries return immutable empty sets or lists, single lookups
	// return null and forceUpdateCaches does nothing, so callers must handle null results.
	private static class DMDataAccessServiceNull implements DataAccessService {

		@Override
		public Set<Source> getSources() {
			return Collections.emptySet();
		}

		@Override
		public Source getSource(SourceId sourceId) {
			return null;
		}

		@Override
		public Set<Task> getTasks(SourceId sourceId) {
			return Collections.emptySet();
		}

		@Override
		public List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime) {
			return Collections.emptyList();
		}

		@Override
		public List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime, int includeNth) {
			return Collections.emptyList();
		}

		@Override
		public List<LiveProductTime> getScanTimes(final Task task,
			    DateTime startTime, DateTime endTime, int includeNth, boolean isComplete) {
			return Collections.emptyList();
		}

		@Override
		public SourceTask getMomentsAndAngles(SourceId sourceId, String taskName) {
			return null;
		}

		@Override
		public void forceUpdateCaches() {
		}

		@Override
		public RadarScan getScan(final String scanId) {
			return null;
		}

		@Override
		public LiveProductTime getLastScanTime(Task task) {
			return null;
		}
	}

}
