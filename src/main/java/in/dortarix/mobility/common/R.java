package in.dortarix.mobility.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int stateNonPlayingColor = 2130969955;
        public static final int statePlayingColor = 2130969956;

        private attr() {
        }
    }

    public static final class color {
        public static final int Black500 = 2131099648;
        public static final int Black900 = 2131099651;
        public static final int blue700 = 2131099728;
        public static final int white = 2131101127;
        public static final int yellow900 = 2131101135;

        private color() {
        }
    }

    public static final class dimen {
        public static final int timer_text_size = 2131167268;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int circular_button_background = 2131231809;
        public static final int ic_audio_loader = 2131232095;
        public static final int ic_grey_border = 2131232488;
        public static final int ic_play = 2131232764;
        public static final int ny_ic_dest_marker = 2131233422;
        public static final int ny_ic_document_upload_overlay = 2131233424;
        public static final int ny_ic_icon = 2131233435;
        public static final int ny_ic_navigate = 2131233444;
        public static final int ny_ic_settings = 2131233451;
        public static final int ny_ic_sos_active = 2131233452;
        public static final int ny_ic_sos_safe = 2131233453;
        public static final int ny_ic_src_marker = 2131233455;
        public static final int progress_loader = 2131233549;
        public static final int referral_code_background = 2131233697;
        public static final int round_corner_layout = 2131233721;

        private drawable() {
        }
    }

    public static final class id {
        public static final int audio_loader = 2131362126;
        public static final int code = 2131362946;
        public static final int code_image = 2131362947;
        public static final int container = 2131363095;
        public static final int ll_marker_right = 2131365071;
        public static final int loaderMainText = 2131365083;
        public static final int loaderSubText = 2131365084;
        public static final int main_label_layout = 2131365134;
        public static final int map_xml = 2131365143;
        public static final int marker_action_image = 2131365155;
        public static final int marker_text = 2131365156;
        public static final int pointer_img = 2131365857;
        public static final int referral_code = 2131366214;
        public static final int referral_code_share_layout = 2131366216;
        public static final int referral_logo = 2131366224;
        public static final int vActionButton = 2131368515;
        public static final int vLoaderPlayer = 2131368518;
        public static final int vSoundBar = 2131368519;
        public static final int vTimer = 2131368520;
        public static final int zone_image = 2131368802;
        public static final int zone_image_and_text = 2131368803;

        private id() {
        }
    }

    public static final class layout {
        public static final int loader = 2131559184;
        public static final int marker_label_layout = 2131559197;
        public static final int referral_code = 2131559586;
        public static final int sounwave_view = 2131559685;

        private layout() {
        }
    }

    public static final class raw {
        public static final int dortarix_mobility_common_keep = 2131886122;
        public static final int dortarix_mobilitycommon_keep = 2131886124;
        public static final int map_style_retro = 2131886133;

        private raw() {
        }
    }

    public static final class string {
        public static final int LANGUAGE_KEY = 2131951631;
        public static final int TIME_STAMP_FILE_UPLOAD = 2131951659;
        public static final int driver_receipt_downloaded = 2131953388;
        public static final int driver_receipt_for_your_ride_is_downloaded = 2131953389;
        public static final int invoice_downloaded = 2131954422;
        public static final int invoice_for_your_ride_is_downloaded = 2131954423;
        public static final int location = 2131954608;
        public static final int no_enabled_browser = 2131955051;
        public static final int open_settings = 2131955326;
        public static final int phone = 2131955782;
        public static final int please_allow_permission_to_capture_the_image = 2131955829;
        public static final int preference_file_key = 2131955922;
        public static final int qr_downloaded = 2131956049;
        public static final int qr_for_your_vpa_is_downloaded = 2131956050;
        public static final int required_permission = 2131956417;
        public static final int select_allow = 2131956934;
        public static final int select_date = 2131956955;
        public static final int tap_on = 2131957377;
        public static final int tap_on_permission = 2131957378;
        public static final int unable_to_upload_image = 2131958253;
        public static final int upload_image = 2131958325;

        private string() {
        }
    }

    public static final class styleable {
        public static final int SoundVisualizerBarView_stateNonPlayingColor = 0;
        public static final int SoundVisualizerBarView_statePlayingColor = 1;
        public static final int[] SoundVisualizerBarView = {R.attr.stateNonPlayingColor, R.attr.statePlayingColor};

        private styleable() {
        }
    }
}
