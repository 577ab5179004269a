/*
 * Table of int identifiers for the app's layouts, one public constant per layout name. The values
 * rise by exactly one down the list, which is in name order, from 2130903040 for about to
 * 2130903135 for world, so all 96 ids are distinct. Each field is a compile-time constant, so code
 * that reads it has the number built in when it is compiled and has to be recompiled if a value
 * here changes.
 */
package com.lordarel;

public final class R$layout {
    /**
     * Base of the run: each later value is this one plus its distance down the list, e.g. main is
     * 30 entries further on, so 2130903040 + 30 = 2130903070.
     */
    public static final int about = 2130903040;
    public static final int activity_main = 2130903041;
    public static final int activity_user_guider = 2130903042;
    public static final int advertisement_init = 2130903043;
    /**
     * The five alert_dialog_menu names take 2130903044 through 2130903048; the list variants
     * differ only by suffix, and each has its own id.
     */
    public static final int alert_dialog_menu_layout = 2130903044;
    public static final int alert_dialog_menu_list_layout = 2130903045;
    public static final int alert_dialog_menu_list_layout_cancel = 2130903046;
    public static final int alert_dialog_menu_list_layout_special = 2130903047;
    public static final int alert_dialog_menu_list_layout_title = 2130903048;
    public static final int app_list_item = 2130903049;
    public static final int center_frame = 2130903050;
    public static final int collect_list_item = 2130903051;
    public static final int comment_ding_or_reply = 2130903052;
    public static final int comment_item = 2130903053;
    public static final int content_frame = 2130903054;
    public static final int cool_app_list = 2130903055;
    public static final int dialog_comment = 2130903056;
    public static final int dialog_save_img = 2130903057;
    public static final int dimens = 2130903058;
    public static final int fragment_user_guider = 2130903059;
    public static final int head = 2130903060;
    public static final int img_share_view = 2130903061;
    public static final int invite_list_item = 2130903062;
    public static final int invite_page_main = 2130903063;
    public static final int layout_no_network = 2130903064;
    public static final int layout_progressbar = 2130903065;
    public static final int left = 2130903066;
    public static final int left_category_item = 2130903067;
    public static final int left_frame = 2130903068;
    public static final int list = 2130903069;
    public static final int main = 2130903070;
    /**
     * menu_frame and menu_frame_two are separate layouts with neighbouring ids, 2130903071 and
     * 2130903072.
     */
    public static final int menu_frame = 2130903071;
    public static final int menu_frame_two = 2130903072;
    public static final int my_collect_news = 2130903073;
    public static final int mydialog = 2130903074;
    public static final int mytoast = 2130903075;
    public static final int nav_focus_lv_footer = 2130903076;
    public static final int nav_focus_lv_item = 2130903077;
    public static final int nav_img_content = 2130903078;
    public static final int news_comment = 2130903079;
    public static final int news_content_bottom_dialog = 2130903080;
    /**
     * The ten numbered detail layouts are named 11 to 15 and then 21 to 25, but their ids
     * 2130903081 to 2130903090 run back to back, so the id can't be worked out from the digits in
     * the name; pick the field itself.
     */
    public static final int news_content_detail11 = 2130903081;
    public static final int news_content_detail12 = 2130903082;
    public static final int news_content_detail13 = 2130903083;
    public static final int news_content_detail14 = 2130903084;
    public static final int news_content_detail15 = 2130903085;
    public static final int news_content_detail21 = 2130903086;
    public static final int news_content_detail22 = 2130903087;
    public static final int news_content_detail23 = 2130903088;
    public static final int news_content_detail24 = 2130903089;
    public static final int news_content_detail25 = 2130903090;
    public static final int news_content_main = 2130903091;
    public static final int news_image = 2130903092;
    public static final int news_pic_collect_item = 2130903093;
    public static final int news_pic_item = 2130903094;
    public static final int news_picture_public = 2130903095;
    public static final int news_public = 2130903096;
    public static final int news_share_view = 2130903097;
    public static final int news_source_webview = 2130903098;
    public static final int news_text = 2130903099;
    public static final int notification = 2130903100;
    public static final int oauth_webview = 2130903101;
    public static final int publish_reply_forward = 2130903102;
    public static final int pull_to_refresh_header = 2130903103;
    public static final int recommend_image = 2130903104;
    public static final int right = 2130903105;
    public static final int right_frame = 2130903106;
    public static final int row = 2130903107;
    public static final int simple_underlines = 2130903108;
    public static final int sina_bind_main = 2130903109;
    public static final int slidingmenumain = 2130903110;
    public static final int system_setting = 2130903111;
    public static final int tencent_bind_webview = 2130903112;
    /**
     * The nine umeng_ entries hold 2130903113 to 2130903121 and come before the user_ entries
     * because "m" sorts before "s".
     */
    public static final int umeng_common_download_notification = 2130903113;
    public static final int umeng_fb_atom = 2130903114;
    public static final int umeng_fb_conversation = 2130903115;
    public static final int umeng_fb_conversation_item = 2130903116;
    public static final int umeng_fb_conversations = 2130903117;
    public static final int umeng_fb_conversations_item = 2130903118;
    public static final int umeng_fb_list_item = 2130903119;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903120;
    public static final int umeng_fb_send_feedback = 2130903121;
    public static final int user_attention_item = 2130903122;
    /**
     * The three user_center_fragment and the two user_center_main names each hold their own id,
     * 2130903123 to 2130903127, so choosing a screen form means choosing its constant.
     */
    public static final int user_center_fragment = 2130903123;
    public static final int user_center_fragment2 = 2130903124;
    public static final int user_center_fragment3 = 2130903125;
    public static final int user_center_main = 2130903126;
    public static final int user_center_main2 = 2130903127;
    public static final int user_friend_center = 2130903128;
    /**
     * user_login and user_login2 are distinct ids, 2130903129 and 2130903130.
     */
    public static final int user_login = 2130903129;
    public static final int user_login2 = 2130903130;
    public static final int user_trend_item = 2130903131;
    public static final int vp_fragment = 2130903132;
    public static final int webalert = 2130903133;
    public static final int welcome = 2130903134;
    /**
     * Last entry: 2130903135 - 2130903040 = 95, so the table holds 96 layouts with no gap.
     */
    public static final int world = 2130903135;
}
