/*
 * Stores per-player records keyed by the player's UUID string, using JDBC connections from
 * PluginController's shared data source. Every SQL text and column name is decoded at run time by
 * StringCipher.decoder from a literal and an integer key. loadPlayerData reads a row, and if none
 * exists it inserts a default one, so a load that returns normally leaves a row for later loads
 * and saves. Each method opens its own connection and closes it through use.
 */
package teldevel

import java.sql.Connection
import java.util.UUID

import org.bukkit.OfflinePlayer

class PlayerDataStore {
    /**
     * Takes a new connection on each call; callers wrap it in use so it closes when the block
     * ends, even on an exception.
     */
    private fun getConnection(): Connection = PluginController.database.dataSource.connection

    /**
     * Runs one decoded statement with no bound parameters; the boolean that execute returns is
     * discarded.
     */
    fun createTables(): Unit = getConnection().use {
        val conn = it.createStatement()

        conn.execute(
            StringCipher.decoder.decode(
                "\ud1ea\ud1fb\ud1ec\ud1e8\ud1fd\ud1ec\ud189\ud1fd\ud1e8\ud1eb\ud1e5\ud1ec\ud189\ud1e0\ud1ef\ud189\ud1e7\ud1e6\ud1fd\ud189\ud1ec\ud1f1\ud1e0\ud1fa\ud1fd\ud1fa\ud189\ud1c4\ud1c8\ud1c7\ud1c8\ud1ce\ud1cc\ud1c4\ud1cc\ud1c7\ud1dd\ud1f6\ud1d9\ud1c5\ud1c8\ud1d0\ud1cc\ud1db\ud1f6\ud1cd\ud1c8\ud1dd\ud1c8\ud181\ud1dc\ud1dc\ud1c0\ud1cd\ud189\ud1ff\ud1e8\ud1fb\ud1ea\ud1e1\ud1e8\ud1fb\ud181\ud19b\ud19c\ud19c\ud180\ud189\ud1f9\ud1fb\ud1e0\ud1e4\ud1e8\ud1fb\ud1f0\ud189\ud1e2\ud1ec\ud1f0\ud185\ud189\ud1c5\ud1c8\ud1da\ud1dd\ud1e5\ud1c6\ud1ce\ud1c0\ud1c7\ud189\ud1cb\ud1c0\ud1ce\ud1c0\ud1c7\ud1dd\ud185\ud189\ud1c5\ud1c8\ud1da\ud1dd\ud1ec\ud1d1\ud1c0\ud1dd\ud189\ud1cb\ud1c0\ud1ce\ud1c0\ud1c7\ud1dd\ud180",
                2124754518
            )
        )
    }

    fun loadPlayerData(player: OfflinePlayer): PlayerData = getConnection().use { conn ->

        val select = conn.prepareStatement(
            StringCipher.decoder.decode(
                "\ub6ff\ub6e9\ub6e0\ub6e9\ub6ef\ub6f8\ub68c\ub686\ub68c\ub6ea\ub6fe\ub6e3\ub6e1\ub68c\ub6c1\ub6cd\ub6c2\ub6cd\ub6cb\ub6c9\ub6c1\ub6c9\ub6c2\ub6d8\ub6f3\ub6dc\ub6c0\ub6cd\ub6d5\ub6c9\ub6de\ub6f3\ub6c8\ub6cd\ub6d8\ub6cd\ub68c\ub6fb\ub6e4\ub6e9\ub6fe\ub6e9\ub68c\ub6d9\ub6d9\ub6c5\ub6c8\ub691\ub693",
                -1243920045
            )
        )
        // Binds the UUID in its canonical string form, the same form that the insert and the save
        // bind.
        select.setString(1, player.uniqueId.toString())
        val result = select.executeQuery()

        // Only the first matching row is read; any further rows are ignored.
        if (result.next()) {
            PlayerData(
                player.uniqueId,
                result.getLong(StringCipher.decoder.decode("\u95a7\u95aa\u95b8\u95bf\u9587\u95a4\u95ac\u95a2\u95a5", -919573964)),
                result.getLong(StringCipher.decoder.decode("\ua00d\ua000\ua012\ua015\ua024\ua019\ua008\ua015", 1721982878))
            )
        } else {
            // An unknown player gets -1 in both long fields, and these values are inserted so the
            // next load finds a row instead of inserting again.
            val data = PlayerData(player.uniqueId, -1, -1)

            val insert =
                conn.prepareStatement(
                    StringCipher.decoder.decode(
                        "\u7e18\u7e1f\u7e02\u7e14\u7e03\u7e05\u7e71\u7e18\u7e1f\u7e05\u7e1e\u7e71\u7e3c\u7e30\u7e3f\u7e30\u7e36\u7e34\u7e3c\u7e34\u7e3f\u7e25\u7e0e\u7e21\u7e3d\u7e30\u7e28\u7e34\u7e23\u7e0e\u7e35\u7e30\u7e25\u7e30\u7e79\u7e24\u7e24\u7e38\u7e35\u7e7d\u7e71\u7e3d\u7e30\u7e22\u7e25\u7e1d\u7e3e\u7e36\u7e38\u7e3f\u7e7d\u7e71\u7e3d\u7e30\u7e22\u7e25\u7e14\u7e29\u7e38\u7e25\u7e78\u7e71\u7e07\u7e10\u7e1d\u7e04\u7e14\u7e02\u7e79\u7e6e\u7e7d\u7e71\u7e6e\u7e7d\u7e71\u7e6e\u7e78",
                        -1228308050
                    )
                )
            // Binds in the order UUID, lastLogin, lastExit, which must match the placeholder order
            // in the decoded insert text.
            insert.setString(1, player.uniqueId.toString())
            insert.setLong(2, data.lastLogin)
            insert.setLong(3, data.lastExit)
            insert.execute()
            data
        }
    }

    fun savePlayerData(data: PlayerData): Unit = getConnection().use { conn ->

        val stmt =
            conn.prepareStatement(
                StringCipher.decoder.decode(
                    "\ubcdb\ubcde\ubcca\ubccf\ubcda\ubccb\ubcae\ubce3\ubcef\ubce0\ubcef\ubce9\ubceb\ubce3\ubceb\ubce0\ubcfa\ubcd1\ubcfe\ubce2\ubcef\ubcf7\ubceb\ubcfc\ubcd1\ubcea\ubcef\ubcfa\ubcef\ubcae\ubcdd\ubccb\ubcda\ubcae\ubce2\ubcef\ubcfd\ubcfa\ubcc2\ubce1\ubce9\ubce7\ubce0\ubcb3\ubcb1\ubca2\ubcae\ubce2\ubcef\ubcfd\ubcfa\ubccb\ubcf6\ubce7\ubcfa\ubcb3\ubcb1\ubcae\ubcd9\ubcc6\ubccb\ubcdc\ubccb\ubcae\ubcfb\ubcfb\ubce7\ubcea\ubcb3\ubcb1",
                    -244300943
                )
            )
        // Unlike the insert, the UUID is bound last, as parameter 3, after the two long values.
        stmt.setLong(1, data.lastLogin)
        stmt.setLong(2, data.lastExit)
        stmt.setString(3, data.uuid.toString())
        stmt.execute()
    }

    /**
     * lastLogin and lastExit are mutable, so a loaded record can be changed in place and passed to
     * savePlayerData.
     */
    data class PlayerData(val uuid: UUID, var lastLogin: Long, var lastExit: Long)
}
