package teldevel

object Helpers {

	/**
	 * Returns `true` if the given String contains any of the given Substring elements.
	 */
	@JvmStatic
	fun containsAny(s: String, vararg ss: String): Boolean =
			ss.any(s::contains)

	/**
	 * Returns a Copy of the given Array without the given Index.
	 *
	 * # Example
	 * ```
	 * withoutIndex(Array(0, ..., 10), 5)
	 * # => Array(0, ..., 4, 6, ..., 10)
	 * ```
	 */
	@JvmStatic
	inline fun <reified T> withoutIndex(os: Array<T>, i: Int): Array<T> {
		val ls: MutableList<T> =
				mutableListOf(*os)
		ls.removeAt(i)
		return ls.toTypedArray()
	}
}
