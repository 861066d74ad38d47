/*
 * Spring configuration that provides a pooled PostgreSQL data source and a transaction manager
 * bound to it for integration tests. The data source takes its username and password from
 * getCredentials, which reads them from the DATASOURCE section of an ini file in the directory
 * named by an environment variable. Any failure to find or read the credentials stops bean
 * creation with a RuntimeException.
 */
package com.landetia.fire.integrationtest.util;

import com.landetia.platform.core.shared.dto.Pair;

import java.io.File;
import java.io.FileInputStream;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.ini4j.Ini;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * Configures a test datasource.
 *
 */
@Configuration
public class TestDatasourceConfiguration
{

    /**
     * Configures a test datasource.
     *
     * @return datasource
     */
    @Bean(name = "wxDataSource")
    public DataSource wxDataSource()
    {
        BasicDataSource dataSource = new BasicDataSource();
        dataSource.setDriverClassName("org.postgresql.Driver");
        dataSource.setUrl("jdbc:postgresql://localhost:5432/wxdb2");
        // Initial size 0 and min idle 0 mean no connection is opened until the first borrow, so a
        // missing database only shows up on first use.
        dataSource.setInitialSize(0);
        dataSource.setMaxActive(100);
        dataSource.setMinIdle(0);
        dataSource.setPoolPreparedStatements(false);
        // With auto-commit off, work done on these connections persists only when the transaction
        // manager commits.
        dataSource.setDefaultAutoCommit( false );
        Pair<String, String> credentials = getCredentials();
        dataSource.setUsername(credentials.getLeft());
        dataSource.setPassword(credentials.getRight());
        return dataSource;
    }

    /**
     * Transaction manager for the test datasource.
     *
     * @return test transaction manager
     * @throws NamingException
     */
    @Bean(name = "wxTransactionManager")
    public DataSourceTransactionManager wxTransactionManager() throws NamingException
    {
        // Inside a @Configuration class, Spring intercepts this call and returns the singleton
        // wxDataSource bean rather than building a second pool.
        return new DataSourceTransactionManager(wxDataSource());
    }

    
    
    /**
     * Reads credentials from the ini file in the configuration directory.
     *
     * @return pair of username, password credentials.
     */
    public static Pair<String, String> getCredentials()
    {
        
        

        try
        {
            // If the variable is unset, concatenation yields a path starting with "null", the open
            // fails, and the catch below wraps the error.
            String configDir = System.getenv("LANDETIA_RADARSW_CONFIG_DIR");
            String location = configDir + File.separator + "vsoweb-override.ini";
            Ini ini;
            // Try-with-resources closes the stream once parsing ends, before the section lookup.
            try (FileInputStream in = new FileInputStream(new File(location)))
            {
                ini = new Ini(in);
            }
            Ini.Section section = ini.get("DATASOURCE");
            if (section != null)
            {
                String username = section.get("datasource.username");
                String password = section.get("datasource.password");
                if (username != null && password != null)
                {
                    return new Pair<>(username, password);
                }
            }
            // This exception is also caught below, so callers see the outer message with this one
            // as its cause.
            throw new RuntimeException("Could not find properties: [DATASOURCE].datasource.username and [DATASOURCE].datasource.password");
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not configure test data source credentials", e);
        }
    }

}
