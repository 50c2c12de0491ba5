package ru.cyvolor.homemedkit.data.dto

import ru.cyvolor.homemedkit.helpers.enums.SchemaTypes

/**
 * A row of intakes. An intakeId of 0 is given a fresh id on insert.
 */
data class Intake(
    val intakeId: Long,
    val medicineId: Long,
    val interval: Int,
    val foodType: Int,
    val period: Int,
    val startDate: String,
    val finalDate: String,
    val schemaType: SchemaTypes,
    val sameAmount: Boolean,
    val fullScreen: Boolean,
    val noSound: Boolean,
    val preAlarm: Boolean,
    val cancellable: Boolean
)
