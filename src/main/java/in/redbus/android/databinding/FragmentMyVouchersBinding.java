/*
 * Wraps the view tree inflated from R.layout.fragment_my_vouchers in an object whose final fields
 * hold an error image and text, a circular and a horizontal progress bar, and the vouchers list.
 * Both inflate methods build the tree and pass it to bind. bind finds the five required children
 * in order and throws on the first missing one, so the constructor only ever receives non-null
 * views.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentMyVouchersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ProgressBar progressBarMyvoucherCircular;

  @NonNull
  public final ProgressBar progressBarMyvoucherHorizontal;

  @NonNull
  public final RecyclerView recyclerViewMyVouchers;

  @NonNull
  public final TextView textError;

  public FragmentMyVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageError, @NonNull ProgressBar progressBarMyvoucherCircular,
      @NonNull ProgressBar progressBarMyvoucherHorizontal,
      @NonNull RecyclerView recyclerViewMyVouchers, @NonNull TextView textError) {
    this.rootView = rootView;
    this.imageError = imageError;
    this.progressBarMyvoucherCircular = progressBarMyvoucherCircular;
    this.progressBarMyvoucherHorizontal = progressBarMyvoucherHorizontal;
    this.recyclerViewMyVouchers = recyclerViewMyVouchers;
    this.textError = textError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVouchersBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so after a break, id names the view that was absent. For
    // example, if image_error is found but progressBar_myvoucher_circular is not, the message
    // names the circular bar.
    int id;
    missingId: {
      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.progressBar_myvoucher_circular;
      // Both bars are ProgressBar and are told apart only by id. The generic result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
      ProgressBar progressBarMyvoucherCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMyvoucherCircular == null) {
        break missingId;
      }

      id = R.id.progressBar_myvoucher_horizontal;
      ProgressBar progressBarMyvoucherHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMyvoucherHorizontal == null) {
        break missingId;
      }

      id = R.id.recyclerView_my_vouchers;
      RecyclerView recyclerViewMyVouchers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyVouchers == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. rootView is cast to ConstraintLayout here,
      // which fails with ClassCastException for a root of another class.
      return new FragmentMyVouchersBinding((ConstraintLayout) rootView, imageError,
          progressBarMyvoucherCircular, progressBarMyvoucherHorizontal, recyclerViewMyVouchers,
          textError);
    }
    // getResourceName turns the integer id into its full resource name so the exception text shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
