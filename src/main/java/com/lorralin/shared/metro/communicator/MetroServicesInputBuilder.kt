/*
 * Mutable holder that the metroServicesInput DSL block fills in.
 */
package com.lorralin.shared.metro.communicator

class MetroServicesInputBuilder {
    var debugMode : Boolean = false
    var headerMap : Map<String,String> = mutableMapOf()
    var mriSessionId : String? = null
    var baseUrl : String? = null
    /**
     * Arguments are positional and follow the constructor's order, not this class's field order.
     */
    fun build() = MetroServicesInput(debugMode,baseUrl,mriSessionId,headerMap)
}
