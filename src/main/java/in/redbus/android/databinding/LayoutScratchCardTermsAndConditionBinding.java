/*
 * Binds the scratch-card terms layout, whose ConstraintLayout root holds a WebView, a text view
 * and a plain view, to typed fields. inflate creates the tree, and bind resolves the three
 * children in order. It returns a binding only when all three are found and otherwise throws with
 * the first missing id's resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutScratchCardTermsAndConditionBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView scratchCardWebview;

  @NonNull
  public final TextView textTnc;

  @NonNull
  public final View view;

  public LayoutScratchCardTermsAndConditionBinding(ConstraintLayout rootLayout,
      WebView scratchCardWebview, TextView textTnc, View view) {
    this.rootLayout = rootLayout;
    this.scratchCardWebview = scratchCardWebview;
    this.textTnc = textTnc;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutScratchCardTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScratchCardTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is always the layout root. The parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_scratch_card_terms_and_condition, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScratchCardTermsAndConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below, with id left at the id that was not found.
    missingId: {
      id = R.id.scratch_card_webview;
      WebView scratchCardWebview = ViewBindings.findChildViewById(rootView, id);
      if (scratchCardWebview == null) {
        break missingId;
      }

      id = R.id.text_tnc;
      TextView textTnc = ViewBindings.findChildViewById(rootView, id);
      if (textTnc == null) {
        break missingId;
      }

      // The id named view is also used by other layouts, but the lookup is scoped to rootView, so
      // only a view inside this tree matches.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root fails the cast with
      // ClassCastException.
      return new LayoutScratchCardTermsAndConditionBinding((ConstraintLayout) rootView,
          scratchCardWebview, textTnc, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
