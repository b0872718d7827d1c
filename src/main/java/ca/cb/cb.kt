/*
 * Top-level shorthand that forwards a string and an integer key to
 * MessageBuilder.StringDecoder.decode and returns its result.
 */
package ca.cb

fun `_̈́`(s: String, key: Int) = teldevel.MessageBuilder.StringDecoder.decode(s, key)
