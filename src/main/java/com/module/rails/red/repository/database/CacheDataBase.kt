/*
 * Defines the Room database file rails_cache, which holds CacheEntity rows, and hands out one
 * shared instance per process. getDatabase uses double-checked locking: it reads the volatile
 * INSTANCE without a lock, then checks it again inside synchronized, so several first callers
 * build only one database. On a schema version change, the tables are dropped and recreated
 * instead of migrated, which discards all cached rows.
 */
package com.module.rails.red.repository.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.module.rails.red.repository.database.dao.CacheDao
import com.module.rails.red.repository.database.entity.CacheEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [CacheEntity::class], version = 1)
abstract class CacheDataBase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        @Volatile
        private var INSTANCE: CacheDataBase? = null

        fun getDatabase(
            context: Context,
            scope: CoroutineScope
        ): CacheDataBase {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    CacheDataBase::class.java,
                    "rails_cache"
                ).fallbackToDestructiveMigration()
                    .addCallback(WordDatabaseCallback(scope))
                    .build()
                INSTANCE = instance
                instance
            }
        }

        class WordDatabaseCallback(
            private val scope: CoroutineScope
        ) : RoomDatabase.Callback() {
            /**
             * Room calls this once, when the database file is first created, and not on later
             * opens.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                INSTANCE?.let {
                    scope.launch(Dispatchers.IO) {
                        // No initial data is inserted on creation.
                    }
                }
            }
        }
    }
}
