/*
 * Ordered levels that RecordStore saves by name; NONE is what a player without a record gets.
 */
package teldevel

enum class Grade {
    NONE, LOW, MEDIUM, HIGH
}
