package com.landetia.vsoweb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The wx persistence unit: the entity packages its entity manager factory scans, the DAOs and the
 * JPA provider settings.
 */
@Configuration
@EnableTransactionManagement
@ComponentScan(basePackages = "com.landetia.vsoweb.dao")
@Import(WxSpringJpaProviderConfig.class)
public class WxSpringEmConfig {

    /** Packages of the wx entities (map view contexts, desktop components, file resources). */
    public static final List<String> ENTITY_TO_SCAN = Collections.unmodifiableList(Arrays.asList(
        "com.landetia.platform.webui.mapviewcontext.api.resource",
        "com.landetia.vsoweb.client.model.component",
        "com.landetia.vsoweb.model"));
}
