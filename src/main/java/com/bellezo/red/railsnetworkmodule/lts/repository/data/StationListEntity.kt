/*
 * Room row keyed by version, with one row per version, holding a station list as a nullable byte
 * blob.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "station_list")
data class StationListEntity(
    @PrimaryKey
    val version: Int,
    val stations: ByteArray?
)
