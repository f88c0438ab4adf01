/*
 * Binds the action_bar_custom_menu_layout tree: an AppBarLayout root with a toolbar, two image
 * views and a title. The inflate overloads create the tree and pass it to bind, which finds the
 * four children in a fixed order. The root doubles as customAppBarLayout. A complete binding is
 * returned, or a NullPointerException naming the first id not found is thrown.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActionBarCustomMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final ImageView imgEcometer;

  @NonNull
  public final ImageView imgShortlistHotels;

  @NonNull
  public final TextView title;

  public ActionBarCustomMenuLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar baseToolBar, @NonNull AppBarLayout customAppBarLayout,
      @NonNull ImageView imgEcometer, @NonNull ImageView imgShortlistHotels,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.customAppBarLayout = customAppBarLayout;
    this.imgEcometer = imgEcometer;
    this.imgShortlistHotels = imgShortlistHotels;
    this.title = title;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, addView throws, so the two arguments must be
    // consistent.
    View root = inflater.inflate(R.layout.action_bar_custom_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. If img_ecometer is absent while the
    // toolbar exists, the break leaves id at R.id.img_ecometer, and only that name is reported
    // even if later views are also missing.
    missingId: {
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, R.id.baseToolBar);
      if (baseToolBar == null) {
        break missingId;
      }

      // The lookup searches children only, so the root cannot be found by its own id and is cast
      // directly instead. This makes customAppBarLayout and rootView the same object. A root of
      // another type fails with a ClassCastException before the image views are checked.
      AppBarLayout customAppBarLayout = (AppBarLayout) rootView;

      id = R.id.img_ecometer;
      // The field name is derived from the resource id img_ecometer, and the lookup still uses
      // that snake_case id.
      ImageView imgEcometer = ViewBindings.findChildViewById(rootView, R.id.img_ecometer);
      if (imgEcometer == null) {
        break missingId;
      }

      id = R.id.img_shortlist_hotels;
      ImageView imgShortlistHotels = ViewBindings.findChildViewById(rootView, R.id.img_shortlist_hotels);
      if (imgShortlistHotels == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed, so no field of the result is ever
      // null.
      return new ActionBarCustomMenuLayoutBinding((AppBarLayout) rootView, baseToolBar,
          customAppBarLayout, imgEcometer, imgShortlistHotels, title);
    }
    // getResourceName converts the failed integer id into a readable name for the message. It
    // throws Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
