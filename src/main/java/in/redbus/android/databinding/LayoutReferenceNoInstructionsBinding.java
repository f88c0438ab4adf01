/*
 * Binds the reference-number block: a title and reference text, a QR image, an instruction title,
 * an expand prompt and a container for instructions. inflate builds the tree from
 * R.layout.layout_reference_no_instructions. bind resolves six children by search and treats the
 * root itself as referenceNoLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutReferenceNoInstructionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutInstructionSet;

  @NonNull
  public final ImageView qrCode;

  /**
   * This is the same object as rootView; it is taken from the root, not searched for.
   */
  @NonNull
  public final ConstraintLayout referenceNoLayout;

  @NonNull
  public final TextView textClickToExpand;

  @NonNull
  public final TextView textReferenceNo;

  @NonNull
  public final TextView titleInstructions;

  @NonNull
  public final TextView titleReferenceNo;

  /**
   * Stores the views without checks; bind is what ensures each one exists.
   */
  public LayoutReferenceNoInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutInstructionSet, @NonNull ImageView qrCode,
      @NonNull ConstraintLayout referenceNoLayout, @NonNull TextView textClickToExpand,
      @NonNull TextView textReferenceNo, @NonNull TextView titleInstructions,
      @NonNull TextView titleReferenceNo) {
    this.rootView = rootView;
    this.layoutInstructionSet = layoutInstructionSet;
    this.qrCode = qrCode;
    this.referenceNoLayout = referenceNoLayout;
    this.textClickToExpand = textClickToExpand;
    this.textReferenceNo = textReferenceNo;
    this.titleInstructions = titleInstructions;
    this.titleReferenceNo = titleReferenceNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferenceNoInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferenceNoInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below, so the returned view is the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_reference_no_instructions, parent, false);
    // When the flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferenceNoInstructionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.layoutInstructionSet;
      // Lookups search below the root, not the root itself; a null result breaks out with id
      // naming this child.
      LinearLayout layoutInstructionSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructionSet == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // The cast sits between lookups. A wrong root type throws ClassCastException only after
      // layoutInstructionSet and qrCode were found; if either is absent, the missing-view error is
      // raised instead.
      ConstraintLayout referenceNoLayout = (ConstraintLayout) rootView;

      id = R.id.textClickToExpand;
      TextView textClickToExpand = ViewBindings.findChildViewById(rootView, id);
      if (textClickToExpand == null) {
        break missingId;
      }

      id = R.id.textReferenceNo;
      TextView textReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceNo == null) {
        break missingId;
      }

      id = R.id.titleInstructions;
      TextView titleInstructions = ViewBindings.findChildViewById(rootView, id);
      if (titleInstructions == null) {
        break missingId;
      }

      id = R.id.titleReferenceNo;
      TextView titleReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (titleReferenceNo == null) {
        break missingId;
      }

      // rootView and referenceNoLayout are the same ConstraintLayout, passed twice.
      return new LayoutReferenceNoInstructionsBinding((ConstraintLayout) rootView,
          layoutInstructionSet, qrCode, referenceNoLayout, textClickToExpand, textReferenceNo,
          titleInstructions, titleReferenceNo);
    }
    // id still holds the first absent child. For example, with textReferenceNo missing, the
    // message names textReferenceNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
