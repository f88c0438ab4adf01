/*
 * Binds the views of the piv3_nb_item_section layout to typed public fields: a text view, three
 * image views, a divider and two guidelines under a ConstraintLayout root. Callers either use one
 * of the inflate methods, which hands the new root to bind, or call bind directly on a view
 * inflated elsewhere. bind resolves each child by id in a fixed order and builds the binding only
 * when every child is found. Otherwise it throws, naming the first missing id. The resulting
 * object only holds references and does no work of its own.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3NbItemSectionBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind sets it to the same object as clNetBankContainer.
   */
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to this type, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clNetBankContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView ivBankLogoEnd;

  @NonNull
  public final ImageView ivBankLogoStart;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView tvBankName;

  /**
   * Stores the given references as they are, without checks; bind is the path that confirms each
   * one is present before calling this.
   */
  public Piv3NbItemSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetBankContainer, @NonNull View divider,
      @NonNull ImageView imageView22, @NonNull ImageView ivBankLogoEnd,
      @NonNull ImageView ivBankLogoStart, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.clNetBankContainer = clNetBankContainer;
    this.divider = divider;
    this.imageView22 = imageView22;
    this.ivBankLogoEnd = ivBankLogoEnd;
    this.ivBankLogoStart = ivBankLogoStart;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static Piv3NbItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3NbItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the inflater can derive layout params from
    // parent while the binding decides attachment itself with addView; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.piv3_nb_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException rather than the missing-view exception when rootView is not a
   * ConstraintLayout, because that cast happens before any lookup.
   */
  @NonNull
  public static Piv3NbItemSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches beneath the root rather than the root itself, so the container
      // that is the root is taken by casting.
      ConstraintLayout clNetBankContainer = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        // Leaving the labeled block skips the constructor and falls through to the throw, with id
        // still holding this lookup's id.
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.ivBankLogoEnd;
      ImageView ivBankLogoEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogoEnd == null) {
        break missingId;
      }

      id = R.id.ivBankLogoStart;
      ImageView ivBankLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogoStart == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      return new Piv3NbItemSectionBinding((ConstraintLayout) rootView, clNetBankContainer, divider,
          imageView22, ivBankLogoEnd, ivBankLogoStart, leftMarginGuideline, rightMarginGuideline,
          tvBankName);
    }
    // Only reached by a break; for example, if divider is found but imageView22 is not, id is
    // R.id.imageView22 and the message carries that resource's full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
