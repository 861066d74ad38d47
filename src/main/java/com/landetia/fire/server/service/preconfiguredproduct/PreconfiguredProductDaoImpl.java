/*
 * Persists preconfigured product rows with JDBC and hands the bounding-box and product-options
 * records a product points at to their own DAOs. Creation writes those child records first and
 * then the product row holding their ids. Removal deletes the child records first and then the
 * product row by id. Each public method runs in a transaction that it starts or joins here, and
 * the options DAO, which demands an existing transaction, joins it.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
@Repository
public class PreconfiguredProductDaoImpl implements PreconfiguredProductDao {
    private static final String SCHEMA = "radarsw_product_configuration";
    @Inject
    private PreconfiguredProductBoundingBoxDao boundingBoxDao;
    @Inject
    private PreconfiguredProductOptionsDao productOptionsDao;
    @Inject @Named("wxDataSource")
    private DataSource dataSource;
    /**
     * Built once in setDataSource after injection, because the injected data source is not yet set
     * while the constructor runs; every SQL call in this class goes through it.
     */
    private JdbcTemplate jdbcTemplate;

    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * The two child ids are read from the objects passed in, not generated, so each child must
     * already carry its id. A missing child stores null in its id column and is not created.
     * Children are inserted before the product row, so when that row is written the ids it refers
     * to already exist in the same transaction.
     */
    @Override
    public void createUnattached(PreconfiguredProduct preconfiguredProduct) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product cannot be null");
        }
        String insertNewQuery = "INSERT INTO " + SCHEMA
                + ".preconfigured_product (id, name, source_id, moment, task, product_type, width, height, srs, bounding_box_id, product_options_id)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        Object[] insertParameters = {preconfiguredProduct.getId(),
                preconfiguredProduct.getName(),
                preconfiguredProduct.getSourceId(),
                preconfiguredProduct.getMoment(),
                preconfiguredProduct.getTask(),
                preconfiguredProduct.getProductType(),
                preconfiguredProduct.getWidthPx(),
                preconfiguredProduct.getHeightPx(),
                preconfiguredProduct.getSrs(),
                preconfiguredProduct.getPreconfBoundingBox() == null ? null : preconfiguredProduct.getPreconfBoundingBox().getId(),
                preconfiguredProduct.getPreconfProductOptions() == null ? null : preconfiguredProduct.getPreconfProductOptions().getId()
        };

        if (preconfiguredProduct.getPreconfBoundingBox() != null) {
            boundingBoxDao.create(preconfiguredProduct.getPreconfBoundingBox());
        }

        if (preconfiguredProduct.getPreconfProductOptions() != null) {
            productOptionsDao.create(preconfiguredProduct.getPreconfProductOptions());
        }

        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    /**
     * Works opposite to createUnattached: it deletes the child rows by their ids first, then the
     * product row through removeUnattached, and skips any null child. Only the product's id is
     * used for the final delete.
     */
    @Override
    public void remove(PreconfiguredProduct preconfiguredProduct) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product cannot be null");
        }

        if (preconfiguredProduct.getPreconfBoundingBox() != null) {
            boundingBoxDao.remove(preconfiguredProduct.getPreconfBoundingBox().getId());
        }

        if (preconfiguredProduct.getPreconfProductOptions() != null) {
            productOptionsDao.remove(preconfiguredProduct.getPreconfProductOptions().getId());
        }

        removeUnattached(preconfiguredProduct.getId());
    }

    /**
     * Deletes only the product row and leaves the child rows it pointed to in place. An id that
     * matches no row deletes nothing and returns normally.
     */
    public void removeUnattached(String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product id cannot be null");
        }

        String deleteQuery = "DELETE FROM " + SCHEMA + ".preconfigured_product WHERE id = ?";
        Object[] deleteParameters = { id };
        jdbcTemplate.update(deleteQuery, deleteParameters);
    }
}
