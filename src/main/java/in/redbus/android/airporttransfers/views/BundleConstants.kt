package `in`.redbus.android.airporttransfers.views

/** Extra keys of the airport transfer schedules screen. */
object BundleConstants {
    const val SCHEDULE_HEADER_MODEL = "scheduleHeaderModel"
    const val TIN_NO = "tinNo"
    const val BOARDING_POINT_ID = "boardingPointId"
    const val DROP_POINT_ID = "dropPointId"
    const val INTENT_PICKER_DATE = "intentPickerDate"
}
