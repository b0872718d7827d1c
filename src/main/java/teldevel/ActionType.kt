/*
 * Kinds of action a configured command can carry; RUN_COMMAND is the only one.
 */
package teldevel

enum class ActionType {
    RUN_COMMAND
}
