/*
 * Binds the fragment_location_picker layout and exposes its search field, buttons, list, progress
 * bar, border and message and error panels as final fields. inflate creates the tree and passes
 * the root to bind. bind looks up twelve required children in a fixed order and only then calls
 * the constructor. The first child that is absent stops bind with a NullPointerException carrying
 * that child's resource name, so bind never returns a partly filled binding.
 */
package com.lorralin.locationpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorralin.locationpicker.R;

public final class FragmentLocationPickerBinding implements ViewBinding {
  /**
   * The same object bind received. The cast in bind requires the layout root to be a
   * CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClear;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final ConstraintLayout constrainLayoutErrorLocationPicker;

  @NonNull
  public final ConstraintLayout constrainLayoutMessage;

  @NonNull
  public final EditText editSearchQuery;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicatorLocationPicker;

  @NonNull
  public final RecyclerView recyclerViewLocationPicker;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final View viewBorder;

  /**
   * Stores the references as given without checking them. Only bind guarantees that each one is
   * non-null.
   */
  public FragmentLocationPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton buttonClear, @NonNull AppCompatImageButton buttonClose,
      @NonNull ConstraintLayout constrainLayoutErrorLocationPicker,
      @NonNull ConstraintLayout constrainLayoutMessage, @NonNull EditText editSearchQuery,
      @NonNull ImageView imageError, @NonNull ImageView imageMessage,
      @NonNull LinearProgressIndicator linearProgressIndicatorLocationPicker,
      @NonNull RecyclerView recyclerViewLocationPicker, @NonNull TextView textError,
      @NonNull TextView textMessage, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonClose = buttonClose;
    this.constrainLayoutErrorLocationPicker = constrainLayoutErrorLocationPicker;
    this.constrainLayoutMessage = constrainLayoutMessage;
    this.editSearchQuery = editSearchQuery;
    this.imageError = imageError;
    this.imageMessage = imageMessage;
    this.linearProgressIndicatorLocationPicker = linearProgressIndicatorLocationPicker;
    this.recyclerViewLocationPicker = recyclerViewLocationPicker;
    this.textError = textError;
    this.textMessage = textMessage;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflation return the layout root rather than the parent, so bind gets the right
    // view. The root is added by hand only when requested, and that path needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed. For example, if button_clear resolves but button_close does not, id holds
    // button_close's id when the message is built.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after the block. Only a pass
    // through all twelve checks reaches the return.
    missingId: {
      id = R.id.button_clear;
      AppCompatImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.constrainLayout_error_location_picker;
      ConstraintLayout constrainLayoutErrorLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutErrorLocationPicker == null) {
        break missingId;
      }

      id = R.id.constrainLayout_message;
      ConstraintLayout constrainLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutMessage == null) {
        break missingId;
      }

      id = R.id.edit_search_query;
      EditText editSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (editSearchQuery == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator_location_picker;
      LinearProgressIndicator linearProgressIndicatorLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicatorLocationPicker == null) {
        break missingId;
      }

      id = R.id.recyclerView_location_picker;
      RecyclerView recyclerViewLocationPicker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocationPicker == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.view_border;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentLocationPickerBinding((CoordinatorLayout) rootView, buttonClear,
          buttonClose, constrainLayoutErrorLocationPicker, constrainLayoutMessage,
          editSearchQuery, imageError, imageMessage, linearProgressIndicatorLocationPicker,
          recyclerViewLocationPicker, textError, textMessage, viewBorder);
    }
    // Turns the numeric id into its "package:type/entry" name for the message. It runs only after
    // a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
