package com.lorralin.payment;

public final class R {
  private R() {}

  public static final class color {
    public static final int aqua_haze = -1828651008;

    public static final int charcoal_grey = -1828651007;

    public static final int dusk = -1828651006;

    public static final int dusky_blue = -1828651005;

    public static final int eerie_black = -1828651004;

    public static final int platinum = -1828651003;

    public static final int progress_default = -1828651002;

    public static final int selectableItemRed = -1828651001;

    public static final int sonic_silver = -1828651000;

    public static final int steel_two = -1828650999;

    public static final int wallet_yellow = -1828650998;

    public static final int white = -1828650997;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_triangle_white = -1828585472;

    public static final int ic_add_circle = -1828585471;

    public static final int ic_arrow_back = -1828585470;

    public static final int ic_check = -1828585469;

    public static final int ic_close_thin = -1828585468;

    public static final int ic_cvv = -1828585467;

    public static final int ic_down_arrow = -1828585466;

    public static final int ic_error = -1828585465;

    public static final int ic_generic_bank = -1828585464;

    public static final int ic_generic_payment = -1828585463;

    public static final int ic_horzizontal_three_dots = -1828585462;

    public static final int ic_hourglass_top = -1828585461;

    public static final int ic_logo_redbus = -1828585460;

    public static final int ic_remove_circle = -1828585459;

    public static final int ic_right_arrow = -1828585458;

    public static final int ic_search = -1828585457;

    public static final int ic_timer = -1828585456;

    public static final int ic_trustmarker_mastercard = -1828585455;

    public static final int ic_trustmarker_pci = -1828585454;

    public static final int ic_trustmarker_verisign = -1828585453;

    public static final int ic_trustmarker_visa_verified = -1828585452;

    public static final int ic_visibility_off = -1828585451;

    public static final int ic_visibility_on = -1828585450;

    public static final int ic_warning_round_yellow = -1828585449;

    private drawable() {}
  }

  public static final class ViewIds {
    public static final int constrainLayout_order_bus = -1828519936;

    public static final int dojTV = -1828519935;

    public static final int image_arrow = -1828519934;

    public static final int journeyType = -1828519933;

    public static final int journeyTypeROnwardTripDate = -1828519932;

    public static final int journeyTypeRReturnTripDate = -1828519931;

    public static final int localTimeZoneForOnwardTV = -1828519930;

    public static final int localTimeZoneForReturnTV = -1828519929;

    public static final int onwardDuration = -1828519928;

    public static final int onwardTime = -1828519927;

    public static final int operator_title_text = -1828519926;

    public static final int rOnwardTypeText = -1828519925;

    public static final int rReturnTypeText = -1828519924;

    public static final int returnDuration = -1828519923;

    public static final int returnTime = -1828519922;

    public static final int tvDestination = -1828519921;

    public static final int tvSource = -1828519920;

    private ViewIds() {}
  }

  public static final class layout {
    public static final int layout_order_summary_ferry = -1828454400;

    private layout() {}
  }

  public static final class string {
    public static final int account_linked = -1828388864;

    public static final int activation_fails = -1828388863;

    public static final int add_upi = -1828388862;

    public static final int agencies_agents_stores_caps = -1828388861;

    public static final int amount_to_pay_caps = -1828388860;

    public static final int banks_caps = -1828388859;

    public static final int browse_select = -1828388858;

    public static final int cancel = -1828388857;

    public static final int cancel_caps = -1828388856;

    public static final int cancel_transaction_description = -1828388855;

    public static final int cancel_transaction_question = -1828388854;

    public static final int card_holder_name = -1828388853;

    public static final int card_not_valid = -1828388852;

    public static final int card_number = -1828388851;

    public static final int card_saved_with_redBus = -1828388850;

    public static final int close_web_title = -1828388849;

    public static final int confirm_caps = -1828388848;

    public static final int contact_instruction = -1828388847;

    public static final int cvv_desc = -1828388846;

    public static final int cvv_not_stored = -1828388845;

    public static final int cvv_number = -1828388844;

    public static final int cvv_optional = -1828388843;

    public static final int ensure_instruction = -1828388842;

    public static final int enter_bank_name = -1828388841;

    public static final int enter_otp = -1828388840;

    public static final int enter_upi_id = -1828388839;

    public static final int enter_valid_otp = -1828388838;

    public static final int enter_valid_upi_id = -1828388837;

    public static final int error_validate_phone_number = -1828388836;

    public static final int exit_to_home_screen_messge = -1828388835;

    public static final int exp_date_optional = -1828388834;

    public static final int expiry_date = -1828388833;

    public static final int final_amount_to_be_paid = -1828388832;

    public static final int find_your_bank = -1828388831;

    public static final int generate_otp = -1828388830;

    public static final int instrument_na = -1828388829;

    public static final int know_more = -1828388828;

    public static final int link_and_pay_caps = -1828388827;

    public static final int link_e_wallet = -1828388826;

    public static final int link_wallet = -1828388825;

    public static final int link_your_wallet_template = -1828388824;

    public static final int mobile_number_caps = -1828388823;

    public static final int net_banking_search_empty = -1828388822;

    public static final int no_dont_want_caps = -1828388821;

    public static final int offline_time_string = -1828388820;

    public static final int offline_time_string_hr = -1828388819;

    public static final int offline_time_string_min = -1828388818;

    public static final int okay = -1828388817;

    public static final int other_options = -1828388816;

    public static final int otp_error_message = -1828388815;

    public static final int otp_sucess = -1828388814;

    public static final int otp_title = -1828388813;

    public static final int out_of_time = -1828388812;

    public static final int pay_at_bank_store_caps = -1828388811;

    public static final int pay_at_bus_caps = -1828388810;

    public static final int pay_now_amount = -1828388809;

    public static final int pay_now_caps = -1828388808;

    public static final int pay_using_card = -1828388807;

    public static final int pay_without_linking_caps = -1828388806;

    public static final int payment_by_daviplata = -1828388805;

    public static final int pg_offer_error_option_0 = -1828388804;

    public static final int pg_offer_error_option_1 = -1828388803;

    public static final int please_pay_within_caps = -1828388802;

    public static final int proceed_caps = -1828388801;

    public static final int provide_customer_details = -1828388800;

    public static final int rbi_guideline_first = -1828388799;

    public static final int rbi_guideline_second = -1828388798;

    public static final int remaining_time = -1828388797;

    public static final int resend_otp = -1828388796;

    public static final int review_selection = -1828388795;

    public static final int saved_card_cvv = -1828388794;

    public static final int search_all_banks = -1828388793;

    public static final int section_title_cc_dc = -1828388792;

    public static final int secure_and_pay_caps = -1828388791;

    public static final int secure_card_nudge_title = -1828388790;

    public static final int secure_card_nudge_title_template = -1828388789;

    public static final int select_any_one = -1828388788;

    public static final int select_bank = -1828388787;

    public static final int select_card_type = -1828388786;

    public static final int store_not_stored = -1828388785;

    public static final int title_home = -1828388784;

    public static final int tng_link_subtitle_msg = -1828388783;

    public static final int tng_link_title_msg = -1828388782;

    public static final int to_complete_your_payment = -1828388781;

    public static final int transaction_processing = -1828388780;

    public static final int upi_id_caps = -1828388779;

    public static final int upi_next_instruction = -1828388778;

    public static final int verify_and_pay = -1828388777;

    public static final int verify_otp = -1828388776;

    public static final int vies_activates_only = -1828388775;

    public static final int vies_agree_terms_of_service = -1828388774;

    public static final int vies_enable_single_click_payment = -1828388773;

    public static final int vies_powered_by = -1828388772;

    public static final int vies_transactions_upto = -1828388771;

    public static final int what_is_cvv = -1828388770;

    public static final int what_to_do_next = -1828388769;

    public static final int you_can_resend_otp = -1828388768;

    public static final int you_have = -1828388767;

    public static final int you_selected_instrument = -1828388766;

    public static final int your_id_upi = -1828388765;

    private string() {}
  }

  public static final class style {
    public static final int RoundedTopCornerShapeAppearanceBottomSheetDialog = -1828323328;

    public static final int RoundedTopEdgeBottomSheet = -1828323327;

    public static final int RoundedTopEdgeBottomSheetDialog = -1828323326;

    private style() {}
  }
}
