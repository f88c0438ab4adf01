package `in`.redbus.android.data.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Campaign of a last-minute-booking (LMB) search, kept in BookingDataStore and passed with the
 * boarding/dropping point funnel event; no field of it is read yet.
 */
@Parcelize
class LmbCampaignData : Parcelable
