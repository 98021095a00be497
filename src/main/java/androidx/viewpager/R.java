package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968634;
        public static int font = 2130969242;
        public static int fontProviderAuthority = 2130969244;
        public static int fontProviderCerts = 2130969245;
        public static int fontProviderFetchStrategy = 2130969247;
        public static int fontProviderFetchTimeout = 2130969248;
        public static int fontProviderPackage = 2130969249;
        public static int fontProviderQuery = 2130969250;
        public static int fontStyle = 2130969252;
        public static int fontVariationSettings = 2130969253;
        public static int fontWeight = 2130969254;
        public static int ttcIndex = 2130970289;

        private attr() {}
    }
    public static final class color {
        public static int notification_action_color_filter = 2131100684;
        public static int notification_icon_bg_color = 2131100685;
        public static int ripple_material_light = 2131100705;
        public static int secondary_text_default_material_light = 2131100710;

        private color() {}
    }
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165278;
        public static int compat_button_inset_vertical_material = 2131165279;
        public static int compat_button_padding_horizontal_material = 2131165280;
        public static int compat_button_padding_vertical_material = 2131165281;
        public static int compat_control_corner_material = 2131165282;
        public static int compat_notification_large_icon_max_height = 2131165283;
        public static int compat_notification_large_icon_max_width = 2131165284;
        public static int notification_action_icon_size = 2131166285;
        public static int notification_action_text_size = 2131166286;
        public static int notification_big_circle_margin = 2131166287;
        public static int notification_content_margin_start = 2131166288;
        public static int notification_large_icon_height = 2131166289;
        public static int notification_large_icon_width = 2131166290;
        public static int notification_main_column_padding_top = 2131166291;
        public static int notification_media_narrow_margin = 2131166292;
        public static int notification_right_icon_size = 2131166293;
        public static int notification_right_side_padding_top = 2131166294;
        public static int notification_small_icon_background_padding = 2131166295;
        public static int notification_small_icon_size_as_large = 2131166296;
        public static int notification_subtext_size = 2131166297;
        public static int notification_top_pad = 2131166298;
        public static int notification_top_pad_large_text = 2131166299;

        private dimen() {}
    }
    public static final class drawable {
        public static int notification_action_background = 2131231546;
        public static int notification_bg = 2131231547;
        public static int notification_bg_low = 2131231548;
        public static int notification_bg_low_normal = 2131231549;
        public static int notification_bg_low_pressed = 2131231550;
        public static int notification_bg_normal = 2131231551;
        public static int notification_bg_normal_pressed = 2131231552;
        public static int notification_icon_background = 2131231553;
        public static int notification_template_icon_bg = 2131231555;
        public static int notification_template_icon_low_bg = 2131231556;
        public static int notification_tile_bg = 2131231557;
        public static int notify_panel_notification_icon_bg = 2131231558;

        private drawable() {}
    }
    public static final class id {
        public static int action_container = 2131361863;
        public static int action_divider = 2131361865;
        public static int action_image = 2131361866;
        public static int action_text = 2131361873;
        public static int actions = 2131361874;
        public static int async = 2131361988;
        public static int blocking = 2131362024;
        public static int chronometer = 2131362189;
        public static int forever = 2131362571;
        public static int icon = 2131362658;
        public static int icon_group = 2131362661;
        public static int info = 2131362725;
        public static int italic = 2131362784;
        public static int line1 = 2131362813;
        public static int line3 = 2131362814;
        public static int normal = 2131363052;
        public static int notification_background = 2131363060;
        public static int notification_main_column = 2131363061;
        public static int notification_main_column_container = 2131363062;
        public static int right_icon = 2131363318;
        public static int right_side = 2131363319;
        public static int tag_transition_group = 2131363522;
        public static int tag_unhandled_key_event_manager = 2131363523;
        public static int tag_unhandled_key_listeners = 2131363524;
        public static int text = 2131363538;
        public static int text2 = 2131363539;
        public static int time = 2131363639;
        public static int title = 2131363648;

        private id() {}
    }
    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427410;

        private integer() {}
    }
    public static final class layout {
        public static int notification_action = 2131558727;
        public static int notification_action_tombstone = 2131558728;
        public static int notification_template_custom_big = 2131558735;
        public static int notification_template_icon_group = 2131558736;
        public static int notification_template_part_chronometer = 2131558740;
        public static int notification_template_part_time = 2131558741;

        private layout() {}
    }
    public static final class string {
        public static int status_bar_notification_info_overflow = 2132018145;

        private string() {}
    }
    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083359;
        public static int TextAppearance_Compat_Notification_Info = 2132083360;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083362;
        public static int TextAppearance_Compat_Notification_Time = 2132083365;
        public static int TextAppearance_Compat_Notification_Title = 2132083367;
        public static int Widget_Compat_NotificationActionContainer = 2132083836;
        public static int Widget_Compat_NotificationActionText = 2132083837;

        private style() {}
    }
    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968634, 2130969418};
        public static int[] FontFamily = {2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
                2130969250, 2130969251};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969242, 2130969252,
                2130969253, 2130969254, 2130970289};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
