/*
 * Defines the single Room database that holds the food feature's seven tables, registers the Gson
 * converters, and hands out one shared instance built lazily. getInstance checks the volatile
 * field without a lock, then inside a lock builds the two migrations and creates the database only
 * if no other thread did first. The migrations carry older installs up to version 3; Room opens
 * the file lazily, so they run on the first query, not inside getInstance.
 */
package `in`.redbus.android.foodandfun.persistance.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData
import `in`.redbus.android.foodandfun.persistance.converters.AmenitiesTypeConverter
import `in`.redbus.android.foodandfun.persistance.converters.EntityDataTypeConverter
import `in`.redbus.android.foodandfun.persistance.converters.HashMapTypeConverter
import `in`.redbus.android.foodandfun.persistance.converters.ListTypeConverter
import `in`.redbus.android.foodandfun.persistance.converters.PlaceInfoTypeConverter
import `in`.redbus.android.foodandfun.persistance.converters.UserDataTypeConverter
import `in`.redbus.android.foodandfun.persistance.converters.VenueDetailConverter
import `in`.redbus.android.foodandfun.persistance.dao.CustomerInfoDao
import `in`.redbus.android.foodandfun.persistance.dao.EntityDictDao
import `in`.redbus.android.foodandfun.persistance.dao.LocalityDao
import `in`.redbus.android.foodandfun.persistance.dao.PlaceSearchDao
import `in`.redbus.android.foodandfun.persistance.dao.RecentActivityDao
import `in`.redbus.android.foodandfun.persistance.dao.RecentCityDao
import `in`.redbus.android.foodandfun.persistance.dao.UserLocationDao

/**
 * Raising version needs a Migration for each step; without one Room throws on upgrade, since no
 * destructive fallback is set. exportSchema = false means no schema JSON is written at build time.
 */
@Database(
        entities = [LookUpCityResponse::class, UserCityData::class, LocalityData::class, EntityResponse::class, SearchData::class, SearchActivity::class, XPCustomerInfo::class],
        version = 3,
        exportSchema = false)
/**
 * Converters declared here apply to all entities and DAOs of this database.
 */
@TypeConverters(UserDataTypeConverter::class, PlaceInfoTypeConverter::class, HashMapTypeConverter::class, VenueDetailConverter::class, ListTypeConverter::class, EntityDataTypeConverter::class, AmenitiesTypeConverter::class)
abstract class FoodDatabase : RoomDatabase() {
    abstract fun cityListDao(): RecentCityDao
    abstract fun userCityDao(): UserLocationDao
    abstract fun localityDao(): LocalityDao
    abstract fun entityDictDao(): EntityDictDao
    abstract fun placeSearchDao(): PlaceSearchDao
    abstract fun recentActivityDao(): RecentActivityDao
    abstract fun customerInfoDao(): CustomerInfoDao

    companion object {
        @Volatile
        private var instance: FoodDatabase? = null
        private val TAG: String = FoodDatabase::class.java.simpleName

        @JvmStatic
        fun getInstance(context: Context): FoodDatabase? {
            if (instance == null) {

                synchronized(FoodDatabase::class) {
                    val MIGRATION_1_2 = object : Migration(1, 2) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            // Room checks each migrated table against its entity, so these columns
                            // and types must match LocalityData exactly.
                            database.execSQL("CREATE TABLE IF NOT EXISTS `LOCALITY_DATA` (`id` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))")
                            // Added as nullable with no default, so existing city rows get NULL
                            // placeInfo.
                            database.execSQL("ALTER TABLE `USER_CITY_DATA` ADD COLUMN `placeInfo` TEXT")
                        }
                    }

                    val MIGRATION_2_3 = object : Migration(2, 3) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            // Every column is NOT NULL, so the CUSTOMER_INFO entity must declare
                            // them non-null or Room's post-migration check fails.
                            database.execSQL("CREATE TABLE IF NOT EXISTS `CUSTOMER_INFO` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `mobile`  TEXT NOT NULL, `email` TEXT NOT NULL, `countryCode` TEXT NOT NULL, PRIMARY KEY(`id`))")
                        }
                    }

                    // The elvis re-check stops a thread that waited on the lock from building a
                    // second instance; applicationContext avoids holding on to an Activity.
                    instance = instance ?: Room.databaseBuilder(context.applicationContext, FoodDatabase::class.java, "FoodDatabase")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build()
                }
            }
            return instance
        }

    }
}
