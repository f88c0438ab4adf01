/*
 * Collects the views of the custinfo_add_on_details layout, whose root is an AddOnView, into one
 * object with a typed final field per view. Callers either go through inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already inflated. bind checks the
 * required children in a fixed order and throws on the first one it cannot find, so a returned
 * object never holds a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.addon.AddOnView;

public final class CustinfoAddOnDetailsBinding implements ViewBinding {
  @NonNull
  public final AddOnView rootView;

  @NonNull
  public final AppCompatCheckBox addoncheck;

  @NonNull
  public final TextView addonheader;

  @NonNull
  public final ImageView addonimg;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final AddOnView addonroot;

  @NonNull
  public final TextView addontext;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView more;

  public CustinfoAddOnDetailsBinding(@NonNull AddOnView rootView,
      @NonNull AppCompatCheckBox addoncheck, @NonNull TextView addonheader,
      @NonNull ImageView addonimg, @NonNull AddOnView addonroot, @NonNull TextView addontext,
      @NonNull LinearLayout header, @NonNull TextView more) {
    this.rootView = rootView;
    this.addoncheck = addoncheck;
    this.addonheader = addonheader;
    this.addonimg = addonimg;
    this.addonroot = addonroot;
    this.addontext = addontext;
    this.header = header;
    this.more = more;
  }

  @Override
  @NonNull
  public AddOnView getRoot() {
    // Returns the AddOnView root, which is the view a caller adds to a hierarchy or shows.
    return rootView;
  }

  @NonNull
  public static CustinfoAddOnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustinfoAddOnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only supplies layout params; the attach happens
    // afterwards through addView. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.custinfo_add_on_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustinfoAddOnDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the view that was missing; a
    // missing addonheader, for example, leaves R.id.addonheader in id after one successful find.
    missingId: {
      id = R.id.addoncheck;
      AppCompatCheckBox addoncheck = ViewBindings.findChildViewById(rootView, id);
      if (addoncheck == null) {
        break missingId;
      }

      id = R.id.addonheader;
      TextView addonheader = ViewBindings.findChildViewById(rootView, id);
      if (addonheader == null) {
        break missingId;
      }

      id = R.id.addonimg;
      ImageView addonimg = ViewBindings.findChildViewById(rootView, id);
      if (addonimg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be missing and id stays unchanged; a
      // root that is not an AddOnView throws ClassCastException here.
      AddOnView addonroot = (AddOnView) rootView;

      id = R.id.addontext;
      TextView addontext = ViewBindings.findChildViewById(rootView, id);
      if (addontext == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new CustinfoAddOnDetailsBinding((AddOnView) rootView, addoncheck, addonheader, addonimg,
          addonroot, addontext, header, more);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
