/*
 * Defines the pooled connection data source for the VSP database. Driver, URL, user and password
 * come from the VSP_DATASOURCE section of the injected INI configuration access. The bean is
 * registered under a public constant name so it can be looked up by that name.
 */
package com.landetia.fire.server.spring;

import com.landetia.wx.common.service.IniConfigurationAccess;

import javax.inject.Inject;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration for the VSP data source.
 */
@Configuration
public class VspDataSourceConfig {
    /**
     * Bean name of the data source below, exposed so other code can refer to it without repeating
     * the string.
     */
    public static final String VSP_DATA_SOURCE = "vsp-data-source";

    @Inject
    private IniConfigurationAccess configuration;

    /**
     * Datasource for VSP database.
     * 
     * @return data source for VSP database.
     */
    @Bean(name = VSP_DATA_SOURCE)
    public DataSource dataSource() {
        BasicDataSource dataSource = new BasicDataSource();

        // Every value comes from the VSP_DATASOURCE section; the shown INI access implementations
        // return null for a missing section or key.
        dataSource.setDriverClassName(configuration.getValue(
                "VSP_DATASOURCE", "datasource.driverClassName"));
        dataSource.setDriverClassName(configuration.getValue(
                "VSP_DATASOURCE", "datasource.driverClassName"));
        dataSource.setUrl(configuration.getValue("VSP_DATASOURCE",
                "datasource.url"));
        dataSource.setUsername(configuration.getValue("VSP_DATASOURCE",
                "datasource.username"));
        String password = configuration.getValue("VSP_DATASOURCE", "datasource.password");
        dataSource.setPassword(password);

        // The pool starts empty with no minimum idle, caps active connections at 100 and disables
        // auto-commit.
        dataSource.setInitialSize(0);
        dataSource.setMaxActive(100);
        dataSource.setMinIdle(0);
        dataSource.setPoolPreparedStatements(false);
        dataSource.setDefaultAutoCommit(false);

        return dataSource;
    }
}
