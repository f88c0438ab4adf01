/*
 * Binds the paymentv3_text_input layout. inflate builds the tree, using the parent and attach
 * handling that the other bindings use, and hands its root to bind. bind finds the four children,
 * an EditText, an ImageView and two TextViews, before passing them with the root to the
 * constructor. A missing child stops binding with a NullPointerException that names it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  public Paymentv3TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtText,
      @NonNull ImageView ivClearText, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtText = edtText;
    this.ivClearText = ivClearText;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which is the view bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.paymentv3_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3TextInputBinding bind(@NonNull View rootView) {
    // The first child that cannot be found breaks out with its id for the error message.
    int id;
    // Lookups run in the order edtText, ivClearText, tvError, tvTitle. The first one that returns
    // null leaves id set to its own id for the message below.
    missingId: {
      id = R.id.edtText;
      EditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed. A wrong root type therefore
      // shows up as ClassCastException only when no child is missing.
      return new Paymentv3TextInputBinding((ConstraintLayout) rootView, edtText, ivClearText,
          tvError, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
