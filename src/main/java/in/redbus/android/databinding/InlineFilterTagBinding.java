/*
 * Binds the inline_filter_tag layout, a LinearLayout holding a CheckBoxWithFont, and exposes that
 * checkbox as checkFilterTag. inflate creates the view and passes it to bind, which looks the
 * checkbox up by id and throws if it is absent, so a returned holder has both fields set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.CheckBoxWithFont;

public final class InlineFilterTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxWithFont checkFilterTag;

  public InlineFilterTagBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxWithFont checkFilterTag) {
    this.rootView = rootView;
    this.checkFilterTag = checkFilterTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.inline_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineFilterTagBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which ends up in the exception.
    int id;
    missingId: {
      id = R.id.check_filter_tag;
      CheckBoxWithFont checkFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterTag == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a LinearLayout root; binding a view from another
      // layout either misses the checkbox id and throws, or throws ClassCastException here.
      return new InlineFilterTagBinding((LinearLayout) rootView, checkFilterTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
