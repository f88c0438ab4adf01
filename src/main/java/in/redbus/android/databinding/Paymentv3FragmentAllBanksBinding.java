/*
 * Binds the views of the paymentv3_fragment_all_banks layout to typed final fields. The inflate
 * overloads build the view tree from that layout and hand its root to bind, which looks up seven
 * required children by id and builds the holder. Callers keep the returned object and reach the
 * edit text, list, container and labels through its fields, while getRoot gives the RelativeLayout
 * to show or attach. A layout missing any of those ids fails inside bind with a
 * NullPointerException naming the id, so no field of a returned holder is ever null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3FragmentAllBanksBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; every other field is found by id beneath it.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etNetBank;

  @NonNull
  public final LinearLayout llNetBankContainer;

  @NonNull
  public final RecyclerView rvNetBank;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvNoBankFound;

  public Paymentv3FragmentAllBanksBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull EditText etNetBank,
      @NonNull LinearLayout llNetBankContainer, @NonNull RecyclerView rvNetBank,
      @NonNull TextView textView25, @NonNull TextView tvBrowse, @NonNull TextView tvNoBankFound) {
    this.rootView = rootView;
    this.divider = divider;
    this.etNetBank = etNetBank;
    this.llNetBankContainer = llNetBankContainer;
    this.rvNetBank = rvNetBank;
    this.textView25 = textView25;
    this.tvBrowse = tvBrowse;
    this.tvNoBankFound = tvNoBankFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3FragmentAllBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3FragmentAllBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is done
    // below by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.paymentv3_fragment_all_banks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3FragmentAllBanksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a break leaves the block, id holds the one
    // that was not found. For example, if etNetBank is absent, the message ends with id/etNetBank
    // and the five later ids are never checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etNetBank;
      EditText etNetBank = ViewBindings.findChildViewById(rootView, id);
      if (etNetBank == null) {
        break missingId;
      }

      id = R.id.llNetBankContainer;
      LinearLayout llNetBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNetBankContainer == null) {
        break missingId;
      }

      id = R.id.rvNetBank;
      RecyclerView rvNetBank = ViewBindings.findChildViewById(rootView, id);
      if (rvNetBank == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tvBrowse;
      TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tvNoBankFound;
      TextView tvNoBankFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBankFound == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new Paymentv3FragmentAllBanksBinding((RelativeLayout) rootView, divider, etNetBank,
          llNetBankContainer, rvNetBank, textView25, tvBrowse, tvNoBankFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
