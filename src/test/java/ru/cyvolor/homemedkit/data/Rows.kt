/*
 * Test fixtures shared by the DAO tests, MainActivityTest and AppHost. The in-memory database
 * allows main-thread queries, so non-suspend DAO reads run on the test thread. Row builders fill
 * every column with fixed values, and raw SQL writes the tables that no DAO writes.
 */
package ru.cyvolor.homemedkit.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeTaken
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.helpers.enums.DoseTypes
import ru.cyvolor.homemedkit.helpers.enums.SchemaTypes

/** The app's database class with its tables, in memory. */
fun memoryDatabase(): MedicineDatabase = Room.inMemoryDatabaseBuilder(
    ApplicationProvider.getApplicationContext(), MedicineDatabase::class.java
).allowMainThreadQueries().build()

/**
 * Only the id, the medicine and the interval vary; the other columns stay fixed, so expected rows
 * in the tests repeat them.
 */
fun intake(id: Long, medicineId: Long, interval: Int = 1) = Intake(
    id, medicineId, interval, 0, 30, "01.01.2026", "30.01.2026", SchemaTypes.BY_DAYS,
    true, false, false, true, false
)

/**
 * Fixed medicine 1 and alarm 10, with inFact 0, not taken and not notified, so changes made by
 * setTaken and setNotified stand out.
 */
fun taken(id: Long, intakeId: Long, trigger: Long) = IntakeTaken(
    id, 1, intakeId, 10, "Aspirin", "tablets", 0.5, DoseTypes.PIECES, "aspirin.jpg",
    trigger, 0, false, false
)

/** Writes rows that no DAO writes, on the database's own connection. */
fun MedicineDatabase.sql(sql: String, vararg args: Any) =
    openHelper.writableDatabase.execSQL(sql, args)

/**
 * doseType is raw text, so a test can store a name that is no DoseTypes constant, such as "CUPS".
 */
fun MedicineDatabase.medicine(id: Long, productName: String, nameAlias: String = "", doseType: String = "PIECES") = sql(
    "INSERT INTO medicines (id, productName, nameAlias, prodFormNormName, expDate, prodAmount, doseType) VALUES (?, ?, ?, ?, ?, ?, ?)",
    id, productName, nameAlias, "tablets", 1_800_000_000_000, 20.0, doseType
)

/** Two intakes with their medicines and times: the first medicine has an alias, the second none. */
fun MedicineDatabase.addTwoIntakes() {
    // With this alias, the list shows "Morning pill" for this medicine.
    medicine(1, "Aspirin", "Morning pill")
    // No alias, so the list shows the product name.
    medicine(2, "Ibuprofen")
    // The DAO writes suspend, so they run blocking here.
    runBlocking {
        intakeDAO().insert(listOf(intake(1, 1), intake(2, 2)))
        // On an empty table the three times get ids 1 to 3, two for intake 1 and one for intake 2.
        intakeDAO().addIntakeTime(IntakeTime(0, 1, "08:00", 1.0))
        intakeDAO().addIntakeTime(IntakeTime(0, 1, "20:00", 1.0))
        intakeDAO().addIntakeTime(IntakeTime(0, 2, "12:00", 0.5))
    }
}
