/*
 * Creates a HikariCP pool bean named "postgis" that connects to PostgreSQL using the
 * gis.database.* properties.
 */
package com.landetia.fire.server.spring.config;

import com.zaxxer.hikari.HikariDataSource;

import javax.inject.Inject;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.env.Environment;

/**
 * Makes Spring create the bean named "environment" before this configuration.
 */
@Configuration
@DependsOn("environment")
public class GisConfig {
    @Inject
    private Environment environment;

    @Bean(name = "postgis")
    public DataSource postgisDataSource() {
        HikariDataSource hds = new HikariDataSource();
        hds.setDriverClassName("org.postgresql.Driver");
        hds.setJdbcUrl("jdbc:postgresql://" + environment.getProperty("gis.database.url") + "/" + environment.getProperty("gis.database.name"));
        hds.setUsername(environment.getProperty("gis.database.user"));
        hds.setPassword(environment.getProperty("gis.database.user.password"));
        // At most 100 connections, none kept idle. Auto-commit is off, so work done on these
        // connections must be committed explicitly.
        hds.setMaximumPoolSize(100);
        hds.setMinimumIdle(0);
        hds.setAutoCommit(false);
        return hds;
    }
}
