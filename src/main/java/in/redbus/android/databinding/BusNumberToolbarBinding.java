/*
 * Binds the bus_number_toolbar layout, whose root is a Toolbar, to typed fields for three image
 * views and eight text views. The inflate overloads end in bind, which looks up each child by ID
 * in a fixed order and throws on the first one it cannot find, so a returned binding has every
 * field set.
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

import in.redbus.android.R;

public final class BusNumberToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  /**
   * Same Toolbar object as rootView; bind takes it from the root rather than looking it up among
   * the children.
   */
  @NonNull
  public final Toolbar customToolbarParent;

  @NonNull
  public final ImageView icBelowRectangle;

  @NonNull
  public final ImageView icRectangle;

  @NonNull
  public final ImageView imgBackToolbar;

  @NonNull
  public final TextView textBelowDestinationName;

  @NonNull
  public final TextView textBelowSourceName;

  @NonNull
  public final TextView textDestinationName;

  @NonNull
  public final TextView textMainTitle;

  @NonNull
  public final TextView textMainTitleSmallText;

  @NonNull
  public final TextView textOnlyTitle;

  @NonNull
  public final TextView textSourceName;

  @NonNull
  public final TextView textSubTitle;

  public BusNumberToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar customToolbarParent,
      @NonNull ImageView icBelowRectangle, @NonNull ImageView icRectangle,
      @NonNull ImageView imgBackToolbar, @NonNull TextView textBelowDestinationName,
      @NonNull TextView textBelowSourceName, @NonNull TextView textDestinationName,
      @NonNull TextView textMainTitle, @NonNull TextView textMainTitleSmallText,
      @NonNull TextView textOnlyTitle, @NonNull TextView textSourceName,
      @NonNull TextView textSubTitle) {
    this.rootView = rootView;
    this.customToolbarParent = customToolbarParent;
    this.icBelowRectangle = icBelowRectangle;
    this.icRectangle = icRectangle;
    this.imgBackToolbar = imgBackToolbar;
    this.textBelowDestinationName = textBelowDestinationName;
    this.textBelowSourceName = textBelowSourceName;
    this.textDestinationName = textDestinationName;
    this.textMainTitle = textMainTitle;
    this.textMainTitleSmallText = textMainTitleSmallText;
    this.textOnlyTitle = textOnlyTitle;
    this.textSourceName = textSourceName;
    this.textSubTitle = textSubTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BusNumberToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusNumberToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the returned view is this layout's root and not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.bus_number_toolbar, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusNumberToolbarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block can report which ID was missing.
    int id;
    missingId: {
      // Cast first, so a root that is not a Toolbar fails with ClassCastException before any child
      // lookup.
      Toolbar customToolbarParent = (Toolbar) rootView;

      id = R.id.icBelowRectangle;
      ImageView icBelowRectangle = ViewBindings.findChildViewById(rootView, id);
      if (icBelowRectangle == null) {
        break missingId;
      }

      id = R.id.icRectangle;
      ImageView icRectangle = ViewBindings.findChildViewById(rootView, id);
      if (icRectangle == null) {
        break missingId;
      }

      id = R.id.imgBackToolbar;
      ImageView imgBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imgBackToolbar == null) {
        break missingId;
      }

      id = R.id.textBelowDestinationName;
      TextView textBelowDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textBelowDestinationName == null) {
        break missingId;
      }

      id = R.id.textBelowSourceName;
      TextView textBelowSourceName = ViewBindings.findChildViewById(rootView, id);
      if (textBelowSourceName == null) {
        break missingId;
      }

      id = R.id.textDestinationName;
      TextView textDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (textDestinationName == null) {
        break missingId;
      }

      id = R.id.textMainTitle;
      TextView textMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMainTitle == null) {
        break missingId;
      }

      id = R.id.textMainTitleSmallText;
      TextView textMainTitleSmallText = ViewBindings.findChildViewById(rootView, id);
      if (textMainTitleSmallText == null) {
        break missingId;
      }

      id = R.id.textOnlyTitle;
      TextView textOnlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOnlyTitle == null) {
        break missingId;
      }

      id = R.id.textSourceName;
      TextView textSourceName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceName == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      return new BusNumberToolbarBinding((Toolbar) rootView, customToolbarParent, icBelowRectangle,
          icRectangle, imgBackToolbar, textBelowDestinationName, textBelowSourceName,
          textDestinationName, textMainTitle, textMainTitleSmallText, textOnlyTitle,
          textSourceName, textSubTitle);
    }
    // Resolves the last ID tried into its resource name. For example, a missing textSubTitle gives
    // a message ending in id/textSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
