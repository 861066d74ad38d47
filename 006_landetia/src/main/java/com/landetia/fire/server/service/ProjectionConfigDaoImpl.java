/*
 * Keeps one projection configuration in a database table through a JdbcTemplate built on the
 * injected "wxDataSource". Reads return the first row, or built-in defaults when the table is
 * empty. Updates clear the table and insert a single row in one transaction, so the table holds at
 * most one row after any update.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.ImmutableProjectionConfig;
import com.landetia.fire.shared.dto.ProjectionConfig;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class ProjectionConfigDaoImpl implements ProjectionConfigDao {

  @Inject
  @Named("wxDataSource")
  private DataSource dataSource;

  private JdbcTemplate jdbcTemplate;

  private static final String TABLE = "radarsw_projections.projection_config";
  private static final String SINGLE_SITE_PROJECTION_DEFAULT = "AzEq";
  private static final String COMPOSITE_SITE_PROJECTION_DEFAULT = "EPSG:3857";

  /**
   * Runs after field injection, because dataSource is still null while the constructor runs; every
   * query depends on this template having been created.
   */
  @PostConstruct
  private void setDataSource() {
    this.jdbcTemplate = new JdbcTemplate(dataSource);
  }

  /**
   * Only the first row is read, so any extra rows are ignored. For example, an empty table yields
   * "AzEq" for single-site and "EPSG:3857" for composite.
   */
  @Override
  public ProjectionConfig getProjectionConfig() {
    String sql = "SELECT single_site_projection, composite_site_projection FROM " + TABLE;

    Object[] params = {};

    return jdbcTemplate.query(sql, params, (ResultSetExtractor<ProjectionConfig>) rs -> {
      if (rs.next()) {
        return createProjectionConfigFromResultSet(rs);
      } else {
        return ImmutableProjectionConfig.builder()
          .singleSiteProjection(SINGLE_SITE_PROJECTION_DEFAULT)
          .compositeSiteProjection(COMPOSITE_SITE_PROJECTION_DEFAULT)
          .build();
      }
    });
  }

  /**
   * Deleting and then inserting replaces the row instead of matching one by key. JdbcTemplate
   * raises unchecked exceptions, so a failing insert rolls back the delete and the old row stays.
   */
  @Override
  @Transactional(transactionManager = "wxTransactionManager")
  public void updateProjectionConfig(ProjectionConfig projectionConfig) {
    String deleteSQL = "DELETE FROM " + TABLE;
    String insertSQL = "INSERT INTO " + TABLE + " (single_site_projection, composite_site_projection) VALUES (?,?)";
    Object[] params = {projectionConfig.getSingleSiteProjection(), projectionConfig.getCompositeSiteProjection()};

    jdbcTemplate.update(deleteSQL);
    jdbcTemplate.update(insertSQL, params);
  }

  /**
   * Column values are copied as read, so a NULL column reaches the builder as null.
   */
  private ProjectionConfig createProjectionConfigFromResultSet(ResultSet rs) throws SQLException {
    String singleSiteProjection = rs.getString("single_site_projection");
    String compositeSiteProjection = rs.getString("composite_site_projection");
    return ImmutableProjectionConfig.builder()
      .singleSiteProjection(singleSiteProjection)
      .compositeSiteProjection(compositeSiteProjection)
      .build();
  }
}
