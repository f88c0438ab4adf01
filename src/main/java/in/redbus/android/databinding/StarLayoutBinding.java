/*
 * Wraps the star_layout layout: a ConstraintLayout root holding five AppCompatImageView star icons
 * and four plain views. inflate builds the tree and hands it to bind. bind checks all nine
 * children by id, starIcon1 to starIcon5 first and then view1 to view4. It either returns a
 * binding holding every one or throws, naming the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class StarLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this. bind's cast requires the layout's top view to be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView starIcon1;

  @NonNull
  public final AppCompatImageView starIcon2;

  @NonNull
  public final AppCompatImageView starIcon3;

  @NonNull
  public final AppCompatImageView starIcon4;

  @NonNull
  public final AppCompatImageView starIcon5;

  /**
   * view1 to view4 are typed as plain View, so bind accepts any view class carrying these ids
   * without a cast failure.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Only assigns fields. The non-null guarantee comes from bind checking each lookup before
   * calling here.
   */
  public StarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView starIcon1, @NonNull AppCompatImageView starIcon2,
      @NonNull AppCompatImageView starIcon3, @NonNull AppCompatImageView starIcon4,
      @NonNull AppCompatImageView starIcon5, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.starIcon1 = starIcon1;
    this.starIcon2 = starIcon2;
    this.starIcon3 = starIcon3;
    this.starIcon4 = starIcon4;
    this.starIcon5 = starIcon5;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params. The caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the layout's root comes back, not the parent. Attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.star_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with id still set to it. The views after it are never
    // looked up.
    missingId: {
      id = R.id.starIcon1;
      // An AppCompatImageView is required for each star id. A different class with that id throws
      // ClassCastException on this assignment.
      AppCompatImageView starIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (starIcon1 == null) {
        break missingId;
      }

      id = R.id.starIcon2;
      AppCompatImageView starIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (starIcon2 == null) {
        break missingId;
      }

      id = R.id.starIcon3;
      AppCompatImageView starIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (starIcon3 == null) {
        break missingId;
      }

      id = R.id.starIcon4;
      AppCompatImageView starIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (starIcon4 == null) {
        break missingId;
      }

      id = R.id.starIcon5;
      AppCompatImageView starIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (starIcon5 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new StarLayoutBinding((ConstraintLayout) rootView, starIcon1, starIcon2, starIcon3,
          starIcon4, starIcon5, view1, view2, view3, view4);
    }
    // Example: if all five star icons and view1 are found but view2 is not, id equals R.id.view2
    // at the break. getResourceName gives its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
