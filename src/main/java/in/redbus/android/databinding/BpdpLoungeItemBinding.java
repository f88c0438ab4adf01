/*
 * Binds the bpdp_lounge_item layout: a ConstraintLayout root with a divider, two subtitle texts,
 * two icons, a RecyclerView, a nested title ConstraintLayout and two title texts. inflate builds
 * the tree, attaches it to the parent only when asked, and hands it to bind. bind resolves nine
 * children in a fixed order and stops at the first null with a NullPointerException naming that
 * id. The root is not looked up; it is cast to ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BpdpLoungeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view with this id satisfies the binding.
   */
  @NonNull
  public final View bpDpLoungeDivider;

  @NonNull
  public final TextView bpDpsubtitle;

  @NonNull
  public final TextView bpDpsubtitleDistance;

  @NonNull
  public final ImageView bpdpLoc;

  /**
   * Holds a RecyclerView; the binding only stores the reference.
   */
  @NonNull
  public final RecyclerView bpdpLoungeAdapter;

  @NonNull
  public final ImageView icChair;

  @NonNull
  public final TextView titleFreeAccess;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleLounge;

  public BpdpLoungeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bpDpLoungeDivider, @NonNull TextView bpDpsubtitle,
      @NonNull TextView bpDpsubtitleDistance, @NonNull ImageView bpdpLoc,
      @NonNull RecyclerView bpdpLoungeAdapter, @NonNull ImageView icChair,
      @NonNull TextView titleFreeAccess, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleLounge) {
    this.rootView = rootView;
    this.bpDpLoungeDivider = bpDpLoungeDivider;
    this.bpDpsubtitle = bpDpsubtitle;
    this.bpDpsubtitleDistance = bpDpsubtitleDistance;
    this.bpdpLoc = bpdpLoc;
    this.bpdpLoungeAdapter = bpdpLoungeAdapter;
    this.icChair = icChair;
    this.titleFreeAccess = titleFreeAccess;
    this.titleLayout = titleLayout;
    this.titleLounge = titleLounge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpdpLoungeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpdpLoungeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the only attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bpdp_lounge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpdpLoungeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so the first missing one in this sequence is the
      // one reported.
      id = R.id.bpDpLoungeDivider;
      View bpDpLoungeDivider = ViewBindings.findChildViewById(rootView, id);
      if (bpDpLoungeDivider == null) {
        break missingId;
      }

      id = R.id.bpDpsubtitle;
      TextView bpDpsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bpDpsubtitle == null) {
        break missingId;
      }

      id = R.id.bpDpsubtitleDistance;
      TextView bpDpsubtitleDistance = ViewBindings.findChildViewById(rootView, id);
      if (bpDpsubtitleDistance == null) {
        break missingId;
      }

      id = R.id.bpdpLoc;
      // findChildViewById is generic, so a view with this id that is not an ImageView fails the
      // implicit cast here with a ClassCastException instead of returning null.
      ImageView bpdpLoc = ViewBindings.findChildViewById(rootView, id);
      if (bpdpLoc == null) {
        break missingId;
      }

      id = R.id.bpdpLoungeAdapter;
      RecyclerView bpdpLoungeAdapter = ViewBindings.findChildViewById(rootView, id);
      if (bpdpLoungeAdapter == null) {
        break missingId;
      }

      // The id is ic_chair while the field is icChair; the id is the one the failure message
      // shows.
      id = R.id.ic_chair;
      ImageView icChair = ViewBindings.findChildViewById(rootView, id);
      if (icChair == null) {
        break missingId;
      }

      id = R.id.titleFreeAccess;
      TextView titleFreeAccess = ViewBindings.findChildViewById(rootView, id);
      if (titleFreeAccess == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleLounge;
      TextView titleLounge = ViewBindings.findChildViewById(rootView, id);
      if (titleLounge == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new BpdpLoungeItemBinding((ConstraintLayout) rootView, bpDpLoungeDivider,
          bpDpsubtitle, bpDpsubtitleDistance, bpdpLoc, bpdpLoungeAdapter, icChair, titleFreeAccess,
          titleLayout, titleLounge);
    }
    // id holds the failing lookup: with the first eight found and titleLounge absent, the message
    // names titleLounge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
