/*
 * Connects this payment screen's layout to typed, final view fields. inflate builds the tree, and
 * bind resolves six required children by id, casts the root to ConstraintLayout and passes them to
 * the constructor. The first missing child stops bind with a NullPointerException naming its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.appbar.MaterialToolbar;

import in.redbus.android.R;

public final class ActivityKredivoPaymentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as plain View, so any view class with this id is accepted and this lookup can fail
   * only by being absent.
   */
  @NonNull
  public final View hDivider;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final SVGImageView imgInstrument;

  @NonNull
  public final TextView labelEnterDetail;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the seven references as given; only bind checks that each is present.
   */
  public ActivityKredivoPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View hDivider,
      @NonNull AppCompatImageView imgBack, @NonNull SVGImageView imgInstrument,
      @NonNull TextView labelEnterDetail, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.hDivider = hDivider;
    this.imgBack = imgBack;
    this.imgInstrument = imgInstrument;
    this.labelEnterDetail = labelEnterDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKredivoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKredivoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_kredivo_payment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKredivoPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      // Checks run in a fixed order; with both imgBack and toolbar absent, only imgBack is
      // reported.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hDivider;
      View hDivider = ViewBindings.findChildViewById(rootView, id);
      if (hDivider == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgInstrument;
      // Typed as SVGImageView, so a view with this id of another class fails with
      // ClassCastException at this assignment, not with the missing-view message.
      SVGImageView imgInstrument = ViewBindings.findChildViewById(rootView, id);
      if (imgInstrument == null) {
        break missingId;
      }

      id = R.id.labelEnterDetail;
      TextView labelEnterDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityKredivoPaymentBinding((ConstraintLayout) rootView, container, hDivider,
          imgBack, imgInstrument, labelEnterDetail, toolbar);
    }
    // getResourceName turns the failing id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
