/*
 * Creates a HikariCP pool bean named "vsp-data-source", with driver, URL and credentials read from
 * the VSP_DATASOURCE section of the INI configuration.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.wx.common.service.IniConfigurationAccess;
import com.zaxxer.hikari.HikariDataSource;

import javax.inject.Inject;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
public class VspDataSourceConfig {
    /**
     * Public so other beans can select this pool by name with a qualifier.
     */
    public static final String VSP_DATA_SOURCE = "vsp-data-source";

    @Inject
    private IniConfigurationAccess configuration;

    @Bean(name = VSP_DATA_SOURCE)
    public DataSource dataSource() {
        HikariDataSource hds = new HikariDataSource();
        // Uses the same keys that wxDataSource reads, but from the VSP_DATASOURCE section instead
        // of DATASOURCE.
        hds.setDriverClassName(configuration.getValue("VSP_DATASOURCE", "datasource.driverClassName"));
        hds.setJdbcUrl(configuration.getValue("VSP_DATASOURCE", "datasource.url"));
        hds.setUsername(configuration.getValue("VSP_DATASOURCE", "datasource.username"));
        hds.setPassword(configuration.getValue("VSP_DATASOURCE", "datasource.password"));
        // Up to 100 connections, none held idle, and auto-commit off, so transactions must commit
        // explicitly.
        hds.setMaximumPoolSize(100);
        hds.setMinimumIdle(0);
        hds.setAutoCommit(false);
        return hds;
    }

}
