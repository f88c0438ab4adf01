/*
 * Binds LeadGenSearchViewModel to the search screen. The query field is bound two ways with the
 * EditText, and two ObservableInt values drive the visibility of the clear button and the progress
 * bar. Clear-button clicks call onClearClick. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then re-reads only the values whose bits are set. The bits are 0x1 for the query, 0x2 for
 * clear visibility, 0x4 for progress visibility, 0x8 for the view model itself and 0x10 for a full
 * invalidation.
 */
package in.redbus.busHire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import in.redbus.busHire.R;

public class LeadGenSearchFragmentBindingImpl extends LeadGenSearchFragmentBinding implements in.redbus.busHire.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views found by id to binding slots 4, 5 and 6. The private constructor casts those
     * slots to toolBarLayout, backBtn and searchResultRecyclerview.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached in executeBindings; it calls
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs when the EditText text changes and copies that text into searchViewModel.searchQuery.
     * If the view model or its field is null, the typed text is not stored anywhere.
     */
    private InverseBindingListener searchEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of searchViewModel.searchQuery.get()
            //         is searchViewModel.searchQuery.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEt);
            // localize variables for thread safety
            // searchViewModel
            in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel searchViewModel = mSearchViewModel;
            // searchViewModel.searchQuery
            androidx.databinding.ObservableField<java.lang.String> searchViewModelSearchQuery = null;
            // searchViewModel != null
            boolean searchViewModelJavaLangObjectNull = false;



            searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelJavaLangObjectNull) {


                searchViewModelSearchQuery = searchViewModel.getSearchQuery();

                boolean searchViewModelSearchQueryJavaLangObjectNull = false;
                searchViewModelSearchQueryJavaLangObjectNull = (searchViewModelSearchQuery) != (null);
                if (searchViewModelSearchQueryJavaLangObjectNull) {




                    searchViewModelSearchQuery.set(callbackArg_0);
                }
            }
        }
    };
    // variables
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_layout, 4);
        sViewsWithIds.put(in.redbus.android.busHire.R.id.back_btn, 5);
        sViewsWithIds.put(in.redbus.android.busHire.R.id.search_result_recyclerview, 6);
    }

    public LeadGenSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 7 slots, indices 0 to 6, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LeadGenSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch, matching slots 0 to 2 in
        // onFieldChange and updateRegistration. The slot order fixes which view each field gets: 5
        // back, 2 clear, 3 progress, 1 search text, 6 list and 4 toolbar.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
        // View tags are cleared once the views are captured, and setRootTag then attaches this
        // binding to the root.
        this.clearSearchBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.searchEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new in.redbus.busHire.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with every expression dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all three masks in executeBindings, so a full invalidation re-reads
            // every value. It is also the only bit that attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8192000 is the id that the mapper's InnerBrLookup names searchViewModel. Any other id is
        // left unset and reported with false.
        if (8192000 == variableId) {
            setSearchViewModel((in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchViewModel(@Nullable in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized (this) {
            // 0x8 is in all three masks, so a new view model (or null) forces the query and both
            // visibilities to be re-read. Their registrations also move to the new model's
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the query, 1 clear
        // visibility, 2 progress visibility. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSearchViewModelSearchQuery((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSearchViewModelClearSearchVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeSearchViewModelProgressBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchViewModelSearchQuery(androidx.databinding.ObservableField<java.lang.String> SearchViewModelSearchQuery, int fieldId) {
        // fieldId 0 is the id that the mapper's InnerBrLookup names _all. Other ids leave the
        // flags untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelClearSearchVisibility(androidx.databinding.ObservableInt SearchViewModelClearSearchVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchViewModelProgressBarVisibility(androidx.databinding.ObservableInt SearchViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset under the same lock the setters use. A change arriving
            // during this pass sets fresh bits, and its own requestRebind call handles them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchViewModelSearchQueryGet = null;
        androidx.databinding.ObservableField<java.lang.String> searchViewModelSearchQuery = null;
        int searchViewModelProgressBarVisibilityGet = 0;
        in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel searchViewModel = mSearchViewModel;
        androidx.databinding.ObservableInt searchViewModelClearSearchVisibility = null;
        int searchViewModelClearSearchVisibilityGet = 0;
        androidx.databinding.ObservableInt searchViewModelProgressBarVisibility = null;

        // 0x1f covers every bit; if none are set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, meaning a query change, a new view model or a full
            // invalidation. Example: after setSearchViewModel alone the flags are 0x8, and 0x8 &
            // 0x19 is nonzero, so the query is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.searchQuery
                        searchViewModelSearchQuery = searchViewModel.getSearchQuery();
                    }
                    // Registration runs even with a null observable, so slot 0 drops the previous
                    // field's listener whenever the view model changes.
                    updateRegistration(0, searchViewModelSearchQuery);


                    if (searchViewModelSearchQuery != null) {
                        // read searchViewModel.searchQuery.get()
                        searchViewModelSearchQueryGet = searchViewModelSearchQuery.get();
                    }
            }
            // 0x1a is 0x10 | 0x8 | 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.clearSearchVisibility
                        searchViewModelClearSearchVisibility = searchViewModel.getClearSearchVisibility();
                    }
                    updateRegistration(1, searchViewModelClearSearchVisibility);


                    // With no view model or field this stays 0, which setVisibility treats as
                    // View.VISIBLE.
                    if (searchViewModelClearSearchVisibility != null) {
                        // read searchViewModel.clearSearchVisibility.get()
                        searchViewModelClearSearchVisibilityGet = searchViewModelClearSearchVisibility.get();
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4; the same default of 0 (visible) applies to the progress
            // bar.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.progressBarVisibility
                        searchViewModelProgressBarVisibility = searchViewModel.getProgressBarVisibility();
                    }
                    updateRegistration(2, searchViewModelProgressBarVisibility);


                    if (searchViewModelProgressBarVisibility != null) {
                        // read searchViewModel.progressBarVisibility.get()
                        searchViewModelProgressBarVisibilityGet = searchViewModelProgressBarVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.clearSearchBtn.setVisibility(searchViewModelClearSearchVisibilityGet);
        }
        // Only a full invalidation reaches this block, so the click listener and the text watcher
        // are attached once, not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.clearSearchBtn.setOnClickListener(mCallback1);
            // The three plain callback slots are null, and only the inverse listener is installed,
            // so each edit runs searchEtandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(searchViewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no view model or no query field, null is written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEt, searchViewModelSearchQueryGet);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchViewModel != null
        boolean searchViewModelJavaLangObjectNull = false;
        // searchViewModel
        in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel searchViewModel = mSearchViewModel;



        // sourceId is not checked because mCallback1 is the only click callback; with no view
        // model, the click does nothing.
        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {


            searchViewModel.onClearClick();
        }

    }

}
