/*
 * Gives typed access to the views of the activity_about_us_screen layout, whose root is a
 * ScrollView. Both inflate overloads create the layout detached, optionally add it to a parent,
 * and pass the new root to bind. bind finds twelve children by id in a fixed order and stops at
 * the first one that is absent, throwing with its resource name. Otherwise it casts the root to
 * ScrollView and builds the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityAboutUsScreenBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; getRoot returns this same reference.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final ImageView redbusImage;

  @NonNull
  public final RelativeLayout relativeParentAboutUs;

  @NonNull
  public final TextView txtAboutRedbus;

  @NonNull
  public final TextView txtBlog;

  @NonNull
  public final TextView txtLicenses;

  @NonNull
  public final TextView txtPQRPrivacyPolicy;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtShareWithFnd;

  @NonNull
  public final TextView txtTnc;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final TextView txtUserAgreement;

  public ActivityAboutUsScreenBinding(@NonNull ScrollView rootView,
      @NonNull TextView appVersionTextView, @NonNull ImageView redbusImage,
      @NonNull RelativeLayout relativeParentAboutUs, @NonNull TextView txtAboutRedbus,
      @NonNull TextView txtBlog, @NonNull TextView txtLicenses,
      @NonNull TextView txtPQRPrivacyPolicy, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtShareWithFnd, @NonNull TextView txtTnc, @NonNull TextView txtUpdate,
      @NonNull TextView txtUserAgreement) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.redbusImage = redbusImage;
    this.relativeParentAboutUs = relativeParentAboutUs;
    this.txtAboutRedbus = txtAboutRedbus;
    this.txtBlog = txtBlog;
    this.txtLicenses = txtLicenses;
    this.txtPQRPrivacyPolicy = txtPQRPrivacyPolicy;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtShareWithFnd = txtShareWithFnd;
    this.txtTnc = txtTnc;
    this.txtUpdate = txtUpdate;
    this.txtUserAgreement = txtUserAgreement;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned on its own for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since the parent is dereferenced to
   * add the root.
   */
  @NonNull
  public static ActivityAboutUsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout's own root,
    // which bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_about_us_screen, parent, false);
    if (attachToParent) {
      // Added by hand after inflating, so the root both joins the parent and stays the value bound
      // below.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view and inflates nothing itself.
   */
  @NonNull
  public static ActivityAboutUsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first of
    // them: appVersionTextView before redbusImage, and so on.
    missingId: {
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.redbusImage;
      ImageView redbusImage = ViewBindings.findChildViewById(rootView, id);
      if (redbusImage == null) {
        break missingId;
      }

      id = R.id.relative_parent_aboutUs;
      RelativeLayout relativeParentAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (relativeParentAboutUs == null) {
        break missingId;
      }

      id = R.id.txtAboutRedbus;
      TextView txtAboutRedbus = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutRedbus == null) {
        break missingId;
      }

      id = R.id.txtBlog;
      TextView txtBlog = ViewBindings.findChildViewById(rootView, id);
      if (txtBlog == null) {
        break missingId;
      }

      id = R.id.txtLicenses;
      TextView txtLicenses = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenses == null) {
        break missingId;
      }

      id = R.id.txtPQRPrivacyPolicy;
      TextView txtPQRPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPQRPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtShareWithFnd;
      TextView txtShareWithFnd = ViewBindings.findChildViewById(rootView, id);
      if (txtShareWithFnd == null) {
        break missingId;
      }

      id = R.id.txtTnc;
      TextView txtTnc = ViewBindings.findChildViewById(rootView, id);
      if (txtTnc == null) {
        break missingId;
      }

      id = R.id.txtUpdate;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = R.id.txtUserAgreement;
      TextView txtUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtUserAgreement == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded, so an absent child is reported
      // before a wrong root type, which fails here with a ClassCastException.
      return new ActivityAboutUsScreenBinding((ScrollView) rootView, appVersionTextView, redbusImage,
          relativeParentAboutUs, txtAboutRedbus, txtBlog, txtLicenses, txtPQRPrivacyPolicy,
          txtPrivacyPolicy, txtShareWithFnd, txtTnc, txtUpdate, txtUserAgreement);
    }
    // For example, a root lacking txtTnc but holding the ten views before it leaves id at
    // R.id.txtTnc, and the message names that resource; txtUpdate and txtUserAgreement are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
