/*
 * Ties the phone code selector layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the query EditText and the RecyclerView of codes. If either is
 * absent, bind fails with that view's resource name.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class PhoneCodeSelectorViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editQuery;

  @NonNull
  public final RecyclerView phoneCodeList;

  public PhoneCodeSelectorViewBinding(@NonNull LinearLayout rootView, @NonNull EditText editQuery,
      @NonNull RecyclerView phoneCodeList) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.phoneCodeList = phoneCodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the view layout params from the parent
    // without adding it. The view is added below, so attachToParent true with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.phone_code_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break out of this block reports exactly the missing
    // view. When edit_query is absent, phone_code_list is never looked up.
    missingId: {
      id = R.id.edit_query;
      EditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.phone_code_list;
      RecyclerView phoneCodeList = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PhoneCodeSelectorViewBinding((LinearLayout) rootView, editQuery, phoneCodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
