/*
 * Wraps the view tree inflated from R.layout.fragment_location_points_list in an object whose
 * final fields point at its header, hint, help layouts, filter switch and list. Both inflate
 * methods build the tree and pass it to bind, which looks up all ten required children in a fixed
 * order and throws on the first one absent. The constructor runs only after every lookup succeeds,
 * so no field is ever null. bind can also wrap a tree inflated by other code.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentLocationPointsListBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the given view to RelativeLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgLocationPointer;

  @NonNull
  public final TextView labelWhereToRide;

  @NonNull
  public final RelativeLayout layoutBpDpHelp;

  @NonNull
  public final RelativeLayout layoutNeedHelp;

  @NonNull
  public final ConstraintLayout layoutPabFilter;

  @NonNull
  public final RecyclerView recyclerLocationPoints;

  @NonNull
  public final SwitchCompat switchPab;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textHint;

  public FragmentLocationPointsListBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imgLocationPointer,
      @NonNull TextView labelWhereToRide, @NonNull RelativeLayout layoutBpDpHelp,
      @NonNull RelativeLayout layoutNeedHelp, @NonNull ConstraintLayout layoutPabFilter,
      @NonNull RecyclerView recyclerLocationPoints, @NonNull SwitchCompat switchPab,
      @NonNull TextView textHeader, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgLocationPointer = imgLocationPointer;
    this.labelWhereToRide = labelWhereToRide;
    this.layoutBpDpHelp = layoutBpDpHelp;
    this.layoutNeedHelp = layoutNeedHelp;
    this.layoutPabFilter = layoutPabFilter;
    this.recyclerLocationPoints = recyclerLocationPoints;
    this.switchPab = switchPab;
    this.textHeader = textHeader;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPointsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPointsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done afterwards through
    // addView. If attachToParent is true, the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_location_points_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPointsListBinding bind(@NonNull View rootView) {
    // The id is written before each lookup, so after a break, id still holds the view that was not
    // found. For example, if divider and img_location_pointer are found but labelWhereToRide is
    // not, the message names labelWhereToRide and the seven lookups after it are skipped.
    int id;
    missingId: {
      id = R.id.divider;
      // Declared as plain View, so any class of view with this id is accepted. The lookups below
      // cast to narrower types and throw ClassCastException when the found view has a different
      // class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_location_pointer;
      ImageView imgLocationPointer = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationPointer == null) {
        break missingId;
      }

      id = R.id.labelWhereToRide;
      TextView labelWhereToRide = ViewBindings.findChildViewById(rootView, id);
      if (labelWhereToRide == null) {
        break missingId;
      }

      id = R.id.layout_bp_dp_help;
      RelativeLayout layoutBpDpHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutBpDpHelp == null) {
        break missingId;
      }

      id = R.id.layout_need_help;
      RelativeLayout layoutNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutNeedHelp == null) {
        break missingId;
      }

      id = R.id.layoutPabFilter;
      ConstraintLayout layoutPabFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutPabFilter == null) {
        break missingId;
      }

      id = R.id.recycler_location_points;
      // findChildViewById searches only the root's descendants; the root itself is never matched
      // by any of these ids.
      RecyclerView recyclerLocationPoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLocationPoints == null) {
        break missingId;
      }

      id = R.id.switchPab;
      SwitchCompat switchPab = ViewBindings.findChildViewById(rootView, id);
      if (switchPab == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null. rootView goes first in the argument
      // list, and the remaining arguments keep the order of the fields.
      return new FragmentLocationPointsListBinding((RelativeLayout) rootView, divider,
          imgLocationPointer, labelWhereToRide, layoutBpDpHelp, layoutNeedHelp, layoutPabFilter,
          recyclerLocationPoints, switchPab, textHeader, textHint);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
