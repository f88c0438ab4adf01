/*
 * A compound form field on ConstraintLayout that shows either an editable EditText or a read-only
 * TextView inside a tappable card, along with a title, error text, a validity icon and optional
 * dotted lines above and below. Child views are bound in onFinishInflate, so every other method
 * needs inflation to have finished. initialize then stores the styling and mode, lets
 * handleEditFieldType choose which view is shown, and wires the listeners. Types 0 and 1 only
 * report card taps through CustomEditTextListener, while type 2 also reports focus, text changes
 * and keyboard actions. Callers move the field between normal, valid and error states, and
 * isEnteredDataValid later reads back the card background and error visibility those states leave.
 */
package `in`.redbus.busHire.leadgen.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter
import `in`.redbus.busHire.srp.util.UIUtils

class CustomEditTextWithErrorLayout:ConstraintLayout {

    /**
     * Assigned as the last step of initialize. The lambdas and listeners read this field when an
     * event happens, not when they are created, so they see it once it is set; events before that
     * are dropped by the safe calls.
     */
    private var listener:CustomEditTextListener? = null
    /**
     * Replaced by initialize, which also copies it onto the EditText through setImeOption.
     */
    private var imeOption = 1
    private lateinit var  editText : EditText
    private lateinit var  validityStatusImage: ImageView
    private lateinit var  errorTv : TextView
    private lateinit var  moveImage : ImageView
    private lateinit var  titleTv : TextView
    private lateinit var startImageDrawable :ImageView
    private lateinit var editTv :TextView
    private lateinit var cardView:FrameLayout
    /**
     * Chooses the mode: 0 and 1 show editTv, 2 shows editText. The two-argument constructor sets
     * it from XML, and initialize overwrites it. Any other value matches no branch in
     * handleEditFieldType, so the views keep their inflated visibility.
     */
    private var viewType = 0
    /**
     * Only types 1 and 2 read this; type 0 always applies its 32dp margins.
     */
    private var resetMargins = true
    /**
     * These three resource IDs stay 0 until initialize sets them, and setBackgroundResource(0)
     * removes the card background.
     */
    private var normalDrawableResId:Int = 0
    private var focusedDrawableResId:Int =0
    private var errorDrawableResId:Int = 0
    /**
     * When false, setValidState and setErrorState do nothing at all, so such a field never shows
     * an error.
     */
    private var isMandatory:Boolean = true
    /**
     * Used as the default text in setValue and setErrorState, and returned by isEnteredDataValid
     * for a blank field.
     */
    private var errorMessage:String = ""
    private var hintText:String = ""
    /**
     * Null means no LengthFilter is added.
     */
    private var maxNumberOfCharacter:Int? = null
    private var shouldShowTopDots :Boolean = false
    private var shouldShowBottomDots :Boolean = false
    private var shouldClearFocusOnKeyBoardDismissal = false
    /**
     * Reads no XML attributes, so viewType stays 0 until initialize sets it.
     */
    constructor(context: Context) : super(context) {
    }

    /**
     * Reads the field type (default 1) and the hint from XML, then recycles the TypedArray as its
     * contract requires.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextWithErrorLayout)
        viewType = typedArray.getInt(R.styleable.CustomEditTextWithErrorLayout_editFieldType_busHire, DEFAULT_VIEW_TYPE)
        hintText = typedArray.getString(R.styleable.CustomEditTextWithErrorLayout_editText_hint_busHire)?:""
        typedArray.recycle()
    }

    /**
     * Like the one-argument constructor, this ignores the styled attributes, so viewType starts at
     * 0.
     */
    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    companion object{
        private const val DEFAULT_VIEW_TYPE = 1
    }

    /**
     * Binds every lateinit view. Calling any method that touches them before inflation finishes
     * throws UninitializedPropertyAccessException. A card tap is forwarded to the listener.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        editText = findViewById(`in`.redbus.android.busHire.R.id.edit_text)
        validityStatusImage = findViewById(R.id.validity_status_image)
        errorTv = findViewById(R.id.error_tv)
        moveImage = findViewById(R.id.move_image)
        titleTv = findViewById(R.id.title_tv)
        startImageDrawable = findViewById(R.id.edit_filed_start_drawable_image)
        editTv = findViewById(`in`.redbus.android.busHire.R.id.edit_tv)
        cardView = findViewById(`in`.redbus.android.busHire.R.id.edit_text_card_view)
        cardView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onEditCardTap()
                }

            }
        )

    }

    /**
     * The order matters. handleEditFieldType runs before setNormalState. setNormalState only posts
     * setUpDotDividers, so the posted call still sees the dot flags assigned after it, and
     * setUpDotDividers is also called directly once those flags are set. Each call appends a new
     * LengthFilter, the "only_alphabets" filter and, for type 2, another TextWatcher, so calling
     * initialize twice stacks them.
     */
    fun initialize(title: String,
                   editFieldType: Int,
                   hintText: String,
                   errorMessage:String,
                   shouldShowTopDots: Boolean = false,
                   shouldShowBottomDots: Boolean = false,
                   topPadding:Int = 0,
                   resId: Int? = null,
                   listener: CustomEditTextListener? = null,
                   isMandatory:Boolean = true,
                   inputFieldType:String = "text",
                   resetMargins :Boolean = true,
                   focusedDrawableResId:Int = R.drawable.bg_white_rounded_corner_with_blue_outline,
                   errorDrawableResId:Int = R.drawable.bg_white_rounded_rectangle_with_red_outlinebh,
                   normalDrawableResId:Int = R.drawable.bg_white_rounded_corner_with_grey_outline,
                   imeOption:Int = EditorInfo.IME_ACTION_NEXT,
                   maxNumberOfCharacter :Int? = null,
                   rightIconPadding: Int = 0,
                   shouldClearFocusOnKeyBoardDismissal: Boolean = false,
                   ) {
        titleTv.text = title
        // An empty title removes the title row; for example, "" gives GONE and "Name" gives
        // VISIBLE.
        titleTv.visibility = if(title.isEmpty()) View.GONE else View.VISIBLE
        editText.hint = hintText
        editTv.hint = hintText
        errorTv.text = errorMessage
        viewType = editFieldType
        this.imeOption = imeOption
        this.errorMessage = errorMessage
        this.resetMargins = resetMargins
        this.normalDrawableResId = normalDrawableResId
        this.focusedDrawableResId = focusedDrawableResId
        this.errorDrawableResId = errorDrawableResId
        this.maxNumberOfCharacter = maxNumberOfCharacter
        this.shouldClearFocusOnKeyBoardDismissal = shouldClearFocusOnKeyBoardDismissal
        // A nonzero value sets the route icon's right padding and resets its other three paddings
        // to 0. With 0 the icon's padding is left as inflated.
        if (rightIconPadding != 0) findViewById<ImageView>(R.id.route_icon).setPadding(0, 0, rightIconPadding, 0)
        handleEditFieldType(resId = resId)
        setNormalState()
        this.shouldShowTopDots = shouldShowTopDots
        this.shouldShowBottomDots = shouldShowBottomDots
        this.isMandatory = isMandatory
        setUpDotDividers()
        setTitleTopSpace(topPadding = topPadding)
        this.listener = listener
        setImeOption(imeOption)
        setEditTextInputType(inputFieldType = inputFieldType)
        setEdiTextMaxNumberOfCharacters()
    }
    // The airport form's form of initialize: label title and hint, the field type (0 picked place,
    // 1 picked time, 2 typed text), the error text and the left icon. This layout has no right
    // icon, so rightIconVisibility changes nothing.
    fun initialize(topLabelTitle: String,
                   topLabelActualValue: Int,
                   topLabelHint: String,
                   editTextHint: String,
                   topMargin: Int = 0,
                   editTextLeftIcon: Int? = null,
                   rightIconVisibility: Boolean = false,
                   isMandatory: Boolean = true,
                   callback: CustomEditTextListener? = null,
                   editTextInputType: String = "text",
                   imeOptions: Int = EditorInfo.IME_ACTION_NEXT) =
        initialize(topLabelTitle, topLabelActualValue, topLabelHint, editTextHint, topPadding = topMargin,
            resId = editTextLeftIcon, listener = callback, isMandatory = isMandatory,
            inputFieldType = editTextInputType, imeOption = imeOptions)

    // The OTP screen's form of initialize: an editable field (type 2) of textSize characters.
    fun initialize(title: String,
                   inputType: Int,
                   hint: String,
                   errorState: String,
                   textSize: Int,
                   customEditTextListener: CustomEditTextListener?,
                   inputFocus: String,
                   isMultiLine: Boolean,
                   editTextBGResId: Int,
                   bGSelector: Int) {
        // textSize becomes the character limit. inputFocus goes through setEditTextInputType, so
        // "only_alphabets" still adds its letter filter.
        initialize(title, 2, hint, errorState, listener = customEditTextListener, inputFieldType = inputFocus,
            normalDrawableResId = editTextBGResId, focusedDrawableResId = bGSelector, maxNumberOfCharacter = textSize)
        // Runs after initialize, so this raw inputType replaces the one set from inputFocus;
        // filters already added stay in place.
        editText.inputType = inputType
        editText.isSingleLine = !isMultiLine
    }

    // The outstation form's form of initialize: errorMessage is the hint there and invalidMessage
    // the error text. A typed input makes the field editable (type 2), a drawable a picked place
    // (type 0), otherwise a picked time (type 1). Guess: minimumEnteredCharacters, leftDrawable,
    // areSpecialCharactersAllowed, isEditTextFocusable and isEditTextGrabbingCardViewEntireWidth have
    // no counterpart in this layout.
    fun initialize(title: String,
                   minimumEnteredCharacters: Int,
                   errorMessage: String,
                   invalidMessage: String,
                   leftDrawable: Int = 0,
                   drawableId: Int? = null,
                   cardViewTappedCallBack: CustomEditTextListener? = null,
                   inputType: String? = null,
                   areSpecialCharactersAllowed: Boolean = true,
                   isEditTextFocusable: Boolean = false,
                   isMandatory: Boolean = true,
                   isEditTextGrabbingCardViewEntireWidth: Boolean = true,
                   background: Int = R.drawable.bg_white_rounded_corner_with_grey_outline) =
        initialize(title, if (inputType != null) 2 else if (drawableId != null) 0 else 1, errorMessage, invalidMessage,
            resId = drawableId, listener = cardViewTappedCallBack, isMandatory = isMandatory,
            inputFieldType = inputType ?: "text", normalDrawableResId = background)

    /**
     * Sets which views are visible and the margins for viewType. Only type 2 attaches the EditText
     * listeners.
     */
    private fun handleEditFieldType(resId: Int?) {
        when (viewType) {
            // A picked-place row: text shown in editTv, start image hidden, and card, error and
            // title each given a 32dp value as the first UIUtils.setMargins argument.
            0-> {
                editText.visibility = View.GONE
                editTv.visibility = View.VISIBLE
                startImageDrawable.visibility = View.GONE
                UIUtils.setMargins(
                    findViewById<FrameLayout>(R.id.edit_text_card_view),
                    resources.getDimensionPixelSize(R.dimen.dimen_32dp),
                    0,
                    0,
                    0
                )
                UIUtils.setMargins(errorTv, resources.getDimensionPixelSize(R.dimen.dimen_32dp),0,0,0)
                UIUtils.setMargins(titleTv, resources.getDimensionPixelSize(R.dimen.dimen_32dp),0,0,0)
                // With a null resId the route icon is not touched, so it keeps whatever visibility
                // it had.
                resId?.let {
                    findViewById<ImageView>(R.id.route_icon).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            it
                        )
                    )
                    findViewById<ImageView>(R.id.route_icon).visibility= View.VISIBLE

                }
            }
            // A picked-time row: editTv shown with the start image. Margins are set only when
            // resetMargins is true.
            1->{
                editText.visibility = View.GONE
                editTv.visibility = View.VISIBLE
                startImageDrawable.visibility = View.VISIBLE
                if(resetMargins) {
                    UIUtils.setMargins(
                        errorTv,
                        resources.getDimensionPixelOffset(R.dimen.dimen_16dp),
                        0,
                        0,
                        0
                    )
                    UIUtils.setMargins(
                        titleTv,
                        resources.getDimensionPixelOffset(R.dimen.dimen_16dp),
                        0,
                        0,
                        0
                    )
                    UIUtils.setMargins(
                        findViewById<FrameLayout>(R.id.edit_text_card_view),
                        resources.getDimensionPixelOffset(R.dimen.dimen_16dp),
                        0,
                        0,
                        0
                    )
                }
                findViewById<ImageView>(R.id.route_icon).visibility = View.GONE
            }
            // The editable row. A click on the EditText reports a card tap just as a click on the
            // card does.
            2->{
                editText.visibility = View.VISIBLE
                editTv.visibility = View.GONE
                editText.setOnClickListener {
                    listener?.onEditCardTap()
                }
                setEditTextListeners()
                startImageDrawable.visibility = View.GONE
                if(resetMargins) {
                    UIUtils.setMargins(findViewById<FrameLayout>(R.id.edit_text_card_view),resources.getDimensionPixelOffset(R.dimen.dimen_16dp), 0,0,0)
                    UIUtils.setMargins(errorTv, resources.getDimensionPixelOffset(R.dimen.dimen_16dp),0,0,0)
                    UIUtils.setMargins(titleTv, resources.getDimensionPixelOffset(R.dimen.dimen_16dp),0,0,0)
                }
                findViewById<ImageView>(R.id.route_icon).visibility = View.GONE
            }
        }

    }
    /**
     * Spreads the existing filters into a new array so earlier filters survive. With a limit of 6,
     * a seventh character is rejected.
     */
    private fun setEdiTextMaxNumberOfCharacters(){
        maxNumberOfCharacter?.let {
            editText.filters = arrayOf<InputFilter>(*editText.filters, InputFilter.LengthFilter(it))
        }
    }

    /**
     * A string other than these three leaves the EditText's input type as it was.
     */
    private fun setEditTextInputType(inputFieldType: String){
            when(inputFieldType){
                "text" ->{
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                }
                "number" ->{
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                }
                "only_alphabets" ->{
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

                    // Accepts only letters and spaces
                    var filter:InputFilter  = object : InputFilter {
                        override fun filter(
                            source: CharSequence?,
                            start: Int,
                            end: Int,
                            dest: Spanned?,
                            dstart: Int,
                            dend: Int
                        ): CharSequence? {
                            // An empty source is a deletion, so it passes unchanged.
                            if(source == ""){
                                return source
                            }
                            // The whole inserted chunk is tested at once. Pasting "Ann" passes,
                            // but pasting "Ann2" inserts nothing, not even "Ann".
                            return if (!Regex("[a-zA-Z ]+").matches(source.toString())) {
                                ""
                            } else {
                                source
                            }
                        }
                    }
                    editText.filters = arrayOf<InputFilter>(*editText.filters, filter)

                }
            }


    }

    private fun setImeOption(imeOption:Int) {
        editText.imeOptions = imeOption
    }

    /**
     * Lets a caller fire the same tap callback as the card's click listener.
     */
    fun tapOnCardView(){
        listener?.onEditCardTap()
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setEditTextListeners() {
        // Gaining focus reports a tap, shows the focused background and hides the error. Losing
        // focus always sets the grey-outline drawable, not normalDrawableResId.
        editText.onFocusChangeListener = object : OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus )
                {
                    listener?.onEditCardTap()
                    cardView.setBackgroundResource(focusedDrawableResId)
                    errorTv.visibility = GONE
                }else{
                    cardView.setBackgroundResource(R.drawable.bg_white_rounded_corner_with_grey_outline)

                }
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Acts only while focused, so a setText from setValue on an unfocused field does not
            // call onTextChange. Empty text leaves a visible error in place.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(editText.hasFocus()){
                    if(s.isNullOrEmpty().not()) {
                        errorTv.visibility = GONE
                    }
                    cardView.setBackgroundResource(focusedDrawableResId)
                    listener?.onTextChange()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Returns false so the action is not consumed and the EditText still handles it by
        // default, for example moving focus on NEXT.
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_DONE -> listener?.onKeyBoardDoneClick()
                    EditorInfo.IME_ACTION_NEXT -> listener?.onKeyBoardNextClick()
                }
                // Clears focus after the callback, which triggers the focus listener's grey
                // background.
                if (shouldClearFocusOnKeyBoardDismissal) editText.clearFocus()
                return false
            }

        })
    }
    /**
     * Writes the value into both views so getValue works in either mode. The grey background stays
     * after a valid value, because setValidState never touches the background. An invalid value is
     * replaced by the error drawable, but only when isMandatory is true.
     */
    fun setValue(value:String,
                 isValid:Boolean = true,
                 errorMessage: String = this.errorMessage) {
        cardView.setBackgroundResource(R.drawable.bg_white_rounded_corner_with_grey_outline)
        editTv.text = value
        editText.setText(value)
        if (isValid) {
            setValidState()
        } else {
            setErrorState(errorMessage = errorMessage)
        }
    }
    /**
     * Shows a value with the normal background and no error or icon, without judging it.
     */
    fun initValueWithoutValidation(value: String){
        cardView.setBackgroundResource(normalDrawableResId)
        editTv.text = value
        editText.setText(value)
        setNormalState()
    }
    /**
     * The height is applied at once, but the divider is only shown in a posted runnable, after the
     * pending layout pass.
     */
    private fun setTitleTopSpace(topPadding :Int) {
        UIUtils.setHeight(findViewById(R.id.top_divider), topPadding)
        findViewById<View>(R.id.top_divider).post(object : Runnable {
            override fun run() {
                findViewById<View>(R.id.top_divider).visibility = VISIBLE
            }

        })
    }
    fun getEditText(): EditText {
        return editText
    }
    /**
     * Reads whichever view is visible, checking editText first. If both are GONE it returns "".
     */
    fun getValue(): String {
        return if(editText.visibility == View.VISIBLE) editText.text.toString() else if(editTv.visibility == View.VISIBLE) editTv.text.toString() else ""
    }
    fun handleMoveIconVisibility(showMoveIcon: Boolean) {
        this.moveImage.visibility = if(showMoveIcon)View.VISIBLE else View.GONE
    }

    /**
     * With no argument, this shows the focused drawable.
     */
    fun setCardBackground(resId: Int = focusedDrawableResId) {
        cardView.setBackgroundResource(resId)
    }

    /**
     * Only type 0 shows the check icon, and the background is left as it was. The dot dividers are
     * redrawn after the error row hides.
     */
    fun setValidState() {
        if(isMandatory) {
            if (viewType == 0) {
                validityStatusImage.setImageResource(R.drawable.ic_valid_bh)
                validityStatusImage.visibility = View.VISIBLE
            }
            errorTv.visibility = GONE
            errorTv.post(object : Runnable {
                override fun run() {
                    setUpDotDividers()
                }

            })
        }
    }

    /**
     * An empty message leaves errorTv's visibility as it was but still sets the error background,
     * so isEnteredDataValid reports the field as invalid.
     */
    fun setErrorState(errorMessage:String = this.errorMessage) {
        if(isMandatory) {
            errorTv.text = errorMessage
            if (errorMessage.isNotEmpty()) {
                errorTv.visibility = VISIBLE
            }
            validityStatusImage.visibility = GONE
            validityStatusImage.setImageResource(R.drawable.ic_invalid_bh)
            cardView.setBackgroundResource(this.errorDrawableResId)
            errorTv.post(object : Runnable {
                override fun run() {
                    setUpDotDividers()
                }

            })
        }
    }
    /**
     * Resets to the normal background with no error and no icon. The dot redraw is posted so it
     * runs after the layout change.
     */
    fun setNormalState() {
        cardView.setBackgroundResource(normalDrawableResId)
        errorTv.visibility = GONE
        validityStatusImage.visibility = GONE
        cardView.post(object : Runnable {
            override fun run() {
                setUpDotDividers()
            }

        })
    }
    /**
     * Each flag either shows its dotted list or hides it. This is called again after every state
     * change.
     */
    private fun setUpDotDividers(){
        if(shouldShowTopDots) {
            showTopDots()
        }else{
            findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).visibility = GONE
        }
        if(shouldShowBottomDots) {
            showBottomDots()
        }else{
            findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility = GONE
        }

    }
    /**
     * Makes a new adapter each call. After layout, the last completely visible position plus 2 is
     * passed as the dot count; for example, index 9 gives 11. If no item is fully visible (-1), or
     * the manager is not a LinearLayoutManager, the adapter keeps its initial count.
     */
    private fun showTopDots() {
        findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).visibility = VISIBLE
        val adapter = RouteDotIndicatorAdapter()
        findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).layoutManager = LinearLayoutManager(findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).context)
        findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).post(object : Runnable {
            override fun run() {
                var linearLayoutManager :LinearLayoutManager ?= null
                if(findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).layoutManager is LinearLayoutManager){
                    linearLayoutManager  = findViewById<RecyclerView>(R.id.top_dotted_line_recyclerview).layoutManager as LinearLayoutManager?
                }
                val numberOfDots = linearLayoutManager?.findLastCompletelyVisibleItemPosition()
                if (numberOfDots != null && numberOfDots != -1) {
                    adapter.setNumberOfDots(numberOfDots + 2)
               }
            }

        })
    }
    /**
     * Does the same as showTopDots for the bottom list. It is public so callers can show the
     * bottom dots without initialize.
     */
    fun showBottomDots() {
        findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility = VISIBLE
        val adapter = RouteDotIndicatorAdapter()
        findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).layoutManager = LinearLayoutManager(findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).context)
        findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).post(object : Runnable {
            override fun run() {
                var linearLayoutManager :LinearLayoutManager ?= null
                if(findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).layoutManager is LinearLayoutManager){
                    linearLayoutManager  = findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).layoutManager as LinearLayoutManager?
                }
                val numberOfDots = linearLayoutManager?.findLastCompletelyVisibleItemPosition()
                if (numberOfDots != null && numberOfDots != -1) {
                    adapter.setNumberOfDots(numberOfDots + 2)
                }
            }

        })
    }
    /**
     * Hides only the list. A later state change calls setUpDotDividers, which shows the list again
     * if shouldShowBottomDots is true.
     */
    fun hideBottomDots(){
        findViewById<RecyclerView>(R.id.bottom_dotted_line_recyclerview).visibility = GONE
    }
    /**
     * Returns a pair of valid flag and message. Any visible error, or a card background sharing
     * constantState with the error drawable, counts as invalid with errorTv's text. Otherwise the
     * visible view must hold non-blank text. For example, "  " gives (false, errorMessage) and
     * "Pune" gives (true, "").
     */
    fun isEnteredDataValid(): Pair<Boolean,String> {
        var areTextFieldInputsValid = false
        var errorMessage = ""
        if(errorTv.visibility == VISIBLE || cardView.background.constantState == context.resources.getDrawable(this.errorDrawableResId,null).constantState){
            areTextFieldInputsValid = false
            errorMessage = errorTv.text.toString()
        }else{
            if(findViewById<EditText>(R.id.edit_text).visibility == VISIBLE && findViewById<EditText>(R.id.edit_text).text.toString().trim().isNotEmpty() || findViewById<TextView>(R.id.edit_tv).visibility == VISIBLE && findViewById<TextView>(R.id.edit_tv).text.toString().trim().isNotEmpty()){
                areTextFieldInputsValid = true
            }else{
                areTextFieldInputsValid = false
                errorMessage = this.errorMessage
            }
        }
        return Pair<Boolean,String>(areTextFieldInputsValid, errorMessage)
    }
    /**
     * Stops the card's click listener from firing. Clicks and focus on the EditText still report
     * taps.
     */
    fun disableCardViewClick() {
        cardView.isEnabled = false
    }

}
