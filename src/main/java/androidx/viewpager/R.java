package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968625;
        public static int font = 2130969105;
        public static int fontProviderAuthority = 2130969107;
        public static int fontProviderCerts = 2130969108;
        public static int fontProviderFetchStrategy = 2130969110;
        public static int fontProviderFetchTimeout = 2130969111;
        public static int fontProviderPackage = 2130969112;
        public static int fontProviderQuery = 2130969113;
        public static int fontStyle = 2130969115;
        public static int fontVariationSettings = 2130969116;
        public static int fontWeight = 2130969117;
        public static int ttcIndex = 2130969913;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100500;
        public static int notification_icon_bg_color = 2131100501;
        public static int ripple_material_light = 2131100511;
        public static int secondary_text_default_material_light = 2131100513;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165276;
        public static int compat_button_inset_vertical_material = 2131165277;
        public static int compat_button_padding_horizontal_material = 2131165278;
        public static int compat_button_padding_vertical_material = 2131165279;
        public static int compat_control_corner_material = 2131165280;
        public static int compat_notification_large_icon_max_height = 2131165281;
        public static int compat_notification_large_icon_max_width = 2131165282;
        public static int notification_action_icon_size = 2131165972;
        public static int notification_action_text_size = 2131165973;
        public static int notification_big_circle_margin = 2131165974;
        public static int notification_content_margin_start = 2131165975;
        public static int notification_large_icon_height = 2131165976;
        public static int notification_large_icon_width = 2131165977;
        public static int notification_main_column_padding_top = 2131165978;
        public static int notification_media_narrow_margin = 2131165979;
        public static int notification_right_icon_size = 2131165980;
        public static int notification_right_side_padding_top = 2131165981;
        public static int notification_small_icon_background_padding = 2131165982;
        public static int notification_small_icon_size_as_large = 2131165983;
        public static int notification_subtext_size = 2131165984;
        public static int notification_top_pad = 2131165985;
        public static int notification_top_pad_large_text = 2131165986;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231272;
        public static int notification_bg = 2131231273;
        public static int notification_bg_low = 2131231274;
        public static int notification_bg_low_normal = 2131231275;
        public static int notification_bg_low_pressed = 2131231276;
        public static int notification_bg_normal = 2131231277;
        public static int notification_bg_normal_pressed = 2131231278;
        public static int notification_icon_background = 2131231279;
        public static int notification_template_icon_bg = 2131231281;
        public static int notification_template_icon_low_bg = 2131231282;
        public static int notification_tile_bg = 2131231283;
        public static int notify_panel_notification_icon_bg = 2131231284;

        private drawable() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083175;
        public static int TextAppearance_Compat_Notification_Info = 2132083176;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083177;
        public static int TextAppearance_Compat_Notification_Time = 2132083178;
        public static int TextAppearance_Compat_Notification_Title = 2132083179;
        public static int Widget_Compat_NotificationActionContainer = 2132083559;
        public static int Widget_Compat_NotificationActionText = 2132083560;

        private style() {
        }
    }

    public static final class id {
        public static int action_container = 2131361874;
        public static int action_divider = 2131361876;
        public static int action_image = 2131361877;
        public static int action_text = 2131361884;
        public static int actions = 2131361885;
        public static int async = 2131361922;
        public static int blocking = 2131361959;
        public static int chronometer = 2131362038;
        public static int forever = 2131362244;
        public static int icon = 2131362303;
        public static int icon_group = 2131362305;
        public static int info = 2131362316;
        public static int italic = 2131362323;
        public static int line1 = 2131362425;
        public static int line3 = 2131362426;
        public static int normal = 2131362577;
        public static int notification_background = 2131362580;
        public static int notification_main_column = 2131362582;
        public static int notification_main_column_container = 2131362583;
        public static int right_icon = 2131362675;
        public static int right_side = 2131362676;
        public static int tag_transition_group = 2131362860;
        public static int tag_unhandled_key_event_manager = 2131362861;
        public static int tag_unhandled_key_listeners = 2131362862;
        public static int text = 2131362874;
        public static int text2 = 2131362875;
        public static int time = 2131362890;
        public static int title = 2131362894;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427399;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558640;
        public static int notification_action_tombstone = 2131558641;
        public static int notification_template_custom_big = 2131558642;
        public static int notification_template_icon_group = 2131558643;
        public static int notification_template_part_chronometer = 2131558644;
        public static int notification_template_part_time = 2131558645;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2132017690;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem;
        public static int ColorStateListItem_alpha;
        public static int ColorStateListItem_android_alpha;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar;
        public static int ColorStateListItem_lStar;
        public static int[] FontFamily;
        public static int[] FontFamilyFont;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle;
        public static int FontFamilyFont_android_fontVariationSettings;
        public static int FontFamilyFont_android_fontWeight;
        public static int FontFamilyFont_android_ttcIndex;
        public static int FontFamilyFont_font;
        public static int FontFamilyFont_fontStyle;
        public static int FontFamilyFont_fontVariationSettings;
        public static int FontFamilyFont_fontWeight;
        public static int FontFamilyFont_ttcIndex;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts;
        public static int FontFamily_fontProviderFallbackQuery;
        public static int FontFamily_fontProviderFetchStrategy;
        public static int FontFamily_fontProviderFetchTimeout;
        public static int FontFamily_fontProviderPackage;
        public static int FontFamily_fontProviderQuery;
        public static int FontFamily_fontProviderSystemFontFamily;
        public static int[] GradientColor;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset;
        public static int[] GradientColorItem;
        public static int GradientColor_android_centerColor;
        public static int GradientColor_android_centerX;
        public static int GradientColor_android_centerY;
        public static int GradientColor_android_endColor;
        public static int GradientColor_android_endX;
        public static int GradientColor_android_endY;
        public static int GradientColor_android_gradientRadius;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX;
        public static int GradientColor_android_startY;
        public static int GradientColor_android_tileMode;
        public static int GradientColor_android_type;

        private styleable() {
        }

        static {
            int[] colorStateListItemAttrs = {16843173, 16843551, 16844359, 2130968625, 2130969226};
            ColorStateListItem = colorStateListItemAttrs;
            ColorStateListItem_android_color = 0;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_lStar = 2;
            ColorStateListItem_alpha = 3;
            ColorStateListItem_lStar = 4;
            int[] fontFamilyAttrs = {2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114};
            FontFamily = fontFamilyAttrs;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFallbackQuery = 2;
            FontFamily_fontProviderFetchStrategy = 3;
            FontFamily_fontProviderFetchTimeout = 4;
            FontFamily_fontProviderPackage = 5;
            FontFamily_fontProviderQuery = 6;
            FontFamily_fontProviderSystemFontFamily = 7;
            int[] fontFamilyFontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969105, 2130969115, 2130969116, 2130969117, 2130969913};
            FontFamilyFont = fontFamilyFontAttrs;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            int[] gradientColorAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColor = gradientColorAttrs;
            GradientColor_android_startColor = 0;
            GradientColor_android_endColor = 1;
            GradientColor_android_type = 2;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_tileMode = 6;
            GradientColor_android_centerColor = 7;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            int[] gradientColorItemAttrs = {16843173, 16844052};
            GradientColorItem = gradientColorItemAttrs;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
        }
    }
}
