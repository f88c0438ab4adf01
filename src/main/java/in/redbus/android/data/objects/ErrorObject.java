package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Error body of an API call. For a search with no buses it also names the parent cities searched,
 * the "oops" screen to show (showOOPSAction, oopsContent) and alternate journey dates (avIn).
 */
public class ErrorObject implements Serializable {

    /**
     * Status or task code set by the app when it builds an error itself.
     */
    private int errorCode;

    @SerializedName("Code")
    private String code;

    @SerializedName("Message")
    private String message;

    @SerializedName("DetailedMessage")
    private String detailedMessage;

    @SerializedName("Error")
    private String error;

    @SerializedName("ParentSourceCityId")
    private String parentSourceCityId;

    @SerializedName("ParentSourceCityName")
    private String parentSourceCityName;

    @SerializedName("ParentDestinationCityId")
    private String parentDestinationCityId;

    @SerializedName("ParentDestinationCityName")
    private String parentDestinationCityName;

    @SerializedName("ShowOOPSAction")
    private int showOOPSAction;

    @SerializedName("OOPSContent")
    private OOPSContent oopsContent;

    @SerializedName("CallForOops")
    private boolean callForOops;

    @SerializedName("avIn")
    public AvIn avIn;

    public ErrorObject() {
    }

    public ErrorObject(int errorCode, String detailedMessage) {
        this.errorCode = errorCode;
        this.detailedMessage = detailedMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public String getError() {
        return error;
    }

    public String getParentSourceCityId() {
        return parentSourceCityId;
    }

    public String getParentSourceCityName() {
        return parentSourceCityName;
    }

    public String getParentDestinationCityId() {
        return parentDestinationCityId;
    }

    public String getParentDestinationCityName() {
        return parentDestinationCityName;
    }

    public int getShowOOPSAction() {
        return showOOPSAction;
    }

    public OOPSContent getOopsContent() {
        return oopsContent;
    }

    /**
     * Whether alternate journey dates can be fetched for this failed search.
     */
    public boolean callForOopsAvailable() {
        return callForOops;
    }

    /**
     * Texts of the "oops" screen: title, subtitle, bullet lines and the action button's text.
     */
    public static class OOPSContent implements Serializable {

        @SerializedName("Title")
        private String title;

        @SerializedName("SubTitle")
        private String subTitle;

        @SerializedName("Content")
        private List<String> content;

        @SerializedName("BtnText")
        private String btnText;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<String> getContent() {
            return content;
        }

        public String getBtnText() {
            return btnText;
        }
    }

    /**
     * Alternate journey dates on which buses are available.
     */
    public static class AvIn implements Serializable {

        @SerializedName("title")
        public String title;

        @SerializedName("subTitle")
        public String subTitle;

        @SerializedName("suggestedDates")
        public List<SuggestedDate> suggestedDates;
    }

    public static class SuggestedDate implements Serializable {

        /**
         * Buses available on the date.
         */
        @SerializedName("count")
        public int count;

        @SerializedName("doj")
        public String dateOfJourney;
    }
}
