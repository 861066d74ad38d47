/*
 * Keeps site configurations in one database table through a JdbcTemplate built from the injected
 * data source. getAll maps each row to an immutable configuration through createNewConfiguration.
 * replace deletes every row and then batch-inserts the given list in one transaction, so a failure
 * in either step undoes both.
 */
package com.landetia.fire.mvf.database;

import com.landetia.fire.mvf.shared.ImmutableMvfSiteConfiguration;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.ProductType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class MvfSiteConfigurationDaoImpl implements MvfSiteConfigurationDao {

  @Inject
  @Named("wxDataSource")
  private DataSource dataSource;

  private JdbcTemplate jdbcTemplate;

  private static final String table = "radarsw_product_configuration.mvf_site_configuration";

  /**
   * Runs after injection because dataSource is still null while the constructor runs; getAll and
   * replace need jdbcTemplate set here.
   */
  @PostConstruct
  private void setDataSource() {
    this.jdbcTemplate = new JdbcTemplate(dataSource);
  }

  @Override
  public List<MvfSiteConfiguration> getAll() {
    final String query =
        "SELECT id, site, product_type, product_name, enabled FROM " + table;
    // The extractor gets the whole result set and walks it once; an empty table yields an empty
    // list.
    return jdbcTemplate.query(query, resultSet -> {
      List<MvfSiteConfiguration> configurations = new ArrayList<>();
      while (resultSet.next()) {
        configurations.add(createNewConfiguration(resultSet));
      }
      return configurations;
    });
  }

  /**
   * Any exception, checked or not, also rolls back the delete, so a failed insert leaves the
   * previous rows in place.
   */
  @Override
  @Transactional(rollbackFor = Exception.class, transactionManager = "wxTransactionManager")
  public void replace(List<MvfSiteConfiguration> configurations) {
    String deleteQuery = "DELETE FROM " + table;
    String insertQuery =
        "INSERT INTO " + table + " (site, product_type, product_name, enabled) VALUES (?,?,?,?)";
    // The delete runs first so the table ends up holding exactly the given list; an empty list
    // leaves the table empty.
    jdbcTemplate.update(deleteQuery);

    jdbcTemplate.batchUpdate(insertQuery, new BatchPreparedStatementSetter() {
      @Override
      public void setValues(final PreparedStatement ps, final int i) throws SQLException {
        MvfSiteConfiguration conf = configurations.get(i);
        ps.setString(1, conf.getSite());
        ps.setString(2, conf.getProductType().getValue());
        ps.setString(3, conf.getProductName());
        ps.setBoolean(4, conf.isEnabled());
      }

      @Override
      public int getBatchSize() {
        return configurations.size();
      }
    });
  }

  private static MvfSiteConfiguration createNewConfiguration(ResultSet resultSet)
      throws SQLException {
    // getLong turns a SQL NULL into 0, so a configuration read here never has a null id.
    Long id = resultSet.getLong("id");
    String site = resultSet.getString("site");
    String productType = resultSet.getString("product_type");
    String productName = resultSet.getString("product_name");
    boolean enabled = resultSet.getBoolean("enabled");
    return ImmutableMvfSiteConfiguration.builder()
        .id(id)
        .site(site)
        .productType(new ProductType(productType))
        .productName(productName)
        .isEnabled(enabled)
        .build();
  }
}
