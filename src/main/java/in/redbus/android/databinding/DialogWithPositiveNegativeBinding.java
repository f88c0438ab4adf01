/*
 * Binds the dialog_with_positive_negative layout, giving typed access to a title, a message and
 * two action TextViews under a LinearLayout root. inflate produces the views and calls bind, which
 * finds the four children by id and builds the binding, or throws naming the first id that is
 * missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DialogWithPositiveNegativeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelaction;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okaction;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given; the static factories are the paths that check each one was found
   * first.
   */
  public DialogWithPositiveNegativeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelaction, @NonNull TextView message, @NonNull TextView okaction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelaction = cancelaction;
    this.message = message;
    this.okaction = okaction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithPositiveNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithPositiveNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand only when asked, so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.dialog_with_positive_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithPositiveNegativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order cancelaction, message, okaction, title; if only okaction is absent,
      // id stays R.id.okaction when the block is left and that name goes into the exception.
      id = R.id.cancelaction;
      TextView cancelaction = ViewBindings.findChildViewById(rootView, id);
      if (cancelaction == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okaction;
      TextView okaction = ViewBindings.findChildViewById(rootView, id);
      if (okaction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogWithPositiveNegativeBinding((LinearLayout) rootView, cancelaction, message,
          okaction, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
