/*
 * Three selection states; InsuranceUtils.getInsuranceDescriptionData turns each one into banner
 * content.
 */
package `in`.redbus.android.insurance

enum class InsuranceSelectionState {
    NO_INSURANCE,
    TRUE,
    FALSE
}
