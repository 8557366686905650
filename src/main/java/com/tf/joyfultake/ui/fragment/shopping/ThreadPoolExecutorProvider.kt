/*
 * Each invoke creates a new single-thread executor. Its factory names threads "newThreadPool_"
 * plus a counter and gives each one a handler that prints the thread name and the stack trace of
 * any uncaught exception.
 */
package com.tf.joyfultake.ui.fragment.shopping

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

private object ThreadPoolExecutorProvider : Function0<ExecutorService> {
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor(
        object : ThreadFactory {
            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: " + "newThreadPool_" + count)
                // count++ is a post-increment, so the first thread is newThreadPool_0, matching
                // the name printed above. The counter belongs to one factory, so each executor
                // starts at 0.
                val thread = Thread(r, "newThreadPool_" + count++)
                thread.uncaughtExceptionHandler =
                    Thread.UncaughtExceptionHandler { t, e ->
                        println(t.name)
                        (e as java.lang.Throwable).printStackTrace()
                    }
                return thread
            }

            var count = 0
        }
    )

}
