package `in`.redbus.android.referral.refer

import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ReferHowItWorkFragmentBinding

/**
 * The "how refer and earn works" screen Navigator opens: it shows the refer_how_it_work_fragment
 * layout.
 */
class ReferralWorksScreen : BaseActivityVB<ReferHowItWorkFragmentBinding>(ReferHowItWorkFragmentBinding::inflate)
