package ru.cyvolor.homemedkit.data.dto

/**
 * A row of intake_time: one time of day of an intake and the amount taken then.
 */
data class IntakeTime(
    val id: Long,
    val intakeId: Long,
    val time: String,
    val amount: Double
)
