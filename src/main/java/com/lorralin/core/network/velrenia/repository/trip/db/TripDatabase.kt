/*
 * Holds the single Room database for trips, created lazily through getInstance with the enum
 * converters registered and the migration from version 1 to 2 attached.
 */
package com.lorralin.core.network.velrenia.repository.trip.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorralin.core.network.velrenia.repository.trip.entities.Trip

@Database(entities = [Trip::class], version = 2)
@TypeConverters(TripConverters::class)
abstract class TripDatabase : RoomDatabase() {
    abstract fun tripDao(): TripDao

    companion object {
        @Volatile
        private var INSTANCE: TripDatabase? = null
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Moving from version 1 to 2 keeps the table but removes every stored trip, so
                // cached trips have to be saved again.
                database.execSQL("DELETE FROM Trip")
            }
        }

        fun getInstance(context: Context): TripDatabase {
            // The volatile field lets the unsynchronized check see a fully built instance. The
            // inner check stops two threads that both saw null from each building a database.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context, TripDatabase::class.java,
                            "TripDatabase"
                        ).addMigrations(MIGRATION_1_2).build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
