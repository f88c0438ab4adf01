/*
 * Gson model for a picture response envelope: status text, status code, error message and an array
 * of MMrData entries. There is no SerializedName here, so each field matches a JSON key spelled
 * like the field itself, stauts and stautsCode included, unless the Gson instance sets a naming
 * policy.
 */
package in.redbus.android.data.objects.capi_mmr;

import com.google.gson.annotations.Expose;

public class MMRPicData {

    @Expose
    private String errorMessage;
    @Expose
    private String stautsCode;
    /**
     * This is an array, not a list, and it stays null when the response has no data key.
     */
    @Expose
    private MMrData[] data;
    @Expose
    private String stauts;

    public MMrData[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStauts() {
        return stauts;
    }

    public String getStautsCode() {
        return stautsCode;
    }

    public void setData(MMrData[] data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStauts(String stauts) {
        this.stauts = stauts;
    }

    public void setStautsCode(String stautsCode) {
        this.stautsCode = stautsCode;
    }


    @Override
    public String toString() {
        return "ClassPojo [errorMessage = " + errorMessage + ", stautsCode = " + stautsCode + ", data = " + data + ", stauts = " + stauts + "]";
    }
}
