/*
 * Binds the refer-and-earn screen layout: a RelativeLayout root holding an action bar and an
 * RBQuoteLoader. inflate builds the tree and passes it to bind. bind checks that both children
 * exist and returns them with the root, or throws naming the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class ActivityReferNearnBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final RBQuoteLoader rbQuotesLoader;

  public ActivityReferNearnBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull RBQuoteLoader rbQuotesLoader) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.rbQuotesLoader = rbQuotesLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferNearnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferNearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refer_nearn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferNearnBinding bind(@NonNull View rootView) {
    int id;
    // action_bar is checked first, so if both children are absent the error names action_bar.
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.rb_quotes_loader;
      RBQuoteLoader rbQuotesLoader = ViewBindings.findChildViewById(rootView, id);
      if (rbQuotesLoader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityReferNearnBinding((RelativeLayout) rootView, actionBar, rbQuotesLoader);
    }
    // id still holds whichever lookup failed, and its resource name is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
