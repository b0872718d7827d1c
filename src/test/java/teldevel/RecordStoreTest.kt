/*
 * Runs RecordStore against a temporary SQLite file by swapping the connector's private dataSource
 * for a Hikari pool through reflection, then creating the table. Because JUnit builds a new
 * instance per test, each test gets its own empty file.
 */
package teldevel

import com.zaxxer.hikari.HikariConfig
import com.zaxxer.hikari.HikariDataSource
import java.nio.file.Files
import java.sql.SQLException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RecordStoreTest {
    private val store = RecordStore()

    init {
        // Touching TestServer.plugin loads the plugin before PluginMain.onLoad runs.
        TestServer.plugin
        PluginMain.onLoad()
        // The connector's own settings are hidden strings, so the test hands it an SQLite pool.
        val file = Files.createTempFile("records", ".db")
        DatabaseConnector::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
            .set(PluginController.database, HikariDataSource(HikariConfig().apply { jdbcUrl = "jdbc:sqlite:$file" }))
        store.load()
    }

    private val state = PlayerState2(TestServer.join("Alex").uniqueId)

    @Test
    fun `the count goes up by one a call, and a second insert keeps it`() {
        // No row yet: incrementIndex inserts one at 0 and raises it to 1; the extra insert finds
        // the row and keeps 1, so the next call gives 2.
        assertEquals(1, store.incrementIndex(state))
        store.insert(state)
        assertEquals(2, store.incrementIndex(state))
    }

    @Test
    fun `the grade is kept per player, and is NONE without a record`() {
        assertEquals(Grade.NONE, store.findByKey(state))
        store.insert(state)
        store.update(state, Grade.MEDIUM)

        assertEquals(Grade.MEDIUM, store.findByKey(state))
    }

    @Test
    fun `the join and quit times hand each connection back to the pool`() {
        // Their statements are hidden strings, which SQLite refuses.
        val times = PlayerDataStore()
        assertThrows<SQLException> { times.createTables() }
        assertThrows<SQLException> { times.loadPlayerData(state.getPlayer()!!) }
        assertThrows<SQLException> { times.savePlayerData(PlayerDataStore.PlayerData(state.uuid, 1, 1)) }

        // Zero active connections means each failing call still closed what it borrowed.
        assertEquals(0, PluginController.database.dataSource.hikariPoolMXBean.activeConnections)
    }
}
