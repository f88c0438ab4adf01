/*
 * Parameter holder passed to ThreeDS2Service.initialise, grouped by an optional group name;
 * addParam keeps no state, and getParam and removeParam both return the parameter name they are
 * given.
 */
package `in`.dortarix.trident.core

import androidx.annotation.Keep

@Keep
class ConfigParameters {
    fun addParam(group: String?, paramName: String, paramValue: String) {

    }

    fun getParam(group: String?, paramName: String): String {
        return paramName
    }

    fun removeParam(group: String?, paramName: String): String {
        return paramName
    }
}
