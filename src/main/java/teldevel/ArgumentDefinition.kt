package teldevel

/**
 * Represents an argument definition.
 *
 * • `type`: The ArgType enum value indicating which argument type this is.
 */
data class ArgumentDefinition(
    val type: ArgType
)
