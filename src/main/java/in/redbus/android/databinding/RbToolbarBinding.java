/*
 * Inflates the rb_toolbar resource, whose root is itself a Toolbar, and wraps that root; there are
 * no child lookups, so bind only checks for null and casts.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class RbToolbarBinding implements ViewBinding {
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  public RbToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RbToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; adding to the parent is a separate addView, and
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.rb_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the toolbar, so rootView and toolbar refer to the same object; a root of
    // any other type fails this cast with ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;

    return new RbToolbarBinding((Toolbar) rootView, toolbar);
  }
}
