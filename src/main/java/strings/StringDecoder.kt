/*
 * Lets code in the strings package refer to MessageBuilder.StringDecoder by a shorter name.
 */
package strings

typealias StringDecoder = teldevel.MessageBuilder.StringDecoder
