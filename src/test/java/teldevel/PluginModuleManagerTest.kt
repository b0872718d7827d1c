/*
 * Tests PluginModuleManager with Module, a GeneralPlugin that records whether onLoad and onEnable
 * ran and can be made to fail in both. TestServer's config.yml turns on testmod, second, broken
 * and healthy, so switchedoff, which is not listed, is skipped.
 */
package teldevel

import java.io.File
import java.util.logging.Level
import org.bukkit.Bukkit
import org.bukkit.permissions.Permission
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PluginModuleManagerTest {
    private val plugin = TestServer.plugin
    private val manager = PluginModuleManager(PluginController)

    class Module(override val name: String, override val aliases: List<String> = emptyList(), private val fails: Boolean = false) : GeneralPlugin() {
        var loaded = false
        var enabled = false
        // Each module declares one permission named after it, such as second.use.
        override val permissions = listOf(Permission("$name.use"))
        override fun onLoad() { check(!fails) { "cannot load" }; loaded = true }
        override fun onEnable() { check(!fails) { "cannot enable" }; enabled = true }
    }

    @Test
    fun `a module whose switch is off is left out, and a second of the same name refused`() {
        val off = Module("switchedoff")
        manager.registerModule(off)
        manager.registerModule(Module("testmod"))
        // Names differing only in case clash, so TestMod is refused after testmod.
        assertThrows<IllegalArgumentException> { manager.registerModule(Module("TestMod")) }

        manager.enableModules()
        assertFalse(off.loaded)
    }

    @Test
    fun `enableModules writes the module's files, registers its permissions and loads it`() {
        // The second argument fills aliases, and the file written for it is named module name plus
        // entry: secondsettings.yml.
        val module = Module("second", listOf("settings.yml"))
        manager.registerModule(module)
        manager.enableModules()

        assertTrue(File(plugin.dataFolder, "secondsettings.yml").exists())
        // Bukkit's addPermission throws IllegalArgumentException for a name already registered, so
        // this proves that second.use was registered.
        assertThrows<IllegalArgumentException> { Bukkit.getPluginManager().addPermission(Permission("second.use")) }
        assertTrue(module.loaded)
    }

    @Test
    fun `a module that fails to load or enable is logged while the others go on`() {
        val broken = Module("broken", fails = true)
        val healthy = Module("healthy")
        manager.registerModule(broken)
        manager.registerModule(healthy)
        manager.enableModules()
        manager.loadCommands()

        assertTrue(healthy.loaded && healthy.enabled)
        val logged = TestServer.records.filter { it.level == Level.SEVERE && it.message.startsWith("[broken]") }
        // Both messages must appear in SEVERE records starting with [broken], so a failed onLoad
        // does not stop onEnable from being tried.
        assertEquals(listOf(true, true), listOf("cannot load", "cannot enable").map { text -> logged.any { text in it.message } })
    }
}
