/*
 * Builds a bus hire repository around a BushireApiService implementation created by the given
 * Retrofit instance.
 */
package `in`.redbus.busHire

import `in`.redbus.busHire.bushirehome.data.BushireApiService
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import retrofit2.Retrofit

object RepositoryProvider {

    fun provideBusHireRepository(retrofit: Retrofit): BushireRepository {
        return BushireRepository(retrofit.create(BushireApiService::class.java))
    }

}
