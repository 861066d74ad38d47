/*
 * Stores and reads one projection configuration row in radarsw_projections.projection_config
 * through a JdbcTemplate built once the data source is injected. Reads take the first row or fall
 * back to built-in defaults, and updates replace the whole table with a single row.
 */
package com.landetia.fire.server.service.projectionconfig;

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
public class ProjectionConfigDaoImpl implements ProjectionConfigDao
{

    private static final String TABLE = "radarsw_projections.projection_config";
    /**
     * Returned together when the table has no rows; EPSG:3857 is the Web Mercator code.
     */
    private static final String SINGLE_SITE_PROJECTION_DEFAULT = "AzEq";
    private static final String COMPOSITE_SITE_PROJECTION_DEFAULT = "EPSG:3857";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    /**
     * The template stays null until this runs after injection, so no query can go through before
     * the bean is initialised.
     */
    @PostConstruct
    private void setDataSource()
    {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public ProjectionConfig getProjectionConfig()
    {
        String query = "SELECT single_site_projection, composite_site_projection " +
                "FROM " + TABLE;
        Object[] parameters = {};
        // The extractor sees the whole result but reads only its first row, so extra rows are
        // ignored and an empty table yields the defaults rather than null.
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<ProjectionConfig>) resultSet ->
        {
            if (resultSet.next())
            {
                return createProjectionConfigFromResultSet(resultSet);
            }
            else
            {
                return ImmutableProjectionConfig.builder()
                        .singleSiteProjection(SINGLE_SITE_PROJECTION_DEFAULT)
                        .compositeSiteProjection(COMPOSITE_SITE_PROJECTION_DEFAULT)
                        .build();
            }
        });
    }

    /**
     * Delete and insert share one transaction, so a failing insert rolls back the delete instead
     * of leaving the table empty.
     */
    @Override
    @Transactional(transactionManager="wxTransactionManager")
    public void updateProjectionConfig(ProjectionConfig config)
    {
        String deleteQuery = "DELETE FROM " + TABLE;
        String insertQuery = "INSERT INTO " + TABLE + " (single_site_projection, composite_site_projection) VALUES (?,?)";
        // Both values are bound as parameters in column order: single-site first, then composite.
        Object[] parameters = {config.getSingleSiteProjection(), config.getCompositeSiteProjection()};

        jdbcTemplate.update(deleteQuery);
        jdbcTemplate.update(insertQuery, parameters);
    }


    private ProjectionConfig createProjectionConfigFromResultSet(ResultSet resultSet) throws SQLException
    {
        String singleSiteProjection = resultSet.getString("single_site_projection");
        String compositeSiteProjection = resultSet.getString("composite_site_projection");
        return ImmutableProjectionConfig.builder()
                .singleSiteProjection(singleSiteProjection)
                .compositeSiteProjection(compositeSiteProjection)
                .build();
    }

}
