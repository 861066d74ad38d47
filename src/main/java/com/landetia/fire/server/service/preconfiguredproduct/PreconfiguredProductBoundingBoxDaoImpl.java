/*
 * Stores preconfigured product bounding boxes as four coordinate columns in the bounding_box table
 * through plain JDBC. Reads rebuild a BoundingBox with longitude passed before latitude. Writes
 * take latitude from each corner's Y and longitude from its X, so the two directions must stay in
 * step. Every method runs only inside a transaction that a caller already holds.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutablePreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;
import com.landetia.platform.core.shared.dto.BoundingBox;

import java.sql.ResultSet;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * MANDATORY makes each call fail unless a wxTransactionManager transaction is already active, as
 * it is when the alert product DAO's row mapper calls getById.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class PreconfiguredProductBoundingBoxDaoImpl implements PreconfiguredProductBoundingBoxDao {

    private static final String SCHEMA = "radarsw_product_configuration";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;
    private JdbcTemplate jdbcTemplate;

    /**
     * Builds the template after field injection, when dataSource is set.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /* (non-Javadoc)
    * @see com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductBoundingBoxDao#getById(java.lang.String)
    */
    @Override
    public PreconfiguredProductBoundingBox getById(String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Bounding box id cannot be null");
        }

        String query = "SELECT lower_left_lat, lower_left_long, upper_right_lat, upper_right_long FROM " + SCHEMA + ".bounding_box WHERE id = ?";

        Object[] parameters = new Object[] {id};
        // Only the first row is read; an unknown id returns null rather than throwing.
        return jdbcTemplate.query(query, parameters, (ResultSet resultSet) -> {
            if (resultSet.next()) {
                // getDouble yields 0.0 for a SQL NULL column, so a missing coordinate becomes
                // zero.
                final Double lowerLeftLat = resultSet.getDouble("lower_left_lat");
                final Double lowerLeftLong = resultSet.getDouble("lower_left_long");
                final Double upperRightLat = resultSet.getDouble("upper_right_lat");
                final Double upperRightLong = resultSet.getDouble("upper_right_long");

                // Longitude comes before latitude here: a row with lower_left_lat 60.1 and
                // lower_left_long 24.9 is passed as 24.9, 60.1.
                final BoundingBox boundingBox = new BoundingBox(lowerLeftLong, lowerLeftLat, upperRightLong, upperRightLat);

                return ImmutablePreconfiguredProductBoundingBox.builder()
                    .id(id)
                    .boundingBox(boundingBox)
                    .build();
            }
            return null;
        });

    }

    /* (non-Javadoc)
     * @see com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductBoundingBoxDao#create(com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox)
     */
    @Override
    public void create(PreconfiguredProductBoundingBox preconfigProdBoundingBox) {
        if (preconfigProdBoundingBox == null) {
            throw new PreconfiguredProductPersistenceException("Bounding box cannot be null");
        }

        // The id is taken from the object, not generated, so the caller chooses it.
        String insertNewQuery = "INSERT INTO " + SCHEMA + ".bounding_box (id, lower_left_lat, lower_left_long, upper_right_lat, upper_right_long) VALUES (?, ?, ?, ?, ?)";
        // Parameters follow the column list: lat is the corner's Y, long its X, lower left before
        // upper right.
        Object[] insertParameters = new Object[] {preconfigProdBoundingBox.getId(),
            preconfigProdBoundingBox.getBoundingBox().getLowerLeft().getY(), preconfigProdBoundingBox.getBoundingBox().getLowerLeft().getX(),
            preconfigProdBoundingBox.getBoundingBox().getUpperRight().getY(), preconfigProdBoundingBox.getBoundingBox().getUpperRight().getX()};
        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    /* (non-Javadoc)
     * @see com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductBoundingBoxDao#remove(java.lang.String)
     */
    @Override
    public void remove(String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Bounding box id cannot be null");
        }

        // Deleting an unknown id affects no rows and raises no error.
        String deleteQuery = "DELETE FROM " + SCHEMA + ".bounding_box WHERE id = ?";
        Object[] deleteParameters = new Object[] {id};
        jdbcTemplate.update(deleteQuery, deleteParameters);
    }

    /* (non-Javadoc)
     * @see com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductBoundingBoxDao#update(com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox)
     */
    @Override
    public void update(PreconfiguredProductBoundingBox preconfigProdBoundingBox) {
        if (preconfigProdBoundingBox == null) {
            throw new PreconfiguredProductPersistenceException("Cannot update bounding box to null");
        }
        String updateQuery = "UPDATE " + SCHEMA + ".bounding_box SET "
            + "lower_left_lat = ?, lower_left_long = ?, upper_right_lat = ?, upper_right_long = ? WHERE id = ?";
        // Same Y-to-lat, X-to-long order as create, with the id bound last for the WHERE clause.
        Object[] updateParameters = new Object[] {preconfigProdBoundingBox.getBoundingBox().getLowerLeft().getY(),
            preconfigProdBoundingBox.getBoundingBox().getLowerLeft().getX(), preconfigProdBoundingBox.getBoundingBox().getUpperRight().getY(),
            preconfigProdBoundingBox.getBoundingBox().getUpperRight().getX(), preconfigProdBoundingBox.getId()};
        // The affected-row count is ignored, so updating an id that is not stored changes nothing
        // and does not fail.
        jdbcTemplate.update(updateQuery, updateParameters);
    }
}
