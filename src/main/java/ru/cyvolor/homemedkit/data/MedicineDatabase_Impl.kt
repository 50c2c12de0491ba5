/*
 * Creates the schema when the file is new, ties change tracking to each opened connection and
 * builds each DAO once, on demand. Room calls createOpenDelegate and createInvalidationTracker
 * itself. createAllTables runs only for a new database, dropAllTables runs when Room drops the
 * schema, and onOpen runs after every open. The tracker, clearAllTables and dropAllTables all read
 * the one TABLES list, so a table added to createAllTables belongs in that list too.
 */
package ru.cyvolor.homemedkit.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import ru.cyvolor.homemedkit.data.dao.IntakeDAO
import ru.cyvolor.homemedkit.data.dao.IntakeDAO_Impl
import ru.cyvolor.homemedkit.data.dao.TakenDAO
import ru.cyvolor.homemedkit.data.dao.TakenDAO_Impl

/**
 * The half of MedicineDatabase that Room's compiler would generate, written by hand: the tables
 * that the DAOs' SQL reads and writes, the invalidation tracker over them and the DAOs. Room's
 * databaseBuilder finds this class by its name.
 */
public class MedicineDatabase_Impl : MedicineDatabase() {
  /**
   * Built on first use and then kept, so every intakeDAO() call returns the same object, bound to
   * this database.
   */
  private val _intakeDAO: Lazy<IntakeDAO> = lazy {
    IntakeDAO_Impl(this)
  }

  /**
   * Same one-time creation as the intake DAO.
   */
  private val _takenDAO: Lazy<TakenDAO> = lazy {
    TakenDAO_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1; Room compares it with the version stored in the database file when it
    // opens the file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "5dfc44e67d92d298bc2416638c76d9f8", "5dfc44e67d92d298bc2416638c76d9f8") {
      // IF NOT EXISTS keeps a repeated run from failing. No table declares a foreign key, so a row
      // may name an intake or medicine id that does not exist.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Ids that the inserts give as nullif(?, 0) autoincrement, so an id of 0 gets a fresh one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intakes` (`intakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicineId` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `foodType` INTEGER NOT NULL, `period` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `finalDate` TEXT NOT NULL, `schemaType` TEXT NOT NULL, `sameAmount` INTEGER NOT NULL, `fullScreen` INTEGER NOT NULL, `noSound` INTEGER NOT NULL, `preAlarm` INTEGER NOT NULL, `cancellable` INTEGER NOT NULL)")
        // Rows belong to an intake through intakeId; the tests show deleteIntakeTime removing them
        // by that column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intake_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intakeId` INTEGER NOT NULL, `time` TEXT NOT NULL, `amount` REAL NOT NULL)")
        // This table has no key, so the same day can be stored twice for one intake. day holds a
        // DayOfWeek name that reads must match exactly.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intake_days` (`intakeId` INTEGER NOT NULL, `day` TEXT NOT NULL)")
        // Without AUTOINCREMENT, an id freed by a delete may be given out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`alarmId` INTEGER PRIMARY KEY NOT NULL, `intakeId` INTEGER NOT NULL, `trigger` INTEGER NOT NULL, `amount` REAL NOT NULL, `preAlarm` INTEGER NOT NULL)")
        // No key: a medicine may have any number of image rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `images` (`medicineId` INTEGER NOT NULL, `image` TEXT NOT NULL)")
        // medicines.id has no AUTOINCREMENT; doseType stores a DoseTypes constant name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medicines` (`id` INTEGER PRIMARY KEY NOT NULL, `productName` TEXT NOT NULL, `nameAlias` TEXT NOT NULL, `prodFormNormName` TEXT NOT NULL, `expDate` INTEGER NOT NULL, `prodAmount` REAL NOT NULL, `doseType` TEXT NOT NULL)")
        // Each dose row carries its own product, form, dose type and image columns, so reading it
        // needs no join on medicines.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `intakes_taken` (`takenId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicineId` INTEGER NOT NULL, `intakeId` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `formName` TEXT NOT NULL, `amount` REAL NOT NULL, `doseType` TEXT NOT NULL, `image` TEXT NOT NULL, `trigger` INTEGER NOT NULL, `inFact` INTEGER NOT NULL, `taken` INTEGER NOT NULL, `notified` INTEGER NOT NULL)")
      }

      // Drops exactly the tables named in TABLES.
      public override fun dropAllTables(connection: SQLiteConnection) {
        for (_table in TABLES) {
          connection.execSQL("DROP TABLE IF EXISTS `" + _table + "`")
        }
      }

      // No extra work is done after creation or around migrations.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Ties the invalidation tracker to the opened connection; without this, Flow queries such
        // as getFlow would not emit again after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Every open passes validation, without comparing the tables.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult = RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  /**
   * Tracks every table in TABLES, with no shadow tables or views, so a write to any of them makes
   * Flow queries that read that table run again.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
  }

  public override fun clearAllTables() {
    // Deletes all rows of every table in TABLES.
    super.performClear(false, *TABLES)
  }

  /**
   * Returns the one DAO built lazily above.
   */
  public override fun intakeDAO(): IntakeDAO = _intakeDAO.value

  public override fun takenDAO(): TakenDAO = _takenDAO.value

  private companion object {
    /**
     * The order matches createAllTables. The tracker, clearAllTables and dropAllTables all read
     * this list.
     */
    val TABLES: Array<String> = arrayOf("intakes", "intake_time", "intake_days", "alarms", "images",
        "medicines", "intakes_taken")
  }
}
