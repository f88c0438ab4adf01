/*
 * Wires the six view fields of RecommendationFragment to views found by id in a given root view,
 * and clears them again on unbind. The constructor looks up each view with
 * Utils.findRequiredViewAsType, which throws an exception naming the field if an id is missing or
 * has the wrong type. unbind sets the same fields to null and drops its reference to the fragment.
 */
package in.redbus.android.hotel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RecommendationFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until the first unbind, and its null state is what
   * marks the bindings as cleared.
   */
  private RecommendationFragment target;

  @UiThread
  public RecommendationFragment_ViewBinding(RecommendationFragment target, View source) {
    this.target = target;

    target.mTextRecommendedPercentage = Utils.findRequiredViewAsType(source, R.id.text_recommendation_percentage, "field 'mTextRecommendedPercentage'", TextView.class);
    target.mTextRating = Utils.findRequiredViewAsType(source, R.id.text_recommendation_rating, "field 'mTextRating'", TextView.class);
    target.mTextReviewCount = Utils.findRequiredViewAsType(source, R.id.text_review_count, "field 'mTextReviewCount'", TextView.class);
    target.mTextReviews = Utils.findRequiredViewAsType(source, R.id.text_reviews_text, "field 'mTextReviews'", TextView.class);
    target.mLayoutRatings = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'mLayoutRatings'", RelativeLayout.class);
    target.mLayoutRecommendation = Utils.findRequiredViewAsType(source, R.id.layout_recommendation, "field 'mLayoutRecommendation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(RecommendationFragment_ViewBinding.class, "unbind", null);
    // A patch with callSuper false replaces the clearing entirely, so the fields and target stay
    // set.
    if(patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      return;
    }
    RecommendationFragment target = this.target;
    // A second call to unbind reaches this line and throws, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRecommendedPercentage = null;
    target.mTextRating = null;
    target.mTextReviewCount = null;
    target.mTextReviews = null;
    target.mLayoutRatings = null;
    target.mLayoutRecommendation = null;
  }
}
