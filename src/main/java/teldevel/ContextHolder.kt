package teldevel

/**
 * Holds one AsyncExecutor, exposed as the read-only property context.
 */
class ContextHolder(val context: AsyncExecutor)
