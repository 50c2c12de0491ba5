/*
 * Reading a stored name that matches no constant throws IllegalArgumentException, as the DAO tests
 * check.
 */
package ru.cyvolor.homemedkit.helpers.enums

/**
 * Units a medicine is dosed in. Stored by constant name, so a renamed constant makes stored rows
 * unreadable.
 */
enum class DoseTypes {
    UNKNOWN,
    UNITS,
    PIECES,
    SACHETS,
    GRAMS,
    MILLIGRAMS,
    LITERS,
    MILLILITERS,
    RATIO
}
