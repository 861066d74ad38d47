/*
 * Reads and writes alert-linked preconfigured products with plain JDBC against the wxDataSource.
 * Every read joins a product row to its row in the protected area warning link table and maps each
 * row through getPreconfiguredProduct. That mapper fetches the bounding box and the optional
 * product options through their own DAOs. Creation goes through the general product DAO first and
 * then adds the link row. Removal is delegated to that DAO, while bulk removal by criteria is one
 * DELETE here. Update is a remove followed by a create inside one transaction.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutableAlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class AlertPreconfiguredProductDaoImpl implements AlertPreconfiguredProductDao {

    /**
     * Prefixed onto every table name; only values go through ? placeholders.
     */
    private static final String SCHEMA = "radarsw_product_configuration";

    @Inject
    private PreconfiguredProductBoundingBoxDao boundingBoxDao;

    @Inject
    private PreconfiguredProductOptionsDao productOptionsDao;

    @Inject
    private PreconfiguredProductDao preconfiguredProductDao;

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    /**
     * Runs after field injection, because dataSource is still null while the constructor runs;
     * until this method has run, jdbcTemplate stays null.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     *
     * @param id
     * @return PreconfiguredProduct
     */
    @Override
    public AlertPreconfiguredProduct getById(String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product id cannot be null");
        }

        String query = "SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, " +
            "p.srs, p.bounding_box_id, p.product_options_id, a.criteria_id, a.protected_area_warning_id " +
            "FROM " + SCHEMA + ".preconfigured_product p, " + SCHEMA + ".prot_area_warning_preconfs a " +
            "WHERE p.id = a.preconfigured_product_id AND p.id = ?";

        Object[] parameters = new Object[] {id};
        // Only the first matching row is read; no row, a product with no link row, or a row whose
        // bounding_box_id is NULL all yield null.
        return jdbcTemplate.query(query, parameters, (ResultSet resultSet) -> {
            if (resultSet.next()) {
                return getPreconfiguredProduct(resultSet);
            }
            return null;
        });

    }

    /**
     *
     * @param areaWarningId
     * @return List of PreconfiguredProducts
     */
    @Override
    public List<AlertPreconfiguredProduct> getAllWithAreaWarningId(Long areaWarningId) {
        if (areaWarningId == null) {
            throw new PreconfiguredProductPersistenceException("Protected area warning id cannot be null");
        }

        String query = "SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, " +
            "p.srs, p.bounding_box_id, p.product_options_id, a.criteria_id, a.protected_area_warning_id " +
            "FROM " + SCHEMA + ".preconfigured_product p, " + SCHEMA + ".prot_area_warning_preconfs a " +
            "WHERE p.id = a.preconfigured_product_id AND a.protected_area_warning_id = ?";

        Object[] parameters = new Object[] {areaWarningId};

        // One entry per matching link row whose product has a bounding box; no match gives an
        // empty list, not null.
        return jdbcTemplate.query(query, parameters, this::collectPreconfigProducts);

    }

    /**
     *
     * @param criteriaId
     * @return List of PreconfiguredProducts
     */
    @Override
    public List<AlertPreconfiguredProduct> getAllWithCriteriaId(String criteriaId) {
        if (criteriaId == null) {
            throw new PreconfiguredProductPersistenceException("Criteria id cannot be null");
        }

        String query = "SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, " +
            "p.srs, p.bounding_box_id, p.product_options_id, a.criteria_id, a.protected_area_warning_id " +
            "FROM " + SCHEMA + ".preconfigured_product p, " + SCHEMA + ".prot_area_warning_preconfs a " +
            "WHERE p.id = a.preconfigured_product_id AND a.criteria_id = ?";

        Object[] parameters = new Object[] {criteriaId};

        return jdbcTemplate.query(query, parameters, this::collectPreconfigProducts);
    }

    @Override
    public void create(AlertPreconfiguredProduct preconfiguredProduct) {

        // The product is written before the link row that carries its id, and both run in the
        // caller's transaction.
        preconfiguredProductDao.createUnattached(preconfiguredProduct);

        createProtAreaLink(preconfiguredProduct);
    }

    @Override
    public void remove(AlertPreconfiguredProduct preconfiguredProduct) {
        // Delegated whole to the general product DAO; this class issues no SQL of its own here.
        preconfiguredProductDao.remove(preconfiguredProduct);
    }

    /**
     * Removes all preconfigured products linked to the given criteria.
     * @param criteriaId
     */
    @Override
    public void removeAllWithCriteriaId(String criteriaId) {

        if (criteriaId == null) {
            throw new PreconfiguredProductPersistenceException("Criteria id cannot be null");
        }

        // One statement: the subquery picks the product ids linked to the criteria, and those
        // products are deleted; no match deletes nothing and raises no error.
        String deleteQuery = "DELETE FROM " + SCHEMA + ".preconfigured_product " +
            "WHERE id IN (SELECT preconfigured_product_id FROM " + SCHEMA + ".prot_area_warning_preconfs " +
                "WHERE criteria_id = ?) ";
        Object[] deleteParameters = new Object[] {criteriaId};
        jdbcTemplate.update(deleteQuery, deleteParameters);
    }

    @Override
    public void update(AlertPreconfiguredProduct preconfiguredProduct) {

        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductPersistenceException("Cannot update preconfigured product to null");
        }

        // product is updated by removing it and creating it again
        remove(preconfiguredProduct);
        // Create writes the same id back, so the product and its link row are recreated as given;
        // both calls share this method's transaction, so an unchecked exception from create rolls
        // the removal back too.
        create(preconfiguredProduct);
    }

    private void createProtAreaLink(AlertPreconfiguredProduct preconfiguredProduct) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product cannot be null");
        }

        String insertNewQuery = "INSERT INTO " + SCHEMA + ".prot_area_warning_preconfs " +
            "(protected_area_warning_id, preconfigured_product_id, criteria_id) " +
            "VALUES (?, ?, ?)";

        // Order follows the column list: warning id, product id, criteria id.
        Object[] insertParameters = new Object[] {preconfiguredProduct.getAreaWarningId(), preconfiguredProduct.getId(), preconfiguredProduct.getCriteriaId()};
        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    private List<AlertPreconfiguredProduct> collectPreconfigProducts(ResultSet resultSet) throws SQLException {
        List<AlertPreconfiguredProduct> preconfiguredProducts = new ArrayList<AlertPreconfiguredProduct>();

        // Rows mapped to null (no bounding box) are skipped, so the list can be shorter than the
        // result set.
        while (resultSet.next()) {
            final AlertPreconfiguredProduct product = getPreconfiguredProduct(resultSet);

            if (product != null) {
                preconfiguredProducts.add(product);
            }
        }

        return preconfiguredProducts;
    }

    /**
     * Maps the current row only; the caller must already have moved the cursor with next().
     */
    private AlertPreconfiguredProduct getPreconfiguredProduct(ResultSet resultSet) throws SQLException {
        final String id = resultSet.getString("id");
        final String name = resultSet.getString("name");
        // source_id becomes sourceId on the built object.
        final String radarId = resultSet.getString("source_id");
        final String moment = resultSet.getString("moment");
        final String task = resultSet.getString("task");
        String productType = resultSet.getString("product_type");
        // getInt and getLong return 0 for SQL NULL, so a missing width, height or warning id
        // arrives as 0, never null.
        Integer widthPx = resultSet.getInt("width");
        Integer heightPx = resultSet.getInt("height");
        String srs = resultSet.getString("srs");
        String boundingBoxId = resultSet.getString("bounding_box_id");
        // Returning here, before the lookups below, drops the row without any further query.
        if (boundingBoxId == null) {
            return null;
        }
        String productOptionsId = resultSet.getString("product_options_id");
        Long areaWarningId = resultSet.getLong("protected_area_warning_id");

        // Each mapped row costs one bounding-box query and, when options are set, one options
        // query, both run while the outer result set is still open.
        PreconfiguredProductBoundingBox boundingBox = boundingBoxDao.getById(boundingBoxId);
        // A NULL product_options_id skips the lookup and leaves the options null.
        PreconfiguredProductOptions productOptions = (productOptionsId != null) ?
            productOptionsDao.getById(productOptionsId) :
            null;

        String criteriaId = resultSet.getString("criteria_id");

        return ImmutableAlertPreconfiguredProduct.builder()
            .id(id)
            .name(name)
            .sourceId(radarId)
            .moment(moment)
            .task(task)
            .productType(productType)
            .widthPx(widthPx)
            .heightPx(heightPx)
            .srs(srs)
            .preconfBoundingBox(boundingBox)
            .preconfProductOptions(productOptions)
            .criteriaId(criteriaId)
            .areaWarningId(areaWarningId)
            .build();
    }

}
