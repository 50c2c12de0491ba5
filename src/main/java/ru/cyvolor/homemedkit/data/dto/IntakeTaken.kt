package ru.cyvolor.homemedkit.data.dto

import ru.cyvolor.homemedkit.helpers.enums.DoseTypes

/**
 * A row of intakes_taken: one dose due at trigger, and whether and when (inFact) it was taken.
 */
data class IntakeTaken(
    val takenId: Long,
    val medicineId: Long,
    val intakeId: Long,
    val alarmId: Long,
    val productName: String,
    val formName: String,
    val amount: Double,
    val doseType: DoseTypes,
    val image: String,
    val trigger: Long,
    val inFact: Long,
    val taken: Boolean,
    val notified: Boolean
)
