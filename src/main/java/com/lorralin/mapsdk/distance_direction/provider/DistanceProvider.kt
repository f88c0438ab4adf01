/*
 * Runs distance-matrix calls after an optional token check. Validation launches an IO job that
 * stores the decrypted token, and each call first waits on whichever job was current when it was
 * made.
 */
package com.lorralin.mapsdk.distance_direction.provider

import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder
import com.lorralin.mapsdk.distance_direction.network.DistanceRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the distance-matrix config and session token, and runs the distance calls.
 */
object DistanceProvider {
    private const val API_NAME = "distance_api"
    private var sessionToken: String? = null
    private var distanceConfig: DistanceBuilder? = null
    @Volatile
    private var tokenJob: Job? = null

    fun getDistanceConfig(): DistanceBuilder? = distanceConfig

    fun setDistanceConfig(config: DistanceBuilder) {
        distanceConfig = config
    }

    fun distanceSessionTokenValidation() {
        tokenJob = CoroutineScope(Dispatchers.IO).launch {
            sessionToken = validatedSessionToken(API_NAME)
        }
    }

    fun callDistanceApi(queryDataMap: HashMap<String, String>) {
        val job = tokenJob
        // Unconfined starts on the calling thread: with no pending job the repository call runs
        // right there, otherwise it resumes on the thread that finished validation.
        CoroutineScope(Dispatchers.Unconfined).launch {
            job?.join()
            DistanceRepo().makeDistanceApiCall(sessionToken, queryDataMap)
        }
    }
}
