/*
 * Enables Spring's @Async support and supplies its executor, a named thread pool, plus a handler
 * that logs exceptions thrown by void async methods.
 */
package com.landetia.fire.server.spring.config;

import java.util.concurrent.Executor;

import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.aop.interceptor.SimpleAsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
@EnableAsync
public class FireAppThreadConfig implements AsyncConfigurer {

    @Bean
    @Primary
    @Override
    public Executor getAsyncExecutor() {

        ThreadPoolTaskExecutor pool = new ThreadPoolTaskExecutor();
        // ThreadPoolTaskExecutor's default queue is unbounded, so once 100 threads are busy tasks
        // wait in the queue and the pool does not grow toward 200; core threads still exit after
        // 1000 idle seconds.
        pool.setCorePoolSize(100);
        pool.setMaxPoolSize(200);
        pool.setWaitForTasksToCompleteOnShutdown(false);
        pool.setAllowCoreThreadTimeOut(true);
        pool.setKeepAliveSeconds(1000);
        pool.setThreadNamePrefix("FireThreadExecutor-");
        pool.initialize();

        return pool;
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {

        return new SimpleAsyncUncaughtExceptionHandler();
    }

}
