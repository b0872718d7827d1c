/*
 * A Bukkit event listener that also reports a name through NamedEntry.
 */
package teldevel

import org.bukkit.event.Listener

interface EventHook : Listener, NamedEntry
