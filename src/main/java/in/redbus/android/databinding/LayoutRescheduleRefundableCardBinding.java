/*
 * Maps the layout_reschedule_refundable_card layout, rooted at a ConstraintLayout, onto typed
 * fields: a header, a policy note and link, two sets of item layout, SVG icon and text, and a
 * progress bar. inflate inflates the layout without attaching, attaches the root to the parent
 * afterwards when requested, and hands it to bind. bind resolves ten required children in a fixed
 * order and constructs the binding only if all are present; the first absent id ends the lookups
 * and is reported by name in a NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class LayoutRescheduleRefundableCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingPolicyLink;

  @NonNull
  public final TextView bookingPolicyNote;

  @NonNull
  public final TextView headerTitle;

  /**
   * Icons are SVGImageView from the AndroidSVG library, so that class must be available when the
   * layout is inflated.
   */
  @NonNull
  public final SVGImageView itemIcon1;

  @NonNull
  public final SVGImageView itemIcon2;

  /**
   * Each numbered field is looked up from the root by its own id, so nothing here ties an icon or
   * a text to a particular item layout.
   */
  @NonNull
  public final ConstraintLayout itemLayout1;

  @NonNull
  public final ConstraintLayout itemLayout2;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order matches both the field order and the order in which bind looks the views up.
   */
  public LayoutRescheduleRefundableCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingPolicyLink, @NonNull TextView bookingPolicyNote,
      @NonNull TextView headerTitle, @NonNull SVGImageView itemIcon1,
      @NonNull SVGImageView itemIcon2, @NonNull ConstraintLayout itemLayout1,
      @NonNull ConstraintLayout itemLayout2, @NonNull TextView itemText1,
      @NonNull TextView itemText2, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bookingPolicyLink = bookingPolicyLink;
    this.bookingPolicyNote = bookingPolicyNote;
    this.headerTitle = headerTitle;
    this.itemIcon1 = itemIcon1;
    this.itemIcon2 = itemIcon2;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRescheduleRefundableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRescheduleRefundableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reschedule_refundable_card, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRescheduleRefundableCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is read only on the error path, where it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.booking_policy_link;
      TextView bookingPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (bookingPolicyLink == null) {
        break missingId;
      }

      id = R.id.booking_policy_note;
      TextView bookingPolicyNote = ViewBindings.findChildViewById(rootView, id);
      if (bookingPolicyNote == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.item_icon1;
      // The result is cast to SVGImageView, so a view of another class under item_icon1 raises a
      // ClassCastException instead of the missing-id error.
      SVGImageView itemIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon1 == null) {
        break missingId;
      }

      id = R.id.item_icon2;
      SVGImageView itemIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon2 == null) {
        break missingId;
      }

      id = R.id.item_layout1;
      ConstraintLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.item_layout2;
      ConstraintLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item_text2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to ConstraintLayout here.
      return new LayoutRescheduleRefundableCardBinding((ConstraintLayout) rootView, bookingPolicyLink,
          bookingPolicyNote, headerTitle, itemIcon1, itemIcon2, itemLayout1, itemLayout2, itemText1,
          itemText2, progressBar);
    }
    // For example, if only item_text2 is absent, the first eight lookups succeed, id is left at
    // item_text2, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
