package com.landetia.platform.auth.security;

import java.util.Map;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Conditional bean configured if and only if a property has specific value.
 *
 * Configure condition at @Bean level, not @Configurable.
 *
 * <code>
 * &#064;ConditionalOnEnvironmentProperty(value="foo.development", result=true)
 * &#064;Bean
 * public Object getFoo() { .. }
 *
 * &#064;Import(MyFooMagicConfig.class)
 * public class AppWholeConfigurationOfFoo {
 * }
 *
 * &#064;Configurable
 * public class MyFooMagicConfig {
 *
 *     private Foo myfooconfiguration;
 *
 *     &#064;Autowired
 *     public MyConditionalBean(Foo injectedFooBean) {
 *         this.myfooconfiguration = injectedFooBean;
 *     }
 * }
 * </code>
 *
 * @see ConditionalOnEnvironmentProperty
 */
public class OnEnvironmentPropertyCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // The annotation's "value" names the property and "result" is the expected boolean.
        Map<String, Object> attributes = metadata.getAnnotationAttributes(ConditionalOnEnvironmentProperty.class.getName());
        // Expected result
        boolean envPropertyResultCheck = (Boolean)attributes.get("result");
        // The property whose value is compared with envPropertyResultCheck
        String envProp = (String)attributes.get("value");
        // Get the value of envProp property
        boolean property = Boolean.parseBoolean(context.getEnvironment().getProperty(envProp));
        // Matches if and only if the check result is same as property value.
        return envPropertyResultCheck == property;
    }
}
