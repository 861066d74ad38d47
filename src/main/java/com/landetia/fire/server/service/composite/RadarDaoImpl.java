/*
 * Stores radar sites as rows of the radar table in the radarsw_composite schema through
 * JdbcTemplate, and keeps composite membership in CompositeMappingDao. Reads first build a site
 * from one row; for a composite, getById then adds each mapped member, loaded one row at a time.
 * Writes insert or update the row, then rewrite the composite's mapping rows, inserting any member
 * row that is missing. Queries rely on setDataSource having built jdbcTemplate, and every public
 * call needs an active transaction.
 */
package com.landetia.fire.server.service.composite;

import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.LonLat;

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
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * MANDATORY makes each public call through the Spring proxy throw unless a transaction on
 * wxTransactionManager is already active; nothing in this class starts one.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class RadarDaoImpl implements RadarDao {

    private static final Logger LOGGER = LoggerFactory.getLogger(RadarDaoImpl.class);

    private static final String SCHEMA = "radarsw_composite";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    @Inject
    private CompositeMappingDao compositeMappingDao;

    @PostConstruct
    private void setDataSource() {
        // Runs after field injection, so dataSource is set here; jdbcTemplate stays null until
        // then.
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public RadarSiteWithLocation getById(final String id) {
        RadarSiteWithLocation radar = getSingleRadar(id);

        if (radar == null) {
            return null;
        }
        if (radar instanceof FixedRadarSite) {
            return radar;
        } else {
            CompositeRadarSite compositeRadar = (CompositeRadarSite) radar;
            // Members come from getSingleRadar, so a member that is itself composite has an empty
            // member list, and a mapped id with no radar row adds null.
            compositeMappingDao.getAllRadarIdsForComposite(id).forEach(radarId -> {
                compositeRadar.getRadars().add(getSingleRadar(radarId));
            });
            return compositeRadar;
        }
    }

    @Override
    public List<String> getAllCompositeIds() {
        // No ORDER BY, so the ids come back in whatever order the database returns; no composites
        // gives an empty list.
        String query = "SELECT id FROM " + SCHEMA + ".radar " + " WHERE is_composite = ?";
        Object [] queryParamenters = new Object[] {true};
        return jdbcTemplate.query(query, queryParamenters, (ResultSetExtractor<List<String>>) resultSet -> {
            List<String> compositeIds = new ArrayList<>();
            while (resultSet.next()) {
                compositeIds.add(resultSet.getString("id"));
            }
            return compositeIds;
        });
    }

    @Override
    public void create(RadarSiteWithLocation radarSite) {
        // createSingleRadar skips the insert if the id already exists, but a composite's mapping
        // rows are still written.
        createSingleRadar(radarSite);
        if (radarSite instanceof CompositeRadarSite) {
            saveCompositeMapping((CompositeRadarSite) radarSite);
        }
        LOGGER.debug("Created radar with id=" + radarSite.getId().getValue());
    }

    @Override
    public void remove(String id) {
        // Membership is cleared in both directions before the row is deleted: this id's members,
        // and this id's place in every composite. The member radars' own rows stay. An unknown id
        // deletes nothing and does not throw, since the update count is not checked.
        compositeMappingDao.deleteAllRadarsForComposite(id);
        compositeMappingDao.deleteRadarFromAllComposites(id);

        String deleteQuery = "DELETE FROM " + SCHEMA
                + ".radar WHERE id = ?";

        Object[] deleteParameters = new Object[] {id};

        jdbcTemplate.update(deleteQuery, deleteParameters);
        LOGGER.debug("Deleted radar with id=" + id);
    }

    @Override
    public void update(RadarSiteWithLocation radarSite) {
        CompositeAlgorithm compositeAlgorithm = getAlgoTypeForRadar(radarSite);

        String updateQuery = "UPDATE " + SCHEMA
                + ".radar SET latitude = ?, longitude = ?, name = ?, algotype = ?, " +
                "is_composite = ?, update_interval_minutes = ? WHERE id = ?";

        Integer timeInterval = radarSite instanceof CompositeRadarSite
                ? (Integer) ((CompositeRadarSite) radarSite).getTimeIntervalMinutes() : null;

        Object[] updateParameters = new Object[] { radarSite.getLocation().getLatitude(),
                radarSite.getLocation().getLongitude(),
                radarSite.getName(), compositeAlgorithm.name(), radarSite instanceof CompositeRadarSite,
                timeInterval, radarSite.getId().getValue() };

        // Throws when no row has this id, so update never inserts. Fixed radars get a null
        // update_interval_minutes, as on insert.
        expectSingleRowUpdated(jdbcTemplate.update(updateQuery, updateParameters));

        // Membership is replaced, not merged: every mapping row is dropped, then the current list
        // is saved. Missing member rows are inserted, but existing member rows are not changed.
        if (radarSite instanceof CompositeRadarSite) {
            compositeMappingDao.deleteAllRadarsForComposite(radarSite.getId().getValue());
            saveCompositeMapping((CompositeRadarSite) radarSite);
        }
        LOGGER.debug("Updated radar with id=" + radarSite.getId().getValue());
    }

    @Override
    public void createOrUpdate(RadarSiteWithLocation radarSite) {
        /* lock table during update/insert */
        jdbcTemplate.execute("LOCK TABLE " + SCHEMA + ".radar");

        // getById also loads members, though only null versus non-null matters here.
        if (getById(radarSite.getId().getValue()) == null) {
            LOGGER.debug("Creating radar: " + radarSite.toString());
            create(radarSite);
        } else {
            LOGGER.debug("Updating radar: " + radarSite.toString());
            update(radarSite);
        }
    }

    /**
     * Reads one row and builds a site with no members, or returns null when no row has this id;
     * getById fills in composite members.
     */
    private RadarSiteWithLocation getSingleRadar(String id) {
        String query = "SELECT latitude, longitude, name, algotype, " +
                "is_composite, update_interval_minutes " +
                "FROM " + SCHEMA +
                ".radar WHERE id = ?";

        Object[] parameters =  new Object[] { id };

        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<RadarSiteWithLocation>) resultSet -> {
            if (resultSet.next()) {
                SourceId sourceId = new SourceId(id);
                double latitude = resultSet.getDouble("latitude");
                double longitude = resultSet.getDouble("longitude");
                String name = resultSet.getString("name");
                String algoType = resultSet.getString("algotype");
                boolean isComposite = resultSet.getBoolean("is_composite");

                // getInt returns 0 for SQL NULL, so a null interval, as stored for fixed radars,
                // or an explicit 0 becomes 15 minutes.
                int interval = resultSet.getInt("update_interval_minutes");
                if (interval == 0) {
                    interval = 15;
                }

                if (isComposite) {
                    // LonLat takes longitude first. valueOf throws if algotype does not hold a
                    // constant name.
                    return new CompositeRadarSite(sourceId, name, new LonLat(longitude, latitude),
                            CompositeAlgorithm.valueOf(algoType), new ArrayList<>(),
                            interval);
                } else {
                    return new FixedRadarSite(sourceId, name, new LonLat(longitude, latitude));
                }
            } else {
                return null;
            }
        });
    }

    /**
     * Inserts the radar row. Does nothing if a radar with the same id already exists.
     */
    private void createSingleRadar(RadarSiteWithLocation radarSite) {
        // A null site fails both instanceof checks, so it also lands here, and the message then
        // shows a null id.
        if (!(radarSite instanceof FixedRadarSite)  && !(radarSite instanceof CompositeRadarSite)) {
            throw new CompositePersistenceException("Radar is neither fixed or composite: id = "
                    + (radarSite == null || radarSite.getId() == null ? null : radarSite.getId().getValue()));
        }
        // This silent skip lets saveCompositeMapping pass members that already exist.
        if (getSingleRadar(radarSite.getId().getValue()) != null) {
            return;
        }

        CompositeAlgorithm compositeAlgorithm = getAlgoTypeForRadar(radarSite);

        String insertNewQuery = "INSERT INTO " + SCHEMA
                + ".radar (id, latitude, longitude, name, " +
                "algotype, is_composite, update_interval_minutes) VALUES (?, ?, ?, ?, ?, ?, ?)";

        // Stays null for fixed radars, so their update_interval_minutes is stored as SQL NULL and
        // read back as 15.
        Integer timeInterval = null;
        if (radarSite instanceof CompositeRadarSite) {
            CompositeRadarSite site = (CompositeRadarSite) radarSite;
            timeInterval = site.getTimeIntervalMinutes();
        }

        Object[] insertParameters = new Object[] { radarSite.getId().getValue(), radarSite.getLocation().getLatitude(),
                radarSite.getLocation().getLongitude(), radarSite.getName(),
                compositeAlgorithm.name(), radarSite instanceof CompositeRadarSite, timeInterval };

        jdbcTemplate.update(insertNewQuery, insertParameters);
        LOGGER.info("Created radar with id=" + radarSite.getId().getValue());
    }

    private void saveCompositeMapping(CompositeRadarSite compositeRadarSite) {
        String compositeId = compositeRadarSite.getId().getValue();
        // Each member is inserted only if missing and then mapped. A member's own members are not
        // saved, because createSingleRadar writes only the row. An empty member list writes no
        // mapping.
        compositeRadarSite.getRadars().forEach(radar -> {
            String radarId =  radar.getId().getValue();
            createSingleRadar(radar);
            compositeMappingDao.addRadarToComposite(compositeId, radarId);
        });
    }

    private void expectSingleRowUpdated(int updateCount) {
        // Zero rows (unknown id) and more than one row both throw.
        if (updateCount != 1) {
            throw new CompositePersistenceException
            ("Expected to update/insert 1 row but the number of updated/inserted rows was " + updateCount);
        }
    }

    /**
     * Fixed radars get UNKNOWN, so the algotype column is never left empty for them.
     */
    private CompositeAlgorithm getAlgoTypeForRadar(RadarSiteWithLocation radarSite) {
        CompositeAlgorithm compositeAlgorithm = CompositeAlgorithm.UNKNOWN;
        if (radarSite instanceof CompositeRadarSite) {
            compositeAlgorithm = ((CompositeRadarSite) radarSite).getAlgoType();
        }
        return compositeAlgorithm;
    }
}
