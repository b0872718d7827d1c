/*
 * Checks that AsyncExecutor runs queued tasks on a thread named after its first argument, and that
 * stop before start throws IllegalStateException.
 */
package teldevel

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AsyncExecutorTest {
    @Test
    fun `runs its tasks on its own thread`() {
        val executor = AsyncExecutor("test", 10)
        val thread = CompletableFuture<String>()
        // A task queued before start still runs; the future carries its thread name back and is
        // waited on for at most five seconds.
        executor.addTask { thread.complete(Thread.currentThread().name) }
        executor.start()

        assertEquals("TeldeVel-AsyncExecutor-test", thread.get(5, TimeUnit.SECONDS))
        executor.stop()
    }

    @Test
    fun `refuses a stop before its start`() {
        assertThrows<IllegalStateException> { AsyncExecutor("idle", 10).stop() }
    }
}
