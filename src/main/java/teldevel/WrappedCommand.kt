package teldevel

/**
 * 封装命令条目至命令层级
 */
class WrappedCommand(cmdEntry: ConfigEntry) : AbstractNamedEntry(MessageBuilder.Util.`_̈́`("", -93077197), cmdEntry)
