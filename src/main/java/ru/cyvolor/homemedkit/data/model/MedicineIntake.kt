package ru.cyvolor.homemedkit.data.model

import ru.cyvolor.homemedkit.helpers.enums.DoseTypes

/**
 * The columns of a medicines row that an intake shows.
 */
data class MedicineIntake(
    val productName: String,
    val nameAlias: String,
    val prodFormNormName: String,
    val expDate: Long,
    val prodAmount: Double,
    val doseType: DoseTypes
)
