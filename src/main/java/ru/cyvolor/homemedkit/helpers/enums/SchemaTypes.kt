/*
 * Reading schemaType text that names no constant throws IllegalArgumentException.
 */
package ru.cyvolor.homemedkit.helpers.enums

/**
 * How an intake repeats. Stored by constant name in intakes.schemaType.
 */
enum class SchemaTypes {
    INDEFINITELY,
    BY_DAYS,
    PERSONAL
}
