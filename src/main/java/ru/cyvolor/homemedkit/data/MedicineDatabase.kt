/*
 * Holds one process-wide Room database and hands out its DAOs. Callers go through getInstance, and
 * the concrete subclass supplies the tables.
 */
package ru.cyvolor.homemedkit.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.cyvolor.homemedkit.data.dao.IntakeDAO
import ru.cyvolor.homemedkit.data.dao.TakenDAO

/**
 * The app's database. Its tables and DAOs are made by MedicineDatabase_Impl.
 */
abstract class MedicineDatabase : RoomDatabase() {
    abstract fun intakeDAO(): IntakeDAO

    abstract fun takenDAO(): TakenDAO

    companion object {
        /**
         * Volatile makes a finished instance visible to other threads at the first check, which
         * takes no lock.
         */
        @Volatile
        private var instance: MedicineDatabase? = null

        /**
         * The one file database of the app, built on the first call.
         */
        fun getInstance(context: Context): MedicineDatabase = instance ?: synchronized(this) {
            // Checked again under the lock, so two threads that both pass the first check still
            // build only one database. applicationContext keeps no activity alive.
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                MedicineDatabase::class.java,
                "medicine_database"
            ).build().also { instance = it }
        }
    }
}
