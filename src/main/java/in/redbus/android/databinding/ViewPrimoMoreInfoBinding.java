/*
 * Binds view_primo_more_info: a ConstraintLayout root with two ImageViews, two RecyclerViews and a
 * title TextView. inflate hands the tree to bind. bind looks up five children by id, stopping at
 * the first absent one to throw with its name. layoutPrimoBusTuple is never looked up; bind sets
 * it to the root, so root and layoutPrimoBusTuple always hold the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ViewPrimoMoreInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ImageView imgPrimo;

  /**
   * bind fills this with the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutPrimoBusTuple;

  @NonNull
  public final RecyclerView rvPrimoDetailList;

  @NonNull
  public final RecyclerView rvPrimoList;

  @NonNull
  public final TextView txtPrimoTitle;

  public ViewPrimoMoreInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgDropDown, @NonNull ImageView imgPrimo,
      @NonNull ConstraintLayout layoutPrimoBusTuple, @NonNull RecyclerView rvPrimoDetailList,
      @NonNull RecyclerView rvPrimoList, @NonNull TextView txtPrimoTitle) {
    this.root = root;
    this.imgDropDown = imgDropDown;
    this.imgPrimo = imgPrimo;
    this.layoutPrimoBusTuple = layoutPrimoBusTuple;
    this.rvPrimoDetailList = rvPrimoDetailList;
    this.rvPrimoList = rvPrimoList;
    this.txtPrimoTitle = txtPrimoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPrimoMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrimoMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching, which needs a non-null parent, is done by the
    // branch below.
    View root = inflater.inflate(R.layout.view_primo_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrimoMoreInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in this order. If both lists are absent, for example, the message names
    // rv_primo_detail_list.
    missingId: {
      id = R.id.img_drop_down;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.img_primo;
      ImageView imgPrimo = ViewBindings.findChildViewById(rootView, id);
      if (imgPrimo == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast and reused as
      // layoutPrimoBusTuple. A root of another type throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout layoutPrimoBusTuple = (ConstraintLayout) rootView;

      // bind only finds the two RecyclerViews; it sets no adapter or layout manager on either.
      id = R.id.rv_primo_detail_list;
      RecyclerView rvPrimoDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimoDetailList == null) {
        break missingId;
      }

      id = R.id.rv_primo_list;
      RecyclerView rvPrimoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimoList == null) {
        break missingId;
      }

      id = R.id.txt_primo_title;
      TextView txtPrimoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimoTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as layoutPrimoBusTuple.
      return new ViewPrimoMoreInfoBinding((ConstraintLayout) rootView, imgDropDown, imgPrimo,
          layoutPrimoBusTuple, rvPrimoDetailList, rvPrimoList, txtPrimoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
