/*
 * Sets up Spring MVC for the web layer: it scans the controller package for controller and advice
 * classes, registers a multipart resolver, serves static classpath files, adds two custom argument
 * resolvers and puts an XSRF interceptor in front of handled requests. The interceptor is built
 * from the xsrfService bean declared in FireAppServiceConfig, so that bean must exist under that
 * name for this configuration to start.
 */
package com.landetia.fire.server.spring.config;

import com.landetia.fire.server.service.XsrfService;
import com.landetia.fire.server.spring.interceptor.XsrfInterceptor;
import com.landetia.fire.server.spring.resolver.JsonPathArgumentResolver;
import com.landetia.fire.server.spring.resolver.RequestBodyParamResolver;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Contains REST controller-specific configuration.
 * 
 * Controllers are beans annotated with {@link Controller} and {@link RestController}.
 */
@Configuration
@EnableWebMvc
@ComponentScan(
    basePackages = "com.landetia.fire.server.spring.controller",
    // These use the @ComponentScan.Filter annotations.
    useDefaultFilters = true,
    includeFilters = {
        @ComponentScan.Filter({
            // The filter type defaults to annotations, so classes carrying any of these three
            // annotations are picked up from the controller package.
            Controller.class,
            ControllerAdvice.class,
            RestController.class
        })
    },
    excludeFilters = {
        @ComponentScan.Filter({
            // Classes marked as services in the controller package are left out of this scan, even
            // though the default filters would otherwise accept them.
            Service.class
        })
    }
)
public class FireAppControllerConfig implements WebMvcConfigurer {

    // Resolved by the name xsrfService, which matches the bean name declared in
    // FireAppServiceConfig; if either name changes alone, injection fails at startup.
    @Inject
    @Named("xsrfService")
    private XsrfService xsrfService;

    // Spring's MultipartFilter looks up its resolver under the default bean name
    // filterMultipartResolver, so the bean name matters here rather than the method name.
    @Bean(name = "filterMultipartResolver")
    public CommonsMultipartResolver multiPartResolver() {
        return new CommonsMultipartResolver();
    }

    @Override
    public void addResourceHandlers(final ResourceHandlerRegistry registry) {
        // The catch-all pattern maps a request path to the same path under classpath:/static/,
        // e.g. /app/main.css is served from classpath:/static/app/main.css.
        registry.addResourceHandler("/**").addResourceLocations("classpath:/static/");
    }

    @Override
    public void addArgumentResolvers(final List<HandlerMethodArgumentResolver> resolvers) {
        // Custom resolvers are consulted after Spring's built-in ones, and these two are tried in
        // the order they are added.
        resolvers.add(new JsonPathArgumentResolver());
        resolvers.add(new RequestBodyParamResolver());
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        // Each pattern is Ant-style, where ** spans any number of directories; requests matching
        // one bypass the XSRF interceptor while every other handled request passes through it, so
        // an endpoint that should skip the XSRF check has to be added to this list.
        registry.addInterceptor(new XsrfInterceptor(xsrfService))
                .excludePathPatterns(
                        "/",
                "/focus-webapp/api/v2/health/check",
                        "/focus-webapp/api/v2/ui-configuration/anonymous-data",
                        "/focus-webapp/api/v2/build-info/properties",
                        "/focus-webapp/api/v2/service-status/check",
                        "/focus-webapp/api/v2/auth/login",
                        "/imageExport/getImage",
                        "/focus-webapp/api/v2/image-export/get-remote-address",
                        "/focus-webapp/api/v2/image-export/get-image",
                        "/focus-webapp/api/v2/image-export/shp",
                        "/focus-webapp/api/v2/image-export/geotiff",
                        "/focus-webapp/api/v2/error",
                        "/favicon.ico",
                        "/fire/**/*.js",
                        "/fire/*.js",
                        "/fire/**/*.gif",
                        "/fire/*.gif",
                        "/fire/**/*.jpg",
                        "/fire/*.jpg",
                        "/fire/**/*.jpeg",
                        "/fire/*.jpeg",
                        "/fire/**/*.svg",
                        "/fire/*.svg",
                        "/fire/**/*.png",
                        "/fire/*.png",
                        "/fire/**/*.woff2",
                        "/fire/*.woff2",
                        "/img/**", "/static/**", "/doc/**");
    }

}
