/*
 * Tests RuleSetConfig's private parseAction through reflection, and ConfiguredCommand's hand-off
 * of typed arguments to a registered command. The separator and the action's type word come from
 * StringDecoder at run time, so both tests build their input from those values.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.command.SimpleCommandMap
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.SimplePluginManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RuleSetConfigTest {
    @Test
    fun `an action from the command file takes every segment after its type`() {
        val separator = StringDecoder.decode("", 608058011)
        val line = listOf(StringDecoder.decode("", 2004060986), "say", "hi").joinToString(separator)
        val parseAction = RuleSetConfig::class.java.getDeclaredMethod("parseAction", String::class.java)
            .apply { isAccessible = true }

        val action = parseAction.invoke(RuleSetConfig(YamlConfiguration()), line) as ActionDefinition

        assertEquals(ActionType.RUN_COMMAND, action.type)
        // Splitting the line again and dropping the type gives the expected args, so say and hi
        // must come through unchanged and in order.
        assertEquals(line.split(separator).drop(1), action.args)
    }

    @Test
    fun `a configured command hands the typed arguments on to its action`() {
        val separator = StringDecoder.decode("\uc526", 83966713)
        var ran = false
        // The action's words and the typed name are joined by the (hidden) separator into one word.
        val commandMap = SimplePluginManager::class.java.getDeclaredField("commandMap").apply { isAccessible = true }
        (commandMap[Bukkit.getPluginManager()] as SimpleCommandMap).registerAll("test", listOf(object : Command("greet${separator}alex$separator") {
            override fun execute(sender: CommandSender, label: String, args: Array<String>) = true.also { ran = true }
        }))
        // One PLAYER_NAME argument and one RUN_COMMAND action whose only word is greet.
        val definition = AliasDefinition("hello", "", "", emptyList(), "", listOf(ArgumentDefinition(ArgType.PLAYER_NAME)),
            listOf(ActionDefinition(ActionType.RUN_COMMAND, listOf("greet"))))

        // ran becomes true only if the line that is dispatched matches the registered command's
        // name.
        ConfiguredCommand(definition).execute(Bukkit.getConsoleSender(), "hello", arrayOf("Alex"))
        assertEquals(true, ran)
    }
}
