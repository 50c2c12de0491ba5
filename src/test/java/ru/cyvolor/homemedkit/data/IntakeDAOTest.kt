/*
 * Exercises the intake DAO against an in-memory database. Medicines, images, days and alarms are
 * written through raw SQL; intakes and times go through the DAO. JUnit builds a new instance for
 * each test method, so every test starts with empty tables and ids that begin at 1. Flow tests
 * collect two emissions, writing once inside the first to cause the second. Other tests pin down
 * how ids are given out, matching by id, the join on the medicine, failures when enum text does
 * not parse, and batch rollback.
 */
package ru.cyvolor.homemedkit.data

import android.database.sqlite.SQLiteConstraintException
import java.time.DayOfWeek
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvolor.homemedkit.data.dto.Alarm
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.model.IntakeFull
import ru.cyvolor.homemedkit.data.model.IntakeList
import ru.cyvolor.homemedkit.data.model.MedicineIntake
import ru.cyvolor.homemedkit.helpers.enums.DoseTypes
import ru.cyvolor.homemedkit.helpers.enums.SchemaTypes

@RunWith(RobolectricTestRunner::class)
class IntakeDAOTest {
    private val db = memoryDatabase()
    private val dao = db.intakeDAO()

    @After
    fun close() = db.close()

    /**
     * Intake ids in the order getFlow lists them; the tests expect ascending ids.
     */
    private suspend fun ids() = dao.getFlow().first().map { it.intakeId }

    @Test
    fun addIntakes() = runBlocking {
        db.medicine(1, "Aspirin")
        // On an empty table, id 0 is given the fresh id 1.
        assertEquals(1L, dao.insert(intake(0, 1)))
        // A non-zero id is stored as given.
        assertEquals(7L, dao.insert(intake(7, 1)))
        // After 7, id 0 gets 8, one past the largest id used so far; 20 keeps its own value.
        dao.insert(listOf(intake(0, 1), intake(20, 1)))
        assertEquals(listOf(1L, 7L, 8L, 20L), ids())
        // intake_time counts its ids separately from intakes, so the first time gets 1.
        assertEquals(1L, dao.addIntakeTime(IntakeTime(0, 7, "08:00", 1.0)))
        assertEquals(2L, dao.addIntakeTime(IntakeTime(0, 7, "20:00", 0.5)))
        assertEquals(
            listOf(IntakeTime(1, 7, "08:00", 1.0), IntakeTime(2, 7, "20:00", 0.5)),
            dao.getById(7)!!.intakeTimes
        )
    }

    @Test
    fun getByIdReadsAnIntakeInFull() = runBlocking {
        // Medicine 3 has an alias and a non-default dose type, so every MedicineIntake field is
        // checked.
        db.medicine(3, "Ibuprofen", "Pain", "MILLIGRAMS")
        db.medicine(4, "Aspirin")
        // Images of medicine 4 are placed between medicine 3's, so the read must filter by
        // medicine and keep insertion order.
        for ((medicineId, image) in listOf(3 to "front.jpg", 4 to "other.jpg", 3 to "back.jpg")) {
            db.sql("INSERT INTO images (medicineId, image) VALUES (?, ?)", medicineId, image)
        }
        dao.insert(listOf(intake(5, 3), intake(6, 4)))
        // Intake 6's SUNDAY sits between intake 5's days; the day text parses into DayOfWeek by
        // exact name.
        for ((intakeId, day) in listOf(5 to "MONDAY", 6 to "SUNDAY", 5 to "FRIDAY")) {
            db.sql("INSERT INTO intake_days (intakeId, day) VALUES (?, ?)", intakeId, day)
        }
        dao.addIntakeTime(IntakeTime(0, 5, "09:00", 2.0))
        dao.addIntakeTime(IntakeTime(0, 6, "10:00", 1.0))
        dao.addIntakeTime(IntakeTime(0, 5, "21:00", 1.0))
        // Time id 2 belongs to intake 6, so intake 5 gets times 1 and 3.
        assertEquals(
            IntakeFull(
                5, 3, 1, 0, 30, "01.01.2026", "30.01.2026", SchemaTypes.BY_DAYS,
                true, false, false, true, false,
                MedicineIntake("Ibuprofen", "Pain", "tablets", 1_800_000_000_000, 20.0, DoseTypes.MILLIGRAMS),
                listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY),
                listOf(IntakeTime(1, 5, "09:00", 2.0), IntakeTime(3, 5, "21:00", 1.0)),
                listOf("front.jpg", "back.jpg")
            ),
            dao.getById(5)
        )
        // An unknown id gives null rather than throwing.
        assertNull(dao.getById(99))
    }

    @Test
    fun getFlowListsIntakesWithAMedicineAndEmitsAgainOnChange() = runBlocking {
        db.medicine(1, "Aspirin", "Morning")
        db.medicine(2, "Ibuprofen")
        db.sql("INSERT INTO images (medicineId, image) VALUES (?, ?)", 1, "a.jpg")
        // Stored before intake 1 exists; with no foreign keys, the row is simply read once the
        // intake appears.
        db.sql("INSERT INTO intake_days (intakeId, day) VALUES (?, ?)", 1, "MONDAY")
        // Intake 3 names medicine 99, which does not exist, so the list leaves it out.
        dao.insert(listOf(intake(1, 1), intake(2, 2), intake(3, 99)))
        dao.addIntakeTime(IntakeTime(0, 1, "08:00", 1.0))
        var changed = false
        // The timeout ends the test if the second emission never comes, instead of letting it
        // hang.
        val lists = withTimeout(60_000) {
            // take(2) stops collecting after the emission caused by the write inside onEach.
            dao.getFlow().take(2).onEach {
                // The flag makes only the first emission write, so exactly one further emission is
                // expected.
                if (!changed) {
                    changed = true
                    dao.addIntakeTime(IntakeTime(0, 2, "12:00", 1.0))
                }
            }.toList()
        }
        val first = IntakeList(
            1, 1, 1, "Aspirin", "Morning", "30.01.2026",
            listOf("a.jpg"), listOf(DayOfWeek.MONDAY), listOf("08:00")
        )
        // Without an alias, images, days or times, the row carries an empty string and empty
        // lists.
        val second = IntakeList(2, 2, 1, "Ibuprofen", "", "30.01.2026", listOf(), listOf(), listOf())
        assertEquals(listOf(first, second), lists[0])
        // Only intake 2 changes; intake 1's row is the same as before.
        assertEquals(listOf(first, second.copy(time = listOf("12:00"))), lists[1])
    }

    @Test
    fun updateAndUpsertChangeAnIntake() = runBlocking {
        db.medicine(1, "Aspirin")
        dao.insert(listOf(intake(1, 1), intake(2, 1)))
        // update rewrites the stored row 1, changing its interval from 1 to 3.
        dao.update(intake(1, 1, interval = 3))
        dao.upsert(intake(2, 1, interval = 5))
        // upsert inserts id 9, which is absent, and keeps that id.
        dao.upsert(intake(9, 1, interval = 7))
        assertEquals(listOf(1L to 3, 2L to 5, 9L to 7), dao.getFlow().first().map { it.intakeId to it.interval })
    }

    @Test
    fun deleteRemovesIntakesByIdAndDeleteIntakeTimeTheirTimes() = runBlocking {
        db.medicine(1, "Aspirin")
        dao.insert(listOf(intake(1, 1), intake(2, 1), intake(3, 1), intake(4, 1)))
        // Matched by id only: the interval 9 differs from the stored 1, yet row 1 is deleted.
        dao.delete(intake(1, 1, interval = 9))
        // Absent id 42 is skipped without error, while row 2 is deleted.
        dao.delete(listOf(intake(2, 1), intake(42, 1)))
        assertEquals(listOf(3L, 4L), ids())
        dao.addIntakeTime(IntakeTime(0, 3, "08:00", 1.0))
        dao.addIntakeTime(IntakeTime(0, 4, "08:00", 1.0))
        dao.addIntakeTime(IntakeTime(0, 4, "20:00", 1.0))
        // Removes both times of intake 4 by intakeId; intake 3's time stays.
        dao.deleteIntakeTime(4)
        // Intake 4 is still listed, now with an empty time list.
        assertEquals(listOf(listOf("08:00"), listOf()), dao.getFlow().first().map { it.time })
    }

    @Test
    fun getAlarmsGivesTheIntakesAlarms() {
        // Alarms have no DAO write, so they go in through raw SQL; alarm 2 belongs to another
        // intake.
        for (alarm in listOf(Alarm(1, 1, 1000, 1.0, true), Alarm(2, 2, 2000, 1.0, false), Alarm(3, 1, 3000, 0.5, false))) {
            db.sql(
                "INSERT INTO alarms (alarmId, intakeId, trigger, amount, preAlarm) VALUES (?, ?, ?, ?, ?)",
                alarm.alarmId, alarm.intakeId, alarm.trigger, alarm.amount, alarm.preAlarm
            )
        }
        // Only intake 1's alarms, in alarmId order.
        assertEquals(listOf(Alarm(1, 1, 1000, 1.0, true), Alarm(3, 1, 3000, 0.5, false)), dao.getAlarms(1))
        // An intake without alarms gives an empty list, not null.
        assertEquals(listOf<Alarm>(), dao.getAlarms(9))
    }

    @Test
    fun textThatMatchesNoEnumConstantThrows() = runBlocking {
        db.medicine(1, "Aspirin")
        db.medicine(2, "Ibuprofen", doseType = "CUPS")
        dao.insert(listOf(intake(1, 1), intake(2, 1), intake(3, 2)))
        db.sql("UPDATE intakes SET schemaType = ? WHERE intakeId = ?", "WEEKLY", 1)
        // Case matters: "Monday" is no DayOfWeek constant.
        db.sql("INSERT INTO intake_days (intakeId, day) VALUES (?, ?)", 2, "Monday")
        db.takenDAO().insert(taken(0, 1, 1000).copy(doseType = DoseTypes.GRAMS))
        // Written as a valid constant through the DAO, then overwritten with lowercase text.
        db.sql("UPDATE intakes_taken SET doseType = ?", "grams")
        assertThrows(IllegalArgumentException::class.java) { dao.getById(1) }
        assertThrows(IllegalArgumentException::class.java) { dao.getById(2) }
        assertThrows(IllegalArgumentException::class.java) { dao.getById(3) }
        assertThrows(IllegalArgumentException::class.java) { db.takenDAO().getAll() }
        // assertThrows returns the exception, so Unit makes runBlocking, and with it the test
        // method, return nothing, as JUnit requires.
        Unit
    }

    @Test
    fun getByIdOfAnIntakeWithoutItsMedicineFails() = runBlocking {
        // The insert succeeds, because no foreign key checks medicineId.
        dao.insert(intake(1, 99))
        // Unlike getFlow, which leaves out such an intake, getById fails when the medicine is
        // missing.
        assertThrows(IllegalStateException::class.java) { dao.getById(1) }
        Unit
    }

    @Test
    fun insertOfAStoredIdAbortsAndItsBatchKeepsNoRow() = runBlocking {
        db.medicine(1, "Aspirin")
        dao.insert(intake(1, 1))
        // assertThrows takes a plain lambda, so the suspend insert runs in a nested runBlocking.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insert(intake(1, 1)) } }
        assertThrows(SQLiteConstraintException::class.java) {
            // Intake 2 is written before the duplicate id 1 fails it; the final check shows that
            // it was not kept.
            runBlocking { dao.insert(listOf(intake(2, 1), intake(1, 1), intake(3, 1))) }
        }
        // Only the first row survives, so a failing batch keeps none of its rows.
        assertEquals(listOf(1L), ids())
    }
}
