package com.landetia.platform.auth.security;

import org.apache.shiro.session.mgt.ExecutorServiceSessionValidationScheduler;
import org.apache.shiro.session.mgt.ValidatingSessionManager;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.quartz.MethodInvokingJobDetailFactoryBean;
import org.springframework.scheduling.quartz.SimpleTriggerFactoryBean;

/**
 * Use Quartz instead of internal Shiro scheduler to execute session validation when enabled.
 *
 * Creates a Quartz trigger and a job that executes the run() method of an
 * ExecutorServiceSessionValidationScheduler to validate sessions.
 */
@Configuration
public class ShiroSessionValidatorConfig {
    /** Quartz session scheduler enable property. */
    public static final String SESSION_SCHEDULER_QUARTZ = "shiro.session.validation.scheduler.quartz";

    @Autowired
    private Environment environment;

    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Lazy injection defers resolving the session manager to first use. The session manager bean
     * itself reads the Quartz flag, so both are built without a creation cycle.
     */
    @Autowired @Lazy
    private ValidatingSessionManager sessionManager;

    /**
     * Session validation scheduler trigger which occurs based on configuration.
     *
     * @return the trigger
     */
    @ConditionalOnEnvironmentProperty(SESSION_SCHEDULER_QUARTZ)
    @Bean
    public SimpleTriggerFactoryBean shiroSessionValidatorTrigger() {
        SimpleTriggerFactoryBean trigger = new SimpleTriggerFactoryBean();
        // Calling the @Bean method goes through the configuration proxy and returns the
        // container's initialised job bean, whose JobDetail is already built.
        trigger.setJobDetail(shiroSessionValidatorJobInvoker().getObject());
        // First validation runs 25 seconds after the trigger starts. After that it repeats at the
        // same interval property as the built-in scheduler, five minutes by default.
        trigger.setStartDelay(25000);
        Long validationInterval = environment.getProperty(AppAuthShiroSpringConfig.ENV_SESSION_VALIDATION_INTERVAL, Long.class, Long.valueOf(AppAuthShiroSpringConfig.FIVE_MINUTES_MILLIS));
        trigger.setRepeatInterval(validationInterval.longValue());
        return trigger;
    }

    /**
     * Session validation scheduler job.
     * This is an instruction bean that tells scheduling layer what kind of job and method to execute.
     *
     * @return the job invoker
     */
    @ConditionalOnEnvironmentProperty(SESSION_SCHEDULER_QUARTZ)
    @Bean @Lazy
    public MethodInvokingJobDetailFactoryBean shiroSessionValidatorJobInvoker() {
        // This scheduler is only the target of run() and is never enabled, so it starts no
        // executor of its own.
        ExecutorServiceSessionValidationScheduler scheduler = new ExecutorServiceSessionValidationScheduler(sessionManager);

        MethodInvokingJobDetailFactoryBean jobInvoker = new MethodInvokingJobDetailFactoryBean();
        jobInvoker.setBeanFactory(beanFactory());
        jobInvoker.setTargetObject(scheduler);
        jobInvoker.setTargetMethod("run");
        // A validation run still in progress is not overlapped by the next firing.
        jobInvoker.setConcurrent(false);
        jobInvoker.setName("shiroSessionValidatorJobInvoker");
        return jobInvoker;
    }

    private BeanFactory beanFactory() {
        return applicationContext.getAutowireCapableBeanFactory();
    }

}
