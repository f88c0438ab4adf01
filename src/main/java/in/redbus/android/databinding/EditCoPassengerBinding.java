/*
 * Gathers the views of the edit_co_passenger layout into one object with a field for each:
 * buttons, a collapse arrow, text inputs, their wrapping layouts, a gender RadioGroup with two
 * radio buttons, and an id-type spinner. The inflate overloads create the layout and delegate to
 * bind. bind looks up 21 views under the root one after another by id, casting each to its field's
 * type, then passes them and the root, cast to LinearLayout, to the constructor. If any lookup
 * returns null, bind stops there and throws, naming only that first missing id. A returned binding
 * therefore holds all 22 views, and its fields stay fixed for its lifetime.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

/**
 * Instances come from bind or from the constructor. Neither attaches listeners or sets values, so
 * any behaviour of these views is set up by whoever holds the binding.
 */
public final class EditCoPassengerBinding implements ViewBinding {
    /**
     * The layout's root, which must be a LinearLayout for bind's cast to succeed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView collapseArrow;

    /**
     * Declared as a plain EditText, while the name fields use AppCompatEditText. The view found
     * for each id must be an instance of its field's declared type.
     */
    @NonNull
    public final EditText editTextDOB;

    @NonNull
    public final EditText editTextIDNumber;

    @NonNull
    public final EditText etAge;

    @NonNull
    public final AppCompatEditText etFirstName;

    @NonNull
    public final AppCompatEditText etLastName;

    @NonNull
    public final AppCompatEditText etName;

    /**
     * Holds the group, while radioFemale and radioMale are looked up separately from the root. The
     * binding does not record which group each button belongs to.
     */
    @NonNull
    public final RadioGroup genderContainer;

    /**
     * Stored as found. No adapter or selection is set in this code.
     */
    @NonNull
    public final AppCompatSpinner idTypeSpinner;

    @NonNull
    public final TextInputLayout layoutAge;

    @NonNull
    public final TextInputLayout layoutDOB;

    @NonNull
    public final TextInputLayout layoutFirstName;

    @NonNull
    public final LinearLayout layoutGender;

    @NonNull
    public final TextInputLayout layoutIDNumber;

    @NonNull
    public final LinearLayout layoutIDType;

    @NonNull
    public final TextInputLayout layoutLastName;

    @NonNull
    public final TextInputLayout layoutName;

    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final RadioButton radioMale;

    /**
     * Takes the root plus 21 child views and stores each as given. The annotations are not
     * enforced at run time, so a direct caller must make sure none is null.
     */
    public EditCoPassengerBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete, @NonNull Button btnSave,
                                  @NonNull ImageView collapseArrow, @NonNull EditText editTextDOB,
                                  @NonNull EditText editTextIDNumber, @NonNull EditText etAge,
                                  @NonNull AppCompatEditText etFirstName, @NonNull AppCompatEditText etLastName,
                                  @NonNull AppCompatEditText etName, @NonNull RadioGroup genderContainer,
                                  @NonNull AppCompatSpinner idTypeSpinner, @NonNull TextInputLayout layoutAge,
                                  @NonNull TextInputLayout layoutDOB, @NonNull TextInputLayout layoutFirstName,
                                  @NonNull LinearLayout layoutGender, @NonNull TextInputLayout layoutIDNumber,
                                  @NonNull LinearLayout layoutIDType, @NonNull TextInputLayout layoutLastName,
                                  @NonNull TextInputLayout layoutName, @NonNull RadioButton radioFemale,
                                  @NonNull RadioButton radioMale) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.collapseArrow = collapseArrow;
        this.editTextDOB = editTextDOB;
        this.editTextIDNumber = editTextIDNumber;
        this.etAge = etAge;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etName = etName;
        this.genderContainer = genderContainer;
        this.idTypeSpinner = idTypeSpinner;
        this.layoutAge = layoutAge;
        this.layoutDOB = layoutDOB;
        this.layoutFirstName = layoutFirstName;
        this.layoutGender = layoutGender;
        this.layoutIDNumber = layoutIDNumber;
        this.layoutIDType = layoutIDType;
        this.layoutLastName = layoutLastName;
        this.layoutName = layoutName;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from its argument. When inflate was called
        // without attaching, this is the view the caller must add to a hierarchy.
        return rootView;
    }

    @NonNull
    public static EditCoPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching. The root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditCoPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent.
        // That root is what bind needs, and it is added to parent by hand only when asked, so
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.edit_co_passenger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditCoPassengerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path after it.
        // Because id is assigned before each search, it always holds the id of the lookup that
        // failed.
        missingId: {
            id = R.id.btn_delete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.collapse_arrow;
            ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
            if (collapseArrow == null) {
                break missingId;
            }

            id = R.id.editText_DOB;
            // findChildViewById is generic, so the cast to EditText happens at this assignment. A
            // view of an unrelated type under this id would throw ClassCastException instead of
            // reaching the missing-id path.
            EditText editTextDOB = ViewBindings.findChildViewById(rootView, id);
            if (editTextDOB == null) {
                break missingId;
            }

            id = R.id.editText_IDNumber;
            EditText editTextIDNumber = ViewBindings.findChildViewById(rootView, id);
            if (editTextIDNumber == null) {
                break missingId;
            }

            id = R.id.et_age;
            EditText etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.et_firstName;
            AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_lastName;
            AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_name;
            AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.gender_container;
            // A null here sends control to the error path before either radio button is looked up,
            // so only gender_container is reported even if the buttons are also absent.
            RadioGroup genderContainer = ViewBindings.findChildViewById(rootView, id);
            if (genderContainer == null) {
                break missingId;
            }

            id = R.id.idTypeSpinner;
            AppCompatSpinner idTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (idTypeSpinner == null) {
                break missingId;
            }

            id = R.id.layoutAge;
            TextInputLayout layoutAge = ViewBindings.findChildViewById(rootView, id);
            if (layoutAge == null) {
                break missingId;
            }

            id = R.id.layoutDOB;
            TextInputLayout layoutDOB = ViewBindings.findChildViewById(rootView, id);
            if (layoutDOB == null) {
                break missingId;
            }

            id = R.id.layoutFirstName;
            TextInputLayout layoutFirstName = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstName == null) {
                break missingId;
            }

            id = R.id.layoutGender;
            LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
            if (layoutGender == null) {
                break missingId;
            }

            id = R.id.layout_IDNumber;
            TextInputLayout layoutIDNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutIDNumber == null) {
                break missingId;
            }

            id = R.id.layoutIDType;
            LinearLayout layoutIDType = ViewBindings.findChildViewById(rootView, id);
            if (layoutIDType == null) {
                break missingId;
            }

            id = R.id.layoutLastName;
            TextInputLayout layoutLastName = ViewBindings.findChildViewById(rootView, id);
            if (layoutLastName == null) {
                break missingId;
            }

            id = R.id.layoutName;
            TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.radio_female;
            RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
            if (radioFemale == null) {
                break missingId;
            }

            id = R.id.radio_male;
            RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
            if (radioMale == null) {
                break missingId;
            }

            // Reached only when all 21 lookups returned a view. The root itself is not looked up
            // by id but cast directly.
            return new EditCoPassengerBinding((LinearLayout) rootView, btnDelete, btnSave, collapseArrow, editTextDOB,
                    editTextIDNumber, etAge, etFirstName, etLastName, etName, genderContainer, idTypeSpinner,
                    layoutAge, layoutDOB, layoutFirstName, layoutGender, layoutIDNumber, layoutIDType, layoutLastName,
                    layoutName, radioFemale, radioMale);
        }
        // For example, if only radio_male is missing, the twenty earlier lookups pass, id is left
        // as R.id.radio_male, and the message ends with id/radio_male. With several missing, only
        // the first in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
