package ru.cyvolor.homemedkit.data.dto

/**
 * A row of alarms: when an intake's dose is due.
 */
data class Alarm(
    val alarmId: Long,
    val intakeId: Long,
    val trigger: Long,
    val amount: Double,
    val preAlarm: Boolean
)
