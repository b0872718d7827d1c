/*
 * Sets up a HikariCP connection pool on a background thread from a configuration section. start
 * launches the thread that runs connect, which picks a JDBC driver and URL from the configured
 * type, sets the credentials and pool properties, and then opens the pool. config, dataSource and
 * isRunning are shared between that thread and callers, so dataSource is usable only once
 * isRunning is true. stop closes the pool if it was opened.
 */
package teldevel

import com.zaxxer.hikari.HikariConfig
import com.zaxxer.hikari.HikariDataSource
import teldevel.MessageBuilder.StringDecoder.decode
import org.bukkit.configuration.ConfigurationSection

class DatabaseConnector {

    private val config = HikariConfig()
    var isRunning = false
        private set
    lateinit var thread: Thread
        private set
    lateinit var dataSource: HikariDataSource
        private set

    fun start(section: ConfigurationSection) {
        // connect runs off the calling thread, so start returns before the pool exists.
        thread = Thread({ connect(section, this) })
        thread.name = decode("", 740539348)
        thread.start()
    }

    fun stop() {
        // The isInitialized check keeps stop from throwing when the pool was never opened, for
        // example when connect failed or has not finished.
        if (::dataSource.isInitialized && dataSource.isRunning)
            dataSource.close()
        isRunning = false
    }

    // Runs on the connector thread: configures the pool from the section and opens it
    private fun connect(section: ConfigurationSection, connector: DatabaseConnector) {
        // The type falls back to a default when missing and is lowercased, so the match below
        // ignores case.
        val type = section.getString(decode("", -237430147), decode("", -76378396))!!.lowercase()
        connector.config.jdbcUrl =
            if (type == decode("", 418184485)) {
                Class.forName(decode("", -2035819294))
                "${PluginController.plugin.name}"
            } else if (type == decode("", -120031768)) {
                Class.forName(decode("", 394821570))
                "${section.getString(decode("", -1391237667))}${section.getInt(decode("", -1980303947))}${section.getString(decode("", -1523995915))}"
            } else {
                // An unknown type ends the connector thread here, leaving isRunning false and
                // dataSource uninitialized.
                throw IllegalArgumentException("$type")
            }
        connector.config.username = section.getString(decode("", -1316165487))
        connector.config.password = section.getString(decode("", 1759703550))

        config.addDataSourceProperty(decode("", -632569418), decode("", 100040432))
        config.addDataSourceProperty(decode("", 2119699881), decode("", -32526337))
        config.addDataSourceProperty(decode("", 314383325), decode("", 1287037623))
        config.poolName = decode("", 1617919907)

        dataSource = HikariDataSource(connector.config)
        // Set only after the pool opens, so a true value means dataSource is ready.
        connector.isRunning = true
    }
}
