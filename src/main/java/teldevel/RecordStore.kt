/*
 * Keeps one row per player UUID in player_records, holding a counter and a Grade name. Each method
 * borrows a pooled connection from PluginController.database and closes it through use. load must
 * run first to create the table; insert and incrementIndex add a missing row at count 0 and grade
 * NONE, while update only changes a row that exists.
 */
package teldevel

import java.sql.Connection

/**
 * 玩家记录：按 UUID 保存每名玩家的计数与档位
 */
class RecordStore {
    private fun getConnection(): Connection = PluginController.database.dataSource.connection

    fun load() {
        getConnection().use {
            it.createStatement().execute(
                "CREATE TABLE IF NOT EXISTS player_records (uuid VARCHAR(36) NOT NULL PRIMARY KEY, record_index INT NOT NULL, grade VARCHAR(16) NOT NULL)"
            )
        }
    }

    /**
     * 没有记录时才插入，已有的记录保持不变
     */
    fun insert(state: PlayerState2) {
        getConnection().use { conn ->
            val select = conn.prepareStatement("SELECT 1 FROM player_records WHERE uuid = ?")
            select.setString(1, state.uuid.toString())
            // An existing row ends the call here; use still closes the connection on this early
            // return.
            if (select.executeQuery().next()) return

            val insert = conn.prepareStatement("INSERT INTO player_records (uuid, record_index, grade) VALUES (?, ?, ?)")
            insert.setString(1, state.uuid.toString())
            insert.setInt(2, 0)
            insert.setString(3, Grade.NONE.name)
            insert.execute()
        }
    }

    fun incrementIndex(state: PlayerState2): Int {
        // insert runs first on its own connection so the UPDATE below finds a row; a new player's
        // first call therefore returns 1.
        insert(state)
        getConnection().use { conn ->
            val update = conn.prepareStatement("UPDATE player_records SET record_index = record_index + 1 WHERE uuid = ?")
            update.setString(1, state.uuid.toString())
            update.execute()

            val select = conn.prepareStatement("SELECT record_index FROM player_records WHERE uuid = ?")
            select.setString(1, state.uuid.toString())
            val result = select.executeQuery()
            result.next()
            return result.getInt(1)
        }
    }

    /**
     * 没有记录的玩家档位为 NONE
     */
    fun findByKey(state: PlayerState2): Grade {
        getConnection().use { conn ->
            val select = conn.prepareStatement("SELECT grade FROM player_records WHERE uuid = ?")
            select.setString(1, state.uuid.toString())
            val result = select.executeQuery()
            // Grade.valueOf throws for a stored name that matches no constant.
            return if (result.next()) Grade.valueOf(result.getString(1)) else Grade.NONE
        }
    }

    /**
     * Changes nothing for a player without a row, so insert must run first for the grade to be
     * kept.
     */
    fun update(state: PlayerState2, grade: Grade) {
        getConnection().use { conn ->
            val update = conn.prepareStatement("UPDATE player_records SET grade = ? WHERE uuid = ?")
            update.setString(1, grade.name)
            update.setString(2, state.uuid.toString())
            update.execute()
        }
    }
}
