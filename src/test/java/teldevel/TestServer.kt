package teldevel

import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import org.bukkit.Bukkit
import org.bukkit.entity.Player

/**
 * The plugin, loaded once in the server stand-in as a server loads it; the records it logs are kept.
 */
object TestServer {
    val records = CopyOnWriteArrayList<LogRecord>()

    val plugin = Bootstrap().apply {
        val folder = Files.createTempDirectory("program").toFile()
        // Switches on every module the manager tests register, except "switchedoff", which is left
        // out.
        File(folder, "config.yml").writeText("testmod: true\nsecond: true\nbroken: true\nhealthy: true\n")
        init("Program", folder)
        // The handler is added before onLoad, so records logged while loading are kept too.
        logger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) { records += record }
            override fun flush() {}
            override fun close() {}
        })
        onLoad()
    }

    fun join(name: String): Player = Player(name).also { Bukkit.addPlayer(it) }
}
