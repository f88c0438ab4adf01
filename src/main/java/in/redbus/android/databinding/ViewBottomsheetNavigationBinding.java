/*
 * Holds typed references to a bottom bar layout: a ConstraintLayout root containing the price
 * texts actualPrice and basePrice, the containers bottomBar and layoutSelectSeat, the texts
 * textFrom and textSelectSeat, and two plain views, shine and topDivider. inflate builds the
 * layout and passes the root to bind, which finds eight children by id in a fixed order before
 * constructing the instance. If any child is absent, bind throws a NullPointerException naming
 * that child's resource id, so bind never returns a binding with a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewBottomsheetNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final TextView basePrice;

  /**
   * Looked up by id under the root; rootView itself comes from bind's argument, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout layoutSelectSeat;

  /**
   * Declared as plain View, so any view class under this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final TextView textFrom;

  /**
   * AppCompatTextView rather than TextView, so the view under textSelectSeat must be that class or
   * a subclass or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textSelectSeat;

  @NonNull
  public final View topDivider;

  public ViewBottomsheetNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actualPrice, @NonNull TextView basePrice,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout layoutSelectSeat,
      @NonNull View shine, @NonNull TextView textFrom, @NonNull AppCompatTextView textSelectSeat,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.basePrice = basePrice;
    this.bottomBar = bottomBar;
    this.layoutSelectSeat = layoutSelectSeat;
    this.shine = shine;
    this.textFrom = textFrom;
    this.textSelectSeat = textSelectSeat;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomsheetNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomsheetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the new root, not parent; attachment,
    // if requested, follows with addView.
    View root = inflater.inflate(R.layout.view_bottomsheet_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomsheetNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eight lookups in this order; with textFrom and topDivider both missing, the failure names
      // textFrom because it comes first.
      id = R.id.actualPrice;
      TextView actualPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.basePrice;
      TextView basePrice = ViewBindings.findChildViewById(rootView, id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.layoutSelectSeat;
      ConstraintLayout layoutSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSeat == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.textFrom;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.textSelectSeat;
      AppCompatTextView textSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (textSelectSeat == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ViewBottomsheetNavigationBinding((ConstraintLayout) rootView, actualPrice,
          basePrice, bottomBar, layoutSelectSeat, shine, textFrom, textSelectSeat, topDivider);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
