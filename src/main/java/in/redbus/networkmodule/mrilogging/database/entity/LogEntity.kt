/*
 * Room row of the Logs table holding one JSON log string; id 0 lets Room generate the key on
 * insert.
 */
package `in`.redbus.networkmodule.mrilogging.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Logs")
data class LogEntity(
    @ColumnInfo(name = "LogJson")
    val logJson: String
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
