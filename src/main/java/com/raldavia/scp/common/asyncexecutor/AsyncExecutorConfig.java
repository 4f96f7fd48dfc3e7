/*
 * Defines two thread pool beans sized from the number of available processors, a general pool
 * named defaultExecutor and one named LogExecutor. Each is initialized before it is returned, so
 * it is ready when AsyncAspect fetches it by bean name. The two differ only in thread name prefix
 * and in what happens when they are full.
 */
package com.raldavia.scp.common.asyncexecutor;

import com.raldavia.scp.common.log.interceptor.ScpLogInterceptor;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 线程池配置
 *
 */
@EnableAsync
@Configuration
@EnableAspectJAutoProxy
public class AsyncExecutorConfig {
    /**
     * 获取服务器核心数
     */
    private static Integer smsAsynSize = Runtime.getRuntime().availableProcessors();

    private static final Logger LOGGER = LoggerFactory.getLogger(ScpLogInterceptor.class);

    /**
     * 通用线程池
     */
    @Bean(name = "defaultExecutor")
    public Executor defaultAsyncExecutor() {
        // On an 8-processor machine this gives 8 core threads, a queue of 40 tasks and up to 16
        // threads; threads beyond the core count are only created once the queue is full.
        ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
        //核心线程数
        taskExecutor.setCorePoolSize(smsAsynSize);
        //最大线程数
        taskExecutor.setMaxPoolSize(smsAsynSize * 2);
        //阻塞队列大小
        taskExecutor.setQueueCapacity(smsAsynSize * 5);
        //线程名
        taskExecutor.setThreadNamePrefix("defaultExecutor-");
        //拒绝策略:由调用者线程运行
        taskExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        // 线程初始化
        taskExecutor.initialize();
        return taskExecutor;
    }

    /**
     * 日志线程池
     */
    @Bean(name = "LogExecutor")
    public Executor logAsyncExecutor() {
        ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
        //核心线程数
        taskExecutor.setCorePoolSize(smsAsynSize);
        //最大线程数
        taskExecutor.setMaxPoolSize(smsAsynSize * 2);
        //阻塞队列大小
        taskExecutor.setQueueCapacity(smsAsynSize * 5);
        //线程名
        taskExecutor.setThreadNamePrefix("logExecutor-");
        //拒绝策略:人为打印错误日志
        taskExecutor.setRejectedExecutionHandler((r, executor) -> {
            // When all threads and the queue are full, the rejected log task is dropped after this
            // error line instead of running on the submitting thread.
            LOGGER.error("连接kafka超时,线程被占满,已丢弃日志");
        });
        taskExecutor.initialize();
        return taskExecutor;
    }
}
