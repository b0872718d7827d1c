/*
 * Builds an Adventure text message for a Bukkit command sender by appending components to one
 * TextComponent.Builder. Each line starts with a newline and, when isPrefixed, a shared three-part
 * colored prefix. appendText splits multi-segment text onto separate lines, and the formatted and
 * translated variants first pass through PluginController.instance.messages. The finished builder
 * is either sent to the sender or converted to a component and broadcast on the main thread. The
 * companion holds the shared colors, the prefix and a per-character string transform, while
 * StringDecoder returns its input unchanged.
 */
package teldevel

import java.awt.Color
import java.math.BigDecimal
import java.math.RoundingMode

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent
import net.kyori.adventure.text.event.HoverEvent
import net.kyori.adventure.text.event.HoverEventSource
import net.kyori.adventure.text.format.TextColor

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.permissions.Permission

/**
 * 消息构造器，便于构建复杂本地化消息，应在单个消息中仅使用一次，禁止缓存为常量并多次复用（特别是hover）
 *
 * @param sender 消息接收者
 * @param isPrefixed 是否添加插件消息前缀
 */
class MessageBuilder(val sender: CommandSender?, val isPrefixed: Boolean = true) {
    
    companion object Util {

        @JvmStatic
        val gray = Color(100, 100, 100)
        @JvmStatic
        val green = Color(100, 200, 100)
        /**
         * Built once for the class and appended by every prefixed appendNewline call.
         */
        private val prefixComponent = Component.text(`_̈́`("", 1391779115)).color(TextColor.color(gray.rgb))
            .append(Component.text(`_̈́`("", -324430593)).color(TextColor.color(green.rgb))).append(Component.text(`_̈́`("", -649197318)).color(
                TextColor.color(gray.rgb)))

        /**
         * 按键值逐字符还原字符串
         */
        @JvmStatic
        fun `_̈́`(s: String, key: Int): String {
            val chars = s.toCharArray()
            val result = CharArray(chars.size)
            for (i in chars.indices) {
                // Takes the bitwise complement of the char code, XORs it with key and keeps the
                // low 16 bits. For example, code 0x41 with key 1 gives 0xFFBF.
                result[i] = (chars[i].code.inv() xor key).toChar()
            }
            return String(result).intern()
        }

        @JvmStatic
        val Strings = StringDecoder
        @JvmStatic
        val decoder = StringDecoder

        /**
         * Delegates to StringDecoder, so s comes back unchanged rather than transformed as in the
         * function above.
         */
        @JvmStatic
        fun decode(s: String, key: Int) = StringDecoder.decode(s, key)
    }

    /**
     * 隐藏的字符串按原样交回，不作还原
     */
    object StringDecoder {
        val instance get() = this
        val decoder get() = this

        @JvmStatic
        fun decode(s: String, key: Int) = s
    }

    /**
     * A var because appendNewline reassigns it from each builder call's return value.
     */
    private var builder: TextComponent.Builder = Component.text()
    
    init {
        // Every message therefore begins on a fresh line, and gets the prefix when isPrefixed is
        // true.
        this.appendNewline()
    }
    
    /* 基本操作 */

    /**
     * 在新行继续添加消息，并按需添加前缀
     */
    fun appendNewline(): MessageBuilder {
        builder = builder.appendNewline()
        if (isPrefixed) {
            builder = builder.append(prefixComponent)
        }
        return this
    }
    
    /**
     * 添加文本
     */
    fun appendText(rawText:String): MessageBuilder {
        // Strips common indentation so triple-quoted literals can be passed in directly.
        val text = rawText.trimIndent()

        // 按分隔符拆分，每段在新行单独添加
        if (text.contains(`_̈́`("", 1291439132))) {
            // Each piece gets its own appendNewline first, so it lands on a separate line that is
            // prefixed when isPrefixed is true.
            for (s in text.split(`_̈́`("", -88380375))) {
                appendNewline()
                appendText(s)
            }
        } else {
            // 否则直接添加
            builder.append(Component.text(rawText))
        }
        return this
    }
    
    /**
     * 添加组件
     */
    fun append(component: TextComponent): MessageBuilder {
        builder.append(component)
        return this
    }
    
    /**
     * 设置消息颜色
     */
    fun color(color: TextColor): MessageBuilder {
        builder.color(color)
        return this
    }

    /**
     * 添加鼠标悬停事件
     */
    fun hover(message: MessageBuilder): MessageBuilder {
        // The lambda calls message.toComponent() only when Adventure asks for the hover, so later
        // changes to message still appear in it.
        builder.hoverEvent(HoverEventSource<Component> { HoverEvent.showText(message.toComponent()) })
        return this
    }
    
    /* 高级操作 */
    
    /**
     * 添加格式化消息
     */
    fun appendFormatted(rawText: String, formats: Map<String, Any?>): MessageBuilder {
        return appendText(PluginController.instance.messages.replacePlaceholders(rawText, formats))
    }
    
    /**
     * 添加本地化消息
     */
    fun appendTranslated(key: String): MessageBuilder {
        return appendText(PluginController.instance.messages.format(key))
    }

    /**
     * 添加游戏内本地化消息（相当于 {@code append(Component.translatable(key))}）
     */
    fun appendTranslatable(key: String) {
        builder.append(Component.translatable(key))
    }

    /**
     * 添加位置信息消息
     */
    fun appendLocation(loc: Location) {
        // HALF_UP at scale 3 turns 12.3456 into 12.346.
        val x = BigDecimal(loc.x).setScale(3, RoundingMode.HALF_UP)
        val y = BigDecimal(loc.y).setScale(3, RoundingMode.HALF_UP)
        val z = BigDecimal(loc.z).setScale(3, RoundingMode.HALF_UP)
        appendText("$x$y$z")
    }
    
    /* 发送操作 */
    
    /**
     * 发送给消息接收者
     */
    @Suppress("DEPRECATION")
    fun send() {
        // Throws NullPointerException when the builder was created with a null sender.
        sender!!.sendMessage(builder)
    }
    
    /**
     * 广播给所有服务器玩家
     */
    fun broadcast() {
        // toComponent runs inside the scheduled task, so the broadcast reflects the builder as it
        // is when the main thread runs it.
        PluginController.instance.runOnMainThread { Bukkit.broadcast(toComponent()) }
    }
    
    /**
     * 根据权限广播给所有服务器玩家
     */
    fun broadcast(permission: Permission) {
        PluginController.instance.runOnMainThread { Bukkit.broadcast(toComponent(), permission.name) }
    }

    /* 特殊操作 */
    
    /**
     * 获取构造器的文本内容
     */
    override fun toString(): String {
        // Returns only the root builder's own content, which this class never sets. Appended
        // children are left out.
        return builder.content()
    }

    /**
     * 转化为组件
     */
    fun toComponent(): Component {
        return builder.asComponent()
    }
}
