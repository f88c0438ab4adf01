/*
 * Loads the bundled PopularCities.json asset and stores its text as a single cache row named
 * POPULAR_SEARCH through a CacheDao. getCacheDao builds that DAO from the app context and scope
 * supplied by the core communicator, and returns null when there is no communicator, so callers
 * must check for null before seeding. populatePopularCities seeds only when no such row exists.
 * populateUpdatedPopularCities clears both the popular and recent rows and then seeds again.
 */
package com.module.rails.red.repository

import android.content.Context

import com.module.rails.red.helpers.CoreCommunicatorProvider
import com.module.rails.red.repository.database.CacheConstants
import com.module.rails.red.repository.database.CacheDataBase
import com.module.rails.red.repository.database.dao.CacheDao
import com.module.rails.red.repository.database.entity.CacheEntity

import java.io.BufferedReader
import java.io.InputStreamReader

class CitiesDataHelper {

    fun getPopularCitiesFromAssets(
        context: Context
    ): String =
        BufferedReader(InputStreamReader(context.assets.open("PopularCities.json"))).use {
            it.readText()
        }

    fun getCacheDao(): CacheDao? {
            val coreCommunicator = CoreCommunicatorProvider.getCoreCommunicatorInstance()
            return if(coreCommunicator != null) {
                val context = coreCommunicator.getAppContext()
                val scope = coreCommunicator.getAppScope()
                CacheDataBase.getDatabase(context, scope).cacheDao()
            } else null

    }


    suspend fun populatePopularCities(
        cacheDao: CacheDao,
        context: Context
    ) {
        val result =       cacheDao.getAll(CacheConstants.POPULAR_SEARCH)
        // Any existing POPULAR_SEARCH row, even one holding outdated asset text, stops seeding
        // here. Call populateUpdatedPopularCities to replace it.
        if (result.isNotEmpty()) {
            return
        }
            val popularCitiesData = getPopularCitiesFromAssets(context)


            val entity = CacheEntity(
                CacheConstants.POPULAR_SEARCH,
                popularCitiesData,
                false,
                -1
            )

            cacheDao.insert(entity)

    }

    suspend fun populateUpdatedPopularCities(
        cacheDao: CacheDao,
        context: Context
    ) {
        // Recent searches are cleared together with the popular data before the fresh asset text
        // is inserted.
        cacheDao.deleteByCacheName(CacheConstants.POPULAR_SEARCH)
        cacheDao.deleteByCacheName(CacheConstants.RECENT_SEARCH)
        val popularCitiesData = getPopularCitiesFromAssets(context)
        val entity = CacheEntity(
            CacheConstants.POPULAR_SEARCH,
            popularCitiesData,
            false,
            -1
        )
        cacheDao.insert(entity)

    }


}
