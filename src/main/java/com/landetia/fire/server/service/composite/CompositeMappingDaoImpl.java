/*
 * Stores composite membership as (composite_id, radar_id) rows in
 * radarsw_composite.composite_mapping through a JdbcTemplate built after injection. Every method
 * must run inside a transaction already open on wxTransactionManager, because MANDATORY
 * propagation makes Spring throw otherwise. Add and single-pair delete first call
 * isRadarPartOfComposite, so adding an existing pair or removing a missing one does nothing. Ids
 * are bound as ? parameters; only the fixed schema name is concatenated into the SQL.
 */
package com.landetia.fire.server.service.composite;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class CompositeMappingDaoImpl implements CompositeMappingDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(CompositeMappingDaoImpl.class);

    private static final String SCHEMA = "radarsw_composite";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    /**
     * Runs after field injection, so dataSource is already set; none of the query methods work
     * before it has run.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public List<String> getAllRadarIdsForComposite(String compositeId) {
        // No ORDER BY, so rows come back in no stated order; an unknown composite id yields an
        // empty list.
        String query = "SELECT radar_id FROM " + SCHEMA + ".composite_mapping WHERE composite_id = ?";
        Object values[] = {compositeId};

        final List<String> radars = new ArrayList<>();

        // Each row's radar_id is appended to the captured final list, which is then returned.
        jdbcTemplate.query(query, values, new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet rs) throws SQLException {
                radars.add(rs.getString("radar_id"));
            }
        });

        return radars;
    }

    @Override
    public void deleteAllRadarsForComposite(String compositeId) {
        String deleteQuery = "DELETE FROM " + SCHEMA + ".composite_mapping WHERE composite_id = ?";
        Object deleteParameters[] = {compositeId};
        // Removes every row for the composite; zero matching rows is not an error.
        jdbcTemplate.update(deleteQuery, deleteParameters);

        LOGGER.debug("Deleted all associations for composite with id = " + compositeId);
    }

    @Override
    public void deleteRadarFromAllComposites(String radarId) {
        String deleteQuery = "DELETE FROM " + SCHEMA + ".composite_mapping WHERE radar_id = ?";
        Object deleteParameters[] = {radarId};
        jdbcTemplate.update(deleteQuery, deleteParameters);

        LOGGER.debug("Deleted all associations for radar with id = " + radarId);
    }

    @Override
    public void addRadarToComposite(String compositeId, String radarId) {
        // Returns early when the pair already exists, so repeated adds leave a single row.
        if (isRadarPartOfComposite(radarId, compositeId)) {
            return;
        }

        String insertQuery = "INSERT INTO " + SCHEMA + ".composite_mapping (composite_id, radar_id)"
                + " VALUES(?, ?)";
        Object insertParameters[] = {compositeId, radarId};
        jdbcTemplate.update(insertQuery, insertParameters);

        LOGGER.debug("Added radar with id = " + radarId + " to composite with id = " + compositeId);
    }

    @Override
    public void deleteRadarFromComposite(String compositeId, String radarId) {
        // Returns early when the pair is absent, so no DELETE is issued for it.
        if (!isRadarPartOfComposite(radarId, compositeId)) {
            return;
        }

        String deleteQuery = "DELETE FROM " + SCHEMA + ".composite_mapping"
                + " WHERE composite_id = ? AND radar_id = ?";
        Object deleteParameters[] = {compositeId, radarId};
        jdbcTemplate.update(deleteQuery, deleteParameters);

        LOGGER.debug("Deleted all radar " + radarId + " from composite " + compositeId);
    }

    @Override
    public boolean isRadarPartOfComposite(String radarId, String compositeId) {
        String query = "SELECT 1 FROM " + SCHEMA + ".composite_mapping"
                + " WHERE composite_id = ? AND radar_id = ?";
        // The SQL binds the composite id first, while this method's parameters list the radar id
        // first; keep the two orders in step.
        Object values[] = {compositeId, radarId};

        // ResultSet::next returns true when at least one matching row exists and false when there
        // is none.
        return jdbcTemplate.query(query, values, (ResultSetExtractor<Boolean>) ResultSet::next);
    }

}
