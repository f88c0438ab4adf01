/*
 * Mutable holder for one guest's details, filled field by field through setters. No setter checks
 * its value, so unset fields stay null and empty strings are kept as given. The phone number and
 * its country code are stored apart, and this class has a setter but no getter for the code.
 */
package in.redbus.android.payment.hotel.dto;

/**
 * The guest of a hotel order (title, names, e-mail, phone and its country code), as the customer
 * information screens fill it.
 */
public class CustData {
    private String title;
    private String usrFirstName;
    private String usrLastName;
    private String usrEml;
    private String usrPh;
    private String countryPhoneCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsrFirstName() {
        return usrFirstName;
    }

    public void setUsrFirstName(String usrFirstName) {
        this.usrFirstName = usrFirstName;
    }

    public String getUsrLastName() {
        return usrLastName;
    }

    public void setUsrLastName(String usrLastName) {
        this.usrLastName = usrLastName;
    }

    public String getUsrEml() {
        return usrEml;
    }

    public void setUsrEml(String usrEml) {
        this.usrEml = usrEml;
    }

    public String getUsrPh() {
        return usrPh;
    }

    public void setUsrPh(String usrPh) {
        this.usrPh = usrPh;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }
}
