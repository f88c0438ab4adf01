/*
 * Wraps the srp_used_filters layout: a LinearLayout root with twelve children. They are an
 * applyButton TextView, an ImageView, five FlowLayouts, and six more TextViews, five of which have
 * names matching the FlowLayouts. Either inflate overload builds the tree and hands its root to
 * bind. bind looks up all twelve children in a fixed order and returns a binding only when every
 * one is found; otherwise it throws, naming the missing id. The final fields are set once in the
 * constructor, so a binding always points into the one view tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

public final class SrpUsedFiltersBinding implements ViewBinding {
  /**
   * The cast in bind makes this the layout's top view, and that only succeeds when the top view is
   * a LinearLayout.
   */
  public final LinearLayout rootView;

  /**
   * Declared as a TextView, so bind casts the view with this id to TextView. A layout using
   * another view class for it fails with ClassCastException.
   */
  @NonNull
  public final TextView applyButton;

  /**
   * FlowLayout is this app's own util class. The layout must use it, or a subclass, for all five
   * cg ids, or the casts in bind fail.
   */
  @NonNull
  public final FlowLayout cgBoardingPoint;

  @NonNull
  public final FlowLayout cgBusOperator;

  @NonNull
  public final FlowLayout cgBusType;

  @NonNull
  public final FlowLayout cgDepartureTime;

  @NonNull
  public final FlowLayout cgDroppingPoint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textBoardingPoint;

  @NonNull
  public final TextView textBusOperator;

  @NonNull
  public final TextView textBusType;

  @NonNull
  public final TextView textDepartureTime;

  @NonNull
  public final TextView textDroppingPoint;

  @NonNull
  public final TextView textWantToApply;

  /**
   * Stores the references without checks. bind is the path that guarantees none of them is null.
   */
  public SrpUsedFiltersBinding(@NonNull LinearLayout rootView, @NonNull TextView applyButton,
      @NonNull FlowLayout cgBoardingPoint, @NonNull FlowLayout cgBusOperator,
      @NonNull FlowLayout cgBusType, @NonNull FlowLayout cgDepartureTime,
      @NonNull FlowLayout cgDroppingPoint, @NonNull ImageView ivClose,
      @NonNull TextView textBoardingPoint, @NonNull TextView textBusOperator,
      @NonNull TextView textBusType, @NonNull TextView textDepartureTime,
      @NonNull TextView textDroppingPoint, @NonNull TextView textWantToApply) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cgBoardingPoint = cgBoardingPoint;
    this.cgBusOperator = cgBusOperator;
    this.cgBusType = cgBusType;
    this.cgDepartureTime = cgDepartureTime;
    this.cgDroppingPoint = cgDroppingPoint;
    this.ivClose = ivClose;
    this.textBoardingPoint = textBoardingPoint;
    this.textBusOperator = textBusOperator;
    this.textBusType = textBusType;
    this.textDepartureTime = textDepartureTime;
    this.textDroppingPoint = textDroppingPoint;
    this.textWantToApply = textWantToApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpUsedFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpUsedFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root. The parent, if given, only shapes layout
    // params until addView below attaches it.
    View root = inflater.inflate(R.layout.srp_used_filters, parent, false);
    // Attaching needs a non-null parent. A null parent with true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpUsedFiltersBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and reaches
    // the error message.
    int id;
    // Children are searched in field order. The first null result breaks out and skips both the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.applyButton;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cgBoardingPoint;
      // A view with this id but not of class FlowLayout makes the assignment cast throw
      // ClassCastException rather than yield null.
      FlowLayout cgBoardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (cgBoardingPoint == null) {
        break missingId;
      }

      id = R.id.cgBusOperator;
      FlowLayout cgBusOperator = ViewBindings.findChildViewById(rootView, id);
      if (cgBusOperator == null) {
        break missingId;
      }

      id = R.id.cgBusType;
      FlowLayout cgBusType = ViewBindings.findChildViewById(rootView, id);
      if (cgBusType == null) {
        break missingId;
      }

      id = R.id.cgDepartureTime;
      FlowLayout cgDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (cgDepartureTime == null) {
        break missingId;
      }

      id = R.id.cgDroppingPoint;
      FlowLayout cgDroppingPoint = ViewBindings.findChildViewById(rootView, id);
      if (cgDroppingPoint == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textBoardingPoint;
      TextView textBoardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (textBoardingPoint == null) {
        break missingId;
      }

      id = R.id.textBusOperator;
      TextView textBusOperator = ViewBindings.findChildViewById(rootView, id);
      if (textBusOperator == null) {
        break missingId;
      }

      id = R.id.textBusType;
      TextView textBusType = ViewBindings.findChildViewById(rootView, id);
      if (textBusType == null) {
        break missingId;
      }

      id = R.id.textDepartureTime;
      TextView textDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureTime == null) {
        break missingId;
      }

      id = R.id.textDroppingPoint;
      TextView textDroppingPoint = ViewBindings.findChildViewById(rootView, id);
      if (textDroppingPoint == null) {
        break missingId;
      }

      id = R.id.textWantToApply;
      TextView textWantToApply = ViewBindings.findChildViewById(rootView, id);
      if (textWantToApply == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new SrpUsedFiltersBinding((LinearLayout) rootView, applyButton, cgBoardingPoint,
          cgBusOperator, cgBusType, cgDepartureTime, cgDroppingPoint, ivClose, textBoardingPoint,
          textBusOperator, textBusType, textDepartureTime, textDroppingPoint, textWantToApply);
    }
    // Example: if applyButton through cgDroppingPoint are found but ivClose is not, id holds
    // R.id.ivClose. The message then shows its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
