package com.landetia.fire;

import com.landetia.fire.server.util.WebApplicationInitialiser;

import com.landetia.wx.observation.autoconfigure.WxObservationServiceConfiguration;
import com.landetia.wx.sourcegroup.autoconfigure.WxSourceGroupServiceConfiguration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.web.servlet.error.ErrorMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Excluding ErrorMvcAutoConfiguration removes Spring Boot's default whitelabel error page and its
 * error controller. The scan covers the server's configurations only (the older spring.* set and
 * other parts' configurations stay out); the wx source group and observation clients that other
 * parts register as auto-configurations are not used by this server.
 */
@SpringBootApplication(scanBasePackages = { "com.landetia.fire.server.spring.config",
        "com.landetia.fire.server.spring.handler", "com.landetia.fire.protectedarea.db" }, exclude = {
        ErrorMvcAutoConfiguration.class, WxSourceGroupServiceConfiguration.class,
        WxObservationServiceConfiguration.class })
@EnableTransactionManagement
public class FireApplication extends SpringBootServletInitializer {

    public static void main(String[] args) {
        // Runs before the Spring context is created, so its setup is in place when beans start.
        WebApplicationInitialiser.initializeSystem();
        SpringApplication.run(FireApplication.class, args);
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Used when deployed to a servlet container, where main is not called.
        return application.sources(FireApplication.class);
    }

}
