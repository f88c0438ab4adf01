package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Root response object for ad tech cohort API
 * Maps to: {"status": true, "allCohorts": {...}, "activeAdds": {...}}
 */
data class GarvevoCohortResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("allCohorts")
    val allCohorts: Map<String, ArrayList<String>>?,
    @SerializedName("activeAdds")
    val activeAdds: ActiveAdds?
)
