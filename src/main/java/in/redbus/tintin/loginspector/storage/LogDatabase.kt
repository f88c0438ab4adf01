/*
 * Defines a Room database over the log and UX event tables and shares one instance per process
 * through the companion's invoke operator, which builds it on first use under a lock. Callers
 * reach the tables through the two DAO getters.
 */
package `in`.redbus.tintin.loginspector.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import `in`.redbus.networkmodule.mrilogging.database.dao.EventsLogDao
import `in`.redbus.networkmodule.mrilogging.database.dao.LogDao
import `in`.redbus.networkmodule.mrilogging.database.entity.LogEntity
import `in`.redbus.networkmodule.mrilogging.database.entity.UxEventsEntity

/**
 * Because of fallbackToDestructiveMigration, a version change with no migration makes Room drop
 * and recreate the tables, discarding stored logs.
 */
@Database(entities = [LogEntity::class,UxEventsEntity::class], version = 2)
abstract class LogDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile makes the write visible to other threads, so the unlocked first read can return
         * the built database.
         */
        @Volatile
        private var instance: LogDatabase? = null
        private val lock = Any()

        operator fun invoke(context: Context) = instance
            ?: synchronized(lock) {
                // Checked again inside the lock because another thread may have built the database
                // while this one waited.
                instance
                    ?: buildDatabase(context).also {
                        instance = it
                    }
            }

        /**
         * Only the context from the first call is used; later calls return the stored instance and
         * ignore theirs.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                LogDatabase::class.java,
                "logs.db"
            ).fallbackToDestructiveMigration()
                .build()
    }

    abstract fun LogDao(): LogDao
    abstract fun EventsLogDao(): EventsLogDao
}
