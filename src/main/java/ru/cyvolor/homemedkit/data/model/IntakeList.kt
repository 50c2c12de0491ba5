package ru.cyvolor.homemedkit.data.model

import java.time.DayOfWeek

/**
 * An intake as a list shows it: its medicine's names, the medicine's images and its own days and
 * times.
 */
data class IntakeList(
    val intakeId: Long,
    val medicineId: Long,
    val interval: Int,
    val productName: String,
    val nameAlias: String,
    val finalDate: String,
    val images: List<String>,
    val intakeDays: List<DayOfWeek>,
    val time: List<String>
)
