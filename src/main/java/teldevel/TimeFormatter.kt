/*
 * Formats epoch milliseconds through String.format with a Date argument, using a fixed pattern for
 * each variant.
 */
package teldevel

import java.util.Date

object TimeFormatter {
    // The pattern is a java.util.Formatter pattern applied to the date
    @JvmStatic
    fun formatDate(
        millis: Long, pattern: String
    ): String {
        // The pattern must use %t or %T conversions; a specifier such as %d applied to the Date
        // throws IllegalFormatConversionException.
        return String.format(pattern, Date(millis))
    }

    @JvmStatic
    fun formatDateFull(millis: Long): String {
        return formatDate(millis, StringDecoder.instance.decode("", -1027253735))
    }

    @JvmStatic
    fun formatDateShort(millis: Long): String {
        return formatDate(millis, StringDecoder.instance.decode("", 1387815008))
    }

    @JvmStatic
    fun formatTimeOnly(millis: Long): String {
        return formatDate(millis, StringDecoder.instance.decode("", -1951170054))
    }

    @JvmStatic
    fun formatTimeShort(millis: Long): String {
        return formatDate(millis, StringDecoder.instance.decode("", -988184826))
    }

    @JvmStatic
    fun formatDateTime(millis: Long): String {
        // Joins the full date and the time-only text with a single space.
        return "${formatDateFull(millis)} ${formatTimeOnly(millis)}"
    }
}
