/*
 * Binds the views of the bushire_safety_plus_layout layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up eight required descendants, among them a Guideline and a RecyclerView. It builds the
 * binding only if all eight exist and throws a NullPointerException naming the first missing id
 * otherwise. The binding only exposes the views; filling them, such as giving the RecyclerView an
 * adapter, is up to the caller.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BushireSafetyPlusLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot, which a caller attaches to a window or returns as a
   * fragment's view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerView;

  /**
   * A ConstraintLayout Guideline is a layout helper that is not drawn, yet bind still requires it
   * to be present like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView knowMoreTv;

  @NonNull
  public final TextView safetyDetailMessageTv;

  /**
   * Bound without an adapter or layout manager; anything shown in it must be set up by the code
   * that uses the binding.
   */
  @NonNull
  public final RecyclerView safetyMeasuresRecyclerview;

  @NonNull
  public final ImageView safetyPlusImage;

  @NonNull
  public final TextView safetyPlusSubTitleTv;

  @NonNull
  public final TextView safetyPlusTv;

  /**
   * Assigns the views with no checks, so callers that skip bind must pass views from the same
   * inflated tree themselves.
   */
  public BushireSafetyPlusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull Guideline guideline, @NonNull TextView knowMoreTv,
      @NonNull TextView safetyDetailMessageTv,
      @NonNull RecyclerView safetyMeasuresRecyclerview, @NonNull ImageView safetyPlusImage,
      @NonNull TextView safetyPlusSubTitleTv, @NonNull TextView safetyPlusTv) {
    this.root = rootView;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.knowMoreTv = knowMoreTv;
    this.safetyDetailMessageTv = safetyDetailMessageTv;
    this.safetyMeasuresRecyclerview = safetyMeasuresRecyclerview;
    this.safetyPlusImage = safetyPlusImage;
    this.safetyPlusSubTitleTv = safetyPlusSubTitleTv;
    this.safetyPlusTv = safetyPlusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BushireSafetyPlusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BushireSafetyPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so this call returns the layout root. The parent only supplies
    // layout params, and addView attaches the view afterwards if requested.
    View root = inflater.inflate(R.layout.bushire_safety_plus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BushireSafetyPlusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking up the view, so a break leaves id naming the absent
    // view.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // ViewBindings.findChildViewById works on descendants only, so none of these ids may sit on
      // the root view itself.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.know_more_tv;
      TextView knowMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreTv == null) {
        break missingId;
      }

      id = R.id.safety_detail_message_tv;
      TextView safetyDetailMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyDetailMessageTv == null) {
        break missingId;
      }

      id = R.id.safety_measures_recyclerview;
      RecyclerView safetyMeasuresRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (safetyMeasuresRecyclerview == null) {
        break missingId;
      }

      id = R.id.safety_plus_image;
      ImageView safetyPlusImage = ViewBindings.findChildViewById(rootView, id);
      if (safetyPlusImage == null) {
        break missingId;
      }

      id = R.id.safety_plus_sub_title_tv;
      TextView safetyPlusSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyPlusSubTitleTv == null) {
        break missingId;
      }

      id = R.id.safety_plus_tv;
      TextView safetyPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyPlusTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new BushireSafetyPlusLayoutBinding((ConstraintLayout) rootView, dividerView, guideline,
          knowMoreTv, safetyDetailMessageTv, safetyMeasuresRecyclerview, safetyPlusImage,
          safetyPlusSubTitleTv, safetyPlusTv);
    }
    // Runs only after a break; the numeric id becomes its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
