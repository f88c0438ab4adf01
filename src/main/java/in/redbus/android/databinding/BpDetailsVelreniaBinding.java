/*
 * Binds the bp_details_velrenia layout: a RelativeLayout root holding a detail text, a contact
 * container and two nested RelativeLayouts. inflate creates the tree without letting the inflater
 * attach it, optionally adds it to the parent, then calls bind. bind resolves the children one by
 * one. The first null lookup ends it with a NullPointerException that names that id. Because
 * bpDetailView is the root, the object has five distinct views behind six fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Binding for bp_details_velrenia; bpDetailView and rootView are the same RelativeLayout.
 */
public final class BpDetailsVelreniaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bpDetail;

  @NonNull
  public final LinearLayout bpDetailContactContainer;

  @NonNull
  public final RelativeLayout bpDetailView;

  @NonNull
  public final RelativeLayout bpLayout;

  @NonNull
  public final RelativeLayout bpTextLayout;

  public BpDetailsVelreniaBinding(@NonNull RelativeLayout rootView, @NonNull TextView bpDetail,
      @NonNull LinearLayout bpDetailContactContainer, @NonNull RelativeLayout bpDetailView,
      @NonNull RelativeLayout bpLayout, @NonNull RelativeLayout bpTextLayout) {
    this.rootView = rootView;
    this.bpDetail = bpDetail;
    this.bpDetailContactContainer = bpDetailContactContainer;
    this.bpDetailView = bpDetailView;
    this.bpLayout = bpLayout;
    this.bpTextLayout = bpTextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpDetailsVelreniaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpDetailsVelreniaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation rather than by the inflater, so the addView below
    // runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.bp_details_velrenia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpDetailsVelreniaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing; bp_detail is checked
      // first, so a layout lacking all four names bp_detail.
      id = R.id.bp_detail;
      TextView bpDetail = ViewBindings.findChildViewById(rootView, id);
      if (bpDetail == null) {
        break missingId;
      }

      id = R.id.bp_detail_contact_container;
      LinearLayout bpDetailContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (bpDetailContactContainer == null) {
        break missingId;
      }

      // id is not updated for this field, so a wrong root type surfaces as a ClassCastException,
      // not the missing-view message.
      RelativeLayout bpDetailView = (RelativeLayout) rootView;

      id = R.id.bp_layout;
      RelativeLayout bpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpLayout == null) {
        break missingId;
      }

      id = R.id.bpTextLayout;
      RelativeLayout bpTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpTextLayout == null) {
        break missingId;
      }

      return new BpDetailsVelreniaBinding((RelativeLayout) rootView, bpDetail,
          bpDetailContactContainer, bpDetailView, bpLayout, bpTextLayout);
    }
    // Reached only through a break, when id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
