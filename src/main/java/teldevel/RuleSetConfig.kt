/*
 * Turns a Bukkit configuration into alias-command definitions and registers them as commands. The
 * constructor reads two messages with fallbacks and then builds one AliasDefinition per rule
 * subsection through parseRule, which calls parseCondition and parseAction. A failing rule is
 * logged and dropped without stopping the others. activate must run after construction to register
 * the parsed rules.
 */
package teldevel

import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.file.FileConfiguration
import java.util.Locale

class RuleSetConfig(configuration: FileConfiguration) {
    val invalidArgumentsMessage: String;
    val playerNotFoundMessage: String;
    private val rules = mutableListOf<AliasDefinition>();
    init {
        invalidArgumentsMessage = configuration.getString(StringDecoder.decode("", -284388729))?: StringDecoder.decode("", 1104171313)
        playerNotFoundMessage = configuration.getString(StringDecoder.decode("", -1213237658))?: StringDecoder.decode("", -906941628)
        // A missing rules section aborts construction, unlike per-rule errors, which the catch
        // below absorbs.
        val rulesSection = configuration.getConfigurationSection(StringDecoder.decode("", -1829651763))?: throw NullPointerException(StringDecoder.decode("", 1222922291));
        rulesSection.getKeys(false).forEach {
            try {
                when(true) {
                    // A non-section entry is made to throw so the catch logs it as a warning
                    // instead of skipping it silently.
                    !rulesSection.isConfigurationSection(it) -> throw IllegalArgumentException("" + it + "");
                    else -> {}
                };

                // Locale.ROOT keeps lowercasing independent of the server's default locale.
                val ruleName: String = it.lowercase(Locale.ROOT);
                val rule = rulesSection.getConfigurationSection(it)?: return@forEach;
                rules.add(parseRule(ruleName, rule));
            } catch (e: Throwable) {
                // Catching Throwable confines any parse failure to this one rule, which is left
                // out of rules.
                TeldeVelPlugin2.manager.warn("" + (it), e)
            }
        };
    }
    fun activate() {
        rules.forEach {
            // Each successfully parsed rule becomes one ConfiguredCommand.
            PluginController.modules.registerCommands(ConfiguredCommand(it));
        };
    }


    private fun parseRule(name: String, rule: ConfigurationSection): AliasDefinition {
        val description = rule.getString(StringDecoder.decode("", -966796683)) ?: StringDecoder.decode("", -2116668678);
        // With no command key, the lowercased rule key is used.
        val command = rule.getString(StringDecoder.decode("", 894850131)) ?: name;
        val alias = rule.getStringList(StringDecoder.decode("", 1850021666));
        val permission = rule.getString(StringDecoder.decode("", -2077115787)) ?: StringDecoder.decode("", -1431325330);
        val argumentRules = mutableListOf<ArgumentDefinition>();
        val conditions = rule.getConfigurationSection(StringDecoder.decode("", 1099360585));
        if(conditions != null) {
            conditions.getKeys(false).forEach {
                // Non-section condition entries are skipped silently, unlike top-level rules.
                if(!conditions.isConfigurationSection(it)) return@forEach;
                val condition = conditions.getConfigurationSection(it) ?: return@forEach;
                argumentRules.add(parseCondition(condition));
            }
        }
        val actions = mutableListOf<ActionDefinition>();
        val onTrigger = rule.getStringList(StringDecoder.decode("", 1873970936));
        // A rule without trigger actions throws, so init drops that rule.
        if(onTrigger.isEmpty()) throw NullPointerException(name);
        onTrigger.forEach {
            actions.add(parseAction(it));
        }

        return AliasDefinition(name, description, command, alias, permission, argumentRules, actions);
    }

    private fun parseCondition(condition: ConfigurationSection): ArgumentDefinition {
        val type = when(val typeName = condition.getString(StringDecoder.decode("", -829931681))) {
            (StringDecoder.decode("", -1426743883)) -> ArgType.PLAYER_NAME;
            (StringDecoder.decode("", 1701697767)) -> ArgType.ONLINE_PLAYER_NAME;
            else -> throw IllegalArgumentException("" + typeName);
        }
        return ArgumentDefinition(type);
    }

    private fun parseAction(action: String): ActionDefinition {
        // split always yields at least one element, so split[0] is safe; for example, three tokens
        // [a, b, c] give type a and args [b, c].
        val split = action.split(StringDecoder.decode("", 608058011));
        val type = split[0];
        val args =  split.subList(1, split.size);

        return when(type) {
            (StringDecoder.decode("", 2004060986)) ->  ActionDefinition(ActionType.RUN_COMMAND, args);
            else -> throw IllegalArgumentException("" + type);
        }
    }
}
