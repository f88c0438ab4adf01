package com.lorralin.mapsdk.distance_direction.provider

import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder

/**
 * The app's entry to the distance-matrix and directions calls. Set the config and validate the
 * session token first; results go to the listener in the config.
 */
class DisDirProviderImpl private constructor() {

    fun setDistanceConfig(distanceBuilder: DistanceBuilder) = DistanceProvider.setDistanceConfig(distanceBuilder)

    fun setDirectionConfig(directionBuilder: DirectionBuilder) = DirectionProvider.setDirectionConfig(directionBuilder)

    fun disSessionTokenValidation() = DistanceProvider.distanceSessionTokenValidation()

    fun dirSessionTokenValidation() = DirectionProvider.directionSessionTokenValidation()

    fun processDistanceMatrix(queryDataMap: HashMap<String, String>) = DistanceProvider.callDistanceApi(queryDataMap)

    fun processDirectionMatrix(queryDataMap: HashMap<String, String>) = DirectionProvider.callDirectionApi(queryDataMap)

    companion object {
        private val sharedInstance by lazy { DisDirProviderImpl() }

        @JvmStatic
        fun getInstance(): DisDirProviderImpl = sharedInstance
    }
}
