package teldevel

import org.bukkit.configuration.file.YamlConfiguration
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
        assertEquals(line.split(separator).drop(1), action.args)
    }
}
