/*
 * Two more names in this package for MessageBuilder.StringDecoder.
 */
package teldevel

typealias StringDecoder = MessageBuilder.StringDecoder
typealias StringCipher = MessageBuilder.StringDecoder
