/*
 * Spring MVC configuration that scans the controller package, imports the XML presentation context
 * and contributes a JSON formatting configurer. It registers the XSRF interceptor for every
 * request path except a fixed list. That list covers the entry pages, health and build checks,
 * login, error, and two image export endpoints.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.server.spring.interceptor.XsrfInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@EnableWebMvc
@ComponentScan( basePackages = "com.landetia.fire.server.controllers" )
@ImportResource( "classpath:applicationContext-presentation.xml" )
public class FireAppControllerConfig extends WebMvcConfigurerAdapter {

    @Bean
    XsrfInterceptor xsrfInterceptor() {
        return new XsrfInterceptor();
    }

    @Bean
    public WebMvcConfigurerAdapter jsonFormattingWebMvcConfigurerAdapter() {
        return new FireJsonFormattingWebMvcConfigurerAdapter();
    }

    @Override
    public void addInterceptors( InterceptorRegistry registry ) {
        // Calling xsrfInterceptor() inside a @Configuration class returns the container's
        // singleton bean, not a new instance. The patterns are exact paths: "/" excludes only the
        // root, not the paths below it.
        registry.addInterceptor( xsrfInterceptor()                 )
            .excludePathPatterns( "/"                              ,
                                  "/build"                         ,
                                  "/health"                        ,
                                  "/check"                         ,
                                  "/login"                         ,
                                  "/imageExport/getRemoteAddress"  ,
                                  "/imageExport/getImage"          ,
                                  "/error"                       );
        return       ;
    }
}
