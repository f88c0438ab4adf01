package com.lorralin.redpay.foundationv2;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int identification_type_2 = 2130903052;

        public static final int identification_types = 2130903053;

        public static final int user_types = 2130903065;

        private array() {
        }
    }

    public static final class color {
        public static final int duck_egg_blue = 2131100087;

        public static final int greenish_teal = 2131100139;

        public static final int health_default = 2131100172;

        public static final int health_green = 2131100173;

        public static final int health_red = 2131100174;

        public static final int health_yellow = 2131100175;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_check_circle_outline_green = 2131232270;

        public static final int ic_generic_card_type = 2131232474;

        public static final int ic_logo_amex = 2131232582;

        public static final int ic_logo_diners_club = 2131232583;

        public static final int ic_logo_maestro = 2131232585;

        public static final int ic_logo_mastercard = 2131232586;

        public static final int ic_logo_rupay = 2131232593;

        public static final int ic_logo_sbi = 2131232594;

        public static final int ic_logo_visa = 2131232595;

        public static final int ic_vies_payment = 2131233117;

        private drawable() {
        }
    }

    public static final class string {
        public static final int account_owner_name = 2131951721;

        public static final int additional_fields_screen = 2131951808;

        public static final int app_not_installed = 2131951939;

        public static final int card_holder_name_invalid = 2131952608;

        public static final int card_not_selected = 2131952616;

        public static final int card_not_supported = 2131952617;

        public static final int checking_eligibility = 2131952745;

        public static final int citizenship_id = 2131952813;

        public static final int client_type = 2131952842;

        public static final int complete_payment_in_mins_post_voucher_generation_via = 2131952932;

        public static final int create_payment_error = 2131953085;

        public static final int credit_card = 2131953087;

        public static final int credit_debit_title = 2131953089;

        public static final int currently_not_available_payment = 2131953117;

        public static final int currently_not_supported = 2131953118;

        public static final int cvv = 2131953140;

        public static final int cvv_invalid = 2131953148;

        public static final int debit_card = 2131953233;

        public static final int dni_id = 2131953335;

        public static final int document_number = 2131953342;

        public static final int document_type = 2131953343;

        public static final int email_address = 2131953462;

        public static final int enter_identification = 2131953524;

        public static final int error_getting_data = 2131953577;

        public static final int error_linking_account = 2131953582;

        public static final int error_wallet_linking = 2131953599;

        public static final int expiry_date_invalid = 2131953637;

        public static final int foreign_citizenship_card = 2131953902;

        public static final int generate_voucher = 2131953961;

        public static final int identity_card = 2131954292;

        public static final int input_error_additional_fields = 2131954352;

        public static final int input_error_dni = 2131954353;

        public static final int input_error_doc_type = 2131954354;

        public static final int input_error_email = 2131954355;

        public static final int input_error_generic = 2131954356;

        public static final int input_error_phone = 2131954357;

        public static final int installments = 2131954363;

        public static final int link = 2131954541;

        public static final int link_account = 2131954542;

        public static final int loading = 2131954588;

        public static final int months = 2131954826;

        public static final int number_of_installment = 2131955173;

        public static final int otp_sucess = 2131955463;

        public static final int pay_with_text = 2131955679;

        public static final int payment_app_not_installed = 2131955688;

        public static final int payment_gateway_fees_included = 2131955709;

        public static final int payment_instrument_error_na = 2131955711;

        public static final int payment_not_selected = 2131955718;

        public static final int phone_number = 2131955788;

        public static final int please_enter_valid_card_number = 2131955840;

        public static final int please_wait = 2131955866;

        public static final int processing_payment = 2131955999;

        public static final int processing_selected_payment = 2131956000;

        public static final int redirecting_secure_gateway = 2131956247;

        public static final int save_card = 2131956740;

        public static final int scan_to_pay_with = 2131956768;

        public static final int secure_card_rbi_v2 = 2131956910;

        public static final int select_error_generic = 2131956971;

        public static final int select_payment_instrument_again = 2131956983;

        public static final int sign_in_required_save_card = 2131957112;

        public static final int something_went_wrong = 2131957162;

        public static final int tuya_key = 2131958195;

        public static final int tuya_key_invalid = 2131958196;

        public static final int type_of_document = 2131958233;

        public static final int unable_to_collect_payment_use_others = 2131958242;

        public static final int upi_id_error = 2131958316;

        public static final int user_eligibility_error = 2131958348;

        public static final int user_eligibility_false = 2131958349;

        public static final int verifying_payment_status = 2131958411;

        public static final int verifying_upi = 2131958412;

        public static final int verifying_user = 2131958413;

        public static final int visa_no_otp_profile = 2131958514;

        public static final int visa_no_otp_toggle_off = 2131958515;

        public static final int visa_single_click_eligible = 2131958518;

        public static final int visa_single_click_enrolled = 2131958519;

        public static final int walled_linked = 2131958572;

        public static final int x_months = 2131958708;

        public static final int zero_convenience_fee = 2131958825;

        private string() {
        }
    }
}
