/*
 * Runs queued tasks on one named background thread that loops while a volatile flag is set.
 * addTask appends a Consumer under the tasks lock; each pass of the loop drains the list and hands
 * every task a fresh ContextHolder, logging any Throwable so the other tasks in the batch still
 * run. stop clears the flag and, when waiting, polls the thread every interval milliseconds. start
 * must be called before stop, because stop reads the thread it created.
 */
package teldevel

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.function.Consumer

class AsyncExecutor(val name: String, val interval: Long) {
    private val tasks = arrayListOf<Consumer<ContextHolder>>()
    /**
     * Written by stop on the caller's thread and read by the worker loop, so the change must be
     * visible across threads.
     */
    @Volatile private var running: Boolean = false
    private lateinit var thread: Thread

    fun addTask(consumer: Consumer<ContextHolder>): Boolean {
        synchronized(tasks) {
            return tasks.add(consumer)
        }
    }

    fun start() {
        running = true
        thread = Thread(this::runTasks)
        thread.name = "TeldeVel-AsyncExecutor-$name"
        thread.start()
    }

    private fun runTasks() {
        while (running) {
            synchronized(tasks) {
                if (tasks.isNotEmpty()) {
                    // Snapshot then clear, so each queued task runs exactly once; the batch runs
                    // inside the lock, so addTask calls wait until it finishes.
                    val copy = ArrayList(tasks)
                    tasks.clear()
                    val holder = ContextHolder(this)
                    copy.forEach { cons ->
                        try {
                            cons.accept(holder)
                        } catch (e: Throwable) {
                            PluginController.plugin.logger.warning("[AsyncExecutor-$name] Error in task: \n${e.stackTraceToString()}")
                        }
                    }
                }
            }
        }
    }

    fun stop(wait: Boolean = true) {
        if (!running) {
            // stop before start (or a second stop) lands here.
            throw IllegalStateException("Tried to close executor $name before started")
        } else {
            running = false
            if (!wait) {
                return
            }
            var totalTimeSlept: Long = 0
            while (thread.isAlive) {
                try {
                    TimeUnit.MILLISECONDS.sleep(interval)
                    totalTimeSlept += interval
                } catch (e: InterruptedException) {
                    // do nothing.
                }
                // Interrupted sleeps add nothing; with interval 100, six full sleeps give 600 >
                // 500, triggering the interrupt.
                if (totalTimeSlept > interval * 5) {
                    thread.interrupt()
                    throw IllegalStateException(ca.cb.`_̈́`("", -1292678988))
                }
            }
        }
    }
}
