/*
 * Declares the ID-field extras a passenger attribute view offers: reading back citizenship,
 * reading the raw entered text, setting an ID error, and receiving insurance rules tied to ID
 * types.
 */
package in.redbus.android.busBooking.custInfo.template;

import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;

public interface MPaxIdView {

    // Use this to provide validations for sub items
    String getCitizenShip();

    boolean isCitizenInsurancePresentAndIsValid();

    String getEnteredViewValue();

    void setIdError(String error);

    void disableInsuranceForInvalidIDs(InsuranceVisibilityData insuranceVisibilityData, boolean insuranceNotSupported, String insuranceFilterKey);

}
