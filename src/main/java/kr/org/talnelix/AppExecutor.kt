/*
 * Runs each submitted task on one shared background thread and blocks the caller until that task
 * returns its result.
 */
package kr.org.talnelix

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutor {

    private val ioWorker: ExecutorService = Executors.newFixedThreadPool(1)

    fun <T> runOnIoThread(task: Callable<T>): T {
        return ioWorker.submit(task).get()
    }
}
