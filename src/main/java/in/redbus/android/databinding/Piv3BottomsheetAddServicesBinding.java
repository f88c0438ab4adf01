/*
 * Gives typed access to the nine required children of the piv3_bottomsheet_add_services layout,
 * including a pay button, a close icon, amount texts and a content container. inflate always
 * inflates without attaching and optionally adds the result to a parent. It then hands the root to
 * bind, which resolves each id in a fixed order and calls the constructor only when every lookup
 * succeeds. A missing child stops the process with a NullPointerException naming its resource
 * entry, so no binding ever holds a null view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class Piv3BottomsheetAddServicesBinding implements ViewBinding {
  /**
   * The root view.
   */
  public final ConstraintLayout root;

  /**
   * Like the other NonNull fields, this is filled from the matching id by bind and is never null
   * in a binding created there.
   */
  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView labelFinalAmt;

  /**
   * Only the LinearLayout type is required here; any children it holds are not bound by this
   * class.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textFinalAmt;

  @NonNull
  public final AppCompatTextView tvOfflineVoucherName;

  @NonNull
  public final AppCompatTextView tvPayWith;

  /**
   * Inflates a new instance of the layout without a parent.
   */
  @NonNull
  public static Piv3BottomsheetAddServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the layout.
   *
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent whose layout parameters are used when inflating the layout; the layout is added to it only if attachToParent is true.
   * @param attachToParent If true, the inflated layout will be attached to the supplied parent
   * @return a new instance of the layout
   */
  @NonNull
  public static Piv3BottomsheetAddServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the returned view is this layout's own root, which bind
    // and the later cast rely on.
    View view = inflater.inflate(R.layout.piv3_bottomsheet_add_services, parent, false);
    if (attachToParent) {
      // Adding happens after inflation, so the parent's layout params still apply; a null parent
      // with attachToParent true fails here.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Performs no checks; only bind guarantees the arguments are present.
   */
  public Piv3BottomsheetAddServicesBinding(ConstraintLayout root, AppCompatButton btnPayNow,
      AppCompatImageView ivClose, TextView labelFinalAmt, LinearLayout layoutContent,
      Guideline leftMarginGuideline, Guideline rightMarginGuideline, TextView textFinalAmt,
      AppCompatTextView tvOfflineVoucherName, AppCompatTextView tvPayWith) {
    this.root = root;
    this.btnPayNow = btnPayNow;
    this.ivClose = ivClose;
    this.labelFinalAmt = labelFinalAmt;
    this.layoutContent = layoutContent;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textFinalAmt = textFinalAmt;
    this.tvOfflineVoucherName = tvOfflineVoucherName;
    this.tvPayWith = tvPayWith;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed in, typed as ConstraintLayout.
    return root;
  }

  @NonNull
  public static Piv3BottomsheetAddServicesBinding bind(@NonNull View view) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Exits from this block lead to the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.btnPayNow;
      // Each lookup searches the descendants of the root and yields null when no view has this id.
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(view, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.labelFinalAmt;
      TextView labelFinalAmt = ViewBindings.findChildViewById(view, id);
      if (labelFinalAmt == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(view, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(view, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(view, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.textFinalAmt;
      TextView textFinalAmt = ViewBindings.findChildViewById(view, id);
      if (textFinalAmt == null) {
        break missingId;
      }

      // Ids are tried in this order and the first miss wins: a layout lacking both
      // tvOfflineVoucherName and tvPayWith reports tvOfflineVoucherName.
      id = R.id.tvOfflineVoucherName;
      AppCompatTextView tvOfflineVoucherName = ViewBindings.findChildViewById(view, id);
      if (tvOfflineVoucherName == null) {
        break missingId;
      }

      id = R.id.tvPayWith;
      AppCompatTextView tvPayWith = ViewBindings.findChildViewById(view, id);
      if (tvPayWith == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new Piv3BottomsheetAddServicesBinding((ConstraintLayout) view, btnPayNow, ivClose,
          labelFinalAmt, layoutContent, leftMarginGuideline, rightMarginGuideline, textFinalAmt,
          tvOfflineVoucherName, tvPayWith);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
