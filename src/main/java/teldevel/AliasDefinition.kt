/*
 * Holds one alias's metadata, arguments and actions as immutable data.
 */
package teldevel

data class AliasDefinition(val name: String, val desc: String, val usage: String, val alias: List<String>, val permission: String, val args: List<ArgumentDefinition>, val actions: List<ActionDefinition>)
