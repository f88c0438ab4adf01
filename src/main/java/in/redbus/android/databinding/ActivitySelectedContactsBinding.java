/*
 * Binds the selected-contacts screen: a RelativeLayout root holding a notify button, an editable
 * text field and a message label. inflate builds the tree from activity_selected_contacts and
 * passes its root to bind. bind resolves btn_notify, edit_text and message_text in that order,
 * gives them to the constructor, and names the first missing one in the exception it throws.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivitySelectedContactsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNotify;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView messageText;

  /**
   * Stores the three views and the root as given, without null checks; bind is what guarantees
   * each was found.
   */
  public ActivitySelectedContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNotify, @NonNull EditText editText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.btnNotify = btnNotify;
    this.editText = editText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selected_contacts, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so the flag is only
    // valid together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedContactsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The id variable is updated before each lookup, so after a miss it still holds that view's id
    // for the message built below the block.
    missingId: {
      id = R.id.btn_notify;
      Button btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element has another type throws
      // ClassCastException here even when all three views exist.
      return new ActivitySelectedContactsBinding((RelativeLayout) rootView, btnNotify, editText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
