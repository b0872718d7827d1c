package teldevel

import java.io.IOException
import java.io.InputStream
import java.util.Properties

class ConfigLoader {
    private val properties: Properties = Properties()

    @Throws(IOException::class, NullPointerException::class)
    fun loadDefaults() {
        load(ConfigFile.DEFAULT)
    }

    @Throws(IOException::class, NullPointerException::class)
    fun load(type: ConfigFile) {
        openResource(type).use { properties.load(it) }
        PluginController.plugin.logger.info(replacePlaceholders(StringDecoder.decode("", 1337266282), mapOf(StringDecoder.decode("", 1157536580) to type.value)))
    }

    /**
     * Opens a resource through the plugin's class loader, bypassing the connection cache.
     * @param type the type of resource to open
     * @return the input stream of the resource
     */
    private fun openResource(type: ConfigFile): InputStream {
        val resource = PluginController.plugin.javaClass.classLoader.getResource(type.resourceName)

        return resource.openConnection().apply { useCaches = false }.getInputStream()
    }

    /**
     * Looks up the message for the given key, falling back to the key itself,
     * and replaces each map key in it with its value.
     * @param message the key of the message to be processed
     * @param map the map containing placeholder keys and their replacement values
     * @return the processed message with placeholders replaced
     */
    fun replacePlaceholders(message: String, map: Map<String, Any?>): String {
        return properties.getProperty(message, message).let { msg ->
            map.entries.fold(msg) { acc, (key, value) -> acc.replace("$key", value.toString()) }
        }
    }

    fun format(message: String): String {
        return replacePlaceholders(message, emptyVariables)
    }

    companion object {
        @JvmStatic
        val defaults: Map<String, Any>
            get() = emptyVariables

        private val emptyVariables: Map<String, Any> = emptyMap()
    }

}
