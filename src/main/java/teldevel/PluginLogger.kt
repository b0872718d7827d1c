/*
 * Wraps a java.util.logging Logger and puts the plugin's name in brackets before every message.
 * The overloads that take a Throwable add a newline and the full stack trace to the same log
 * record.
 */
package teldevel

import java.util.logging.Logger

class PluginLogger(
    private val logger: Logger,
    private val plugin: GeneralPlugin) {
    fun info(string: String) {
        logger.info("[${plugin.name}] $string")
    }
    fun warn(string: String) {
        logger.warning("[${plugin.name}] $string")
    }
    fun warn(string: String, exception: Throwable) {
        logger.warning("[${plugin.name}] $string\n${exception.stackTraceToString()}")
    }
    fun severe(string: String) {
        logger.severe("[${plugin.name}] $string")
    }
    fun severe(string: String, exception: Throwable) {
        logger.severe("[${plugin.name}] $string\n${exception.stackTraceToString()}")
    }
}
