package in.redbus.onboardingmodule;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int buspotal_redbus = -2063532032;
        public static final int cashback_base = -2063532031;
        public static final int cashback_one = -2063532030;
        public static final int customer_support_base = -2063532029;
        public static final int customer_support_one = -2063532028;
        public static final int momo_logo = -2063532027;
        public static final int offline_base = -2063532026;
        public static final int offline_one = -2063532025;
        public static final int offline_two = -2063532024;
        public static final int one_calendar = -2063532023;
        public static final int one_cloud = -2063532022;
        public static final int one_elements = -2063532021;
        public static final int one_seat = -2063532020;
        public static final int one_wallet = -2063532019;
        public static final int popular_base = -2063532018;
        public static final int popular_one = -2063532017;
        public static final int popular_two = -2063532016;
        public static final int refer_base = -2063532015;
        public static final int refer_one = -2063532014;
        public static final int refer_three = -2063532013;
        public static final int refer_two = -2063532012;
        public static final int second_call = -2063532011;
        public static final int second_cloud = -2063532010;
        public static final int second_element = -2063532009;
        public static final int second_suitcase = -2063532008;
        public static final int secure_base = -2063532007;
        public static final int third_elements = -2063532006;
        public static final int third_phone = -2063532005;
        public static final int third_pin = -2063532004;
    }

    public static final class id {
        private id() {
        }

        public static final int cashbackImage = -2063466496;
        public static final int compose_view = -2063466495;
        public static final int container = -2063466494;
        public static final int customerSupportImage = -2063466493;
        public static final int indicatorHolder = -2063466492;
        public static final int login = -2063466491;
        public static final int login_signup = -2063466490;
        public static final int login_signup_container = -2063466489;
        public static final int msgOne = -2063466488;
        public static final int msgTitle = -2063466487;
        public static final int offlineSupportImage = -2063466486;
        public static final int on_board_container = -2063466485;
        public static final int onboarding_container = -2063466484;
        public static final int oneElements = -2063466483;
        public static final int phone_icon = -2063466482;
        public static final int popularCoachImage = -2063466481;
        public static final int redBusImage = -2063466480;
        public static final int referAndEarnImage = -2063466479;
        public static final int seat_icon = -2063466478;
        public static final int secondElements = -2063466477;
        public static final int secondMsgOne = -2063466476;
        public static final int secondMsgTitle = -2063466475;
        public static final int securePaymentImage = -2063466474;
        public static final int securePaymentImageMomo = -2063466473;
        public static final int skip = -2063466472;
        public static final int startBookingImage = -2063466471;
        public static final int suitcase_icon = -2063466470;
        public static final int thirdElements = -2063466469;
        public static final int thirdMsgOne = -2063466468;
        public static final int thirdMsgTitle = -2063466467;
        public static final int viewPager = -2063466466;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_onboarding_screen = -2063400960;
        public static final int fragment_idn_onboarding = -2063400959;
        public static final int fragment_on_boarding = -2063400958;
        public static final int page_buportal_redbus = -2063400957;
        public static final int page_cashback_offers = -2063400956;
        public static final int page_convenience = -2063400955;
        public static final int page_customer_support = -2063400954;
        public static final int page_easy_book = -2063400953;
        public static final int page_offline_support = -2063400952;
        public static final int page_popular_coaches = -2063400951;
        public static final int page_refer = -2063400950;
        public static final int page_securepayments = -2063400949;
        public static final int page_start_booking = -2063400948;
        public static final int page_track_bus = -2063400947;
    }

    public static final class string {
        private string() {
        }

        public static final int cash_back_msg_with_values = -2063335424;
        public static final int got_it_text = -2063335423;
        public static final int idn_page_msg = -2063335422;
        public static final int idn_page_three_msg = -2063335421;
        public static final int idn_page_three_msg_title = -2063335420;
        public static final int idn_page_title = -2063335419;
        public static final int join_text = -2063335418;
        public static final int login_signup_onboarding = -2063335417;
        public static final int login_underscore = -2063335416;
        public static final int mys_page_five_msg_new = -2063335415;
        public static final int page_one_msg = -2063335414;
        public static final int page_one_msg_title = -2063335413;
        public static final int page_three_msg = -2063335412;
        public static final int page_three_msg_title = -2063335411;
        public static final int page_two_msg = -2063335410;
        public static final int page_two_msg_title = -2063335409;
        public static final int per_onboarding_msg = -2063335408;
        public static final int per_onboarding_msg_title = -2063335407;
        public static final int sgp_page_five_msg = -2063335406;
        public static final int sgp_page_five_msg_new = -2063335405;
        public static final int sgp_page_five_msg_title = -2063335404;
        public static final int sgp_page_four_msg = -2063335403;
        public static final int sgp_page_four_msg_title = -2063335402;
        public static final int sgp_page_one_msg = -2063335401;
        public static final int sgp_page_one_msg_title = -2063335400;
        public static final int sgp_page_three_msg = -2063335399;
        public static final int sgp_page_three_msg_title = -2063335398;
        public static final int sgp_page_two_msg = -2063335397;
        public static final int sgp_page_two_msg_title = -2063335396;
        public static final int sign_in_success = -2063335395;
        public static final int sign_up_to_get = -2063335394;
        public static final int skip_mobile_verification = -2063335393;
    }
}
