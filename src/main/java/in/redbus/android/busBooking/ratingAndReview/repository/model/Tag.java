package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tag summary from the metadata response. Ids stay strings, so compare them with equals, not ==.
 */
public class Tag {

    @SerializedName("NoOfUsers")
    @Expose
    private int noOfUsers;
    @SerializedName("SentimentTypeId")
    @Expose
    private String sentimentTypeId;
    @SerializedName("tagmsg")
    @Expose
    private String sentimentText;
    /**
     * This key is camel-case "tagId" while "tagmsg" is all lower-case. Both must match exactly.
     */
    @SerializedName("tagId")
    @Expose
    private String    tagId;

    public int getNoOfUsers() {
        return noOfUsers;
    }

    public String getSentimentText() {
        return sentimentText;
    }

    public String getSentimentTypeId() {
        return sentimentTypeId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setNoOfUsers(int noOfUsers) {
        this.noOfUsers = noOfUsers;
    }

    public void setSentimentText(String sentimentText) {
        this.sentimentText = sentimentText;
    }

    public void setSentimentTypeId(String sentimentTypeId) {
        this.sentimentTypeId = sentimentTypeId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
