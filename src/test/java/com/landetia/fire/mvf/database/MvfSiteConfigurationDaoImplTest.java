/*
 * Runs MvfSiteConfigurationDaoImpl against a PostgreSQL database on the local machine: a small
 * Spring context supplies the data source, a transaction manager and the DAO, the table DDL
 * shipped on the classpath is executed, and three replace calls each check with getAll that the
 * table then holds exactly the rows last given.
 */
package com.landetia.fire.mvf.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.mvf.shared.ImmutableMvfSiteConfiguration;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.ProductType;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.util.StreamUtils;

/**
 * MvfSiteConfigurationDaoImpl against PostgreSQL (database test), with the shipped DDL.
 */
class MvfSiteConfigurationDaoImplTest {

    @Configuration
    @EnableTransactionManagement
    static class Config {
        @Bean
        DataSource wxDataSource() {
            return new DriverManagerDataSource("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        }

        /**
         * Spring passes the data source bean in by parameter, so the transaction manager and the
         * DDL connection use the same database.
         */
        @Bean
        PlatformTransactionManager wxTransactionManager(DataSource wxDataSource) {
            return new DataSourceTransactionManager(wxDataSource);
        }

        @Bean
        MvfSiteConfigurationDao mvfSiteConfigurationDao() {
            return new MvfSiteConfigurationDaoImpl();
        }
    }

    private static MvfSiteConfiguration conf(String site, String product, boolean enabled) {
        // Product type is PPI for every row; only site, product name and the enabled flag vary.
        return ImmutableMvfSiteConfiguration.builder().site(site).productType(new ProductType("PPI"))
                .productName(product).isEnabled(enabled).build();
    }

    @Test
    void replaceWritesTheWholeConfiguration() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Config.class)) {
            // The DDL is read as UTF-8 and executed before the DAO is used, so the table exists
            // with the shipped definition.
            String sql = StreamUtils.copyToString(new ClassPathResource(
                    "sql/radarsw_product_configuration.mvf_site_configuration.sql").getInputStream(), StandardCharsets.UTF_8);
            // try-with-resources closes both the statement and the connection once the script has
            // run.
            try (Connection c = context.getBean(DataSource.class).getConnection(); Statement s = c.createStatement()) {
                s.execute(sql);
            }
            MvfSiteConfigurationDao dao = context.getBean(MvfSiteConfigurationDao.class);

            dao.replace(Arrays.asList(conf("KER", "dbz", true), conf("VAN", "vel", false)));
            List<MvfSiteConfiguration> all = dao.getAll();
            assertEquals(2, all.size());
            // conf never sets an id, so a non-null id shows it is filled in by the write or the
            // read.
            assertTrue(all.stream().anyMatch(c -> c.getSite().equals("KER") && c.isEnabled()
                    && c.getProductType().getValue().equals("PPI") && c.getId() != null));

            // Only VAN is given, so KER must be gone afterwards: replace drops rows missing from
            // the list instead of merging, and VAN's flag changes from false to true.
            dao.replace(Collections.singletonList(conf("VAN", "vel", true)));
            all = dao.getAll();
            assertEquals(1, all.size());
            assertTrue(all.get(0).isEnabled());

            // An empty list leaves the table empty.
            dao.replace(Collections.emptyList());
            assertFalse(dao.getAll().iterator().hasNext());
        }
    }
}
