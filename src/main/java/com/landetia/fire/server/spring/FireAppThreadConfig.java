/*
 * Enables Spring's @Async support and supplies both the executor those methods run on and the
 * handler for exceptions thrown by void async methods.
 */
package com.landetia.fire.server.spring;

import java.util.concurrent.Executor;

import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.aop.interceptor.SimpleAsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Configures thread pool for asynchronous operations
 */
@Configuration
@EnableAsync
public class FireAppThreadConfig implements AsyncConfigurer {
    @Bean
    public Executor getAsyncExecutor() {
        ThreadPoolTaskExecutor pool = new ThreadPoolTaskExecutor();
        // Up to 100 core threads, growing toward 200; because core threads may time out, an idle
        // pool shrinks back toward zero after the keep-alive period.
        pool.setCorePoolSize(100);
        pool.setMaxPoolSize(200);
        // On shutdown, running and queued tasks are not awaited.
        pool.setWaitForTasksToCompleteOnShutdown(false);
        pool.setAllowCoreThreadTimeOut(true);
        // Core threads that are idle shall be gone in 1000 seconds
        pool.setKeepAliveSeconds(1000);
        pool.setThreadNamePrefix("FireThreadExecutor-");
        pool.initialize();
        return pool;
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // The simple handler only logs the uncaught exception; the caller is not notified.
        return new SimpleAsyncUncaughtExceptionHandler();
    }
}
