/*
 * Reads grade-dependent numbers and messages from a Bukkit ConfigurationSection and keeps a
 * name-keyed map of entries that subclasses register. The section must be assigned before any
 * getter runs, because every read goes through it. applyValue hands this entry, the chosen entry
 * and a value to PlayerState2.addValue.
 */
package teldevel

import org.bukkit.configuration.ConfigurationSection
import java.util.ArrayList
import java.util.HashMap

/**
 * 配置文件结构
 */
abstract class ConfigEntry(val name: String) {

    /**
     * Keyed by entry name, so registering a second entry with the same name replaces the first.
     */
    private val entries = HashMap<String, AbstractNamedEntry>()

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var section: ConfigurationSection

    /**
     * Evaluated on every access, so it always reflects the current section.
     */
    val enabled: Boolean get() = section.getBoolean(ca.cb.`_̈́`("", -1647490702))

    /**
     * 按档位计算两个配置值之差
     *
     * 计算公式 pl - ml
     */
    fun getDifference(grade: Grade): Double {
        val pl = this.section.getDouble(ca.cb.`_̈́`("", -1882560623))
        // The when covers every Grade, so no else branch is needed. For example, pl 10 and a LOW
        // value of 4 give 6.
        val ml = when (grade) {
            Grade.NONE -> this.section.getDouble(ca.cb.`_̈́`("", -2097000221))
            Grade.LOW -> this.section.getDouble(ca.cb.`_̈́`("", -1381879748))
            Grade.MEDIUM -> this.section.getDouble(ca.cb.`_̈́`("", 995897292))
            Grade.HIGH -> this.section.getDouble(ca.cb.`_̈́`("", 1944485671))
        }
        return pl - ml
    }

    /**
     * 按档位计算两个配置值之差
     *
     * 计算公式 pl - ml
     */
    fun getMargin(grade: Grade): Double {
        val pl = this.section.getDouble(ca.cb.`_̈́`("", 167586094))
        val ml = when (grade) {
            Grade.NONE -> this.section.getDouble(ca.cb.`_̈́`("", -1224855925))
            Grade.LOW -> this.section.getDouble(ca.cb.`_̈́`("", 2088216893))
            Grade.MEDIUM -> this.section.getDouble(ca.cb.`_̈́`("", 692238286))
            Grade.HIGH -> this.section.getDouble(ca.cb.`_̈́`("", 1729576578))
        }
        return pl - ml
    }

    fun applyValue(playerState: PlayerState2, entry: AbstractNamedEntry, value: Double) = playerState.addValue(this, entry, value)

    /**
     * 按玩家当前档位获取提示信息，未配置时使用默认文本
     */
    fun getMessage(playerState: PlayerState2): String = when (playerState.getState()) {
        // A null getString result means the key is missing, and the paired fallback text is
        // returned instead.
        Grade.NONE -> this.section.getString(ca.cb.`_̈́`("", 2086669879)) ?: ca.cb.`_̈́`("", 1703936610)
        Grade.LOW -> this.section.getString(ca.cb.`_̈́`("", 1153697572)) ?: ca.cb.`_̈́`("", -1051093821)
        Grade.MEDIUM -> this.section.getString(ca.cb.`_̈́`("", 903838059)) ?: ca.cb.`_̈́`("", 238734643)
        Grade.HIGH -> this.section.getString(ca.cb.`_̈́`("", -671313301)) ?: ca.cb.`_̈́`("", -529696690)
    }

    /**
     * 配置文件初始化
     */
    open fun onInit() { }

    /**
     * 注册到配置项MAP中
     */
    protected fun register(entry: AbstractNamedEntry) {
        entries[entry.name] = entry
    }

    fun getAllEntries(): List<AbstractNamedEntry> {
        // Returns a new list so callers cannot change the map; its order follows HashMap
        // iteration.
        val list = ArrayList<AbstractNamedEntry>()
        list.addAll(entries.values)
        return list
    }
}
