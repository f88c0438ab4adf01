/*
 * Binds the fragment_in_app_update layout: a FrameLayout root holding a close image, a
 * ConstraintLayout container and three text views. The inflate overloads inflate the layout and
 * delegate to bind, which looks up all five children by id and throws if one is absent. A
 * successfully returned binding therefore has every field pointing at a found view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentInAppUpdateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageInappUpdateClose;

  @NonNull
  public final ConstraintLayout inappUpdateContainer;

  /**
   * These three fields take their names from the ids textView14, textView15 and textView16 as they
   * stand in the layout.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * Assigns the root and five children without checking them; bind calls it only after all lookups
   * succeed.
   */
  public FragmentInAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageInappUpdateClose,
      @NonNull ConstraintLayout inappUpdateContainer, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.imageInappUpdateClose = imageInappUpdateClose;
    this.inappUpdateContainer = inappUpdateContainer;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate never lets the inflater attach; a true attachToParent adds the root through addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentInAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_in_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks run close image, container, then the three text views in numeric order; the first
    // absent one ends the block and is the only one reported.
    missingId: {
      id = R.id.image_inapp_update_close;
      ImageView imageInappUpdateClose = ViewBindings.findChildViewById(rootView, id);
      if (imageInappUpdateClose == null) {
        break missingId;
      }

      // The container is looked up from the root like the other views, so the text views are found
      // whether or not they sit inside it.
      id = R.id.inapp_update_container;
      ConstraintLayout inappUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (inappUpdateContainer == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException after all
      // five lookups pass.
      return new FragmentInAppUpdateBinding((FrameLayout) rootView, imageInappUpdateClose,
          inappUpdateContainer, textView14, textView15, textView16);
    }
    // Resolves the id left in id to its resource name, so a missing textView15 is reported by name
    // rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
