/*
 * Reads and records dose rows; setTaken and setNotified change only their own columns, as the
 * tests check.
 */
package ru.cyvolor.homemedkit.data.dao

import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.IntakeTaken

interface TakenDAO : BaseDAO<IntakeTaken> {
    fun getAll(): List<IntakeTaken>

    fun getFlow(): Flow<List<IntakeTaken>>

    fun getById(takenId: Long): IntakeTaken?

    fun setTaken(id: Long, taken: Boolean, inFact: Long)

    fun setNotified(id: Long)
}
