/*
 * Runs a payment page inside a WebView and reads each URL the page starts loading to decide where
 * the booking flow goes next. Booking state lives in the Model singleton and is mirrored into a
 * private SharedPreferences file: onCreate clears the ticket and reference numbers and reloads the
 * rest, onPause writes every field, and onResume reads them back. The page POSTs Model.postData.
 * Redirect URLs carrying a ticket number open the confirmation screen, those carrying a reference
 * number open the error screen, and failure markers close this screen with isFailureCase set. The
 * isRedirectionDone flag gates both the progress dialog and the URL checks.
 */
package in.redbus.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.redbus.android.R;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.CODData;
import in.redbus.android.data.objects.PassengerData;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class PaymentWebViewActivity extends Activity
{
	/**
	 * Progress dialog for page loads; null whenever none is showing, so onPageStarted never stacks
	 * a second one.
	 */
	private ProgressDialog								dialog;
	/**
	 * Only ever assigned PAGE_STARTED, in onPageStarted; onPageFinished dismisses the dialog only
	 * when it holds that value.
	 */
	private int											webViewPreviousState;
	private final int									PAGE_STARTED	= 0x1;
	private WebView										webView;
	private ImageButton									back, overflow;
	/**
	 * Private preference file that mirrors the Model fields this screen depends on, so they can be
	 * restored when the activity is created or resumed.
	 */
	private SharedPreferences	mprefs;
	private TextView								title;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_webview_screen);
		
		mprefs = getSharedPreferences("SharedPrefsCommonSharedPreferences",
				MODE_PRIVATE);
		
		
			// Both outcome fields start empty and are written to preferences right away, so a new
			// payment attempt never begins with a previous attempt's ticket or reference number.
			Model.getInstance().failedTransactionReferenceNo = new String();
		

			Model.getInstance().ticketNo = new String();
		
		
		SharedPreferences.Editor e = mprefs.edit();
		
			e.putString("PrefFailedTransactionReferenceNo",
					Model.getInstance().failedTransactionReferenceNo);
		
			e.putString("PrefTicketNo",
					Model.getInstance().ticketNo);
		
		
		e.commit();
		
		if (mprefs != null)
		{
			// Restores what onPause saved, except the ticket and reference numbers, which were
			// just cleared.
			Model.getInstance().isFailureCase = (mprefs.getBoolean("PrefIsFailureCase", false));
			
			
				// A -1 default means the key was never written; in that case Model keeps its
				// current payment type.
				if (mprefs.getInt("PrefPaymentType", -1) != -1)
				{
					Model.getInstance().paymentType = (mprefs.getInt("PrefPaymentType", -1));
				}
			
				
					if (mprefs.getString("PrefTentativeBookingNumber", "") != "")
					{
						Model.getInstance().tentativeBookingNumber = (mprefs.getString(
								"PrefTentativeBookingNumber", ""));
					}
				
					Gson gson = new Gson();
					String json = mprefs.getString("PrefPassengers", "");
					if (json != "")
					{
						// The anonymous TypeToken subclass keeps the generic List<PassengerData>
						// type, so Gson builds PassengerData elements.
						Type collectionType = new TypeToken<List<PassengerData>>()
						{
						}.getType();
						Model.getInstance().passengers = (List<PassengerData>) gson.fromJson(
								json, collectionType);
					}
					json = mprefs.getString("PrefCodDetails", "");
					if (json != "")
					{
						Model.getInstance().codDetails = gson.fromJson(json, CODData.class);
					}
					if (mprefs.getString("PrefPostData", "") != "")
					{
						Model.getInstance().postData = (mprefs.getString("PrefPostData", ""));
					}
			
		}

		
		back = (ImageButton) findViewById(R.id.back);
		overflow = (ImageButton) findViewById(R.id.overflowButton);
		title = (TextView) findViewById(R.id.title);
		
		// Marking redirection done before finishing keeps any page start that is still in flight
		// from showing a dialog or acting on URL markers.
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Model.getInstance().isRedirectionDone = true;
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		// INVISIBLE rather than GONE keeps the overflow button and its margin taking up space in
		// the header layout.
		overflow.setVisibility(View.INVISIBLE);
		View overflowMargin = findViewById(R.id.overflowMargin);
		overflowMargin.setVisibility(View.INVISIBLE);
		
		title.setTypeface(Utils.getMedium(this));
		title.setText(R.string.title_payment_webview);
		// Cleared before loading so the first page start shows the dialog and checks its URL.
		Model.getInstance().isRedirectionDone = false;
		webView = (WebView) findViewById(R.id.paymentWebView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning false lets the WebView load every navigation itself, so each redirect
				// reaches onPageStarted, where the markers are checked.
				return false;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				webViewPreviousState = PAGE_STARTED;
				if (!Model.getInstance().isRedirectionDone)
				{
					if ((dialog == null) || (!dialog.isShowing()))
					{
						// Indeterminate and cancelable; the cancel listener is empty, so
						// cancelling only hides the dialog while the page keeps loading.
						dialog = ProgressDialog.show(PaymentWebViewActivity.this, "",
								"Loading", true, true,
								new DialogInterface.OnCancelListener()
								{
									@Override
									public void onCancel(DialogInterface dialog)
									{
										
									}
								});
					}
				}
				// The payment outcome is detected from markers in the loaded URL
				if (!Model.getInstance().isRedirectionDone)
				{
					// The ticket number is the text between the first and second '=' in the URL;
					// for example, "a?ticketNo=T77" yields "T77". It is committed before the
					// confirmation screen starts.
					if (url.toLowerCase().contains(("ticketNo").toLowerCase()))
					{
						Model.getInstance().ticketNo = (url.split("=")[1]);
						
						SharedPreferences.Editor e = mprefs.edit();
						
							e.putString("PrefTicketNo",
									Model.getInstance().ticketNo);
						
						e.commit();
						
						Intent intent = new Intent(PaymentWebViewActivity.this,
								BookingConfirmationScreen.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						// Besides closing the dialog, this sets isRedirectionDone, so later page
						// starts skip the marker checks.
						dismissDialog();
					}
					
					// paymentType 1 and every other value take the same steps: flag failure and
					// return to the previous screen.
					if (url.toLowerCase().contains(("creddebitfailed").toLowerCase()))
					{
						if (Model.getInstance().paymentType == 1)
						{
							Model.getInstance().isFailureCase = true;
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							dismissDialog();
							
						}
						else
						{
							Model.getInstance().isFailureCase = true;
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							dismissDialog();
						}
					}
					
					if (url.toLowerCase().contains(("inetfailed").toLowerCase()))
					{
						Model.getInstance().isFailureCase = true;
						finish();
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						dismissDialog();
					}
					
					if (url.toLowerCase().contains(("referenceno").toLowerCase()))
					{
						// The substring starts at the marker, and the value is cut at the next
						// '&'. For example, "?referenceNo=R42&x=1" gives referencePart
						// "referenceNo=R42&x=1"; split("=")[1] is "R42&x", and split("&")[0] is
						// "R42".
						String referencePart = url.substring(url.toLowerCase().indexOf("referenceno"));
						if (!referencePart.split("=")[1].contains("&"))
						{
							Model.getInstance().failedTransactionReferenceNo = (referencePart.split("=")[1]);
						}
						else
						{
							Model.getInstance().failedTransactionReferenceNo = (referencePart.split("=")[1].split("&")[0]);
						}
						
						SharedPreferences.Editor e = mprefs.edit();
						
							e.putString("PrefFailedTransactionReferenceNo",
									Model.getInstance().failedTransactionReferenceNo);
						
						e.commit();
						
						Intent intent = new Intent(PaymentWebViewActivity.this,
								BookingErrorScreen.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						dismissDialog();
					}
					
					if (url.toLowerCase().contains(("aspxerrorpath").toLowerCase()))
					{
						Model.getInstance().isFailureCase = true;
						finish();
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						dismissDialog();
					}
					
					// Only payment types 0, 1 and 2 close the screen here; any other value leaves
					// it open.
					if (url.toLowerCase().contains(("RedirectPaymentFails").toLowerCase()))
					{
						if (Model.getInstance().paymentType == 1)
						{
							Model.getInstance().isFailureCase = true;
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							dismissDialog();
							
						}
						else if (Model.getInstance().paymentType == 0)
						{
							Model.getInstance().isFailureCase = true;
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							dismissDialog();
						}
						else if (Model.getInstance().paymentType == 2)
						{
							Model.getInstance().isFailureCase = true;
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							dismissDialog();
						}
					}
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				switch (webViewPreviousState)
				{
					case PAGE_STARTED:
					{
						// Once a marker has been handled, dismissDialog has already cleared the
						// dialog, so nothing is left to dismiss.
						if (!Model.getInstance().isRedirectionDone)
						{
							if (dialog != null)
							{
								dialog.dismiss();
								dialog = null;
							}
						}
					}
				}
			}
			
			// Nulls the dialog even if it was already null, and marks redirection done so later
			// callbacks skip marker handling.
			private void dismissDialog()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
				dialog = null;
				Model.getInstance().isRedirectionDone = true;
			}
		});
		
		// Loading starts only after the client is installed, so the very first onPageStarted is
		// handled. The body comes from Model.postData as restored above.
		webView.postUrl("https://www.travelapp.example/mob/mpgrequest.aspx?", EncodingUtils.getBytes(Model.getInstance().postData, "BASE64"));
	}
	
	@Override
	public void onBackPressed()
	{
		// Setting the flag first stops any page that starts while the screen closes from
		// triggering navigation.
		Model.getInstance().isRedirectionDone = true;
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// Pausing marks redirection done so a page loading in the background cannot launch
		// screens; onResume clears the flag again.
		Model.getInstance().isRedirectionDone = true;
		SharedPreferences.Editor e = mprefs.edit();
		
			e.putBoolean("PrefIsFailureCase", Model.getInstance().isFailureCase);
		
			e.putString("PrefTicketNo", Model.getInstance().ticketNo);
		
			e.putInt("PrefPaymentType", Model.getInstance().paymentType);
		
			e.putString("PrefFailedTransactionReferenceNo", Model.getInstance().failedTransactionReferenceNo);
		
			e.putString("PrefTentativeBookingNumber", Model.getInstance().tentativeBookingNumber);
		
			Gson gson = new Gson();
			// Serialized as JSON so onCreate and onResume can rebuild the objects with Gson.
			e.putString("PrefCodDetails", gson.toJson(Model.getInstance().codDetails));
			e.putString("PrefPassengers", gson.toJson(Model.getInstance().passengers));
		
			e.putString("PrefPostData", Model.getInstance().postData);
		e.commit();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Cleared so pages that start after returning to this screen are checked for markers
		// again.
		Model.getInstance().isRedirectionDone = false;
		
		if (mprefs != null)
		{
			Model.getInstance().isFailureCase = (mprefs.getBoolean("PrefIsFailureCase", false));
			
			// Unlike onCreate, the ticket and reference numbers are restored here, so values saved
			// in onPageStarted come back when returning from the confirmation or error screen.
			if (mprefs.getString("PrefTicketNo", "") != "")
			{
				Model.getInstance().ticketNo = (mprefs.getString("PrefTicketNo", ""));
			}
			
			if (mprefs.getInt("PrefPaymentType", -1) != -1)
			{
				Model.getInstance().paymentType = (mprefs.getInt("PrefPaymentType", -1));
			}
			
			if (mprefs.getString("PrefFailedTransactionReferenceNo", "") != "")
			{
				Model.getInstance().failedTransactionReferenceNo = (mprefs.getString(
						"PrefFailedTransactionReferenceNo", ""));
			}
			
			if (mprefs.getString("PrefTentativeBookingNumber", "") != "")
			{
				Model.getInstance().tentativeBookingNumber = (mprefs.getString(
						"PrefTentativeBookingNumber", ""));
			}
			
			Gson gson = new Gson();
			String json = mprefs.getString("PrefPassengers", "");
			if (json != "")
			{
				Type collectionType = new TypeToken<List<PassengerData>>()
				{
				}.getType();
				Model.getInstance().passengers = (List<PassengerData>) gson.fromJson(json, collectionType);
			}
			json = mprefs.getString("PrefCodDetails", "");
			if (json != "")
			{
				Model.getInstance().codDetails = gson.fromJson(json, CODData.class);
			}
			
			if (mprefs.getString("PrefPostData", "") != "")
			{
				Model.getInstance().postData = (mprefs.getString("PrefPostData", ""));
			}
		}
	}
}
