package `in`.redbus.android.data.objects.foodmodel.entitydictionary

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.foodAndFun.EntityDataTypeConverter

/**
 * Stored in the Room table ENTITY_DICT. A null id lets Room assign the key on insert, and data
 * is stored through EntityDataTypeConverter.
 */
@Entity(tableName = "ENTITY_DICT")
data class EntityResponse(

    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,

    @field:Expose
    @field:SerializedName("success")
    var success: Boolean? = null,

    @field:Expose
    @field:SerializedName("data")
    @TypeConverters(EntityDataTypeConverter::class)
    var data: EntityData? = null
)
