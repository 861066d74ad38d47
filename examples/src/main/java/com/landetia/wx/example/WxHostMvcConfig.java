package com.landetia.wx.example;

import com.landetia.platform.sdk.internal.ObjectMappers;
import com.landetia.wx.observation.server.rest.ObservationRestController;
import com.landetia.wx.rest.exception.RestControllerAdvice;
import com.landetia.wx.sourcegroup.server.rest.SourceGroupRestController;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The Spring MVC part of the host (the DispatcherServlet under /api and /messaging): the observation
 * (068) and source group (073) REST controllers with their error advice, answering JSON as the
 * platform SDK writes it; the STOMP endpoint of the root context is served beside them.
 */
@Configuration
@EnableWebMvc
@Import({ObservationRestController.class, SourceGroupRestController.class, RestControllerAdvice.class})
public class WxHostMvcConfig implements WebMvcConfigurer {

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        converters.add(new MappingJackson2HttpMessageConverter(ObjectMappers.createDefaultObjectMapper()));
    }
}
