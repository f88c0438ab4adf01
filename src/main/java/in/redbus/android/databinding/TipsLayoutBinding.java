/*
 * Gives typed access to the tips_layout view tree: a LinearLayout root, two clickable text views
 * and a nested LinearLayout holder. inflate and bind form one path, in which inflate builds the
 * views and bind collects them by id. bind checks the three children in order and throws an
 * exception naming the first one that is absent. Only when all three are found does it cast the
 * root and create the binding.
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
import in.redbus.android.R;

public final class TipsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lessClickableText;

  @NonNull
  public final TextView moreClickableText;

  @NonNull
  public final LinearLayout tipsHolderFrag;

  public TipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView lessClickableText,
      @NonNull TextView moreClickableText, @NonNull LinearLayout tipsHolderFrag) {
    this.rootView = rootView;
    this.lessClickableText = lessClickableText;
    this.moreClickableText = moreClickableText;
    this.tipsHolderFrag = tipsHolderFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so attaching stays under attachToParent; with true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id so that a break leaves the failing id for the error message.
    missingId: {
      id = R.id.less_clickable_text;
      TextView lessClickableText = ViewBindings.findChildViewById(rootView, id);
      if (lessClickableText == null) {
        break missingId;
      }

      id = R.id.more_clickable_text;
      TextView moreClickableText = ViewBindings.findChildViewById(rootView, id);
      if (moreClickableText == null) {
        break missingId;
      }

      // The holder is looked up by id like the text views, so it is a descendant of the root and a
      // separate object from rootView.
      id = R.id.tips_holder_frag;
      LinearLayout tipsHolderFrag = ViewBindings.findChildViewById(rootView, id);
      if (tipsHolderFrag == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new TipsLayoutBinding((LinearLayout) rootView, lessClickableText, moreClickableText,
          tipsHolderFrag);
    }
    // The numeric id is converted to its resource name, so the exception tells which of the three
    // views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
