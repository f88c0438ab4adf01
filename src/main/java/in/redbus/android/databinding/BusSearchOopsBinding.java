/*
 * Collects the views of the bus_search_oops layout into one object whose fields are fixed at
 * construction. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * twelve child IDs one by one, wraps the included deal-title view in its own binding, and takes
 * the root itself as oopsParentContainer. If any lookup returns null, bind stops there and throws
 * a NullPointerException carrying the resource name of the absent ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusSearchOopsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final Button btnModifyFilter;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageView13;

  /**
   * Nested binding for an included layout, so its children are reached through this field rather
   * than directly.
   */
  @NonNull
  public final DealTitleContentBinding oopsDealTitleLayout;

  @NonNull
  public final ConstraintLayout oopsLayout;

  @NonNull
  public final ConstraintLayout oopsNotifyLayout;

  /**
   * Same object as rootView; bind uses the root here and does not search for it by ID.
   */
  @NonNull
  public final FrameLayout oopsParentContainer;

  @NonNull
  public final FrameLayout registerContainer;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  public BusSearchOopsBinding(@NonNull FrameLayout rootView, @NonNull Button btnClearFilter,
      @NonNull Button btnModifyFilter, @NonNull Button btnRegister, @NonNull LinearLayout container,
      @NonNull TextView errorText, @NonNull ImageView imageView13,
      @NonNull DealTitleContentBinding oopsDealTitleLayout, @NonNull ConstraintLayout oopsLayout,
      @NonNull ConstraintLayout oopsNotifyLayout, @NonNull FrameLayout oopsParentContainer,
      @NonNull FrameLayout registerContainer, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
    this.btnModifyFilter = btnModifyFilter;
    this.btnRegister = btnRegister;
    this.container = container;
    this.errorText = errorText;
    this.imageView13 = imageView13;
    this.oopsDealTitleLayout = oopsDealTitleLayout;
    this.oopsLayout = oopsLayout;
    this.oopsNotifyLayout = oopsNotifyLayout;
    this.oopsParentContainer = oopsParentContainer;
    this.registerContainer = registerContainer;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusSearchOopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is free-standing until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusSearchOopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView so root stays
    // the inflated view. A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bus_search_oops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusSearchOopsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and any null leaves the block by break with id still
    // naming that view for the error message below.
    missingId: {
      id = R.id.btnClearFilter;
      Button btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btnModifyFilter;
      Button btnModifyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyFilter == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.oopsDealTitleLayout;
      // Found as a plain View because only DealTitleContentBinding.bind needs it. The wrap comes
      // after the null check, so that bind never receives null.
      View oopsDealTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (oopsDealTitleLayout == null) {
        break missingId;
      }
      DealTitleContentBinding binding_oopsDealTitleLayout = DealTitleContentBinding.bind(oopsDealTitleLayout);

      id = R.id.oopsLayout;
      ConstraintLayout oopsLayout = ViewBindings.findChildViewById(rootView, id);
      if (oopsLayout == null) {
        break missingId;
      }

      id = R.id.oopsNotifyLayout;
      ConstraintLayout oopsNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (oopsNotifyLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, so it cannot be missing. A root that is not a FrameLayout
      // throws ClassCastException here, after the first nine lookups.
      FrameLayout oopsParentContainer = (FrameLayout) rootView;

      id = R.id.registerContainer;
      FrameLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Several parameters share types: three Buttons, three TextViews, two ConstraintLayouts and
      // three FrameLayouts. The argument order must therefore match the constructor exactly,
      // because a swap would still compile.
      return new BusSearchOopsBinding((FrameLayout) rootView, btnClearFilter, btnModifyFilter,
          btnRegister, container, errorText, imageView13, binding_oopsDealTitleLayout, oopsLayout,
          oopsNotifyLayout, oopsParentContainer, registerContainer, txtSubTitle, txtTitle);
    }
    // Worked case: if registerContainer is absent, the nine lookups before it succeed, id holds
    // R.id.registerContainer, and the message reads "Missing required view with ID: " followed by
    // a name of the form package:id/registerContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
