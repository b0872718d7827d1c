/*
 * Wraps one MOTD component shown in the server-list ping.
 */
package teldevel

import net.kyori.adventure.text.Component

data class MotdEntry(val motd: Component) { }
