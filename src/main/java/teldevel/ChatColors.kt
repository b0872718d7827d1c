/*
 * Provides one shared gray chat TextColor, RGB 150, 150, 150.
 */
package teldevel

import net.kyori.adventure.text.format.TextColor
import java.awt.Color

object ChatColors {
    @JvmStatic
    val grayColor: TextColor = TextColor.color(Color(150, 150, 150).rgb)
}
