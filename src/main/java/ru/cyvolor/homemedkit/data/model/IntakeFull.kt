package ru.cyvolor.homemedkit.data.model

import java.time.DayOfWeek
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.helpers.enums.SchemaTypes

/**
 * An intake with its medicine, days, times and the medicine's images.
 */
data class IntakeFull(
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
    val cancellable: Boolean,
    val medicine: MedicineIntake,
    val intakeDays: List<DayOfWeek>,
    val intakeTimes: List<IntakeTime>,
    val images: List<String>
)
