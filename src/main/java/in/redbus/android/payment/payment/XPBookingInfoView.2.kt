package `in`.redbus.android.payment.payment

import `in`.redbus.android.databinding.XpBookingInfoViewBinding

/**
 * Top-level and file-private, so every use in this file shares one binding; it must be assigned
 * before any read.
 */
private lateinit var binding: XpBookingInfoViewBinding
