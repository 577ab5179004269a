/*
 * Table of int identifiers for the app's styles and themes, one constant per name. The 51 values
 * cover 2131492864 to 2131492914 with no gap or repeat. They are listed by name with uppercase
 * first, so the order of values differs from the order of the list.
 */
package com.lordarel;

public final class R$style {
    /**
     * BottomAnimation (2131492865) and CenterAnimation (2131492867) are two apart;
     * news_share_dialog_style holds the value between them.
     */
    public static final int BottomAnimation = 2131492865;
    public static final int CenterAnimation = 2131492867;
    public static final int CustomRadioButton = 2131492903;
    public static final int CustomTabPageIndicator = 2131492910;
    public static final int CustomTabPageIndicator_Text = 2131492911;
    public static final int DataSheetAnimation = 2131492902;
    public static final int Dialog = 2131492893;
    public static final int MMButton = 2131492901;
    public static final int MMLineActionButton = 2131492899;
    public static final int MMLineButton = 2131492900;
    /**
     * MMTheme_DataSheet holds the highest value, 2131492914, and news_setting_dialog_style the
     * lowest, 2131492864.
     */
    public static final int MMTheme_DataSheet = 2131492914;
    public static final int MyDialog = 2131492868;
    public static final int ProgressBar_Mini = 2131492874;
    public static final int RatingBar = 2131492881;
    public static final int StyledIndicators = 2131492904;
    public static final int TextAppearance_TabPageIndicator = 2131492908;
    public static final int Theme_PageIndicatorDefaults = 2131492905;
    public static final int Widget = 2131492906;
    public static final int Widget_Button_Toggle1 = 2131492898;
    public static final int Widget_IconPageIndicator = 2131492909;
    public static final int Widget_TabPageIndicator = 2131492907;
    /**
     * The push_down pairs list in before out, but out has the smaller id: 2131492894 below
     * 2131492895, and for the theme_ pair 2131492896 below 2131492897.
     */
    public static final int activty_push_down_in = 2131492895;
    public static final int activty_push_down_out = 2131492894;
    public static final int appRadioButtonStyle2 = 2131492883;
    public static final int app_search_key_button = 2131492882;
    public static final int app_text_style1 = 2131492877;
    public static final int app_text_style2 = 2131492878;
    public static final int app_text_style3 = 2131492879;
    public static final int app_text_style4 = 2131492880;
    /**
     * The font-size pair is reversed in value: size_18 is 2131492872 and size_16 is 2131492873.
     */
    public static final int black_font_size_16 = 2131492873;
    public static final int black_font_size_18 = 2131492872;
    public static final int bqhmDialogTheme = 2131492875;
    public static final int customActivityTheme = 2131492876;
    public static final int customRatingBar = 2131492870;
    public static final int list_desc_style = 2131492891;
    public static final int list_replycount_style = 2131492892;
    public static final int list_title_style = 2131492890;
    public static final int more_font_size = 2131492871;
    public static final int navRadioButtonStyle = 2131492869;
    public static final int news_setting_dialog_style = 2131492864;
    public static final int news_share_dialog_style = 2131492866;
    public static final int theme_activty_push_down_in = 2131492897;
    public static final int theme_activty_push_down_out_theme = 2131492896;
    public static final int user_edit_name = 2131492913;
    public static final int user_edit_signature = 2131492912;
    /**
     * The six weather_ styles fill 2131492884 to 2131492889: title, text, update_time,
     * temperature, subitem_title, subitem_temperature.
     */
    public static final int weather_subitem_temperature_style = 2131492889;
    public static final int weather_subitem_title_style = 2131492888;
    public static final int weather_temperature_style = 2131492887;
    public static final int weather_text_style = 2131492885;
    public static final int weather_title_style = 2131492884;
    public static final int weather_update_time_style = 2131492886;
}
