/*
 * Implements TakenDAO over the intakes_taken table of a Room database, mapping each IntakeTaken to
 * thirteen columns and back. The init block builds four statement adapters once: insert, delete,
 * update and upsert. The suspend write methods run those adapters on the shared __db. The blocking
 * reads and getFlow prepare raw SQL, copy each row column by column into a new IntakeTaken, and
 * close the statement in a finally block. DoseTypes values are stored as their constant names
 * through the two private converters, and booleans are stored as 1 or 0.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.dto.IntakeTaken
import ru.cyvolor.homemedkit.helpers.enums.DoseTypes

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class TakenDAO_Impl(
  __db: RoomDatabase,
) : TakenDAO {
  /**
   * Database handle that every method and adapter goes through; it is set once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Adapter behind both insert overloads; it is built once so its SQL and binding are reused on
   * every call.
   */
  private val __insertAdapterOfIntakeTaken: EntityInsertAdapter<IntakeTaken>

  /**
   * Adapter behind both delete overloads; it only needs the entity's takenId.
   */
  private val __deleteAdapterOfIntakeTaken: EntityDeleteOrUpdateAdapter<IntakeTaken>

  /**
   * Adapter behind update(item); its statement aborts on a constraint conflict.
   */
  private val __updateAdapterOfIntakeTaken: EntityDeleteOrUpdateAdapter<IntakeTaken>

  /**
   * Pairs a plain insert with a plain update so upsert can fall back from one to the other.
   */
  private val __upsertAdapterOfIntakeTaken: EntityUpsertAdapter<IntakeTaken>
  init {
    this.__db = __db
    // Bind indexes 1 to 13 follow the column order in the INSERT text, so a column added to one
    // must be added to the other at the same position.
    this.__insertAdapterOfIntakeTaken = object : EntityInsertAdapter<IntakeTaken>() {
      // nullif(?, 0) turns a takenId of 0 into NULL, so a new IntakeTaken built with id 0 leaves
      // the id for the database to assign. Any other value is written as given. OR ABORT makes a
      // constraint conflict fail the statement with an error.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `intakes_taken` (`takenId`,`medicineId`,`intakeId`,`alarmId`,`productName`,`formName`,`amount`,`doseType`,`image`,`trigger`,`inFact`,`taken`,`notified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeTaken) {
        statement.bindLong(1, entity.takenId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.intakeId)
        statement.bindLong(4, entity.alarmId)
        statement.bindText(5, entity.productName)
        statement.bindText(6, entity.formName)
        statement.bindDouble(7, entity.amount)
        // The enum goes in as its name. DoseTypes.GRAMS is stored as the text GRAMS, and
        // __DoseTypes_stringToEnum must map it back.
        statement.bindText(8, __DoseTypes_enumToString(entity.doseType))
        statement.bindText(9, entity.image)
        statement.bindLong(10, entity.trigger)
        statement.bindLong(11, entity.inFact)
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers turn any
        // non-zero value back into true.
        val _tmp: Int = if (entity.taken) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.notified) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
      }
    }
    // Rows are matched by takenId alone, so the other fields of the passed entity have no effect
    // on what is deleted.
    this.__deleteAdapterOfIntakeTaken = object : EntityDeleteOrUpdateAdapter<IntakeTaken>() {
      protected override fun createQuery(): String = "DELETE FROM `intakes_taken` WHERE `takenId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeTaken) {
        statement.bindLong(1, entity.takenId)
      }
    }
    // Writes every column from the entity over the row whose takenId matches; a takenId with no
    // matching row changes nothing.
    this.__updateAdapterOfIntakeTaken = object : EntityDeleteOrUpdateAdapter<IntakeTaken>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `intakes_taken` SET `takenId` = ?,`medicineId` = ?,`intakeId` = ?,`alarmId` = ?,`productName` = ?,`formName` = ?,`amount` = ?,`doseType` = ?,`image` = ?,`trigger` = ?,`inFact` = ?,`taken` = ?,`notified` = ? WHERE `takenId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeTaken) {
        statement.bindLong(1, entity.takenId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.intakeId)
        statement.bindLong(4, entity.alarmId)
        statement.bindText(5, entity.productName)
        statement.bindText(6, entity.formName)
        statement.bindDouble(7, entity.amount)
        statement.bindText(8, __DoseTypes_enumToString(entity.doseType))
        statement.bindText(9, entity.image)
        statement.bindLong(10, entity.trigger)
        statement.bindLong(11, entity.inFact)
        val _tmp: Int = if (entity.taken) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.notified) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        // Parameter 14 feeds the WHERE clause. Because it repeats parameter 1, the SET of takenId
        // writes back the same key and the row keeps its id.
        statement.bindLong(14, entity.takenId)
      }
    }
    // An upsert adapter first runs the insert below; if that fails on a unique-key conflict, it
    // runs the update below for the same entity.
    this.__upsertAdapterOfIntakeTaken = EntityUpsertAdapter<IntakeTaken>(object :
        EntityInsertAdapter<IntakeTaken>() {
      // Plain INSERT, unlike the OR ABORT form above, with the same nullif handling of a zero
      // takenId; the conflict error is what triggers the fallback update.
      protected override fun createQuery(): String =
          "INSERT INTO `intakes_taken` (`takenId`,`medicineId`,`intakeId`,`alarmId`,`productName`,`formName`,`amount`,`doseType`,`image`,`trigger`,`inFact`,`taken`,`notified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeTaken) {
        statement.bindLong(1, entity.takenId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.intakeId)
        statement.bindLong(4, entity.alarmId)
        statement.bindText(5, entity.productName)
        statement.bindText(6, entity.formName)
        statement.bindDouble(7, entity.amount)
        statement.bindText(8, __DoseTypes_enumToString(entity.doseType))
        statement.bindText(9, entity.image)
        statement.bindLong(10, entity.trigger)
        statement.bindLong(11, entity.inFact)
        val _tmp: Int = if (entity.taken) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.notified) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<IntakeTaken>() {
      // Same column list and bind order as the update adapter above; it is used only as the upsert
      // fallback.
      protected override fun createQuery(): String =
          "UPDATE `intakes_taken` SET `takenId` = ?,`medicineId` = ?,`intakeId` = ?,`alarmId` = ?,`productName` = ?,`formName` = ?,`amount` = ?,`doseType` = ?,`image` = ?,`trigger` = ?,`inFact` = ?,`taken` = ?,`notified` = ? WHERE `takenId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeTaken) {
        statement.bindLong(1, entity.takenId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.intakeId)
        statement.bindLong(4, entity.alarmId)
        statement.bindText(5, entity.productName)
        statement.bindText(6, entity.formName)
        statement.bindDouble(7, entity.amount)
        statement.bindText(8, __DoseTypes_enumToString(entity.doseType))
        statement.bindText(9, entity.image)
        statement.bindLong(10, entity.trigger)
        statement.bindLong(11, entity.inFact)
        val _tmp: Int = if (entity.taken) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.notified) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        statement.bindLong(14, entity.takenId)
      }
    })
  }

  /**
   * Runs as a write inside a transaction and returns the id of the new row, which is the assigned
   * key when takenId was 0.
   */
  public override suspend fun insert(item: IntakeTaken): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIntakeTaken.insertAndReturnId(_connection, item)
  }

  /**
   * All items are inserted inside one transaction, so an exception on one item ends the block
   * before it can commit. No ids are returned here.
   */
  public override suspend fun insert(items: Iterable<IntakeTaken>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIntakeTaken.insert(_connection, items)
  }

  /**
   * Deleting an entity whose takenId matches no row is not an error.
   */
  public override suspend fun delete(item: IntakeTaken): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfIntakeTaken.handle(_connection, item)
  }

  /**
   * Each item is deleted by its own takenId within the same transaction; missing ids are skipped
   * without error.
   */
  public override suspend fun delete(items: Iterable<IntakeTaken>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfIntakeTaken.handleMultiple(_connection, items)
  }

  /**
   * Uses the OR ABORT update. Unlike upsert, it never inserts a row that is missing.
   */
  public override suspend fun update(item: IntakeTaken): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfIntakeTaken.handle(_connection, item)
  }

  /**
   * Use this when the caller does not know whether the row already exists. A takenId of 0 always
   * leads to an insert, because nullif makes it NULL.
   */
  public override suspend fun upsert(item: IntakeTaken): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfIntakeTaken.upsert(_connection, item)
  }

  /**
   * Blocking read of every row, run as a read-only transaction; the caller's thread waits until
   * the list is built.
   */
  public override fun getAll(): List<IntakeTaken> = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM intakes_taken"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the loop, and each lookup throws if
      // the result lacks that column. Reordering the table's columns therefore does not break the
      // read.
      val _columnIndexOfTakenId: Int = getColumnIndexOrThrow(_stmt, "takenId")
      val _columnIndexOfMedicineId: Int = getColumnIndexOrThrow(_stmt, "medicineId")
      val _columnIndexOfIntakeId: Int = getColumnIndexOrThrow(_stmt, "intakeId")
      val _columnIndexOfAlarmId: Int = getColumnIndexOrThrow(_stmt, "alarmId")
      val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "productName")
      val _columnIndexOfFormName: Int = getColumnIndexOrThrow(_stmt, "formName")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
      val _columnIndexOfDoseType: Int = getColumnIndexOrThrow(_stmt, "doseType")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfInFact: Int = getColumnIndexOrThrow(_stmt, "inFact")
      val _columnIndexOfTaken: Int = getColumnIndexOrThrow(_stmt, "taken")
      val _columnIndexOfNotified: Int = getColumnIndexOrThrow(_stmt, "notified")
      val _result: MutableList<IntakeTaken> = mutableListOf()
      // step() returns false once the rows run out, so an empty table gives an empty list, never
      // null.
      while (_stmt.step()) {
        val _tmpTakenId: Long
        _tmpTakenId = _stmt.getLong(_columnIndexOfTakenId)
        val _tmpMedicineId: Long
        _tmpMedicineId = _stmt.getLong(_columnIndexOfMedicineId)
        val _tmpIntakeId: Long
        _tmpIntakeId = _stmt.getLong(_columnIndexOfIntakeId)
        val _tmpAlarmId: Long
        _tmpAlarmId = _stmt.getLong(_columnIndexOfAlarmId)
        val _tmpProductName: String
        _tmpProductName = _stmt.getText(_columnIndexOfProductName)
        val _tmpFormName: String
        _tmpFormName = _stmt.getText(_columnIndexOfFormName)
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        val _tmpDoseType: DoseTypes
        // A stored text outside the nine known names throws here and aborts the whole read.
        _tmpDoseType = __DoseTypes_stringToEnum(_stmt.getText(_columnIndexOfDoseType))
        val _tmpImage: String
        _tmpImage = _stmt.getText(_columnIndexOfImage)
        val _tmpTrigger: Long
        _tmpTrigger = _stmt.getLong(_columnIndexOfTrigger)
        val _tmpInFact: Long
        _tmpInFact = _stmt.getLong(_columnIndexOfInFact)
        val _tmpTaken: Boolean
        val _tmp: Int
        // The stored integer is narrowed to Int and compared with 0, so 1 or any other non-zero
        // value reads as true.
        _tmp = _stmt.getLong(_columnIndexOfTaken).toInt()
        _tmpTaken = _tmp != 0
        val _tmpNotified: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfNotified).toInt()
        _tmpNotified = _tmp_1 != 0
        // Constructor arguments are positional and follow the IntakeTaken field order, which
        // matches the bind order used by the adapters.
        _result.add(IntakeTaken(_tmpTakenId,_tmpMedicineId,_tmpIntakeId,_tmpAlarmId,_tmpProductName,_tmpFormName,_tmpAmount,_tmpDoseType,_tmpImage,_tmpTrigger,_tmpInFact,_tmpTaken,_tmpNotified))
      }
      _result
    } finally {
      // The statement is released in finally so that a throwing column lookup or enum conversion
      // does not leave it open.
      _stmt.close()
    }
  }

  /**
   * Returns a Flow that emits the full table and emits again after writes that Room reports as
   * changing intakes_taken.
   */
  public override fun getFlow(): Flow<List<IntakeTaken>> {
    val _sql: String = "SELECT * FROM intakes_taken"
    // The table-name array tells Room which table's changes re-run this query. Each emission is a
    // freshly built list, read inside a transaction.
    return createFlow(__db, true, arrayOf("intakes_taken")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTakenId: Int = getColumnIndexOrThrow(_stmt, "takenId")
        val _columnIndexOfMedicineId: Int = getColumnIndexOrThrow(_stmt, "medicineId")
        val _columnIndexOfIntakeId: Int = getColumnIndexOrThrow(_stmt, "intakeId")
        val _columnIndexOfAlarmId: Int = getColumnIndexOrThrow(_stmt, "alarmId")
        val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "productName")
        val _columnIndexOfFormName: Int = getColumnIndexOrThrow(_stmt, "formName")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDoseType: Int = getColumnIndexOrThrow(_stmt, "doseType")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
        val _columnIndexOfInFact: Int = getColumnIndexOrThrow(_stmt, "inFact")
        val _columnIndexOfTaken: Int = getColumnIndexOrThrow(_stmt, "taken")
        val _columnIndexOfNotified: Int = getColumnIndexOrThrow(_stmt, "notified")
        val _result: MutableList<IntakeTaken> = mutableListOf()
        while (_stmt.step()) {
          val _tmpTakenId: Long
          _tmpTakenId = _stmt.getLong(_columnIndexOfTakenId)
          val _tmpMedicineId: Long
          _tmpMedicineId = _stmt.getLong(_columnIndexOfMedicineId)
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(_columnIndexOfIntakeId)
          val _tmpAlarmId: Long
          _tmpAlarmId = _stmt.getLong(_columnIndexOfAlarmId)
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpFormName: String
          _tmpFormName = _stmt.getText(_columnIndexOfFormName)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpDoseType: DoseTypes
          _tmpDoseType = __DoseTypes_stringToEnum(_stmt.getText(_columnIndexOfDoseType))
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpTrigger: Long
          _tmpTrigger = _stmt.getLong(_columnIndexOfTrigger)
          val _tmpInFact: Long
          _tmpInFact = _stmt.getLong(_columnIndexOfInFact)
          val _tmpTaken: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfTaken).toInt()
          _tmpTaken = _tmp != 0
          val _tmpNotified: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfNotified).toInt()
          _tmpNotified = _tmp_1 != 0
          _result.add(IntakeTaken(_tmpTakenId,_tmpMedicineId,_tmpIntakeId,_tmpAlarmId,_tmpProductName,_tmpFormName,_tmpAmount,_tmpDoseType,_tmpImage,_tmpTrigger,_tmpInFact,_tmpTaken,_tmpNotified))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-row lookup by key; unlike getAll, it runs without a transaction, since it is a single
   * SELECT.
   */
  public override fun getById(takenId: Long): IntakeTaken? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM intakes_taken WHERE takenId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binds the takenId argument to the only placeholder before any row is stepped.
      _stmt.bindLong(_argIndex, takenId)
      val _columnIndexOfTakenId: Int = getColumnIndexOrThrow(_stmt, "takenId")
      val _columnIndexOfMedicineId: Int = getColumnIndexOrThrow(_stmt, "medicineId")
      val _columnIndexOfIntakeId: Int = getColumnIndexOrThrow(_stmt, "intakeId")
      val _columnIndexOfAlarmId: Int = getColumnIndexOrThrow(_stmt, "alarmId")
      val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "productName")
      val _columnIndexOfFormName: Int = getColumnIndexOrThrow(_stmt, "formName")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
      val _columnIndexOfDoseType: Int = getColumnIndexOrThrow(_stmt, "doseType")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
      val _columnIndexOfInFact: Int = getColumnIndexOrThrow(_stmt, "inFact")
      val _columnIndexOfTaken: Int = getColumnIndexOrThrow(_stmt, "taken")
      val _columnIndexOfNotified: Int = getColumnIndexOrThrow(_stmt, "notified")
      val _result: IntakeTaken?
      if (_stmt.step()) {
        val _tmpTakenId: Long
        _tmpTakenId = _stmt.getLong(_columnIndexOfTakenId)
        val _tmpMedicineId: Long
        _tmpMedicineId = _stmt.getLong(_columnIndexOfMedicineId)
        val _tmpIntakeId: Long
        _tmpIntakeId = _stmt.getLong(_columnIndexOfIntakeId)
        val _tmpAlarmId: Long
        _tmpAlarmId = _stmt.getLong(_columnIndexOfAlarmId)
        val _tmpProductName: String
        _tmpProductName = _stmt.getText(_columnIndexOfProductName)
        val _tmpFormName: String
        _tmpFormName = _stmt.getText(_columnIndexOfFormName)
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        val _tmpDoseType: DoseTypes
        _tmpDoseType = __DoseTypes_stringToEnum(_stmt.getText(_columnIndexOfDoseType))
        val _tmpImage: String
        _tmpImage = _stmt.getText(_columnIndexOfImage)
        val _tmpTrigger: Long
        _tmpTrigger = _stmt.getLong(_columnIndexOfTrigger)
        val _tmpInFact: Long
        _tmpInFact = _stmt.getLong(_columnIndexOfInFact)
        val _tmpTaken: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfTaken).toInt()
        _tmpTaken = _tmp != 0
        val _tmpNotified: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfNotified).toInt()
        _tmpNotified = _tmp_1 != 0
        _result = IntakeTaken(_tmpTakenId,_tmpMedicineId,_tmpIntakeId,_tmpAlarmId,_tmpProductName,_tmpFormName,_tmpAmount,_tmpDoseType,_tmpImage,_tmpTrigger,_tmpInFact,_tmpTaken,_tmpNotified)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only taken and inFact on one row and leaves every other column as stored. It blocks
   * the caller and runs as a write inside a transaction.
   */
  public override fun setTaken(
    id: Long,
    taken: Boolean,
    inFact: Long,
  ): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE intakes_taken SET taken = ?, inFact = ? WHERE takenId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (taken) 1 else 0
      // taken is converted to 1 or 0, matching how the adapters store it.
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, inFact)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // A single step executes the UPDATE. An id that matches no row completes without error and
      // changes nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets notified to 1 on the row with this id. No method here sets it back to 0, apart from a
   * full update or upsert with notified false.
   */
  public override fun setNotified(id: Long): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE intakes_taken SET notified = 1 WHERE takenId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // Executes the UPDATE; there is no result to read, and an unknown id leaves the table
      // unchanged.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when must cover every DoseTypes constant because it is used as an expression, so adding a
   * constant will not compile until a branch is added here. A matching name must also be added to
   * __DoseTypes_stringToEnum.
   */
  private fun __DoseTypes_enumToString(_value: DoseTypes): String = when (_value) {
    DoseTypes.UNKNOWN -> "UNKNOWN"
    DoseTypes.UNITS -> "UNITS"
    DoseTypes.PIECES -> "PIECES"
    DoseTypes.SACHETS -> "SACHETS"
    DoseTypes.GRAMS -> "GRAMS"
    DoseTypes.MILLIGRAMS -> "MILLIGRAMS"
    DoseTypes.LITERS -> "LITERS"
    DoseTypes.MILLILITERS -> "MILLILITERS"
    DoseTypes.RATIO -> "RATIO"
  }

  /**
   * Reverse of __DoseTypes_enumToString. The strings must match those names exactly, including
   * case, or reading rows fails with IllegalArgumentException.
   */
  private fun __DoseTypes_stringToEnum(_value: String): DoseTypes = when (_value) {
    "UNKNOWN" -> DoseTypes.UNKNOWN
    "UNITS" -> DoseTypes.UNITS
    "PIECES" -> DoseTypes.PIECES
    "SACHETS" -> DoseTypes.SACHETS
    "GRAMS" -> DoseTypes.GRAMS
    "MILLIGRAMS" -> DoseTypes.MILLIGRAMS
    "LITERS" -> DoseTypes.LITERS
    "MILLILITERS" -> DoseTypes.MILLILITERS
    "RATIO" -> DoseTypes.RATIO
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list, because DoseTypes and the booleans are converted inside this class
     * and no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
