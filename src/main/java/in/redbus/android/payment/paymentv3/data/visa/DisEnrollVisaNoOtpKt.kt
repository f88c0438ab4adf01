package `in`.redbus.android.payment.paymentv3.data.visa
