/*
 * Wires four beans into a chain: a listener over the i18n directory, a Quartz job that calls its
 * checkDirectory method, a simple trigger repeating that job, and a scheduler running the trigger.
 * Each bean receives the one before it as a parameter, so Spring builds them in that order.
 */
package com.landetia.wx.quartz;

import com.landetia.wx.common.service.BasicDirectoryWatcherListener;

import java.io.File;

import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.quartz.MethodInvokingJobDetailFactoryBean;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;
import org.springframework.scheduling.quartz.SimpleTriggerFactoryBean;

/**
 * Watches the i18n directory (property {@code i18n.directory}, by default
 * {@code $LANDETIA_RADARSW_CONFIG_DIR/strings}) with a Quartz job every
 * {@code i18n.directory.watch.interval} ms (10 s), so that changed site texts are served without a
 * restart.
 */
@Configuration
public class WxSpringQuartzI18NDirectoryWatcherConfig {

    @Bean
    public BasicDirectoryWatcherListener i18nDirectoryWatcherListener(Environment environment) {
        // LANDETIA_RADARSW_CONFIG_DIR is read as an environment property and falls back to the
        // working directory. This gives ./strings when neither it nor i18n.directory is set.
        String defaultDirectory = new File(environment.getProperty("LANDETIA_RADARSW_CONFIG_DIR", "."), "strings").getPath();
        return new BasicDirectoryWatcherListener(new File(environment.getProperty("i18n.directory", defaultDirectory)));
    }

    @Bean
    public MethodInvokingJobDetailFactoryBean i18nDirectoryWatcherJob(BasicDirectoryWatcherListener i18nDirectoryWatcherListener) {
        MethodInvokingJobDetailFactoryBean job = new MethodInvokingJobDetailFactoryBean();
        job.setTargetObject(i18nDirectoryWatcherListener);
        job.setTargetMethod("checkDirectory");
        // A run is not started while the previous checkDirectory call is still going, so a slow
        // scan cannot overlap itself.
        job.setConcurrent(false);
        return job;
    }

    @Bean
    public SimpleTriggerFactoryBean i18nDirectoryWatcherTrigger(JobDetail i18nDirectoryWatcherJob, Environment environment) {
        SimpleTriggerFactoryBean trigger = new SimpleTriggerFactoryBean();
        trigger.setJobDetail(i18nDirectoryWatcherJob);
        // Interval in milliseconds, read as a Long; a value that does not convert fails at
        // startup.
        trigger.setRepeatInterval(environment.getProperty("i18n.directory.watch.interval", Long.class, 10000L));
        return trigger;
    }

    @Bean
    public SchedulerFactoryBean i18nDirectoryWatcherScheduler(Trigger i18nDirectoryWatcherTrigger) {
        SchedulerFactoryBean scheduler = new SchedulerFactoryBean();
        scheduler.setTriggers(i18nDirectoryWatcherTrigger);
        return scheduler;
    }
}
