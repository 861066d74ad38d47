/*
 * Stores dataflow alert settings in a single database table through a JdbcTemplate. The template
 * is built from the injected data source after injection. Both reads share one row mapper that
 * turns a row into an immutable config. Writes never update rows in place: the whole table is
 * deleted and refilled in one transaction. Each row's lookup key is the site and task text joined
 * together.
 */
package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.shared.dto.DataflowAlertConfig;
import com.landetia.fire.shared.dto.ImmutableDataflowAlertConfig;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class DataflowAlertConfigDaoImpl implements DataflowAlertConfigDao {
	/**
	 * Schema-qualified table name, concatenated into every statement below.
	 */
	private static final String TABLE =
			"radarsw_events_and_alerts.dataflow_alert_config";

	@Inject
	@Named("wxDataSource")
	private DataSource dataSource;

	private JdbcTemplate jdbcTemplate;

	/**
	 * Runs once the data source has been injected; each query method depends on jdbcTemplate being
	 * set here.
	 */
	@PostConstruct
	private void setDataSource() {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public DataflowAlertConfig getDataflowAlertConfig(String siteId,
					String taskName) {
		String query = "SELECT site_name, site_logical_name, task_name, "
						+ "trigger_time, enabled FROM " + TABLE
						+ " WHERE site_task_key = ?";
		// The key is the plain concatenation of the two values, for example site "S1" and task "T"
		// give "S1T". It must match how deleteAndSaveAllDataflowAlertConfigs builds site_task_key.
		Object[] parameters = {siteId + taskName};

		// The extractor reads at most the first matching row, so a missing key yields null rather
		// than an exception.
		return jdbcTemplate.query(query, parameters, (resultSet) -> {
			if (resultSet.next()) {
				return createDataflowConfigFromResultSet(resultSet);
			}

			return null;
		});
	}

	@Override
	public List<DataflowAlertConfig> getAllDataflowAlertConfigs() {
		final String query = 	"SELECT site_name, site_logical_name, task_name, "
								+ "trigger_time, enabled FROM " + TABLE;

		return jdbcTemplate.query(query, resultSet -> {
			List<DataflowAlertConfig> configurations = new ArrayList<>();

			while (resultSet.next()) {
				configurations.add(createDataflowConfigFromResultSet(resultSet));
			}

			return configurations;
		});
	}

	/**
	 * The delete and the batch insert share one transaction on the named manager. A runtime
	 * failure during the inserts therefore rolls back the delete too, under Spring's default
	 * rollback rule. An empty list leaves the table empty.
	 */
	@Override
	@Transactional(transactionManager = "wxTransactionManager")
	public void deleteAndSaveAllDataflowAlertConfigs(final
					List<? extends DataflowAlertConfig> configsToSave) {
		String deleteQuery = "DELETE FROM " + TABLE;
		String insertQuery =	"INSERT INTO " + TABLE + " (site_task_key, "
								+ "site_name, site_logical_name, task_name, "
								+ "trigger_time, enabled) VALUES (?,?,?,?,?,?)";

		jdbcTemplate.update(deleteQuery);
		// The batch runs once per list element; i indexes configsToSave, and getBatchSize fixes
		// the count.
		jdbcTemplate.batchUpdate(insertQuery, new BatchPreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps, int i) throws SQLException {
				final DataflowAlertConfig conf = configsToSave.get(i);
				// Builds the same concatenated key that getDataflowAlertConfig looks up.
				ps.setString(1, conf.getSite() + conf.getTask());
				ps.setString(2, conf.getSite());
				ps.setString(3, conf.getSiteLogicalName());
				ps.setString(4, conf.getTask());
				ps.setInt(5, conf.getTriggerTime());
				ps.setBoolean(6, conf.getEnabled());
			}

			@Override
			public int getBatchSize() {
				return configsToSave.size();
			}
		});
	}

	/**
	 * Reads the current row only and does not advance the cursor; callers position it with next().
	 */
	private DataflowAlertConfig createDataflowConfigFromResultSet(ResultSet resultSet) throws SQLException {
		String site = resultSet.getString("site_name");
		String siteLogicalName = resultSet.getString("site_logical_name");
		String task = resultSet.getString("task_name");
		int triggerTime = resultSet.getInt("trigger_time");
		boolean enabled = resultSet.getBoolean("enabled");

		return ImmutableDataflowAlertConfig.builder()
			.site(site)
			.siteLogicalName(siteLogicalName)
			.task(task)
			.triggerTime(triggerTime)
			.enabled(enabled)
			.build();
	}
}
