/*
 * Binds the feedback_display_tag_red layout: a LinearLayout root with one required TextView,
 * textTag. It has the same shape as the green display tag binding, so only the inflated layout
 * differs. bind finds textTag or throws NullPointerException naming it.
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

public final class FeedbackDisplayTagRedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTag;

  public FeedbackDisplayTagRedBinding(@NonNull LinearLayout rootView, @NonNull TextView textTag) {
    this.rootView = rootView;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDisplayTagRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes apply only once a container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDisplayTagRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.feedback_display_tag_red, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDisplayTagRedBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // With textTag as the sole lookup, any failure reports that id.
    missingId: {
      id = R.id.textTag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FeedbackDisplayTagRedBinding((LinearLayout) rootView, textTag);
    }
    // getResourceName turns the missing id into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
