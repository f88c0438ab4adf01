/*
 * Holds the views of the activity_terms_update layout: two buttons and four text views under a
 * LinearLayout root. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent. Callers
 * reach the views through the final fields, and the class keeps no other state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityTermsUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final TextView termsHeading;

  @NonNull
  public final TextView termsMore;

  @NonNull
  public final TextView termsPrivacy;

  @NonNull
  public final TextView termsUpdateText;

  public ActivityTermsUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull TextView termsHeading, @NonNull TextView termsMore,
      @NonNull TextView termsPrivacy, @NonNull TextView termsUpdateText) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.termsHeading = termsHeading;
    this.termsMore = termsMore;
    this.termsPrivacy = termsPrivacy;
    this.termsUpdateText = termsUpdateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating detached and adding by hand means bind receives the inflated root itself. When
    // attachToRoot is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_terms_update, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block while id still holds that lookup's id,
    // so the message below names exactly the first missing view. For example, if btn_agree is
    // found but btn_disagree is not, the exception names btn_disagree and the four text views are
    // never searched.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.terms_heading;
      TextView termsHeading = ViewBindings.findChildViewById(rootView, id);
      if (termsHeading == null) {
        break missingId;
      }

      id = R.id.terms_more;
      TextView termsMore = ViewBindings.findChildViewById(rootView, id);
      if (termsMore == null) {
        break missingId;
      }

      id = R.id.terms_privacy;
      TextView termsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacy == null) {
        break missingId;
      }

      id = R.id.terms_update_text;
      TextView termsUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (termsUpdateText == null) {
        break missingId;
      }

      return new ActivityTermsUpdateBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          termsHeading, termsMore, termsPrivacy, termsUpdateText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
