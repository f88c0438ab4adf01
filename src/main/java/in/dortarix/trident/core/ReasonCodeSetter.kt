/*
 * Records RE04 as the not-applicable reason for keys A040 and A149 and returns whatever the second
 * put returns.
 */
package `in`.dortarix.trident.core

class ReasonCodeSetter(private val deviceData: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        deviceData.run {
            notApplicableReasons.put("A040", "RE04")
            return notApplicableReasons.put("A149", "RE04")
        }
    }
}
