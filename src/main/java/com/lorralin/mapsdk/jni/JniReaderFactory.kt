/*
 * Maps a business-line name to a string returned by the native-lib library. The match is exact and
 * case-sensitive, so "bus" or any unknown name falls through to the same native call used for
 * "REDBUS_VALUE". The library loads the first time the object is accessed, before any lookup runs.
 */
package com.lorralin.mapsdk.jni

object JniReaderFactory {
    /**
     * If native-lib cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError and the
     * object's initialisation fails.
     */
    init {
        System.loadLibrary("native-lib")
    }

    fun getLobKeyFromFactory(lobName:String): String {
        when (lobName) {
            "BUS" -> {
                return getBusApiValue()
            }
            "RIDES" -> {
                return getrPoolApiValue()
            }
            "SHORT_ROUTE" -> {
                return getShortRoutesApiValue()
            }
            "ACTIVITIES" -> {
                return getActivitiesApiValue()
            }
            "BUSHIRE" -> {
                return getBusHireApiValue()
            }
            "REDBUS_VALUE" -> {
                return getRedbusValue()
            }
            else-> return  getRedbusValue()

        }
    }

    private external fun getBusApiValue(): String

    private external fun getrPoolApiValue(): String

    private external fun getActivitiesApiValue(): String

    private external fun getShortRoutesApiValue(): String

    private external fun getBusHireApiValue(): String

    private external fun getRedbusValue(): String

}
