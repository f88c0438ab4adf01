package `in`.redbus.garvevo

/**
 * The last three values are read once, in initGarveVo, to build the SDK config.
 */
interface GarveVoCoreHelper {
    val appVersion: String?
    val authToken: String?
    val deviceId: String?
    val authorisation:String
    val org:String
    val authority:String
}
