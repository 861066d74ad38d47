package com.landetia.platform.alert.data.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * Qualifies the beans of the alert persistence unit (entity manager, repository, transaction
 * manager). The value is the unit's name, so the unit's factory bean of that name qualifies too.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE })
public @interface AlertPersistenceContext {

    String value() default "vsp-alertPersistenceUnit";
}
