/*
 * Wraps the item_bus_buddy_package_info layout, whose root is a LinearLayout with no child views
 * exposed, so the binding holds only that root. inflate builds the tree and passes its root to
 * bind, which wraps it without any ID lookup.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ItemVelreNiaPackageInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemVelreNiaPackageInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root, not parent, comes back; an attachToParent of
    // true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPackageInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException at this cast.
    return new ItemVelreNiaPackageInfoBinding((LinearLayout) rootView);
  }
}
