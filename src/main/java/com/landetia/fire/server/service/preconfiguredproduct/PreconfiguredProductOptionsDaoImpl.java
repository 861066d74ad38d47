/*
 * Stores product options as one row per id, holding a type name and the options serialized as
 * JSON, and rebuilds them on read. Conversion in both directions goes through
 * PreconfiguredProductOptionsUtil, where the stored type name picks the class the JSON is parsed
 * into. Every method needs a transaction already in progress, such as the one opened by the
 * preconfigured product DAO.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * MANDATORY makes Spring throw, rather than start a transaction, when none is active, so these
 * methods cannot run on their own outside one.
 */
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
@Repository
public class PreconfiguredProductOptionsDaoImpl implements PreconfiguredProductOptionsDao {
    private static final String SCHEMA = "radarsw_product_configuration";
    @Inject @Named("wxDataSource")
    private DataSource dataSource;
    private JdbcTemplate jdbcTemplate;

    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Returns null when no row has the id; if several rows match, only the first is read. The id
     * passed in is copied into the result rather than read back from the row. A type name outside
     * the six that optionsFromString knows, or JSON that does not fit that class, ends in a
     * PreconfiguredProductException.
     */
    @Override
    public PreconfiguredProductOptions getById(String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Product options id cannot be null");
        }

        String query = "SELECT options_type, options_json FROM " + SCHEMA + ".product_options WHERE id = ?";
        Object[] parameters = { id };
        return jdbcTemplate.query(query, parameters, rs -> {
            if (rs.next()) {
                String optionsType = rs.getString("options_type");
                String json = rs.getString("options_json");
                LiveRasterOptions options = PreconfiguredProductOptionsUtil.optionsFromString(json, optionsType);
                return ImmutablePreconfiguredProductOptions.builder()
                        .id(id)
                        .type(optionsType)
                        .options(options)
                        .build();
            } else {
                return null;
            }
        });
    }

    /**
     * Writes the id and type exactly as the object holds them. The type is not derived from the
     * options class here, so for the row to read back it must already be a name such as
     * PpiOptions.
     */
    @Override
    public void create(PreconfiguredProductOptions preconfiguredProductOptions) {
        if (preconfiguredProductOptions == null) {
            throw new PreconfiguredProductPersistenceException("Product options cannot be null");
        }

        String insertNewQuery = "INSERT INTO " + SCHEMA
                + ".product_options (id, options_type, options_json)"
                + " VALUES (?, ?, ?)";
        Object[] insertParameters = {preconfiguredProductOptions.getId(),
                preconfiguredProductOptions.getType(),
                PreconfiguredProductOptionsUtil.optionsAsString(preconfiguredProductOptions.getOptions())
        };

        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    @Override
    public void remove(String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Product options id cannot be null");
        }

        String deleteQuery = "DELETE FROM " + SCHEMA + ".product_options WHERE id = ?";
        Object[] deleteParameters = { id };
        jdbcTemplate.update(deleteQuery, deleteParameters);
    }

    /**
     * Replaces the type and JSON of the row with the object's id; an id with no row updates
     * nothing and returns normally.
     */
    @Override
    public void update(PreconfiguredProductOptions preconfiguredProductOptions) {
        if (preconfiguredProductOptions == null) {
            throw new PreconfiguredProductPersistenceException("Cannot update product options to null");
        }
        String updateQuery = "UPDATE " + SCHEMA + ".product_options SET options_type = ?, options_json = ? WHERE id = ?";
        Object[] updateParameters = { preconfiguredProductOptions.getType(),
                PreconfiguredProductOptionsUtil.optionsAsString(preconfiguredProductOptions.getOptions()),
                preconfiguredProductOptions.getId() };
        jdbcTemplate.update(updateQuery, updateParameters);
    }
}
