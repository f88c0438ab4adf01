package `in`.redbus.android.airporttransfers.views
