/*
 * Defines the application's Jackson ObjectMapper as the "objectMapper" bean, wraps it in a JSON
 * message converter bean and installs that converter into Spring MVC.
 */
package com.landetia.fire.server.spring.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.google.common.collect.ImmutableList;
import com.landetia.fire.util.ServerJsonConfigurationUtils;

import java.util.List;

import javax.inject.Inject;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class FireJsonFormattingWebMvcConfig implements WebMvcConfigurer {

    @Inject
    MappingJackson2HttpMessageConverter jackson2Converter;

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {

        // Adding a converter here stops Spring MVC from registering its default converters, so
        // unless other configurers add more, this one handles all controller message conversion.
        converters.add(jackson2Converter);
    }

    @Bean
    public MappingJackson2HttpMessageConverter jackson2Converter(@Qualifier("objectMapper") ObjectMapper objectMapper) {

        MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
        converter.setObjectMapper(objectMapper);
        return converter;
    }

    /**
     * Indents output and supports Guava collection types; ServerJsonConfigurationUtils applies its
     * settings last, after the module and subtype registration.
     */
    @Bean(name = "objectMapper")
    public ObjectMapper objectMapper() {

        ObjectMapper mapper = new ObjectMapper();
        mapper.enable(SerializationFeature.INDENT_OUTPUT);
        mapper.registerModule(new GuavaModule());
        mapper.registerSubtypes(ImmutableList.class);
        ServerJsonConfigurationUtils.configure(mapper);
        return mapper;
    }
}
