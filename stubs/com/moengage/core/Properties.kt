// Stand-in for the MoEngage SDK, which no registry here serves: the attributes of one tracked event.
package com.moengage.core

class Properties {
    private val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(attributeName: String?, attributeValue: Any?): Properties {
        if (attributeName != null) attributes[attributeName] = attributeValue
        return this
    }
}
