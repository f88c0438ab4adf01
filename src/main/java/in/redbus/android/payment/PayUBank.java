package in.redbus.android.payment;

import com.payu.custombrowser.Bank;

/**
 * The PayU custom-browser bank fragment MakePaymentWebViewActivity lays over its WebView; the
 * served Bank does the work (nothing in the tree overrides any of it).
 */
public class PayUBank extends Bank {
}
