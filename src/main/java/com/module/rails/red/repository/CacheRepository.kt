/*
 * Declares suspend operations that read cached entries by a numeric meta id or by cache name, and
 * that delete them.
 */
package com.module.rails.red.repository

import com.module.rails.red.repository.database.entity.CacheEntity

interface CacheRepository {
    suspend fun getCacheData(metaId: Int):  List<CacheEntity>
    suspend fun getCacheData(cacheName: String):  List<CacheEntity>
    suspend fun deleteAllCacheData()
    suspend fun deleteCacheData(cacheName: String)
}
