/*
 * Base entry owned by a ConfigEntry: name() yields "owner(name)", and onUpdate does nothing unless
 * overridden.
 */
package teldevel

abstract class AbstractNamedEntry(val name: String, val owner: ConfigEntry): NamedEntry {
    open fun onUpdate() = Unit

    override fun name() = "${owner.name}(${name})"
}
