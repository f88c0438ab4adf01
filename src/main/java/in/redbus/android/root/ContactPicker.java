/*
 * Shows the device's contacts in a list, lets the user tick some or all of them, and then acts on
 * the ticked contacts in a way chosen by the integer "contactPicker" intent extra. onCreate reads
 * the extras and binds the views. onResume builds a ContactPickerPresenter and, if no adapter
 * exists yet, calls attachContacts, which asks the presenter to load contacts from the
 * ContentResolver; the presenter answers through onContactsLoaded or the no-contact callbacks.
 * Each checkbox change re-evaluates whether the proceed button is shown. Proceed either posts the
 * normalised numbers with the ticket number (type 1) or hands the selection to the presenter for
 * bulk SMS (type 3). AddContact is opened with request code 3001, and its result is passed back to
 * this activity's caller.
 */
package in.redbus.android.root;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lorralin.core.utils.L;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.ContactHeader;
import in.redbus.android.data.objects.Contacts;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.ContactListType;
import in.redbus.android.mvp.interfaces.ContactPickerInterface;
import in.redbus.android.mvp.presenter.ContactPickerPresenter;
import in.redbus.android.sms.BuildBulkSMSReqIntentService;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.view.element.ContactsAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class ContactPicker extends BaseActivityK implements ContactPickerInterface.View, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	public RecyclerView contactsRecycler;
	public Button proceedButton;
	public ProgressBar progressBar;
	public TextView noContactFoundView;
	/**
	 * Set from the "contactPicker" extra, defaulting to 0. Value 1 needs a ticket number and
	 * shares it over the network, value 2 marks AddContact as a mobile recharge, and value 3
	 * switches on the select-all and free-SMS mode.
	 */
	public int requestorType;
	/**
	 * Keys under which onContactSelected returns the picked number and name in the result bundle.
	 */
	public static final String MOBILE_NUMBER = "mobileNumber";
	public static final String MOBILE_NAME = "mobileName";
	public static final String MOBILE_RECHARGE = "mobileRecharge";
	public ContactsAdapter contactsAdapter;
	public ContactPickerPresenter presenter;
	public ProgressDialog progressDialog;
	/**
	 * Created anew on each type 1 proceed and kept in this field so that onBackPressed can cancel
	 * the call in flight.
	 */
	public ShareLocViaContactNetworkManager shareLocManager;

	/**
	 * These select-all views are bound only when requestorType is 3 and stay null otherwise, which
	 * is why callers null-check selectAllCheckBox.
	 */
	public CheckBox selectAllCheckBox;
	public RelativeLayout selectAllLayout;
	public TextView freeSmsHint;
	public Animation fadeInAnimation;
	public Animation fadeOutAnimation;
	public String referralCode;
	public String referralLink;
	public String ticketNo;

	@Override
	public void showSnackMessage(int resId) {
	}

	@Override
	public void showSnackMessage(String message) {

	}

	@Override
	public void attachContacts() {
		// The button stays hidden until at least one contact is ticked, because
		// onCheckBoxStateChange reveals it.
		showhideButton(false);
		presenter.loadContacts(getContentResolver());

	}

	/**
	 * Marks every contact row selected or unselected and skips ContactHeader rows. The adapter is
	 * refreshed once after the loop rather than per row, and an empty or missing list is left
	 * untouched.
	 */
	public final void selectAllContacts(boolean isChecked) {
		if(contactsAdapter != null && contactsAdapter.getAllContact() != null && contactsAdapter.getAllContact().size() > 0) {
			List<ContactListType> contacts = contactsAdapter.getAllContact();
			for (int i = 0; i < contacts.size(); i++) {
				ContactListType contactListObject = contacts.get(i);
				if (contactListObject instanceof ContactHeader) {
					//headers are not selectable
				} else {
					Contacts contactObject = (Contacts) contactListObject;
					contactObject.setSelected(isChecked);
				}
			}
			contactsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public int getContactRequestorType() {
		return requestorType;
	}

	@Override
	public ContentResolver getContentresolver() {
		return getContentResolver();
	}

	public void hideNoContactFound() {
		if(selectAllCheckBox!=null) {
			selectAllLayout.setVisibility(View.VISIBLE);
		}
		noContactFoundView.setVisibility(View.GONE);
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void hideSnackMessage() {

	}

	@Override
	public void noContactsFound() {
		// Reports that contacts could not be found and closes the activity without setting a
		// result.
		Toast.makeText(ContactPicker.this, getString(R.string.no_contacts_error), Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void noContactsPresent() {
		// With a ticket number, the user is sent to AddContact under request code 3001 so that a
		// manually entered contact can still be returned through onActivityResult.
		if (ticketNo != null) {
			Toast toast = Toast.makeText(ContactPicker.this, getString(R.string.no_contact), Toast.LENGTH_LONG);
			toast.show();
			Intent intent = new Intent(ContactPicker.this, AddContact.class);
			intent.putExtra("ticketNo", ticketNo);
			startActivityForResult(intent, 3001);
		} else {
			showSnackBarMessage(getString(R.string.something_wrong));
		}
	}

	@Override
	public void notifyAdapter() {
		contactsAdapter.notifyDataSetChanged();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 3001 is handled. OK forwards AddContact's data to the caller and CANCELED
		// forwards the cancel; either way this activity closes, while any other result code leaves
		// it open.
		if (requestCode == 3001) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			} else if (resultCode == RESULT_CANCELED) {
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancels the in-flight share request from type 1 so that its callbacks do not run after
		// the user leaves.
		if (shareLocManager != null)
			shareLocManager.cancelApi();
	}

	public void onCheckBoxStateChange() {
		// The button shows while at least one contact is selected; with a null adapter it is
		// hidden.
		if (contactsAdapter != null && contactsAdapter.getSelectedContacts().size() > 0) {
			showhideButton(true);
		} else {
			showhideButton(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This listener also fires when onContactsLoaded calls setChecked(true), so the automatic
		// pre-check selects every contact and logs a "Yes" event just like a tap.
		if(isChecked) {
			selectAllContacts(true);
			RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().sendChooseAllClickEvent("Yes");
		}else {
			selectAllContacts(false);
			RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().sendChooseAllClickEvent("No");
		}
		onCheckBoxStateChange();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.proceed) {
			switch (requestorType) {
				case 1:
					// At least one contact must be ticked; otherwise a snackbar asks for a
					// selection and nothing is sent.
					if (contactsAdapter.getSelectedContacts().size() >= 1) {
						BusEvents.gaFNFShare();
						progressDialog = new ProgressDialog(this);
						progressDialog.setTitle(getString(R.string.notify_progress_title));
						progressDialog.setMessage(getString(R.string.notify_progress_body));
						progressDialog.setCanceledOnTouchOutside(false);
						progressBar.setIndeterminate(true);
						progressDialog.show();
						List<Contacts> contacts = contactsAdapter.getSelectedContacts();
						String id = ticketNo;
						HashMap<String, Object> dataRequest = new HashMap<>();
						ArrayList<String> numbers = new ArrayList<String>();
						try {
							for (Contacts contact : contacts) {
								// Each number is normalised: whitespace is removed and one leading
								// zero is dropped. For example "0 98765 43210" becomes
								// "09876543210" and then "9876543210". A 12-character number loses
								// its first 2 characters and a 13-character one its first 3, so
								// "+919876543210" becomes "9876543210".
								String mobileNo = contact.getNumber().replaceAll("\\s", "");
								if (mobileNo.startsWith("0")) {
									mobileNo = mobileNo.substring(1, mobileNo.length());
								}
								if (mobileNo.length() > 10) {
									switch (mobileNo.length()) {
										case 12:
											mobileNo = mobileNo.substring(2, mobileNo.length());
											break;
										case 13:
											mobileNo = mobileNo.substring(3, mobileNo.length());
											break;
										// Any other length over 10 only shows a toast; the number
										// is still added unchanged on the next line.
										default:
											Toast.makeText(this, getString(R.string.import_contacts__invalid_text), Toast.LENGTH_LONG).show();
									}
								}
								numbers.add(mobileNo);
							}

							// The request body carries "mobile" as an Object[] of the normalised
							// strings and "tin" as the ticket number from the intent.
							dataRequest.put("mobile", numbers.toArray());
							dataRequest.put("tin", id);

						} catch (Exception e) {
							L.e(e);
							Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
							progressDialog.dismiss();
							ContactPicker.this.finish();
							return;
						}
						shareLocManager = new ShareLocViaContactNetworkManager();
						shareLocManager.shareLocationViaContact(dataRequest, new ApiCommunicator<String>() {
							@Override
							public void onSuccess(String o) {
								L.d(o);
								progressDialog.dismiss();
								// Success returns RESULT_OK with no data, so the caller learns
								// only that sharing went through.
								setResult(RESULT_OK);
								ContactPicker.this.finish();
							}

							@Override
							public void onError(@NotNull NetworkErrorType errorType) {
								progressDialog.dismiss();
								try {
									// When the error type yields a message it is shown and the
									// activity stays open for a retry. Only a null message, or an
									// exception while fetching it, closes the activity with
									// RESULT_CANCELED.
									if (errorType.getErrorMessageOrDeafult(ContactPicker.this) != null) {
										Toast.makeText(ContactPicker.this, errorType.getErrorMessageOrDeafult(ContactPicker.this), Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(ContactPicker.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
										ContactPicker.this.setResult(RESULT_CANCELED);
										ContactPicker.this.finish();
									}
								} catch (Exception ex) {
									Toast.makeText(ContactPicker.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
									ContactPicker.this.setResult(RESULT_CANCELED);
									ContactPicker.this.finish();
								}
							}

							@Override
							public void onInternetFailure() {
								progressDialog.dismiss();
								Toast.makeText(ContactPicker.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
								ContactPicker.this.setResult(RESULT_CANCELED);
								ContactPicker.this.finish();
							}
						});
					} else {
						showSnackBarMessage(getString(R.string.please_select_single_contact));
					}

					break;
				case 3:
					RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().sendSms();
					// Type 3 passes the selection with the referral code and link to the
					// presenter. Nothing is sent when no contact is ticked, even though the
					// sendSms analytics event has already been logged.
					if (contactsAdapter != null && contactsAdapter.getSelectedContacts().size() > 0) {
						presenter.sendBulkSms(contactsAdapter.getSelectedContacts(), referralCode, referralLink);
						// Remembering the invite-all choice stops onContactsLoaded from
						// pre-checking the select-all box on later loads.
						if(selectAllCheckBox != null && selectAllCheckBox.isChecked())
							SharedPreferenceManager.setInviteAllContactClicked(true);
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Returns a single contact's number and name to the caller under MOBILE_NUMBER and
	 * MOBILE_NAME, then closes.
	 */
	public void onContactSelected(Contacts contacts) {
		Intent returnIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(MOBILE_NUMBER, contacts.getNumber());
		bundle.putString(MOBILE_NAME, contacts.getName());
		returnIntent.putExtras(bundle);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void onContactsLoaded(List<ContactListType> contacts) {
		// In type 3 the list is first narrowed by the presenter's getSelectedCountryContactList.
		// The select-all box, disabled in onCreate until data exists, is then enabled and
		// pre-checked only if the user has never used invite-all.
		if ((requestorType == 3) && presenter!=null) {
			contactsAdapter = new ContactsAdapter(ContactPicker.this, presenter.getSelectedCountryContactList(contacts), requestorType);
			contactsRecycler.setAdapter(contactsAdapter);
			selectAllCheckBox.setEnabled(true);
			if(!SharedPreferenceManager.isInviteAllContactClicked()) {
				selectAllCheckBox.setChecked(true);
				selectAllLayout.setVisibility(View.VISIBLE);
			}
			freeSmsHint.setVisibility(View.VISIBLE);
		}else{
			contactsAdapter = new ContactsAdapter(ContactPicker.this, contacts, requestorType);
			contactsRecycler.setAdapter(contactsAdapter);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_contactpicker);
		// All view binding happens inside this check, so launching without extras leaves every
		// view field null.
		if (getIntent().getExtras() != null) {
			ticketNo = getIntent().getStringExtra("ticketNo");
			requestorType = getIntent().getIntExtra("contactPicker", 0);
			referralCode = getIntent().getStringExtra("ReferralCode");
			referralLink = getIntent().getStringExtra("ReferralLink");
			if (requestorType == 1) {
				// A type 1 launch without a ticket number cannot share anything, so it shows an
				// error and closes.
				if (ticketNo == null) {
					Toast.makeText(this, getString(R.string.invalid_tin_message), Toast.LENGTH_LONG).show();
					finish();
				}
			}

			contactsRecycler = (RecyclerView) findViewById(R.id.contacts_recycler_view);
			RecyclerView.ItemDecoration itemDecoration =
					new DividerItemDecoration(contactsRecycler.getContext(), DividerItemDecoration.VERTICAL);
			contactsRecycler.addItemDecoration(itemDecoration);

			proceedButton = (Button) findViewById(R.id.proceed);
			progressBar = (ProgressBar) findViewById(R.id.contact_progress);
			noContactFoundView = (TextView) findViewById(R.id.no_contact_found);
			fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

			// Type 3 needs extra widgets that other modes do not use, so they are bound only here,
			// and the checkbox starts disabled until contacts arrive.
			if (requestorType == 3) {
				selectAllLayout = (RelativeLayout) findViewById(R.id.select_all_contact_layout);
				freeSmsHint = (TextView) findViewById(R.id.free_sms_hint);
				selectAllCheckBox = (CheckBox) findViewById(R.id.chkbox_all);
				selectAllCheckBox.setOnCheckedChangeListener(this);
				selectAllCheckBox.setEnabled(false);
				proceedButton.setText(R.string.send_free_sms);
				freeSmsHint.setText(R.string.send_free_sms_hint);
				setTitle(getString(R.string.search_contact));
				RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().smsClick();
			} else {
				setTitle(getString(R.string.contact_picker));
			}

			ActionBar actionBar = getSupportActionBar();
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
			proceedButton.setOnClickListener(this);
			// The progress bar stays visible while contacts load; the search listeners below use
			// its visibility to tell whether the adapter exists yet.
			showProgressBar();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add, menu);
		SearchView searchView = (SearchView) menu.findItem(R.id.search_contact).getActionView();
		searchView.setQueryHint(getString(R.string.contact_picker_search_hint));
		// Manual contact entry is hidden in type 3, which works only on existing contacts.
		if (requestorType == 3) {
			menu.findItem(R.id.add).setVisible(false);
		}
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String newText) {
				// Filtering runs only once loading has finished and the progress bar is hidden,
				// because contactsAdapter is null before onContactsLoaded.
				if (progressBar != null && !progressBar.isShown()) {
					contactsAdapter.getFilter().filter(newText);
				}
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (progressBar != null && !progressBar.isShown()) {

					contactsAdapter.getFilter().filter(newText);
				}
				return false;
			}
		});
		L.d("OncreateOptions Menu");
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the presenter's pending contact load when the activity is destroyed.
		if (presenter != null)
			presenter.cancelRequest();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
			return true;
		}
		if (itemId == R.id.add) {
			Intent intent = new Intent(ContactPicker.this, AddContact.class);
			if (ticketNo != null) {
				intent.putExtra("ticketNo", ticketNo);
			}
			// Only type 2 opens AddContact in recharge mode; every other type passes false
			// explicitly.
			if (requestorType == 2) {
				intent.putExtra("mobileRecharge", true);
			} else {
				intent.putExtra("mobileRecharge", false);
			}
			startActivityForResult(intent, 3001);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new presenter is created on every resume. The null-adapter check prevents contacts
		// from reloading, and selections from resetting, after a return from AddContact or from
		// the background.
		presenter = new ContactPickerPresenter(this);
		if (contactsAdapter == null) {
			attachContacts();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void showNoContactFound() {
		if(selectAllCheckBox!= null) {
			selectAllLayout.setVisibility(View.GONE);
		}
		noContactFoundView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}


	@Override
	public void showSnackBarMessage(String Message) {
		Snackbar snack = Snackbar.make(proceedButton, Message, Snackbar.LENGTH_LONG);
		View view = snack.getView();
		// Colours the snackbar background and centres its text in white; the snackbar is anchored
		// to the proceed button's view.
		view.setBackgroundColor(Color.parseColor("#c13d49"));
		TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		snack.show();

	}

	//On check , show button with animation
	@Override
	public void showhideButton(boolean show) {
		// The fade animation runs only on a real change of visibility, so repeated calls with the
		// same value do not replay it.
		if (show && proceedButton.getVisibility() != View.VISIBLE) {
			proceedButton.startAnimation(fadeInAnimation);
		} else if (!show && proceedButton.getVisibility() != View.GONE) {
			proceedButton.startAnimation(fadeOutAnimation);
		}

		proceedButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void startBulkSmsService(List<Contacts> selectedContacts) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The selection is copied into an ArrayList for putParcelableArrayList and enqueued
		// together with the referral code and link, under the same keys that onCreate reads them
		// from.
		bundle.putParcelableArrayList("all_contact", new ArrayList<>(selectedContacts));
		bundle.putString("ReferralCode", referralCode);
		bundle.putString("ReferralLink", referralLink);
		intent.putExtras(bundle);
		BuildBulkSMSReqIntentService.enqueueWork(this, intent);
	}

	@Override
	public void stopInteraction(boolean showLoading) {
	}
}
