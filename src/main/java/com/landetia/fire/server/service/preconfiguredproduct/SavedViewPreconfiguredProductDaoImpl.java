/*
 * Stores and loads preconfigured products tied to saved views through plain JDBC. On create,
 * PreconfiguredProductDao writes the product row, and then a row in saved_view_preconfs links it
 * to its saved view. Reads join the product table with that link table and rebuild each row as an
 * immutable product, fetching its bounding box and options through their own DAOs. Removal is
 * handed entirely to PreconfiguredProductDao.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.ImmutableSavedViewPreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductBoundingBox;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProductOptions;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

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
 * Every public method runs in a transaction from wxTransactionManager, joining one the caller
 * already has open.
 */
@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class SavedViewPreconfiguredProductDaoImpl implements SavedViewPreconfiguredProductDao {

    /**
     * Schema names are concatenated into the SQL text, while every lookup value goes in as a bound
     * parameter.
     */
    private static final String PC_SCHEMA = "radarsw_product_configuration";

    private static final String SV_SCHEMA = "radarsw_saved_views";

    @Inject
    private PreconfiguredProductBoundingBoxDao boundingBoxDao;

    @Inject
    private PreconfiguredProductOptionsDao productOptionsDao;

    @Inject
    PreconfiguredProductDao preconfiguredProductDao;

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    /**
     * Runs after injection, so dataSource is already set; every query method uses the jdbcTemplate
     * built here.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Throws on a null id. Returns null when the product has no link row in saved_view_preconfs,
     * and also when its row has no bounding box id.
     */
    @Override
    public SavedViewPreconfiguredProduct getById(final String id) {
        if (id == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product id cannot be null");
        }

        final String query = "SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type,"
                        + " p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id,"
                        + " s.saved_view_id FROM " + PC_SCHEMA + ".preconfigured_product p, " + PC_SCHEMA
                        + ".saved_view_preconfs s WHERE p.id = s.preconfigured_product_id AND p.id = ?";

        final Object[] parameters = {id};

        return jdbcTemplate.query(query, parameters, resultSet -> {
            // Only the first joined row is read, so a product linked to several saved views yields
            // just one of them, in no set order.
            if (resultSet.next()) {
                return getPreconfiguredProduct(resultSet);
            }

            return null; // NOSONAR: correct use of jdbcTemplate example
        });
    }

    /**
     * The product row is inserted before the link row, since the link refers to the product's id.
     */
    @Override
    public void create(final SavedViewPreconfiguredProduct preconfiguredProduct) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product cannot be null");
        }

        preconfiguredProductDao.createUnattached(preconfiguredProduct);

        createSavedViewLink(preconfiguredProduct);
    }

    @Override
    public void remove(final SavedViewPreconfiguredProduct preconfiguredProduct) {
        preconfiguredProductDao.remove(preconfiguredProduct);
    }

    /**
     * The subquery resolves the saved view's id from its username and name; when no saved view
     * matches, the comparison matches nothing and the result is an empty list.
     */
    @Override
    public List<SavedViewPreconfiguredProduct> getAllForSavedView(final SavedView savedView) {
        if (savedView == null) {
            throw new PreconfiguredProductPersistenceException("Saved view cannot be null");
        }

        final String query = "SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type,"
                        + " p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id,"
                        + " s.saved_view_id FROM " + PC_SCHEMA + ".preconfigured_product p, " + PC_SCHEMA
                        + ".saved_view_preconfs s WHERE p.id = s.preconfigured_product_id AND"
                        + " s.saved_view_id = (SELECT v.id FROM " + SV_SCHEMA
                        + ".saved_view v WHERE v.username = ? AND v.name = ?)";

        final Object[] parameters = {
                savedView.getUsername(),
                savedView.getName()
        };

        // The cast picks the ResultSetExtractor overload of query, because a method reference
        // taking a ResultSet would also fit the void RowCallbackHandler overload.
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<List<SavedViewPreconfiguredProduct>>)this::collectPreconfigProducts);
    }

    /**
     * Both the saved view id and the product id must already be set on the product when this is
     * called.
     */
    private void createSavedViewLink(final SavedViewPreconfiguredProduct preconfiguredProduct) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductPersistenceException("Preconfigured product cannot be null");
        }

        final String insertNewQuery = "INSERT INTO " + PC_SCHEMA + ".saved_view_preconfs "
                        + "(saved_view_id, preconfigured_product_id) VALUES (?, ?)";

        final Object[] insertParameters = {
                preconfiguredProduct.getSavedViewId(), preconfiguredProduct.getId()
        };
        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    /**
     * Maps the row at the cursor without advancing it. getInt and getLong return 0 for SQL NULL,
     * so a missing width, height or saved view id becomes 0, not null. A row with no bounding box
     * id returns null, while options are optional and stay null when absent. Each mapped row
     * triggers further queries through the bounding box and options DAOs.
     */
    private SavedViewPreconfiguredProduct getPreconfiguredProduct(final ResultSet resultSet) throws SQLException {
        final String id = resultSet.getString("id");
        final String radarId = resultSet.getString("source_id");
        final String name = resultSet.getString("name");
        final String task = resultSet.getString("task");
        final String moment = resultSet.getString("moment");
        final Integer heightPx = resultSet.getInt("height");
        final String productType = resultSet.getString("product_type");
        final Integer widthPx = resultSet.getInt("width");
        final String srs = resultSet.getString("srs");

        final String boundingBoxId = resultSet.getString("bounding_box_id");
        if (boundingBoxId == null) {
            return null;
        }
        final String productOptionsId = resultSet.getString("product_options_id");
        final Long savedViewId = resultSet.getLong("saved_view_id");

        final PreconfiguredProductBoundingBox boundingBox = boundingBoxDao.getById(boundingBoxId);
        final PreconfiguredProductOptions productOptions = productOptionsId != null
                ? productOptionsDao.getById(productOptionsId)
                : null;

        // The layer index is not read from the row, so every loaded product gets 0.
        return ImmutableSavedViewPreconfiguredProduct.builder().id(id).name(name).sourceId(radarId).moment(moment)
                        .task(task).productType(productType).widthPx(widthPx).heightPx(heightPx).srs(srs)
                        .preconfBoundingBox(boundingBox).preconfProductOptions(productOptions).savedViewId(savedViewId)
                        .layerIndex(0).build();
    }

    /**
     * Rows that map to null are dropped, so an empty result set, or one whose rows all lack
     * bounding boxes, gives an empty list, never null.
     */
    private List<SavedViewPreconfiguredProduct> collectPreconfigProducts(final ResultSet resultSet) throws SQLException {
        final List<SavedViewPreconfiguredProduct> preconfiguredProducts = new ArrayList<>();
        while (resultSet.next()) {
            final SavedViewPreconfiguredProduct product = getPreconfiguredProduct(resultSet);
            if (product != null) {
                preconfiguredProducts.add(product);
            }
        }
        return preconfiguredProducts;
    }

}
