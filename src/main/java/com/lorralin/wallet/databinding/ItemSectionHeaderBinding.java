/*
 * Binds a section-header layout whose root is itself the only bound TextView, so bind does no
 * child lookup and cannot fail on a missing id.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorralin.wallet.R;

public final class ItemSectionHeaderBinding implements ViewBinding {
  /**
   * rootView and textSectionHeader refer to the same TextView object.
   */
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textSectionHeader;

  public ItemSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textSectionHeader) {
    this.rootView = rootView;
    this.textSectionHeader = textSectionHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the TextView root is returned for bind; attaching is done
    // below when requested.
    View root = inflater.inflate(R.layout.item_section_header, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionHeaderBinding bind(@NonNull View rootView) {
    // Fails early with a named NullPointerException before the casts below are reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView textSectionHeader = (TextView) rootView;

    return new ItemSectionHeaderBinding((TextView) rootView, textSectionHeader);
  }
}
