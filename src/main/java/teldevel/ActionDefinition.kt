package teldevel

/**
 * Represents an action definition.
 *
 * • `type`: The ActionType enum for the action.
 * • `args`: A list of argument strings provided for the action.
 */
data class ActionDefinition(
    val type: ActionType,
    val args: List<String>
)
