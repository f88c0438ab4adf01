/*
 * Gives typed access to the five child views of the non_edit_co_passenger layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass it to bind. bind looks up each
 * child by ID and builds the binding through the constructor. If any child is absent, bind throws
 * before any binding object exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NonEditCoPassengerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvIdType;

  public NonEditCoPassengerBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull ImageView expandArrow, @NonNull TextView genderTv, @NonNull TextView nameTv,
      @NonNull TextView tvIdType) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.expandArrow = expandArrow;
    this.genderTv = genderTv;
    this.nameTv = nameTv;
    this.tvIdType = tvIdType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonEditCoPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonEditCoPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the inflater derive layout params without adding the
    // view. The explicit addView then attaches only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.non_edit_co_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonEditCoPassengerBinding bind(@NonNull View rootView) {
    int id;
    // The label sends every failed lookup to the single error path below, with id still holding
    // the view that was missing. Lookups stop at the first absence: with age_tv present but
    // expand_arrow absent, the message names expand_arrow and gender_tv is never searched.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_idType;
      TextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NonEditCoPassengerBinding((LinearLayout) rootView, ageTv, expandArrow, genderTv,
          nameTv, tvIdType);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
