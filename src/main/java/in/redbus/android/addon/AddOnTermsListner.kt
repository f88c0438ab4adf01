/*
 * Callbacks for add-on terms clicks and selection changes.
 */
package `in`.redbus.android.addon

interface AddOnTermsListner {
    
    fun onAddonTermsClicked(url:String);
    fun onAddonCheckChange(isAddOnSelected:Boolean);
}
