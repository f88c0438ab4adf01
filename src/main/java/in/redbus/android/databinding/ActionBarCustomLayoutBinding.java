/*
 * Binds the action_bar_custom_layout tree, whose root is an AppBarLayout holding a toolbar and a
 * title text. bind locates the two children by id. It exposes the root under two names, rootView
 * and customAppBarLayout, which always refer to the same object. Construction either completes
 * with every field set or throws and names the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActionBarCustomLayoutBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final TextView title;

  public ActionBarCustomLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar baseToolBar, @NonNull AppBarLayout customAppBarLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.customAppBarLayout = customAppBarLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.action_bar_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, R.id.baseToolBar);
      if (baseToolBar == null) {
        break missingId;
      }

      // The root is used as customAppBarLayout instead of being searched for, because the lookup
      // only scans below the root. No id is recorded for it, so it never appears in the
      // missing-view message. A root that is not an AppBarLayout throws a ClassCastException here,
      // before title is checked.
      AppBarLayout customAppBarLayout = (AppBarLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The second cast repeats the one above, so both fields end up holding the identical
      // instance.
      return new ActionBarCustomLayoutBinding((AppBarLayout) rootView, baseToolBar,
          customAppBarLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
