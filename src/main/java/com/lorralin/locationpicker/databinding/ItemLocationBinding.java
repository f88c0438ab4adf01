/*
 * Binds the item_location row layout, a ConstraintLayout with four required TextViews: caption,
 * exclusive label, subtitle and title. inflate creates the row and hands it to bind. bind looks up
 * the text views in that order and throws a NullPointerException naming the first one that is
 * missing; otherwise it returns a binding holding all four.
 */
package com.lorralin.locationpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralin.locationpicker.R;

public final class ItemLocationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textExclusive;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Plain field assignment with no checks. Only bind ensures that every view was found.
   */
  public ItemLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textCaption,
      @NonNull TextView textExclusive, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textCaption = textCaption;
    this.textExclusive = textExclusive;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the row root, which bind then casts. Attaching
    // via attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the message after a break names the missing view. For example,
    // if the caption is found but textExclusive is absent, id is left at textExclusive's id.
    int id;
    missingId: {
      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.textExclusive;
      TextView textExclusive = ViewBindings.findChildViewById(rootView, id);
      if (textExclusive == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when all four views resolved. The root must be a ConstraintLayout, or the
      // cast fails.
      return new ItemLocationBinding((ConstraintLayout) rootView, textCaption, textExclusive,
          textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
