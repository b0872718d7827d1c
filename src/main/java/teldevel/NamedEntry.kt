/*
 * Anything that reports a name, as the registered checks and listeners do.
 */
package teldevel

interface NamedEntry {
    fun name(): String
}
