/*
 * Binds the payment status layout, a ConstraintLayout with two images and title, subtitle and
 * footer texts, to typed fields. inflate builds the tree and hands it to bind. bind resolves the
 * five children by id in a fixed order and passes them to the constructor. The first missing child
 * stops the search and raises an exception that names its id.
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

public final class FragmentPaymentStatusBinding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageSingleClickPayment;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  public FragmentPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSingleClickPayment, @NonNull ImageView imageStatus,
      @NonNull TextView textFooter, @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.root = rootView;
    this.imageSingleClickPayment = imageSingleClickPayment;
    this.imageStatus = imageStatus;
    this.textFooter = textFooter;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams. Attachment follows separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStatusBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets every failed check share the single error path after it, with id left
    // at the id just tried.
    missingId: {
      // image_single_click_payment is tried first, so it is the id reported whenever it is
      // missing, whatever else is also absent.
      id = R.id.image_single_click_payment;
      ImageView imageSingleClickPayment = ViewBindings.findChildViewById(rootView, id);
      if (imageSingleClickPayment == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentPaymentStatusBinding((ConstraintLayout) rootView, imageSingleClickPayment,
          imageStatus, textFooter, textSubTitle, textTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding exists with a null field; callers either get every view or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
