/*
 * Room table row keyed by train number, with nullable schedule bytes and a nullable, reassignable
 * online data string.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "encoded_offline_data")
data class EncodedOfflineData(@PrimaryKey
                              val trainNumber: String,
                              val scheduleData: ByteArray? = null,
                              var onlineData: String? = null
)
