/*
 * Bundled language files; findMode matches a settings value ignoring case, so "EN_US" finds
 * DEFAULT and an unknown name gives null.
 */
package teldevel

/**
 * 语言文件：value 为设置中的模式名，resourceName 为插件内的资源
 */
enum class ConfigFile(val value: String, val resourceName: String) {
    DEFAULT("en_US", "lang/en_US.properties");

    companion object {
        val default get() = DEFAULT

        fun findMode(name: String) = values().find { it.value.equals(name, true) }
    }
}
