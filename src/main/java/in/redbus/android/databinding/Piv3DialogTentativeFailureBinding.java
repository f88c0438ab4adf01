/*
 * Binds the view tree of R.layout.piv3_dialog_tentative_failure to six typed child fields plus the
 * ConstraintLayout root. inflate inflates the layout, attaches it to parent only when asked, and
 * hands the top view to bind. bind looks up each ID in a fixed order and either builds the binding
 * or throws, naming the first missing view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogTentativeFailureBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatImageView imageView21;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatTextView tvFailureMessage;

  @NonNull
  public final AppCompatTextView tvTravelsName;

  /**
   * Stores views that are already resolved. Called directly, it performs no checks, so every
   * argument must be a non-null view from the tree under rootView.
   */
  public Piv3DialogTentativeFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSearch, @NonNull AppCompatImageView imageView21,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull AppCompatTextView tvFailureMessage, @NonNull AppCompatTextView tvTravelsName) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.imageView21 = imageView21;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.tvFailureMessage = tvFailureMessage;
    this.tvTravelsName = tvTravelsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogTentativeFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogTentativeFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view. Attaching happens below
    // with addView, only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.piv3_dialog_tentative_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogTentativeFailureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed. For example, a
    // layout lacking tvTravelsName passes the first five checks, and the exception names that last
    // ID.
    missingId: {
      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.imageView21;
      AppCompatImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.tvFailureMessage;
      AppCompatTextView tvFailureMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureMessage == null) {
        break missingId;
      }

      id = R.id.tvTravelsName;
      AppCompatTextView tvTravelsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelsName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a tree whose top view is another class throws
      // here even when every child was found.
      return new Piv3DialogTentativeFailureBinding((ConstraintLayout) rootView, btnSearch,
          imageView21, leftMarginGuideline, rightMarginGuideline, tvFailureMessage, tvTravelsName);
    }
    // Converts the integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
