package com.belvalix.rubi.crystals.textfield.rdobfield

/**
 * represent the Type of the Date Picker
 *
 */
enum class DatePickerType{
    REGULAR,
    /**
     * Only DATE_OF_BIRTH makes checkForValidDate reject dates in the future.
     */
    DATE_OF_BIRTH
}
