/*
 * Contract the interactor calls to fetch review meta, fetch a page of reviews and send helpfulness
 * votes, each answering through its own callback; cancelRequest comes from Repository.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

import in.redbus.android.busBooking.ratingAndReview.entity.ReviewDetail;
import in.redbus.android.busBooking.ratingAndReview.entity.ReviewMetaDetails;
import in.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes;
import in.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput;

import java.util.List;

public interface RatingReviewRepository extends Repository{
 void fetchReviewMeta(String operatorId, ReviewMetaCallback callback, boolean isDummy);


 /**
  * offset counts reviews already loaded, not pages: RatingReviewInteractor passes 0, 10, 20 with
  * pageSize 10.
  */
 void fetchAllReviews(String operatorId, int attributeId, int pageSize, int offset, FilterAttributes filterAttributes,
                      ReviewDetailCallback callback, boolean isDummy);


 void updateReviewHelpfulness(ReviewHelpfulnessInput reviewHelpfulnessInput, ReviewHelpfulnessCallback callback);

 interface ReviewMetaCallback {
     void reviewMetaSuccess(ReviewMetaDetails reviewMetaDetails);
     void reviewMetaFailure(ReviewException error);
 }


 interface ReviewDetailCallback {
     /**
      * totalListCount is the full number of reviews, not the page size; the interactor stores it
      * while its own total is still 0 or less and uses it to decide when paging is done.
      */
     void reviewSuccess(List<ReviewDetail> reviewDetailList, int totalListCount);
     void reviewFailure(ReviewException error);
 }


 interface ReviewHelpfulnessCallback {
  void reviewHelpfulnessSuccess(String message);
  void reviewHelpfulnessError(ReviewException error);
 }
}
