/*
 * Shows, adds, edits and deletes a user's saved co-travellers in a RecyclerView, one row per
 * traveller. The injected presenter loads the list and calls back onCoTravellersLoaded, which
 * stores the input field codes, the id types and the traveller list in activity fields that the
 * adapter reads. Each row switches between a read-only card and an edit form, and text watchers
 * and the spinner listener enable Save only when the entered value differs from the stored one.
 * Saving passes through validate and callUpdate, and each update or delete reloads the whole list
 * through the presenter.
 */
package `in`.redbus.android.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.custInfo.CoTravellerUtils
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import com.lorralin.core.entities.personalization.CoTraveller
import `in`.redbus.android.data.objects.CoTravellerData
import `in`.redbus.android.databinding.ActivityCoPassengerBinding
import `in`.redbus.android.databinding.CopassengerListItemBinding
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.view.RbSnackbar
import java.util.Calendar
import java.util.regex.Pattern
import javax.inject.Inject

class CoPassengerActivity : RedbusActionBarActivity(), CoPassengerInterface.View {
    @Inject
    lateinit var presenter: CoPassengerPresenter

    internal lateinit var binding: ActivityCoPassengerBinding

    /**
     * Created when travellers load or on the first add, and null until then, which is why the add
     * path checks it.
     */
    private var adapter: CoPassengerListAdapter? = null
    /**
     * Backing list for the adapter. getItemCount and every row listener index into it with !!, so
     * it must be non-null whenever an adapter is attached. Entries with id 0 are unsaved blank
     * forms.
     */
    var response: MutableList<CoTraveller>? = null
    // Default input field codes: age, gender and name
    private var inputFields : List<Int> = listOf(1, 2, 4)
    /**
     * Id types from the loaded metadata. bind maps each id, as a string, to its name, and validate
     * maps a selected name back to its id.
     */
    private var idTypes: List<CoTravellerData.IdType>? = null
    /**
     * Spinner items: the id type names in idTypes order, with a placeholder label at index 0, so
     * spinner position p > 0 matches idTypes[p - 1].
     */
    private val idTypeNames: ArrayList<String?> = ArrayList()

    /**
     * Runs at construction, so the presenter is injected before onCreate uses it.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoPassengerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.title_co_passenger)
        // The list stays hidden behind the progress bar until the presenter reports back.
        showProgressBar()
        // The presenter receives its view before the load request is made.
        presenter.setPresenterRequisite(this)
        presenter.getPassengersList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.co_passenger_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.add) {
            RBAnalyticsEventDispatcher.getInstance().coPassengerEvents.sendAddNewCoPassengerEvent()
            // Id 0 marks the entry as unsaved: onBindViewHolder opens it in edit mode, bind labels
            // its delete button as cancel, and callUpdate copies no row id for it.
            val newEmptyPassenger = CoTraveller()
            newEmptyPassenger.id = 0
            // When there is no list, or the list is hidden (empty state or while the progress bar
            // shows), the blank entry replaces whatever response held, and the list is set up from
            // scratch.
            if ((response == null || binding.coPassengerList.visibility != View.VISIBLE)) {
                response = ArrayList()
                response!!.add(newEmptyPassenger)
                if (adapter == null) adapter = CoPassengerListAdapter()
                binding.coPassengerList.layoutManager = LinearLayoutManager(this)
                binding.coPassengerList.adapter = adapter
                adapter!!.notifyDataSetChanged()
                binding.coPassengerList.visibility = View.VISIBLE
                binding.noCoPassengerTv.visibility = View.GONE
            } else {
                // Otherwise the blank form goes to the top of the existing list, and every other
                // row moves down by one.
                response?.add(0, newEmptyPassenger)
                adapter?.notifyDataSetChanged()
            }
        }
        // Both branches fall through to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The progress bar and the list are toggled in opposite directions.
     */
    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.coPassengerList.visibility = View.GONE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
        binding.coPassengerList.visibility = View.VISIBLE
    }

    override fun showSnackMessage(msg: String) {
        RbSnackbar.displaySnackBarLong(binding.topLayout, msg)
    }

    override fun showSnackMessage(resId: Int) {
        RbSnackbar.displaySnackBarLong(binding.topLayout, getString(resId))
    }

    override fun hideSnackMessage() {}
    override fun stopInteraction(status: Boolean) {}
    /**
     * A delete is not applied to response locally. The whole list is fetched again and rebound in
     * onCoTravellersLoaded.
     */
    override fun onCoPassengerDeleted() {
        showProgressBar()
        presenter.getPassengersList()
    }

    /**
     * Same reload path as after a delete.
     */
    override fun onDetailsUpdated() {
        showProgressBar()
        presenter.getPassengersList()
    }

    override fun onCoTravellersLoaded(coTravellerData: CoTravellerData) {
        // Falls back to the same default codes when the metadata or its field list is missing.
        inputFields = coTravellerData.coTravellerMetaInfo?.inputFields ?: listOf(1, 2, 4)
        idTypes = coTravellerData.coTravellerMetaInfo?.idTypes
        // Names are rebuilt only for a non-empty id type list. Otherwise any names from an earlier
        // load are kept.
        if (idTypes != null && idTypes!!.isNotEmpty()) {
            idTypeNames.clear()
            for (idType in idTypes!!) {
                idTypeNames.add(idType.name)
            }
            // The placeholder is inserted after the loop, so it sits at index 0 ahead of every
            // name.
            idTypeNames.add(0, getString(R.string.id_type))
        }
        // Replaced on each load, which drops any unsaved blank entries added earlier.
        response = coTravellerData.coTraveller as MutableList<CoTraveller>?
        if (response != null && response!!.isNotEmpty()) {
            binding.coPassengerList.visibility = View.VISIBLE
            binding.noCoPassengerTv.visibility = View.GONE
            binding.coPassengerList.layoutManager = LinearLayoutManager(this)
            // A new adapter is made on each load, so rows are rebuilt from the fresh list.
            adapter = CoPassengerListAdapter()
            binding.coPassengerList.adapter = adapter
        } else {
            // Because the list is hidden here, the next add starts a new list instead of
            // prepending.
            binding.coPassengerList.visibility = View.GONE
            binding.noCoPassengerTv.visibility = View.VISIBLE
        }
    }

    /**
     * Only makes the given views visible and never hides any.
     */
    private fun showViews(vararg views: View) {
        for (view in views) {
            view.visible()
        }
    }

    /**
     * Adapter over response. Each row holds a display card and an edit form, and their listeners
     * capture the row's position.
     */
    inner class CoPassengerListAdapter :
        RecyclerView.Adapter<CoPassengerListAdapter.ViewHolder>() {

        /**
         * Each position is its own view type, so a view holder is only reused for the same
         * position index.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = CopassengerListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false )
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Field layouts are shown before bind fills them.
            holder.decideInputFieldsVisibility(inputFields)
            // bind runs before the watchers below are attached, so the text it sets on a holder's
            // first bind does not trigger them.
            holder.bind(position, response)
            holder.binding.editCoPassenger.btnDelete.setOnClickListener(
                CustInfoActionClickListener(
                    this@CoPassengerActivity,
                    position, this,
                    9
                )
            )
            // Saved travellers (non-zero id) open as the display card. A blank entry opens
            // directly in the edit form.
            if (response!![position].id != 0) {
                holder.binding.displayCoPassenger.root.visibility = View.VISIBLE
                holder.binding.editCoPassenger.root.visibility = View.GONE
            } else {
                holder.binding.displayCoPassenger.root.visibility = View.GONE
                holder.binding.editCoPassenger.root.visibility = View.VISIBLE
            }
            holder.binding.editCoPassenger.etFirstName.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Save is enabled when the text differs, ignoring case, from the stored first
                    // name, or when none is stored and the text is not empty. For example, stored
                    // "ab" with typed "AB" keeps Save disabled.
                    if ( (response!![position].firstName != null && !response!![position].firstName.equals(s.toString(), ignoreCase = true)) || ( response!![position].firstName == null && s != null && s.toString().isNotEmpty() )) {
                        holder.binding.editCoPassenger.btnSave.isEnabled = true
                        holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.profile_screen_blue))
                    } else {
                        holder.binding.editCoPassenger.btnSave.isEnabled = false
                        holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.gray_text))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            holder.binding.editCoPassenger.etLastName.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same rule as the first name, checked against the stored last name.
                    if ((response!![position].lastName != null && !response!![position].lastName.equals(s.toString(), ignoreCase = true)) || (response!![position].lastName == null && s != null && s.toString().isNotEmpty())
                    ) {
                        holder.binding.editCoPassenger.btnSave.isEnabled = true
                        holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.profile_screen_blue))
                    } else {
                        holder.binding.editCoPassenger.btnSave.isEnabled = false
                        holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.gray_text))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            holder.binding.editCoPassenger.etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence,start: Int,before: Int,count: Int) {
                    // Same rule, checked against the stored name. Here the text parameter is
                    // non-null.
                    if ((response!![position].name != null && !response!![position].name.equals(charSequence.toString(), ignoreCase = true)) || (response!![position].name == null && charSequence.toString().isNotEmpty())
                    ) {
                        holder.binding.editCoPassenger.btnSave.isEnabled = true
                        holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.profile_screen_blue))
                    } else {
                        holder.binding.editCoPassenger.btnSave.isEnabled = false
                        holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.gray_text))
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            holder.binding.editCoPassenger.etAge.addTextChangedListener( object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Unlike the name fields, an emptied box enables Save. Otherwise the text
                        // is compared with the stored age as text, so stored 30 with "30" disables
                        // Save and "031" enables it.
                        if ( ( s.isEmpty() || response!![position].age.toString() != s.toString() )) {
                            holder.binding.editCoPassenger.btnSave.isEnabled = true
                            holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.profile_screen_blue))
                        } else {
                            holder.binding.editCoPassenger.btnSave.isEnabled = false
                            holder.binding.editCoPassenger.btnSave.setTextColor(resources.getColor(R.color.gray_text))
                        }
                    }

                    override fun afterTextChanged(s: Editable) {}
                })
            holder.binding.editCoPassenger.genderContainer .setOnCheckedChangeListener(
                GenderRadioListener(position, holder, this@CoPassengerActivity))

            holder.binding.editCoPassenger.idTypeSpinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    positionValue: Int,
                    id: Long
                ) {
                    // Position 0 is the placeholder label, so the ID number field stays hidden
                    // until a real type is picked.
                    if (positionValue > 0) {
                        holder.binding.editCoPassenger.layoutIDNumber.visibility =
                            View.VISIBLE
                    } else {
                        holder.binding.editCoPassenger.layoutIDNumber.visibility =
                            View.GONE
                    }
                    // Finds the id type whose name matches the selected label, ignoring case. Save
                    // is enabled only if that type's id string differs from the stored idType. If
                    // no name matches, Save is left as it was.
                    for (idType in idTypes!!) {
                        if (idType.name.equals(
                                holder.binding.editCoPassenger.idTypeSpinner.selectedItem.toString(),
                                ignoreCase = true
                            )
                        ) {
                            if (!response!![position].idType.equals(idType.id.toString())) {
                                holder.binding.editCoPassenger.btnSave.isEnabled = true
                                holder.binding.editCoPassenger.btnSave.setTextColor(
                                    this@CoPassengerActivity.resources.getColor(
                                        R.color.profile_screen_blue))
                            } else {
                                holder.binding.editCoPassenger.btnSave.isEnabled = false
                                holder.binding.editCoPassenger.btnSave.setTextColor( this@CoPassengerActivity.resources.getColor(R.color.gray_text))
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            holder.binding.editCoPassenger.editTextIDNumber.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    end: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    end: Int
                ) {
                    // Enabled when the field is emptied or when the text differs,
                    // case-sensitively, from the stored number.
                    if (charSequence.toString().isEmpty() || response!![position].idNumber != charSequence.toString()
                    ) {
                        holder.binding.editCoPassenger.btnSave.isEnabled = true
                        holder.binding.editCoPassenger.btnSave.setTextColor(
                            this@CoPassengerActivity.resources.getColor(R.color.profile_screen_blue)
                        )
                    } else {
                        holder.binding.editCoPassenger.btnSave.isEnabled = false
                        holder.binding.editCoPassenger.btnSave.setTextColor(
                            this@CoPassengerActivity.resources.getColor(R.color.gray_text)
                        )
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            holder.binding.editCoPassenger.collapseArrow.setOnClickListener(
                CoPassengerClickListener(this@CoPassengerActivity, holder, position, this)
            )
        }

        override fun getItemCount(): Int {
            // Relies on response being non-null whenever this adapter is attached, which both
            // places that attach it ensure.
            return response!!.size
        }

        // Sends the traveller for saving, reusing the id of an existing entry with the same full name
        fun callUpdate(traveller: CoTraveller, position: Int) {
            // The row's saved id is copied first. A blank row (id 0) leaves the traveller's id as
            // it is.
            if (response!![position].id != 0) {
                traveller.id = response!![position].id
            }
            // The presenter takes a list, but only this one traveller is sent.
            val travellers = ArrayList<CoTraveller>()
            travellers.add(traveller)
            // The progress bar hides the list until the presenter responds.
            showProgressBar()
            // The first entry in list order whose full name matches, ignoring case, overrides the
            // id set above. With no match, the earlier id stands. For example, editing a row with
            // id 7 to a name already held by a row with id 3 sends id 3.
            for (existing in response!!) {
                if (CoTravellerUtils.getPassengerFullName(existing)
                        .equals(CoTravellerUtils.getPassengerFullName(traveller), ignoreCase = true)
                ) {
                    traveller.id = existing.id
                    break
                }
            }
            presenter.addOrUpdateCoPassengerDetails(travellers)
        }

        // Copies the requested input fields into the traveller; flags the first invalid field and returns false
        fun validate(holder: ViewHolder, traveller: CoTraveller): Boolean {
            val editCoPassenger = holder.binding.editCoPassenger
            // Fields are checked in inputFields order. A field whose code is not listed is left
            // unchanged on the traveller, and a failure stops the loop before later fields are
            // copied.
            for (inputField in inputFields) {
                when (inputField.toString()) {
                    "27" -> {
                        if (editCoPassenger.layoutFirstName.visibility == View.VISIBLE
                            && editCoPassenger.etFirstName.text.isNullOrEmpty()
                        ) {
                            editCoPassenger.etFirstName.error = getString(R.string.valid_first_name)
                            return false
                        }
                        traveller.firstName = editCoPassenger.etFirstName.text.toString()
                    }
                    "28" -> {
                        if (editCoPassenger.layoutLastName.visibility == View.VISIBLE
                            && editCoPassenger.etLastName.text.isNullOrEmpty()
                        ) {
                            editCoPassenger.etLastName.error = getString(R.string.valid_last_name)
                            return false
                        }
                        traveller.lastName = editCoPassenger.etLastName.text.toString()
                    }
                    "1" -> {
                        // "0" is rejected even when the age layout is hidden. Any other text is
                        // parsed with toInt.
                        if ((editCoPassenger.layoutAge.visibility == View.VISIBLE
                                    && editCoPassenger.etAge.text.isNullOrEmpty())
                            || editCoPassenger.etAge.text.toString().equals("0", ignoreCase = true)
                        ) {
                            editCoPassenger.etAge.error = getString(R.string.age_error)
                            return false
                        }
                        traveller.age = editCoPassenger.etAge.text.toString().toInt()
                    }
                    "2" -> {
                        if (editCoPassenger.layoutGender.visibility == View.VISIBLE
                            && editCoPassenger.genderContainer.checkedRadioButtonId == -1
                        ) {
                            editCoPassenger.radioFemale.error = getString(R.string.text_error_gender)
                            return false
                        }
                        // With no radio button checked, which passes only when the gender layout
                        // is hidden, the id is -1 and not radio_male, so gender becomes 1.
                        traveller.gender =
                            if (editCoPassenger.genderContainer.checkedRadioButtonId == R.id.radio_male) 0 else 1
                    }
                    "3" -> {
                        // Nothing is copied when the ID type layout is hidden or the spinner has
                        // no selection.
                        if (editCoPassenger.layoutIDType.visibility == View.VISIBLE
                            && editCoPassenger.idTypeSpinner.selectedItem != null
                        ) {
                            if (editCoPassenger.idTypeSpinner.selectedItemPosition != 0) {
                                var selectedIdType = ""
                                // If several id types share the selected name, the last one wins.
                                // If none matches, idType becomes an empty string.
                                for (idType in idTypes!!) {
                                    if (idType.name.equals(
                                            editCoPassenger.idTypeSpinner.selectedItem.toString(),
                                            ignoreCase = true
                                        )
                                    ) {
                                        selectedIdType = idType.id.toString()
                                    }
                                }
                                traveller.idType = selectedIdType
                                if (editCoPassenger.layoutIDNumber.visibility == View.VISIBLE
                                    && editCoPassenger.editTextIDNumber.text.isNullOrEmpty()
                                ) {
                                    editCoPassenger.editTextIDNumber.error = getString(R.string.valid_id_proof)
                                    return false
                                }
                                traveller.idNumber = editCoPassenger.editTextIDNumber.text.toString()
                            } else {
                                // With the placeholder selected, the number is cleared but idType
                                // keeps its previous value.
                                traveller.idNumber = null
                            }
                        }
                    }
                    "4" -> {
                        if (editCoPassenger.layoutName.visibility == View.VISIBLE
                            && editCoPassenger.etName.text.isNullOrEmpty()
                        ) {
                            editCoPassenger.etName.error = getString(R.string.name_error)
                            return false
                        }
                        traveller.name = editCoPassenger.etName.text.toString()
                    }
                    "8" -> {
                        if (editCoPassenger.layoutDOB.visibility == View.VISIBLE
                            && editCoPassenger.editTextDOB.text.isNullOrEmpty()
                        ) {
                            editCoPassenger.editTextDOB.error = getString(R.string.valid_DOB)
                            return false
                        }
                        // Only the shape dd-dd-dddd is checked here, and GenericWatcher limits the
                        // day, month and year while typing. This check runs even when the DOB
                        // layout is hidden, so a hidden, empty field also fails.
                        if (!Pattern.matches("^\\d{2}-\\d{2}-\\d{4}$", editCoPassenger.editTextDOB.text.toString())) {
                            editCoPassenger.editTextDOB.error = getString(R.string.valid_DOB)
                            return false
                        }
                        traveller.dob = editCoPassenger.editTextDOB.text.toString()
                    }
                }
            }
            // Every listed field passed and was copied onto the traveller.
            return true
        }

        inner class ViewHolder(val binding: CopassengerListItemBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Kept so the watcher from the previous bind can be removed before the new text is
             * set.
             */
            private var dobWatcher: GenericWatcher? = null

            fun bind(position: Int, response: List<CoTraveller>?) {
                val b = binding
                b.editCoPassenger.etName.setText(response?.get(position)?.name)
                // The display name defaults to the first and last names joined by a space, with
                // missing parts as empty text, so first "ab" with no last name shows "ab ". A
                // non-empty name replaces this.
                b.displayCoPassenger.nameTv.text = String.format("%s %s",
                    response?.get(position)?.firstName ?: "", response?.get(position)?.lastName ?: "" )
                if (response?.get(position)?.name!=null && response[position].name!="" ){
                    b.displayCoPassenger.nameTv.text = response[position].name
                }
                b.editCoPassenger.etFirstName.setText(response?.get(position)?.firstName)
                b.editCoPassenger.etLastName.setText(response?.get(position)?.lastName)
                // The age box is cleared first, so a stored age of defaultInt or less leaves it
                // empty, showing only the hint.
                b.editCoPassenger.etAge.setText(null)
                if (response?.get(position)?.age!! <= defaultInt) {
                    b.editCoPassenger.etAge.hint =getString(R.string.copassenger_age_hint)
                } else {
                    b.editCoPassenger.etAge.hint = getString(R.string.copassenger_age_hint)
                    b.editCoPassenger.etAge.setText(response[position].age.toString())
                }
                // A positive age is shown as it is. Otherwise the age is computed from a
                // dd-MM-yyyy dob, and with neither the age text is not set.
                if (response[position].age > defaultInt) {
                    b.displayCoPassenger.ageTv.text = String.format("%s %s",
                        response[position].age, getString(R.string.years_label))
                } else {
                    if (!response[position].dob.isNullOrEmpty()) {
                        b.displayCoPassenger.ageTv.text = String.format("%s %s",
                            DateUtils.getAgeFromDOB(response[position].dob,
                                "dd-MM-yyyy"),
                            getString(R.string.years_label))
                    }
                }
                // Gender 0 shows male, and any other value shows female.
                if (response[position].gender == 0) {
                    b.displayCoPassenger.genderTv.text = String.format("%s, ", getString(R.string.male))
                    b.editCoPassenger.radioMale.isChecked = true
                } else {
                    b.displayCoPassenger.genderTv.text = String.format("%s, ", getString(R.string.female))
                    b.editCoPassenger.radioFemale.isChecked = true
                }
                // Id details are filled only when id types are known.
                if (idTypes != null && idTypes!!.isNotEmpty() ) {
                    val idTypeMap = HashMap<String, String?>()
                    for (idType in idTypes!!) {
                        // Keys are id strings because the traveller's idType is held as a string.
                        idTypeMap[idType.id.toString()] = idType.name
                    }
                    b.editCoPassenger.editTextIDNumber.setText( response[position].idNumber)
                    // The "name:number" line shows only when both the stored type and the number
                    // are non-empty. A type id missing from idTypes formats as "null" for the
                    // name.
                    if (response[position].idType != null
                        && response[position].idType.isNotEmpty()
                        && (response[position].idNumber != null
                                && response[position].idNumber.isNotEmpty()) ) {
                        binding.displayCoPassenger.tvIdType.visibility = View.VISIBLE
                        binding.displayCoPassenger.tvIdType.text = String.format(
                            "%s:%s", idTypeMap[response[position].idType]
                            , response[position].idNumber)
                    } else {
                        binding.displayCoPassenger.tvIdType.visibility = View.GONE
                    }
                    val adapter = ArrayAdapter(binding.editCoPassenger.idTypeSpinner.context, R.layout.custom_spinner_item, idTypeNames)
                    binding.editCoPassenger.idTypeSpinner.adapter = adapter
                    // Selects the stored type by its name in idTypeNames, whose indices already
                    // include the placeholder offset.
                    binding.editCoPassenger.idTypeSpinner.setSelection(idTypeNames.indexOf(idTypeMap[response[position].idType]))
                }
                // Removing the previous watcher keeps it from reacting to this traveller's dob and
                // leaves only one DOB watcher on the field.
                dobWatcher?.let { b.editCoPassenger.editTextDOB.removeTextChangedListener(it) }
                b.editCoPassenger.editTextDOB.setText(response[position].dob)
                // The new watcher is attached after the stored dob is set, so it reacts only to
                // later edits.
                val watcher = GenericWatcher(b.editCoPassenger.editTextDOB, response[position], b)
                dobWatcher = watcher
                b.editCoPassenger.editTextDOB.addTextChangedListener(watcher)
                if (response[position].id == 0) {
                    b.editCoPassenger.btnDelete.text = getString(R.string.cancel)
                }
                // Tapping the card and tapping its arrow both go to ExpandCoPassengerListener,
                // distinguished by its first argument.
                b.displayCoPassenger.root.setOnClickListener(
                    ExpandCoPassengerListener(0, this, this@CoPassengerActivity))
                b.displayCoPassenger.expandArrow.setOnClickListener(
                    ExpandCoPassengerListener(1, this, this@CoPassengerActivity))
                b.editCoPassenger.btnSave.setOnClickListener(
                    CoPassengerClickListener(this@CoPassengerActivity, this@CoPassengerListAdapter, this, position))
            }

            // Field codes: 1 age, 2 gender, 3 id type and number, 4 name, 8 date of birth, 27 first name, 28 last name
            fun decideInputFieldsVisibility(inputFields: List<Int>) {
                // Layouts are only made visible. A layout whose code is missing keeps its current
                // visibility, and unknown codes are ignored.
                for (inputField in inputFields) {
                    when (inputField.toString()) {
                        "1" -> showViews(binding.editCoPassenger.layoutAge)
                        "2" -> showViews(binding.editCoPassenger.layoutGender)
                        "4" -> showViews(binding.editCoPassenger.layoutName)
                        "27" -> showViews(binding.editCoPassenger.layoutFirstName)
                        "28" -> showViews(binding.editCoPassenger.layoutLastName)
                        "8" -> showViews(binding.editCoPassenger.layoutDOB)
                        "3" -> showViews(binding.editCoPassenger.layoutIDType, binding.editCoPassenger.layoutIDNumber)
                    }
                }
            }
        }
    }

    /**
     * Formats the date-of-birth field as dd-MM-yyyy while the user types, and sets Save's state
     * for the one traveller it was created with.
     */
    class GenericWatcher(
        private val editText: EditText,
        val response: CoTraveller,
        val binding: CopassengerListItemBinding
    ) : TextWatcher {
        /**
         * Holds the text before the current change. It is used to undo an invalid keystroke and to
         * tell typing from deleting by comparing lengths.
         */
        private var textString: String? = null

        /**
         * Non-numeric or overflowing text becomes 0 instead of throwing, so the checks below treat
         * it as a low digit.
         */
        private fun String.toIntOrZero():Int {
            var int:Int
            try {
                int = this.toInt()
            } catch (e:Exception) {
                int = 0
            }
            return int
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            textString = s.toString()

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Each setText below re-enters this method with the new text, which then passes through
         * the cases again.
         */
        override fun afterTextChanged(s: Editable) {
            // Any exception, such as a non-numeric month in the five-character case, is swallowed,
            // leaving the text and Save unchanged.
            try {
                when {
                    (s.length == 1 && s.toString().toIntOrZero() > 3) -> {
                            editText.setText("0${s}-")
                        }
                    // A two-digit day above 31 is undone: typing "5" after "3" restores "3".
                    s.length == 2 && s.toString().toIntOrZero() > 31 -> {
                            editText.setText(textString)
                        }
                    // The dash after a valid day is added only when the text grew, so deleting
                    // back from "12-" to "12" does not add the dash again.
                    s.length == 2 && s.toString().toIntOrZero() <= 31 && s.length > textString!!.length -> {
                            editText.setText(s.toString()+"-")
                        }
                    // A month tens digit of 2 or more is undone, so "12-2" returns to "12-". A
                    // non-digit reads as 0 and is kept.
                    s.length == 4 && s.toString().substring(3).toIntOrZero() >= 2 -> {
                            editText.setText(textString)
                        }
                    // On growing to five characters, a month of 00 or above 12 is undone. For
                    // example, "12-13" returns to "12-1", while "12-05" becomes "12-05-".
                    s.length == 5 && s.length > textString!!.length -> {
                        if ((s.toString().substring(3, 5).toIntOrZero() > 12) ||
                            s.toString().substring(3,5).toInt() == 0) {
                            editText.setText(textString)
                        } else {
                            editText.setText(s.toString()+"-")
                        }
                    }
                    // A full-length date clears any error. A year before 1900 or after the current
                    // year is cut back to day and month, so "12-05-1800" becomes "12-05-".
                    s.toString().length == 10 -> {
                        editText.error = null
                        val y = s.toString().substring(6).toInt()
                        val cy =Calendar.getInstance().get(Calendar.YEAR)
                        if (y < 1900 || y > cy) {
                            editText.setText(s.toString().substring(0, 6))
                        }
                    }
                }
                // Keeps the cursor at the end after any rewrite.
                editText.setSelection(editText.text.length)
                // Save is enabled when a stored dob exists and the text differs from it
                // ignoring case, or when no dob is stored and the text is not empty.
                if ((response.dob != null && !response.dob.equals(s.toString(), true)) || (response.dob == null && s.isNotEmpty())) {
                    binding.editCoPassenger.btnSave.isEnabled = true
                    binding.editCoPassenger.btnSave.setTextColor(App.getContext().resources.getColor(R.color.profile_screen_blue))
                } else {
                    binding.editCoPassenger.btnSave.isEnabled = false
                    binding.editCoPassenger.btnSave.setTextColor(App.getContext().resources.getColor(R.color.gray_text))
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Age threshold: a stored age at or below it counts as not set, so bind shows the hint or
         * falls back to the dob.
         */
        const val defaultInt = 0
    }
}
