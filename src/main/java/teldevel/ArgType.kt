/*
 * Kinds of argument an ArgumentDefinition can declare for a configured command.
 */
package teldevel

enum class ArgType {
    PLAYER_NAME, ONLINE_PLAYER_NAME
}
