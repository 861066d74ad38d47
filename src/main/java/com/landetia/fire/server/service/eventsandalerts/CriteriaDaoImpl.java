/*
 * Stores and reads warning criteria in the criteria table through Spring's JdbcTemplate, removing
 * rows softly by stamping a removed time and remover instead of deleting them. Both reads return
 * only rows whose removed column is null and turn each row into an ImmutableCriterion through
 * getCriteria. Saving writes the threshold sign as its enum name and the product settings as a
 * JSON object, and reading parses both back. The template is built once after injection, and every
 * public method runs only inside a transaction already opened on the wx transaction manager.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriterion;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * MANDATORY propagation makes a call with no active transaction fail with an exception instead of
 * opening one, so callers own commit and rollback.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class CriteriaDaoImpl implements CriteriaDao {

    /**
     * Prefixed onto the table name in every SQL string below.
     */
    private static final String SCHEMA = "radarsw_events_and_alerts";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    /**
     * Null until setDataSource runs, and every query method depends on it.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Runs after field injection, so dataSource is set by then; building the template in a
     * constructor would see a null data source.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public Criteria getById(final String id) {
        if (id == null) {
            throw new WarningConfigException("Criteria id cannot be null");
        }
        final String query = "SELECT id, warning_id, created, removed, created_by, removed_by, "
                           + "product, threshold_sign, threshold_value, data_type, product_type, product_settings "
                           + "FROM "  + SCHEMA + ".criteria "
                           + "WHERE id = ? "
                           + "AND removed IS NULL";
        final Object[] parameters = new Object[]{id};
        // Only the first matching row is read, and no row, including a criterion that has been
        // removed, gives null.
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<Criteria>) resultSet -> {
            if (resultSet.next()) {
                return getCriteria(resultSet);
            }
            return null;
        });
    }

    @Override
    public List<Criteria> getAllWithWarningId(final String warningId) {
        if (warningId == null) {
            throw new WarningConfigException("Warning id cannot be null");
        }
        final String query = "SELECT id, warning_id, created, removed, created_by, removed_by, "
                           + "product, threshold_sign, threshold_value, data_type, product_type, product_settings "
                           + "FROM "  + SCHEMA + ".criteria "
                           + "WHERE warning_id = ? "
                           + "AND removed IS NULL";
        final Object[] parameters = new Object[]{warningId};
        // An unknown warning, or one whose criteria are all removed, gives an empty list rather
        // than null.
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<List<Criteria>>) this::collectCriterias);
    }

    @Override
    public String save(final Criteria criteria) {
        if (criteria == null) {
            throw new WarningConfigException("Cannot save null criteria");
        }
        // RETURNING id makes the insert yield a one-row result, which queryForObject reads back as
        // the stored id.
        final String insertQuery = "INSERT INTO " + SCHEMA + ".criteria "
                               + "(id, warning_id, created, removed, created_by, removed_by, product, "
                               + "threshold_sign, threshold_value, data_type, product_type, product_settings) "
                               + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) "
                               + "RETURNING id";
        // Removed and removed_by are written as null, so a new row is active and both reads can
        // see it; the sign is stored by enum name so that getCriteria can restore it with valueOf.
        final Object[] insertParameters = new Object[]{criteria.getId(),
                                                       criteria.getWarningId(),
                                                       criteria.getCreatedTime().toDate(),
                                                       null,
                                                       criteria.getCreatedBy(),
                                                       null,
                                                       criteria.getProductValue(),
                                                       criteria.getThresholdSign().name(),
                                                       criteria.getThresholdValue(),
                                                       criteria.getDataType(),
                                                       criteria.getProductType(),
                                                       getMapAsString(criteria)};

        return jdbcTemplate.queryForObject(insertQuery, insertParameters, String.class);
    }

    @Override
    public void invalidate(final String id, final String removedBy, final JxDateTime removedTime) {
        if (id == null || removedBy == null || removedTime == null) {
            throw new WarningConfigException("Invalid invalidation parameters");
        }
        // The row is matched by id alone, whether or not it is already removed, so a second call
        // replaces the earlier removed time and remover; an unknown id updates nothing and raises
        // no error.
        final String updateQuery =
                "UPDATE " + SCHEMA + ".criteria "
                + "SET removed = ?, removed_by = ? "
                + "WHERE id = ?";
        // The time goes to JDBC as a java.util.Date built from its epoch milliseconds, the same
        // type the reads get back from getTimestamp.
        final Object[] updateParameters = new Object[]{new Date(removedTime.getMillis()), removedBy, id};
        jdbcTemplate.update(updateQuery, updateParameters);
    }

    @Override
    public void invalidateAllWithWarningId(final String warningId,
                                           final String removedBy,
                                           final JxDateTime removedTime) {
        if (warningId == null || removedBy == null || removedTime == null) {
            throw new WarningConfigException("Invalid invalidation parameters");
        }
        // Only the still active rows of the warning are stamped; rows already removed keep their
        // removed time and remover. A warning with no criteria updates nothing and raises no error.
        final String updateQuery =
                "UPDATE " + SCHEMA + ".criteria "
                + "SET removed = ?, removed_by = ? "
                + "WHERE warning_id = ? "
                + "AND removed IS NULL";
        final Object[] updateParameters = new Object[]{new Date(removedTime.getMillis()), removedBy, warningId};
        jdbcTemplate.update(updateQuery, updateParameters);
    }

    /**
     * Collects Criterias from resultset
     * @param resultSet set of rows/columns returned by query
     * @return list of criterias
     */
    private List<Criteria> collectCriterias(final ResultSet resultSet) throws SQLException {
        final List<Criteria> criterias = new ArrayList<>();
        while (resultSet.next()) {
            // A row that getCriteria rejects throws out of the loop, so the whole list fails
            // rather than skipping that row.
            criterias.add(getCriteria(resultSet));
        }
        return criterias;
    }

    /**
     * extracts a single criteria from result row, as a Criterion (the form the alert checks read)
     * @return ImmutableCriterion
     */
    private ImmutableCriterion getCriteria(final ResultSet resultSet) throws SQLException {
        final String id = resultSet.getString("id");
        final String warningId = resultSet.getString("warning_id");
        // A row with no created time is rejected at the end of this method, and no criterion is
        // built for it.
        final Date createdDate = resultSet.getTimestamp("created");
        if (createdDate != null) {
            final JxDateTime createdTime = JxDateTimeBuilder.fromDate(createdDate);
            JxDateTime removedTime = null;
            final Date removedDate = resultSet.getTimestamp("removed");
            if (removedDate != null) {
                removedTime = JxDateTimeBuilder.fromDate(removedDate);
            }
            final String createdBy = resultSet.getString("created_by");
            final String removedBy = resultSet.getString("removed_by");
            final String product = resultSet.getString("product");
            // valueOf needs the stored text to match a constant name exactly; any other text, or a
            // null column, throws.
            final CriteriaThresholdSign thresholdSign = CriteriaThresholdSign.valueOf(resultSet.getString("threshold_sign"));
            // getDouble gives 0 for an SQL NULL, so a missing threshold reads as 0.0, not null.
            final Double thresholdValue = resultSet.getDouble("threshold_value");
            final String dataType = resultSet.getString("data_type");
            final String productType = resultSet.getString("product_type");
            // The JSON text is parsed into a map here, so a column holding {"a":"b"} gives a map
            // with the single pair a to b.
            final Map<String, String> productSettings = getStringAsMap(resultSet.getString("product_settings"));
            return ImmutableCriterion.builder().id(id)
                                              .warningId(warningId)
                                              .createdTime(createdTime)
                                              .removedTime(removedTime)
                                              .createdBy(createdBy)
                                              .removedBy(removedBy)
                                              .productValue(product)
                                              .thresholdSign(thresholdSign)
                                              .thresholdValue(thresholdValue)
                                              .dataType(dataType)
                                              .productType(productType)
                                              .productSettings(productSettings)
                                              .build();
        }
        throw new WarningConfigException("Criteria created time cannot be null");
    }

    /**
     * Converts product_settings map to string version
     */
    private String getMapAsString(final Criteria criteria) {
        try {
            // Null settings are written as the empty JSON object {}, so they read back as an empty
            // map rather than null.
            if (criteria.getProductSettings() == null) {
                return new ObjectMapper().writeValueAsString(new HashMap<String, String>());
            } else {
                return new ObjectMapper().writeValueAsString(criteria.getProductSettings());
            }
        } catch (JsonProcessingException ex) {
            // The message shows the settings through their toString, because serialising them is
            // what just failed.
            throw new WarningConfigException("Malformed product settings string: "+ criteria.getProductSettings(), ex);
        }
    }

    private Map<String, String> getStringAsMap(final String string) {
        // A null column gives an empty map, the same result that reading back the {} written by
        // save for null settings gives.
        if (string == null) {
            return new HashMap<>();
        }
        try {
            final TypeReference<HashMap<String, String>> typeRef
                    = new TypeReference<HashMap<String, String>>() {};
            // Jackson parses the text as a map from strings to strings; text it cannot parse into
            // that type raises an IOException, which is rethrown with the raw text in the message.
            return (Map)new ObjectMapper().readValue(string, typeRef);
        } catch (IOException ex) {
            throw new WarningConfigException("Malformed product settings string in db: "+ string, ex);
        }
    }
}
