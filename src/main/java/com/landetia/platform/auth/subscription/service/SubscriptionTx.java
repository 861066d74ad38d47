/*
 * Composed annotation that places a Spring @Transactional on a type or a method. @Inherited passes
 * it on from an annotated class to that class's subclasses.
 */
package com.landetia.platform.auth.subscription.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.springframework.core.annotation.AliasFor;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transaction of these services, run by the "subscriptionTransactionManager" transaction manager.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@Transactional(transactionManager = "subscriptionTransactionManager")
public @interface SubscriptionTx {

    // Forwards its value to the meta-annotation's readOnly attribute, so @SubscriptionTx(readOnly
    // = true) gives a read-only transaction. The default is read-write.
    @AliasFor(annotation = Transactional.class, attribute = "readOnly")
    boolean readOnly() default false;
}
