/*
 * Holds two free-text dress codes, one for women and one for men, with no defaults, so a code that
 * was never set reads as null.
 */
package in.redbus.android.busBooking.search.packages.entity;

public class DressCode {
    protected String femaleCode;
    protected String maleCode;

    public String getFemaleCode() {
        return this.femaleCode;
    }

    public String getMaleCode() {
        return this.maleCode;
    }

    public void setFemaleCode(String femaleCode) {
        this.femaleCode = femaleCode;
    }

    public void setMaleCode(String maleCode) {
        this.maleCode = maleCode;
    }
}
