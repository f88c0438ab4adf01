/*
 * Connects callers to a RatingReviewRepository for three requests: review meta, paged review lists
 * and helpfulness updates. Each request wraps the caller's callback in an adapter that the
 * repository calls back. The meta adapter sorts rating tags before forwarding, and the review
 * adapter advances the shared ReviewHelper page state before forwarding. reviewHelper is created
 * on the first getAllReviews, read by the status methods, and dropped by resetPageProperties, so
 * the next load begins at offset 0.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

import in.redbus.android.busBooking.ratingAndReview.entity.ReviewDetail;
import in.redbus.android.busBooking.ratingAndReview.entity.ReviewMetaDetails;
import in.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes;
import in.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput;

import java.util.Collections;
import java.util.List;

public class RatingReviewInteractor implements Interactor {
    public final RatingReviewRepository repository;

    public RatingReviewInteractor(RatingReviewRepository repository) {
        this.repository = repository;
    }

    public void getReviewMeta(String operatorId, ReviewMetaCallback callback, boolean isDummy) {
        MetaCallback metaCallback = new MetaCallback(callback);
        repository.fetchReviewMeta(operatorId, metaCallback, isDummy);
    }

    /**
     * Sends the current offset and pageSize and relies on ReviewCallback to advance the offset. It
     * does not check loading or loadingDone, so callers use isReviewLoading and
     * hasReviewLoadingDone to avoid asking for the same page twice.
     */
    public void getAllReviews(String operatorId, int attributeId, FilterAttributes filterAttributes, ReviewDetailCallback callback, boolean isDummy) {
        if (reviewHelper == null) {//this is for first run on creation
            reviewHelper = new ReviewHelper();
        }
        // Set before the request, so isReviewLoading stays true until ReviewCallback clears it on
        // success or failure.
        reviewHelper.loading = true;
        ReviewCallback reviewCallback = new ReviewCallback(reviewHelper, callback);
        repository.fetchAllReviews(operatorId, attributeId, reviewHelper.pageSize, reviewHelper.offset, filterAttributes, reviewCallback, isDummy);
    }


    /**
     * Returns -1 before the first load, after a reset, and until the first successful page sets
     * totalCount.
     */
    public int getReviewItemCount() {
        return reviewHelper == null ? -1 : reviewHelper.totalCount;
    }


    /**
     * Forwards to the repository and leaves reviewHelper's flags as they are.
     */
    @Override
    public void cancelRequest() {
        repository.cancelRequest();
    }


    public boolean isReviewLoading() {
        return reviewHelper != null && reviewHelper.loading;
    }


    public boolean hasReviewLoadingDone() {
        return reviewHelper != null && reviewHelper.loadingDone;
    }


    // resets the paging state so the next load starts from the first page
    public void resetPageProperties() {
        // An adapter still waiting on a response keeps the old helper, so its update lands on that
        // object, not on the one the next getAllReviews creates.
        reviewHelper = null;
    }


    public void updateReviewHelpfulness(ReviewHelpfulnessInput reviewHelpfulnessInput, ReviewHelpfulnessCallback callback) {
        ReviewHelpfulnessInteractorCallback helpfulnessCallback = new ReviewHelpfulnessInteractorCallback(callback);
        repository.updateReviewHelpfulness(reviewHelpfulnessInput, helpfulnessCallback);
    }


    /**
     * Null until the first getAllReviews and again after resetPageProperties; the status methods
     * treat null as neither loading nor done.
     */
    public ReviewHelper reviewHelper;


    public static class MetaCallback implements RatingReviewRepository.ReviewMetaCallback {

        public final ReviewMetaCallback callback;

        public MetaCallback(ReviewMetaCallback callback) {
            this.callback = callback;
        }

        @Override
        public void reviewMetaSuccess(ReviewMetaDetails reviewMetaDetails) {
            //sort the rating tags by number of users, highest first
            if (reviewMetaDetails != null && reviewMetaDetails.getRatingTagList() != null)
                Collections.sort(reviewMetaDetails.getRatingTagList(), new RatingTagByUsersComparator());


            // Passes reviewMetaDetails on even when it is null; Collections.sort reorders the list
            // held by that object, so the receiver sees the sorted order.
            callback.reviewMetaDetails(reviewMetaDetails);


        }

        @Override
        public void reviewMetaFailure(ReviewException error) {
            callback.reviewMetaError(error);
        }
    }


    public interface ReviewMetaCallback {
        void reviewMetaDetails(ReviewMetaDetails details);
        void reviewMetaError(ReviewException error);
    }


    public static class ReviewHelper {
        /**
         * Fixed at 10; each successful page moves offset forward by this amount.
         */
        public final int pageSize = 10;
        public int offset = 0;
        public boolean loading = false;
        public boolean loadingDone = false;
        public int totalCount = -1;//total number of reviews available for pagination

    }




    public static class ReviewCallback implements RatingReviewRepository.ReviewDetailCallback {

        public final ReviewDetailCallback callback;
        public final ReviewHelper helper;

        public ReviewCallback(ReviewHelper helper, ReviewDetailCallback callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public void reviewSuccess(List<ReviewDetail> reviewDetailList, int totalListCount) {
            helper.loading = false;

            //keep the total count from the first successful response
            if (helper.totalCount <= 0)
                helper.totalCount = totalListCount;

            // Example: with totalCount 25, offsets go 10, 20, 30, and loadingDone turns true only
            // after the third page, since 30 >= 25; a total of 0 marks done after one page.
            helper.offset = helper.offset + helper.pageSize;
            helper.loadingDone = helper.offset >= helper.totalCount;
            callback.reviewDetails(reviewDetailList, totalListCount);
        }

        @Override
        public void reviewFailure(ReviewException error) {
            // Offset is not advanced here, so calling getAllReviews again asks for the same page.
            helper.loading = false;
            callback.reviewError(error);
        }
    }


    public interface ReviewDetailCallback {
        void reviewDetails(List<ReviewDetail> reviews, int totalCountOfReviews);

        void reviewError(ReviewException error);
    }


    /**
     * Forwards success and error unchanged and keeps no state.
     */
    public static class ReviewHelpfulnessInteractorCallback implements RatingReviewRepository.ReviewHelpfulnessCallback {

        public final ReviewHelpfulnessCallback callback;

        public ReviewHelpfulnessInteractorCallback(ReviewHelpfulnessCallback callback) {
            this.callback = callback;
        }

        @Override
        public void reviewHelpfulnessSuccess(String message) {
            callback.reviewHelpfulnessSuccess(message);
        }

        @Override
        public void reviewHelpfulnessError(ReviewException error) {
            callback.reviewHelpfulnessError(error);
        }
    }


    public interface ReviewHelpfulnessCallback {
        void reviewHelpfulnessSuccess(String message);

        void reviewHelpfulnessError(ReviewException error);
    }
}
