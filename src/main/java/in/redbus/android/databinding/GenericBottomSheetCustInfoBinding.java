/*
 * Inflates the generic_bottom_sheet_cust_info layout, or wraps a view already inflated from it,
 * and exposes its root and six child views as typed final fields. Both inflate overloads end in
 * bind. Callers may also call bind directly on a view they inflated themselves. bind looks up each
 * child by id under the given root and passes them all to the constructor. Once built, the object
 * only holds references, so any change to the layout's ids or view types must be matched here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unused")
public final class GenericBottomSheetCustInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given root view, so the layout's top element
   * must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final TextView bottonGeneric;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final TextView title;

  public GenericBottomSheetCustInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull TextView bottonGeneric, @NonNull TextView content,
      @NonNull ImageView imgCross, @NonNull ImageView imgWarning, @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.bottonGeneric = bottonGeneric;
    this.content = content;
    this.imgCross = imgCross;
    this.imgWarning = imgWarning;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericBottomSheetCustInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericBottomSheetCustInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.generic_bottom_sheet_cust_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericBottomSheetCustInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order, border first and title last, so when several children are
    // missing the error names the first one.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottonGeneric;
      TextView bottonGeneric = ViewBindings.findChildViewById(rootView, id);
      if (bottonGeneric == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.imgWarning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GenericBottomSheetCustInfoBinding((ConstraintLayout) rootView, border,
          bottonGeneric, content, imgCross, imgWarning, title);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
