/*
 * Orders RatingTags by taggedByUsers, highest first, for MetaCallback's sort.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

import in.redbus.android.busBooking.ratingAndReview.entity.RatingTag;

import java.util.Comparator;

public final class RatingTagByUsersComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        RatingTag ratingCaptain1 = (RatingTag) o1;

        RatingTag ratingCaptain2 = (RatingTag) o2;

        // Example: counts 5 and 12 give 12 - 5 = 7, so the tag with 5 goes after the tag with 12.
        return ratingCaptain2.getTaggedByUsers() - ratingCaptain1.getTaggedByUsers();
    }
}
