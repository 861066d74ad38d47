/*
 * Provides an optional PostgreSQL data source named postgis, built from gis.database.* environment
 * properties. The bean is returned as null unless the database name, user and password properties
 * are all present.
 */
package com.landetia.fire.server.spring;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class GisConfig {
    
    @Autowired
    private Environment environment;
    
    @Bean(name = "postgis")
    public DataSource postgisDataSource() {
        if (gisDbAvailable()) {
            BasicDataSource ds = new BasicDataSource();
            ds.setDriverClassName("org.postgresql.Driver");
            ds.setUrl("jdbc:postgresql://" 
                    + environment.getProperty("gis.database.url") + "/"
                    + environment.getProperty("gis.database.name"));
            ds.setUsername(environment.getProperty("gis.database.user"));
            ds.setPassword(environment.getProperty("gis.database.user.password"));
            // The pool opens no connections up front, keeps no minimum idle, allows up to 100
            // active connections and turns auto-commit off, so work must be committed explicitly.
            ds.setInitialSize(0);
            ds.setMaxActive(100);
            ds.setMinIdle(0);
            ds.setPoolPreparedStatements(false);
            ds.setDefaultAutoCommit(false);
            return ds;
        }
        return null;
    }
    
    /**
     * gis.database.url is not part of this check; only the three properties read here decide
     * whether the pool is built.
     */
    private boolean gisDbAvailable() {
        return environment.getProperty("gis.database.name") != null
                && environment.getProperty("gis.database.user") != null
                && environment.getProperty("gis.database.user.password") != null;
    }
}
