/*
 * Reads and writes intakes and their times. getFlow emits again after writes, getById gives null
 * for an unknown id, and the non-suspend reads block the calling thread.
 */
package ru.cyvolor.homemedkit.data.dao

import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.Alarm
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.model.IntakeFull
import ru.cyvolor.homemedkit.data.model.IntakeList

interface IntakeDAO : BaseDAO<Intake> {
    fun getFlow(): Flow<List<IntakeList>>

    fun getById(intakeId: Long): IntakeFull?

    fun getAlarms(intakeId: Long): List<Alarm>

    suspend fun addIntakeTime(intakeTime: IntakeTime): Long

    /**
     * Deletes every time row of the given intake.
     */
    suspend fun deleteIntakeTime(intakeId: Long)
}
