/*
 * Holds one rating tag, made of an id, its text, a positive flag and how many users chose it;
 * ReviewMetaDetails lists these and RatingTagByUsersComparator orders them.
 */
package in.redbus.android.busBooking.ratingAndReview.entity;

public class RatingTag {
    protected int tagId;
    protected String tagText;
    protected boolean isPositiveTag;
    /**
     * Sort key for RatingTagByUsersComparator, which puts higher counts first when MetaCallback
     * sorts the meta list.
     */
    protected int taggedByUsers;

    public int getTagId() {
        return tagId;
    }

    public String getTagText() {
        return tagText;
    }

    public int getTaggedByUsers() {
        return taggedByUsers;
    }

    public boolean isPositiveTag() {
        return isPositiveTag;
    }

    public void setPositiveTag(boolean positiveTag) {
        isPositiveTag = positiveTag;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTaggedByUsers(int taggedByUsers) {
        this.taggedByUsers = taggedByUsers;
    }
}
