package `in`.redbus.android.busDetailV2.ui
