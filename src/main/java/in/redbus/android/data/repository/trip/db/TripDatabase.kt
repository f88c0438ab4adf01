/*
 * Builds a single process-wide Room database of Trip rows, with TripConverters for the enum
 * columns, and hands out TripDao. getInstance checks a volatile field, then checks it again inside
 * the lock, so concurrent first calls build only one instance.
 */
package `in`.redbus.android.data.repository.trip.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import `in`.redbus.android.data.repository.trip.entities.Trip

@Database(entities = [Trip::class], version = 2)
@TypeConverters(TripConverters::class)
abstract class TripDatabase : RoomDatabase() {
    abstract fun tripDao(): TripDao
    companion object {
        @Volatile
        private var instance: TripDatabase? = null
        fun getInstance(context: Context): TripDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    TripDatabase::class.java,
                    "TripDatabase"
                )
                    .addMigrations(MIGRATION_1_2)
                    .build().also { instance = it }
            }
        }

        // Migration from version 1 to version 2
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Moving from version 1 deletes every stored trip instead of transforming the
                // rows, so the table is empty after the upgrade.
                database.execSQL("DELETE FROM Trip")
            }
        }
    }
}
