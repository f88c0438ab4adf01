/*
 * Holds the host's MainModuleCommunicator; reading coreHelper before initMainModuleTech throws.
 */
package `in`.redbus.networkmodule.rbCommunicator

object NetworkModuleCoreHelper {
    lateinit var coreHelper: MainModuleCommunicator

    fun initMainModuleTech(coreHelper: MainModuleCommunicator) {
        this.coreHelper = coreHelper
    }
}
