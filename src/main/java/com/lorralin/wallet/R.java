package com.lorralin.wallet;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int bg_rect_tangerine_a90 = 0x8a020000;

    public static final int bg_rect_very_light_pink = 0x8a020001;

    public static final int ic_cash_credited = 0x8a020002;

    public static final int ic_cash_debited = 0x8a020003;

    public static final int ic_cash_expired = 0x8a020004;

    public static final int ic_faq_wallet = 0x8a020005;

    public static final int ic_info = 0x8a020006;

    public static final int ic_refer_earn = 0x8a020007;

    public static final int ic_top_left_triangle_tangerine = 0x8a020008;

    public static final int ic_wallet_image = 0x8a020009;
  }

  public static final class id {
    private id() {}

    public static final int button_balance_info = 0x8a030000;

    public static final int button_book_now = 0x8a030001;

    public static final int button_close = 0x8a030002;

    public static final int button_refer_now = 0x8a030003;

    public static final int button_wallet_faq = 0x8a030004;

    public static final int constrainLayout_error_wallet_transaction_history = 0x8a030005;

    public static final int constrainLayout_expiry_soon = 0x8a030006;

    public static final int constrainLayout_wallet_balance_split = 0x8a030007;

    public static final int coordinatorLayout_fragment_container = 0x8a030008;

    public static final int guideline_v28 = 0x8a030009;

    public static final int guideline_v80 = 0x8a03000a;

    public static final int image_error = 0x8a03000b;

    public static final int image_refer_earn = 0x8a03000c;

    public static final int image_wallet = 0x8a03000d;

    public static final int image_wallet_transaction_type = 0x8a03000e;

    public static final int label_core_cash = 0x8a03000f;

    public static final int label_offer_cash = 0x8a030010;

    public static final int label_refer_earn_subTitle = 0x8a030011;

    public static final int label_refer_earn_title = 0x8a030012;

    public static final int label_title = 0x8a030013;

    public static final int progressIndicator = 0x8a030014;

    public static final int progressIndicator_view_more = 0x8a030015;

    public static final int recyclerView_wallet_transaction_history = 0x8a030016;

    public static final int text_core_cash = 0x8a030017;

    public static final int text_date = 0x8a030018;

    public static final int text_description_offer_cash = 0x8a030019;

    public static final int text_description_your_cash = 0x8a03001a;

    public static final int text_error = 0x8a03001b;

    public static final int text_expires_on = 0x8a03001c;

    public static final int text_expiry_soon_balance = 0x8a03001d;

    public static final int text_offer_cash = 0x8a03001e;

    public static final int text_section_header = 0x8a03001f;

    public static final int text_title_offer_cash = 0x8a030020;

    public static final int text_title_your_cash = 0x8a030021;

    public static final int text_total_wallet_balance = 0x8a030022;

    public static final int text_transaction_amount = 0x8a030023;

    public static final int text_transaction_amount_meta = 0x8a030024;

    public static final int text_transaction_description = 0x8a030025;

    public static final int text_transaction_meta = 0x8a030026;

    public static final int text_wallet_info_title = 0x8a030027;

    public static final int toolbar = 0x8a030028;

    public static final int view_divider_balance_split = 0x8a030029;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_wallet = 0x8a040000;

    public static final int dialog_bottomsheet_wallet_balance_info = 0x8a040001;

    public static final int fragment_wallet_transaction = 0x8a040002;

    public static final int item_refer_earn = 0x8a040003;

    public static final int item_section_header = 0x8a040004;

    public static final int item_view_more = 0x8a040005;

    public static final int item_wallet_balance_info = 0x8a040006;

    public static final int item_wallet_transaction = 0x8a040007;
  }

  public static final class color {
    private color() {}

    public static final int almond = 0x8a010000;

    public static final int divider = 0x8a010001;

    public static final int misty_rose = 0x8a010002;

    public static final int palatinate_blue = 0x8a010003;

    public static final int soft_peach = 0x8a010004;

    public static final int tangerine_a10 = 0x8a010005;
  }
}
