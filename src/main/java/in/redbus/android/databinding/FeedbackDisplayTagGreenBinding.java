/*
 * Binds the feedback_display_tag_green layout: a LinearLayout root with one required TextView,
 * textTag. inflate creates the tree and bind finds textTag, returning a binding that exposes the
 * root and the text view. If textTag is missing, bind throws NullPointerException naming it.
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

public final class FeedbackDisplayTagGreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTag;

  public FeedbackDisplayTagGreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTag) {
    this.rootView = rootView;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDisplayTagGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left unattached and its layout_ attributes wait for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDisplayTagGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root that bind casts, not parent.
    View root = inflater.inflate(R.layout.feedback_display_tag_green, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDisplayTagGreenBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // textTag is the only required child, so any failure reports that id.
    missingId: {
      id = R.id.textTag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      // The root is cast only after textTag is found, so a root of another type fails here with
      // ClassCastException.
      return new FeedbackDisplayTagGreenBinding((LinearLayout) rootView, textTag);
    }
    // The missing id's full resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
