/*
 * Room entity holding one train's route summary and its stop list as a row of the train_schedule
 * table, so schedules can be read offline.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * TrainNo is the primary key, so each train number has at most one row; whether a repeat insert
 * replaces or fails depends on the DAO's conflict strategy.
 */
@Entity(tableName = "train_schedule")
data class OfflineTrainSchedulePojo(
    val Destination: String,
    val DestinationCode: String,
    val Distance: String,
    val FromCity: String,
    val Schedule: List<Schedule>,
    val Source: String,
    val SourceCode: String,
    val ToCity: String,
    val TotalDuration: String,
    @PrimaryKey val TrainNo: String,
    val TrainType: String,
    val trainName: String,
)
