/*
 * Stores and reads medication intake schedules through Room: the write methods hand an Intake or
 * IntakeTime to a prebuilt entity adapter, which binds the fields into one fixed SQL statement.
 * The read methods prepare a statement on a pooled connection, step through the rows and map the
 * columns into Alarm, IntakeList or IntakeFull. getFlow and getById read related rows in three
 * phases. The first pass over the main query collects parent keys into LongSparseArray maps. One
 * IN query per relation then fills those maps. The statement is reset and stepped again to build
 * each result from the filled maps. Enums are stored as their constant names and booleans as 0 or
 * 1, both converted by private functions at the end of the class.
 */
package ru.cyvolor.homemedkit.data.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import java.time.DayOfWeek

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import ru.cyvolor.homemedkit.data.dto.Alarm
import ru.cyvolor.homemedkit.data.dto.Intake
import ru.cyvolor.homemedkit.data.dto.IntakeTime
import ru.cyvolor.homemedkit.data.model.IntakeFull
import ru.cyvolor.homemedkit.data.model.IntakeList
import ru.cyvolor.homemedkit.data.model.MedicineIntake
import ru.cyvolor.homemedkit.helpers.enums.DoseTypes
import ru.cyvolor.homemedkit.helpers.enums.SchemaTypes

/**
 * Implements IntakeDAO; every database access goes through the single RoomDatabase given to the
 * constructor, and the adapters built in init are reused by every call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class IntakeDAO_Impl(
  __db: RoomDatabase,
) : IntakeDAO {
  /**
   * Source of connections for performSuspending, performBlocking and createFlow; set once in init
   * before any adapter is used.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for intakes; insert and insert(items) both use it, so its column list and bind
   * order must stay in step.
   */
  private val __insertAdapterOfIntake: EntityInsertAdapter<Intake>

  /**
   * Insert adapter for intake_time rows, used only by addIntakeTime.
   */
  private val __insertAdapterOfIntakeTime: EntityInsertAdapter<IntakeTime>

  /**
   * Delete adapter keyed by intakeId alone; the other fields of the passed Intake are ignored.
   */
  private val __deleteAdapterOfIntake: EntityDeleteOrUpdateAdapter<Intake>

  /**
   * Update adapter that rewrites every column of the row matched by intakeId.
   */
  private val __updateAdapterOfIntake: EntityDeleteOrUpdateAdapter<Intake>

  /**
   * Upsert adapter made of a plain insert paired with an update, so upsert can fall back to
   * updating an existing row.
   */
  private val __upsertAdapterOfIntake: EntityUpsertAdapter<Intake>

  init {
    this.__db = __db
    // nullif(?, 0) turns an intakeId of 0 into NULL, so SQLite assigns a fresh rowid; any other id
    // is inserted as given, and OR ABORT makes a duplicate id fail the statement.
    this.__insertAdapterOfIntake = object : EntityInsertAdapter<Intake>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `intakes` (`intakeId`,`medicineId`,`interval`,`foodType`,`period`,`startDate`,`finalDate`,`schemaType`,`sameAmount`,`fullScreen`,`noSound`,`preAlarm`,`cancellable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes 1 to 13 follow the column order in createQuery exactly; adding a column means
      // changing both places in the same order.
      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.interval.toLong())
        statement.bindLong(4, entity.foodType.toLong())
        statement.bindLong(5, entity.period.toLong())
        statement.bindText(6, entity.startDate)
        statement.bindText(7, entity.finalDate)
        // schemaType is written as its constant name, e.g. BY_DAYS becomes "BY_DAYS", and
        // __SchemaTypes_stringToEnum reads it back.
        val _tmp: String = __SchemaTypes_enumToString(entity.schemaType)
        statement.bindText(8, _tmp)
        // Each boolean is stored as an integer, true as 1 and false as 0; the readers treat any
        // nonzero value as true.
        val _tmp_1: Int = if (entity.sameAmount) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.fullScreen) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.noSound) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.preAlarm) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.cancellable) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
      }
    }
    // Same nullif trick: an IntakeTime with id 0 gets an id from SQLite, and the returned id is
    // the new row's.
    this.__insertAdapterOfIntakeTime = object : EntityInsertAdapter<IntakeTime>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `intake_time` (`id`,`intakeId`,`time`,`amount`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IntakeTime) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.intakeId)
        statement.bindText(3, entity.time)
        // amount is bound as a REAL, so fractional doses such as 0.5 keep their fraction.
        statement.bindDouble(4, entity.amount)
      }
    }
    // Deletes by primary key only; an intakeId that matches no row deletes nothing and raises no
    // error.
    this.__deleteAdapterOfIntake = object : EntityDeleteOrUpdateAdapter<Intake>() {
      protected override fun createQuery(): String = "DELETE FROM `intakes` WHERE `intakeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
      }
    }
    // The row is located by the entity's own intakeId, which also fills the SET list, so update
    // cannot move a row to a new id.
    this.__updateAdapterOfIntake = object : EntityDeleteOrUpdateAdapter<Intake>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `intakes` SET `intakeId` = ?,`medicineId` = ?,`interval` = ?,`foodType` = ?,`period` = ?,`startDate` = ?,`finalDate` = ?,`schemaType` = ?,`sameAmount` = ?,`fullScreen` = ?,`noSound` = ?,`preAlarm` = ?,`cancellable` = ? WHERE `intakeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        // Parameters 1 to 13 fill the SET list, in the same order as the insert binding.
        statement.bindLong(1, entity.intakeId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.interval.toLong())
        statement.bindLong(4, entity.foodType.toLong())
        statement.bindLong(5, entity.period.toLong())
        statement.bindText(6, entity.startDate)
        statement.bindText(7, entity.finalDate)
        val _tmp: String = __SchemaTypes_enumToString(entity.schemaType)
        statement.bindText(8, _tmp)
        val _tmp_1: Int = if (entity.sameAmount) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.fullScreen) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.noSound) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.preAlarm) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.cancellable) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        // The 14th parameter is the WHERE key; with intakeId 5 it reads WHERE intakeId = 5.
        statement.bindLong(14, entity.intakeId)
      }
    }
    // The insert half runs first; on a unique or primary key conflict Room's upsert adapter runs
    // the update half for the same entity instead.
    this.__upsertAdapterOfIntake = EntityUpsertAdapter<Intake>(object : EntityInsertAdapter<Intake>()
        {
      // Plain INSERT without OR ABORT; the conflict it raises is what sends upsert down its update
      // path.
      protected override fun createQuery(): String =
          "INSERT INTO `intakes` (`intakeId`,`medicineId`,`interval`,`foodType`,`period`,`startDate`,`finalDate`,`schemaType`,`sameAmount`,`fullScreen`,`noSound`,`preAlarm`,`cancellable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.interval.toLong())
        statement.bindLong(4, entity.foodType.toLong())
        statement.bindLong(5, entity.period.toLong())
        statement.bindText(6, entity.startDate)
        statement.bindText(7, entity.finalDate)
        val _tmp: String = __SchemaTypes_enumToString(entity.schemaType)
        statement.bindText(8, _tmp)
        val _tmp_1: Int = if (entity.sameAmount) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.fullScreen) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.noSound) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.preAlarm) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.cancellable) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<Intake>() {
      // This UPDATE is used only after the insert has conflicted, so the row with this intakeId
      // already exists.
      protected override fun createQuery(): String =
          "UPDATE `intakes` SET `intakeId` = ?,`medicineId` = ?,`interval` = ?,`foodType` = ?,`period` = ?,`startDate` = ?,`finalDate` = ?,`schemaType` = ?,`sameAmount` = ?,`fullScreen` = ?,`noSound` = ?,`preAlarm` = ?,`cancellable` = ? WHERE `intakeId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Intake) {
        statement.bindLong(1, entity.intakeId)
        statement.bindLong(2, entity.medicineId)
        statement.bindLong(3, entity.interval.toLong())
        statement.bindLong(4, entity.foodType.toLong())
        statement.bindLong(5, entity.period.toLong())
        statement.bindText(6, entity.startDate)
        statement.bindText(7, entity.finalDate)
        val _tmp: String = __SchemaTypes_enumToString(entity.schemaType)
        statement.bindText(8, _tmp)
        val _tmp_1: Int = if (entity.sameAmount) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.fullScreen) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.noSound) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.preAlarm) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.cancellable) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        // WHERE key for the fallback update, taken from the same entity as parameter 1.
        statement.bindLong(14, entity.intakeId)
      }
    })
  }

  /**
   * Runs on a writer connection inside a transaction and returns the row id; for an Intake with
   * intakeId 0 this is the id SQLite assigned.
   */
  public override suspend fun insert(item: Intake): Long = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfIntake.insertAndReturnId(_connection, item)
  }

  /**
   * All items are written in one transaction, so if one insert aborts the exception propagates and
   * none of the batch is kept.
   */
  public override suspend fun insert(items: Iterable<Intake>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfIntake.insert(_connection, items)
  }

  /**
   * Returns the new intake_time row id; its intakeId is written as given with no check against
   * intakes here.
   */
  public override suspend fun addIntakeTime(intakeTime: IntakeTime): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfIntakeTime.insertAndReturnId(_connection, intakeTime)
  }

  /**
   * Removes one intake row by id in its own write transaction.
   */
  public override suspend fun delete(item: Intake): Unit = performSuspending(__db, false, true) {
      _connection ->
    __deleteAdapterOfIntake.handle(_connection, item)
  }

  /**
   * Deletes each item by id inside one transaction.
   */
  public override suspend fun delete(items: Iterable<Intake>): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfIntake.handleMultiple(_connection, items)
  }

  /**
   * Rewrites the matching row; if no row has this intakeId nothing changes and no error is raised.
   */
  public override suspend fun update(item: Intake): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfIntake.handle(_connection, item)
  }

  /**
   * Inserts the intake or, on a key conflict, updates the existing row.
   */
  public override suspend fun upsert(item: Intake): Unit = performSuspending(__db, false, true) {
      _connection ->
    __upsertAdapterOfIntake.upsert(_connection, item)
  }

  /**
   * Emits the list of intakes with medicine names plus per-intake images, days and times, and
   * emits again after changes to any of the five observed tables.
   */
  public override fun getFlow(): Flow<List<IntakeList>> {
    // The JOIN drops intakes whose medicineId has no row in medicines, so such intakes never
    // appear in the list.
    val _sql: String = """
        |
        |        SELECT intakes.intakeId, intakes.medicineId, intakes.interval, intakes.finalDate, 
        |        medicines.productName, medicines.nameAlias 
        |        FROM intakes 
        |        JOIN medicines ON medicines.id = intakes.medicineId
        |        
        """.trimMargin()
    // images, intake_days and intake_time are observed alongside the two queried tables because
    // the relation fetchers read them; a write to any of the five reruns the whole block.
    return createFlow(__db, true, arrayOf("images", "intake_days", "intake_time", "intakes",
        "medicines")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // images are keyed by medicineId, read from column 1, while days and times are keyed by
        // intakeId from column 0.
        val _collectionImages: LongSparseArray<MutableList<String>> = LongSparseArray()
        val _collectionIntakeDays: LongSparseArray<MutableList<DayOfWeek>> = LongSparseArray()
        val _collectionTime: LongSparseArray<MutableList<String>> = LongSparseArray()
        // First pass: only collects keys so that each relation can be fetched with one IN query
        // instead of one query per row.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(1)
          // The containsKey check keeps one list per key, so two intakes of the same medicine, say
          // id 7, share the single list stored under key 7.
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, mutableListOf<String>())
          }
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(0)
          if (!_collectionIntakeDays.containsKey(_tmpKey_1)) {
            _collectionIntakeDays.put(_tmpKey_1, mutableListOf<DayOfWeek>())
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(0)
          if (!_collectionTime.containsKey(_tmpKey_2)) {
            _collectionTime.put(_tmpKey_2, mutableListOf<String>())
          }
        }
        // Rewinds the statement so the second pass reads the same rows from the start.
        _stmt.reset()
        // The three fetches fill the lists in place, so the maps hold complete lists before the
        // second pass reads them.
        __fetchRelationshipimagesAsjavaLangString(_connection, _collectionImages)
        __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection, _collectionIntakeDays)
        __fetchRelationshipintakeTimeAsjavaLangString(_connection, _collectionTime)
        val _result: MutableList<IntakeList> = mutableListOf()
        // Second pass: builds one IntakeList per joined row.
        while (_stmt.step()) {
          val _item: IntakeList
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(0)
          val _tmpMedicineId: Long
          _tmpMedicineId = _stmt.getLong(1)
          val _tmpInterval: Int
          // interval is read as a 64-bit integer and narrowed to Int.
          _tmpInterval = _stmt.getLong(2).toInt()
          val _tmpFinalDate: String
          _tmpFinalDate = _stmt.getText(3)
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(4)
          val _tmpNameAlias: String
          _tmpNameAlias = _stmt.getText(5)
          val _tmpImages: List<String>
          val _tmpKey: Long = _stmt.getLong(1)
          val _tmp_1: List<String>? = _collectionImages.get(_tmpKey)
          // Every key read here was also read in the first pass and given a list, so this error is
          // raised only if the two passes see different rows.
          if (_tmp_1 == null) {
            error("Required value was null.")
          } else {
            _tmpImages = _tmp_1
          }
          val _tmpIntakeDays: List<DayOfWeek>
          val _tmpKey_1: Long = _stmt.getLong(0)
          val _tmp_2: List<DayOfWeek>? = _collectionIntakeDays.get(_tmpKey_1)
          if (_tmp_2 == null) {
            error("Required value was null.")
          } else {
            _tmpIntakeDays = _tmp_2
          }
          val _tmpTime: List<String>
          val _tmpKey_2: Long = _stmt.getLong(0)
          val _tmp_3: List<String>? = _collectionTime.get(_tmpKey_2)
          if (_tmp_3 == null) {
            error("Required value was null.")
          } else {
            _tmpTime = _tmp_3
          }
          // The constructor order differs from the column order: finalDate comes after the two
          // names here, although it is column 3 in the query.
          _item = IntakeList(_tmpIntakeId,_tmpMedicineId,_tmpInterval,_tmpProductName,_tmpNameAlias,_tmpFinalDate,_tmpImages,_tmpIntakeDays,_tmpTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking, read-only lookup of one intake with its medicine, days, times and images; returns
   * null when no intake has this id.
   */
  public override fun getById(intakeId: Long): IntakeFull? {
    val _sql: String = "SELECT * FROM intakes WHERE intakeId = ?"
    // Not wrapped in a transaction, so the relation queries run as separate statements on the same
    // reader connection.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, intakeId)
        // Columns are looked up by name because SELECT * fixes no order; a missing column throws
        // before any row is read.
        val _cursorIndexOfIntakeId: Int = getColumnIndexOrThrow(_stmt, "intakeId")
        val _cursorIndexOfMedicineId: Int = getColumnIndexOrThrow(_stmt, "medicineId")
        val _cursorIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
        val _cursorIndexOfFoodType: Int = getColumnIndexOrThrow(_stmt, "foodType")
        val _cursorIndexOfPeriod: Int = getColumnIndexOrThrow(_stmt, "period")
        val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _cursorIndexOfFinalDate: Int = getColumnIndexOrThrow(_stmt, "finalDate")
        val _cursorIndexOfSchemaType: Int = getColumnIndexOrThrow(_stmt, "schemaType")
        val _cursorIndexOfSameAmount: Int = getColumnIndexOrThrow(_stmt, "sameAmount")
        val _cursorIndexOfFullScreen: Int = getColumnIndexOrThrow(_stmt, "fullScreen")
        val _cursorIndexOfNoSound: Int = getColumnIndexOrThrow(_stmt, "noSound")
        val _cursorIndexOfPreAlarm: Int = getColumnIndexOrThrow(_stmt, "preAlarm")
        val _cursorIndexOfCancellable: Int = getColumnIndexOrThrow(_stmt, "cancellable")
        // Medicine and images are keyed by medicineId, days and times by intakeId; the medicine
        // map holds one object per key rather than a list.
        val _collectionMedicine: LongSparseArray<MedicineIntake?> = LongSparseArray()
        val _collectionIntakeDays: LongSparseArray<MutableList<DayOfWeek>> = LongSparseArray()
        val _collectionIntakeTimes: LongSparseArray<MutableList<IntakeTime>> = LongSparseArray()
        val _collectionImages: LongSparseArray<MutableList<String>> = LongSparseArray()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_cursorIndexOfMedicineId)
          // A null placeholder only records the key; the medicine fetcher replaces it with the
          // loaded object.
          _collectionMedicine.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_cursorIndexOfIntakeId)
          if (!_collectionIntakeDays.containsKey(_tmpKey_1)) {
            _collectionIntakeDays.put(_tmpKey_1, mutableListOf<DayOfWeek>())
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_cursorIndexOfIntakeId)
          if (!_collectionIntakeTimes.containsKey(_tmpKey_3)) {
            _collectionIntakeTimes.put(_tmpKey_3, mutableListOf<IntakeTime>())
          }
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_cursorIndexOfMedicineId)
          if (!_collectionImages.containsKey(_tmpKey_5)) {
            _collectionImages.put(_tmpKey_5, mutableListOf<String>())
          }
        }
        // Rewinds for the pass that builds the result, after all four maps have been filled.
        _stmt.reset()
        __fetchRelationshipmedicinesAsruCyvolorHomemedkitDataModelMedicineIntake(_connection,
            _collectionMedicine)
        __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection,
            _collectionIntakeDays)
        __fetchRelationshipintakeTimeAsruCyvolorHomemedkitDataDtoIntakeTime(_connection,
            _collectionIntakeTimes)
        __fetchRelationshipimagesAsjavaLangString(_connection, _collectionImages)
        val _result: IntakeFull?
        if (_stmt.step()) {
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(_cursorIndexOfIntakeId)
          val _tmpMedicineId: Long
          _tmpMedicineId = _stmt.getLong(_cursorIndexOfMedicineId)
          val _tmpInterval: Int
          _tmpInterval = _stmt.getLong(_cursorIndexOfInterval).toInt()
          val _tmpFoodType: Int
          _tmpFoodType = _stmt.getLong(_cursorIndexOfFoodType).toInt()
          val _tmpPeriod: Int
          _tmpPeriod = _stmt.getLong(_cursorIndexOfPeriod).toInt()
          val _tmpStartDate: String
          _tmpStartDate = _stmt.getText(_cursorIndexOfStartDate)
          val _tmpFinalDate: String
          _tmpFinalDate = _stmt.getText(_cursorIndexOfFinalDate)
          val _tmpSchemaType: SchemaTypes
          // Throws IllegalArgumentException if the stored text is not one of the three schema
          // names.
          _tmpSchemaType = __SchemaTypes_stringToEnum(_stmt.getText(_cursorIndexOfSchemaType))
          val _tmpSameAmount: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfSameAmount).toInt()
          // Any nonzero stored value becomes true, e.g. 1 gives true and 0 gives false.
          _tmpSameAmount = _tmp != 0
          val _tmpFullScreen: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfFullScreen).toInt()
          _tmpFullScreen = _tmp_1 != 0
          val _tmpNoSound: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfNoSound).toInt()
          _tmpNoSound = _tmp_2 != 0
          val _tmpPreAlarm: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfPreAlarm).toInt()
          _tmpPreAlarm = _tmp_3 != 0
          val _tmpCancellable: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfCancellable).toInt()
          _tmpCancellable = _tmp_4 != 0
          val _tmpMedicine: MedicineIntake
          val _key: Long = _stmt.getLong(_cursorIndexOfMedicineId)
          val _tmp_5: MedicineIntake? = _collectionMedicine.get(_key)
          // Reached when medicineId points to no medicines row: the placeholder is still null, and
          // the lookup fails with IllegalStateException instead of returning null.
          if (_tmp_5 == null) {
            error("Relationship item 'medicine' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'medicineId' and entityColumn named 'id'.")
          } else {
            _tmpMedicine = _tmp_5
          }
          val _tmpIntakeDays: List<DayOfWeek>
          val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfIntakeId)
          val _tmp_6: List<DayOfWeek>? = _collectionIntakeDays.get(_tmpKey_1)
          if (_tmp_6 == null) {
            error("Required value was null.")
          } else {
            _tmpIntakeDays = _tmp_6
          }
          val _tmpIntakeTimes: List<IntakeTime>
          val _tmpKey_2: Long = _stmt.getLong(_cursorIndexOfIntakeId)
          val _tmp_7: List<IntakeTime>? = _collectionIntakeTimes.get(_tmpKey_2)
          if (_tmp_7 == null) {
            error("Required value was null.")
          } else {
            _tmpIntakeTimes = _tmp_7
          }
          val _tmpImages: List<String>
          // Images hang off the medicine, so the key is medicineId, not intakeId.
          val _tmpKey_3: Long = _stmt.getLong(_cursorIndexOfMedicineId)
          val _tmp_8: List<String>? = _collectionImages.get(_tmpKey_3)
          if (_tmp_8 == null) {
            error("Required value was null.")
          } else {
            _tmpImages = _tmp_8
          }
          // The argument order follows the IntakeFull constructor: the thirteen intake columns,
          // then the medicine, days, times and images.
          _result = IntakeFull(_tmpIntakeId,_tmpMedicineId,_tmpInterval,_tmpFoodType,_tmpPeriod,_tmpStartDate,_tmpFinalDate,_tmpSchemaType,_tmpSameAmount,_tmpFullScreen,_tmpNoSound,_tmpPreAlarm,_tmpCancellable,_tmpMedicine,_tmpIntakeDays,_tmpIntakeTimes,_tmpImages)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every alarm row for one intake; an intake with no alarms gives an empty list, never
   * null.
   */
  public override fun getAlarms(intakeId: Long): List<Alarm> {
    val _sql: String = "SELECT * FROM alarms WHERE intakeId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, intakeId)
        // Column positions are found by name, and a missing column throws
        // IllegalArgumentException.
        val _cursorIndexOfAlarmId: Int = getColumnIndexOrThrow(_stmt, "alarmId")
        val _cursorIndexOfIntakeId: Int = getColumnIndexOrThrow(_stmt, "intakeId")
        val _cursorIndexOfTrigger: Int = getColumnIndexOrThrow(_stmt, "trigger")
        val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _cursorIndexOfPreAlarm: Int = getColumnIndexOrThrow(_stmt, "preAlarm")
        val _result: MutableList<Alarm> = mutableListOf()
        while (_stmt.step()) {
          val _item: Alarm
          val _tmpAlarmId: Long
          _tmpAlarmId = _stmt.getLong(_cursorIndexOfAlarmId)
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(_cursorIndexOfIntakeId)
          val _tmpTrigger: Long
          _tmpTrigger = _stmt.getLong(_cursorIndexOfTrigger)
          val _tmpAmount: Double
          // amount is read as a double to match the fractional doses stored in intake_time.
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount)
          val _tmpPreAlarm: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfPreAlarm).toInt()
          // preAlarm follows the same 0 or 1 convention as the intake flags.
          _tmpPreAlarm = _tmp != 0
          // The Alarm arguments follow the column lookups above: id, intakeId, trigger, amount,
          // preAlarm.
          _item = Alarm(_tmpAlarmId,_tmpIntakeId,_tmpTrigger,_tmpAmount,_tmpPreAlarm)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every intake_time row for the intake in one write transaction; having no matching rows
   * is not an error.
   */
  public override suspend fun deleteIntakeTime(intakeId: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM intake_time WHERE intakeId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, intakeId)
      // One step runs the DELETE; it returns no rows, so the result of step is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when covers all three SchemaTypes constants, so adding a constant makes this fail to
   * compile until a name is given, and __SchemaTypes_stringToEnum must learn the same name.
   */
  private fun __SchemaTypes_enumToString(_value: SchemaTypes): String = when (_value) {
    SchemaTypes.INDEFINITELY -> "INDEFINITELY"
    SchemaTypes.BY_DAYS -> "BY_DAYS"
    SchemaTypes.PERSONAL -> "PERSONAL"
  }

  /**
   * Appends each medicine's image strings to the list already stored under its medicineId in _map;
   * getFlow and getById share it.
   */
  private fun __fetchRelationshipimagesAsjavaLangString(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<String>>) {
    // No keys means nothing to load, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // More keys than SQLite's bind parameter limit are split into smaller maps, each loaded by a
    // recursive call; true tells the helper that the values are shared lists, so filling a chunk
    // fills _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipimagesAsjavaLangString(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `image`,`medicineId` FROM `images` WHERE `medicineId` IN (")
    val _inputSize: Int = _map.size()
    // Adds one placeholder per key, e.g. three keys give ?,?,? inside the parentheses.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the sparse array's index order, which is ascending key order; parameter
    // indexes start at 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the key column cannot be found, the method returns early and every list in _map stays
      // empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "medicineId")
      if (_itemKeyIndex == -1) {
        return
      }
      // image is the first selected column, so its position is fixed at 0.
      val _cursorIndexOfImage: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _collectionItem: MutableList<String>? = _map.get(_tmpKey)
        // Rows whose key has no list in _map are skipped.
        if (_collectionItem != null) {
          _collectionItem.add(_stmt.getText(_cursorIndexOfImage))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills per-intake lists of DayOfWeek from intake_days, using the same chunking, binding and
   * early-return rules as the image fetcher.
   */
  private fun __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection:
      SQLiteConnection, _map: LongSparseArray<MutableList<DayOfWeek>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipintakeDaysAsjavaTimeDayOfWeek(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Days are stored as text names and converted per row below.
    _stringBuilder.append("SELECT `day`,`intakeId` FROM `intake_days` WHERE `intakeId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "intakeId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfDay: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _collectionItem: MutableList<DayOfWeek>? = _map.get(_tmpKey)
        if (_collectionItem != null) {
          val _item_1: DayOfWeek
          // A stored name outside the seven handled by __DayOfWeek_stringToEnum throws and aborts
          // the whole read.
          _item_1 = __DayOfWeek_stringToEnum(_stmt.getText(_cursorIndexOfDay))
          _collectionItem.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends only the time strings of intake_time rows to per-intake lists; getFlow uses it, while
   * getById uses the full-row variant below.
   */
  private fun __fetchRelationshipintakeTimeAsjavaLangString(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<String>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipintakeTimeAsjavaLangString(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // No ORDER BY is given, so the times in each list come in whatever order SQLite returns them.
    _stringBuilder.append("SELECT `time`,`intakeId` FROM `intake_time` WHERE `intakeId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "intakeId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfTime: Int = 0
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _collectionItem: MutableList<String>? = _map.get(_tmpKey)
        if (_collectionItem != null) {
          _collectionItem.add(_stmt.getText(_cursorIndexOfTime))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads whole IntakeTime rows for getById into per-intake lists; chunking and binding work as in
   * the other fetchers.
   */
  private fun __fetchRelationshipintakeTimeAsruCyvolorHomemedkitDataDtoIntakeTime(_connection:
      SQLiteConnection, _map: LongSparseArray<MutableList<IntakeTime>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipintakeTimeAsruCyvolorHomemedkitDataDtoIntakeTime(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`intakeId`,`time`,`amount` FROM `intake_time` WHERE `intakeId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "intakeId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The positions match the SELECT list: id, intakeId, time, amount.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfIntakeId: Int = 1
      val _cursorIndexOfTime: Int = 2
      val _cursorIndexOfAmount: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _collectionItem: MutableList<IntakeTime>? = _map.get(_tmpKey)
        if (_collectionItem != null) {
          val _item_1: IntakeTime
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpIntakeId: Long
          _tmpIntakeId = _stmt.getLong(_cursorIndexOfIntakeId)
          val _tmpTime: String
          _tmpTime = _stmt.getText(_cursorIndexOfTime)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount)
          // The argument order matches the IntakeTime constructor used by the intake_time adapter.
          _item_1 = IntakeTime(_tmpId,_tmpIntakeId,_tmpTime,_tmpAmount)
          _collectionItem.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each null placeholder in _map with the medicine row of that id; ids with no row keep
   * null, which getById reports as an error.
   */
  private fun __fetchRelationshipmedicinesAsruCyvolorHomemedkitDataModelMedicineIntake(_connection:
      SQLiteConnection, _map: LongSparseArray<MedicineIntake?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because the values are single objects, not shared lists: the helper copies what each
      // chunk loads back into _map.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipmedicinesAsruCyvolorHomemedkitDataModelMedicineIntake(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // id is selected last and located by name below; the other six columns have the fixed
    // positions 0 to 5.
    _stringBuilder.append("SELECT `productName`,`nameAlias`,`prodFormNormName`,`expDate`,`prodAmount`,`doseType`,`id` FROM `medicines` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfProductName: Int = 0
      val _cursorIndexOfNameAlias: Int = 1
      val _cursorIndexOfProdFormNormName: Int = 2
      val _cursorIndexOfExpDate: Int = 3
      val _cursorIndexOfProdAmount: Int = 4
      val _cursorIndexOfDoseType: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only ids requested in _map are stored; storing a value under an existing key replaces
        // the null placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: MedicineIntake
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_cursorIndexOfProductName)
          val _tmpNameAlias: String
          _tmpNameAlias = _stmt.getText(_cursorIndexOfNameAlias)
          val _tmpProdFormNormName: String
          _tmpProdFormNormName = _stmt.getText(_cursorIndexOfProdFormNormName)
          val _tmpExpDate: Long
          _tmpExpDate = _stmt.getLong(_cursorIndexOfExpDate)
          val _tmpProdAmount: Double
          _tmpProdAmount = _stmt.getDouble(_cursorIndexOfProdAmount)
          val _tmpDoseType: DoseTypes
          // The dose type is stored as a name and throws on any value outside the nine listed in
          // __DoseTypes_stringToEnum.
          _tmpDoseType = __DoseTypes_stringToEnum(_stmt.getText(_cursorIndexOfDoseType))
          _item_1 =
              MedicineIntake(_tmpProductName,_tmpNameAlias,_tmpProdFormNormName,_tmpExpDate,_tmpProdAmount,_tmpDoseType)
          // If two rows share an id, the later row overwrites the earlier one.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Matching is exact and case-sensitive, e.g. "by_days" is rejected with
   * IllegalArgumentException.
   */
  private fun __SchemaTypes_stringToEnum(_value: String): SchemaTypes = when (_value) {
    "INDEFINITELY" -> SchemaTypes.INDEFINITELY
    "BY_DAYS" -> SchemaTypes.BY_DAYS
    "PERSONAL" -> SchemaTypes.PERSONAL
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts the seven upper-case DayOfWeek names in any order of cases; other text throws.
   */
  private fun __DayOfWeek_stringToEnum(_value: String): DayOfWeek = when (_value) {
    "MONDAY" -> DayOfWeek.MONDAY
    "THURSDAY" -> DayOfWeek.THURSDAY
    "SUNDAY" -> DayOfWeek.SUNDAY
    "SATURDAY" -> DayOfWeek.SATURDAY
    "TUESDAY" -> DayOfWeek.TUESDAY
    "WEDNESDAY" -> DayOfWeek.WEDNESDAY
    "FRIDAY" -> DayOfWeek.FRIDAY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts nine dose type names; any other stored text throws IllegalArgumentException during the
   * medicine fetch.
   */
  private fun __DoseTypes_stringToEnum(_value: String): DoseTypes = when (_value) {
    "LITERS" -> DoseTypes.LITERS
    "PIECES" -> DoseTypes.PIECES
    "SACHETS" -> DoseTypes.SACHETS
    "MILLIGRAMS" -> DoseTypes.MILLIGRAMS
    "MILLILITERS" -> DoseTypes.MILLILITERS
    "GRAMS" -> DoseTypes.GRAMS
    "RATIO" -> DoseTypes.RATIO
    "UNITS" -> DoseTypes.UNITS
    "UNKNOWN" -> DoseTypes.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The companion reports the type converters this DAO needs from the database.
   */
  public companion object {
    /**
     * Empty because the enum and boolean conversions are done by the private functions in this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
