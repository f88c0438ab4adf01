/*
 * Implements the cache repository by passing each call straight to the CacheDao given to the
 * constructor. Every query and deletion behaves exactly as that DAO does.
 */
package com.module.rails.red.repository

import com.module.rails.red.repository.database.dao.CacheDao
import com.module.rails.red.repository.database.entity.CacheEntity

class CacheRepositoryImpl(val cacheDao: CacheDao) : CacheRepository {
    override suspend fun getCacheData(metaId: Int):  List<CacheEntity> = cacheDao.getAll(metaId)

    override suspend fun getCacheData(cacheName: String): List<CacheEntity> = cacheDao.getAll(cacheName)

    override suspend fun deleteAllCacheData() = cacheDao.deleteAll()

    override suspend fun deleteCacheData(cacheName: String) = cacheDao.deleteByCacheName(cacheName)

}
