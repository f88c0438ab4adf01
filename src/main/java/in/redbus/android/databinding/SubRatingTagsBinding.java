/*
 * Wraps the sub_rating_tags layout: a ConstraintLayout root holding a FlowLayout and a TextView.
 * inflate builds the tree and hands the root to bind. bind finds tag_layout and then tag_type_text
 * by id, then either returns a binding with both or throws, naming the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

public final class SubRatingTagsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * FlowLayout is this app's util class. The view with this id must be one, or the assignment cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final TextView tagTypeText;

  public SubRatingTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout tagLayout, @NonNull TextView tagTypeText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagTypeText = tagTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubRatingTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubRatingTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, not the parent. The addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_rating_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubRatingTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tag_layout is checked first. If it is missing, tag_type_text is never searched and id
      // stays at R.id.tag_layout.
      id = R.id.tag_layout;
      FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_type_text;
      TextView tagTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tagTypeText == null) {
        break missingId;
      }

      return new SubRatingTagsBinding((ConstraintLayout) rootView, tagLayout, tagTypeText);
    }
    // Example: with tag_layout present and tag_type_text absent, id equals R.id.tag_type_text. The
    // exception then names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
