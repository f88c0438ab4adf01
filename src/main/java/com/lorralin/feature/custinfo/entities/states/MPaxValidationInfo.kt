/*
 * Holds one entry's label, rule, type, current input, error text and display flags as an immutable
 * data class, with optional child values and an optional nested entry of the same type; changed
 * state means a new instance, such as one made with copy.
 */
package com.lorralin.feature.custinfo.entities.states

/**
 * Only id, idLabel, idFieldRule, name and type lack defaults; a new instance starts with no error,
 * visible and idOrder 0.
 */
data class MPaxValidationInfo(
    val id: Int,
    val idLabel: String?,
    val idFieldRule: String?,
    val name: String,
    val subtype: String? = null,
    val type: String,
    val validationError: String? = null,
    val values: List<MpaxFieldValues>? = null,
    val conditionalEnableForPgType: String? = null,
    val isError: Boolean = false,
    val inputValue: String? = null,
    val phoneCode: String? = null,
    val phoneCodeDisplay: String? = null,
    val selectionType: String? = null,
    val selectionValue: String? = null,
    val shouldVisible: Boolean = true,
    val idWaterMark: String? = null,
    val disableSrCitizenAge: Boolean = false,
    val idOrder: Int = 0,
    val validationError2: String? = null,
    val successMsg: String? = null,
    val isFrmValidationApi: Boolean = false,
    val shouldMinimizedView: Boolean = false,
    val subPaxInfo: MPaxValidationInfo? = null,
    val callOutText : String? = null,
    val displayAsTag : Boolean = false,
    val isFilled: Boolean = false
) {
    /**
     * One selectable value for the values list; unlike the outer class, validationError here is
     * non-null, while minAge and maxAge are optional.
     */
    data class MpaxFieldValues(
        val id: Int,
        val idLabel: String,
        val idFieldRule: String? = null,
        val name: String,
        val validationError: String,
        val subTitle: String? = null,
        val minAge: Int? = null,
        val maxAge: Int? = null
    )
}
