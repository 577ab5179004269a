/*
 * Maps each drawable resource name to one int, with one public static final field per name and no
 * methods or mutable state. Values are unique and each is one more than the value above it, from
 * 2130837504 up to 2130838154. Fields are listed in ascending character order of their names,
 * except the last two, which come after weibo_unbind. Each field is a compile-time constant, so
 * javac copies its value into every class that reads it; a value edited here reaches only code
 * that is compiled again against this class.
 */
package com.lordarel;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds nothing, because every field is static. Read the
 * values through the class name. Because they are constant expressions, they can also serve as
 * case labels in a switch over an int.
 */
public final class R$drawable {
	/**
	 * This is the lowest value and the base of the run. Every later field is one higher than the
	 * one before it, so a field's value is 2130837504 plus its zero-based place in the list. For
	 * example, bug is 48 places below this field, and 2130837504 + 48 = 2130837552, which is the
	 * value bug holds.
	 */
	public static final int about=2130837504;
	/**
	 * Not every unprefixed name has a night_ twin. The night block has night_account_line_bind but
	 * nothing for account_banner. Any code that builds a night name by adding that prefix must
	 * therefore handle a name with no match.
	 */
	public static final int account_banner=2130837505;
	public static final int account_line_bind=2130837506;
	public static final int account_line_public=2130837507;
	public static final int account_ling_login=2130837508;
	public static final int account_name=2130837509;
	public static final int account_secret=2130837510;
	/**
	 * add_attention and add_attention_ok sit next to each other only because the list is sorted by
	 * name. Their values, 2130837511 and 2130837512, are separate ids, not one id plus a state
	 * flag.
	 */
	public static final int add_attention=2130837511;
	public static final int add_attention_ok=2130837512;
	public static final int amuse_news=2130837513;
	public static final int app_download=2130837514;
	public static final int app_has_use_friend=2130837515;
	public static final int app_has_use_not_friend=2130837516;
	public static final int app_icon=2130837517;
	public static final int app_image=2130837518;
	/**
	 * app_list_default comes before app_listview_bg because the list is ordered by raw character
	 * comparison. In that order underscore sorts before lower-case letters, so "list_" ranks ahead
	 * of "listv". The same rule puts ic_news ahead of icon_d further down.
	 */
	public static final int app_list_default=2130837519;
	public static final int app_listview_bg=2130837520;
	public static final int app_listview_bg_d=2130837521;
	public static final int app_open=2130837522;
	public static final int app_product_list_item_bg=2130837523;
	public static final int app_score=2130837524;
	public static final int attention_comment_bg=2130837525;
	public static final int attention_fans_list_item_bg=2130837526;
	public static final int background1=2130837527;
	public static final int background2=2130837528;
	/**
	 * The big, middle and small text-size groups each have three names: checked, switcher and
	 * unchecked. The night block holds only the checked and unchecked pairs, plus the single
	 * night_text_size_switcher.
	 */
	public static final int big_text_size_checked=2130837529;
	public static final int big_text_size_switcher=2130837530;
	public static final int big_text_size_unchecked=2130837531;
	public static final int bind_normal=2130837532;
	public static final int bind_pressed=2130837533;
	public static final int bt_comment_bg=2130837534;
	/**
	 * A bare name such as btn_back comes before its suffixed forms, btn_back_normal and
	 * btn_back_p, because a shorter prefix sorts first. All three are separate ids, 2130837535 to
	 * 2130837537, and none can be derived from another.
	 */
	public static final int btn_back=2130837535;
	public static final int btn_back_normal=2130837536;
	public static final int btn_back_p=2130837537;
	/**
	 * In the alert-dialog button group, button and special each have normal and pressed entries.
	 * The cancel entry has only cancel_normal, so code that expects a pressed form for every
	 * member of this group finds none for cancel.
	 */
	public static final int btn_style_alert_dialog_background=2130837538;
	public static final int btn_style_alert_dialog_button=2130837539;
	public static final int btn_style_alert_dialog_button_normal=2130837540;
	public static final int btn_style_alert_dialog_button_pressed=2130837541;
	public static final int btn_style_alert_dialog_cancel=2130837542;
	public static final int btn_style_alert_dialog_cancel_normal=2130837543;
	public static final int btn_style_alert_dialog_special=2130837544;
	public static final int btn_style_alert_dialog_special_normal=2130837545;
	public static final int btn_style_alert_dialog_special_pressed=2130837546;
	/**
	 * btn_style_one is followed by four suffixed names, disabled, focused, normal and pressed,
	 * which take the five values 2130837547 to 2130837551 in alphabetical order of suffix.
	 */
	public static final int btn_style_one=2130837547;
	public static final int btn_style_one_disabled=2130837548;
	public static final int btn_style_one_focused=2130837549;
	public static final int btn_style_one_normal=2130837550;
	public static final int btn_style_one_pressed=2130837551;
	public static final int bug=2130837552;
	public static final int by_hot_normal=2130837553;
	public static final int by_hot_press=2130837554;
	public static final int by_time_normal=2130837555;
	public static final int by_time_press=2130837556;
	/**
	 * category_select_bg is followed by the numbered names bg1 to bg6, at 2130837557 to
	 * 2130837563. The night block repeats only the unnumbered night_category_select_bg.
	 */
	public static final int category_select_bg=2130837557;
	public static final int category_select_bg1=2130837558;
	public static final int category_select_bg2=2130837559;
	public static final int category_select_bg3=2130837560;
	public static final int category_select_bg4=2130837561;
	public static final int category_select_bg5=2130837562;
	public static final int category_select_bg6=2130837563;
	public static final int cb_comment_send=2130837564;
	public static final int cb_comment_send_n=2130837565;
	public static final int cb_comment_send_p=2130837566;
	public static final int center_divider=2130837567;
	public static final int clear_cache_image=2130837568;
	public static final int collect_banner=2130837569;
	public static final int collect_banner_p=2130837570;
	public static final int collect_bt_bg=2130837571;
	public static final int collect_delete=2130837572;
	public static final int collect_edit=2130837573;
	public static final int collect_edit_cancel=2130837574;
	public static final int collect_normal=2130837575;
	public static final int collect_p=2130837576;
	/**
	 * The comment_ names fill one unbroken run from 2130837577 to 2130837606. Their night twins
	 * are scattered through the night block with different offsets, so no fixed distance links a
	 * day id to its night id.
	 */
	public static final int comment_back=2130837577;
	public static final int comment_back_normal=2130837578;
	public static final int comment_back_p=2130837579;
	public static final int comment_bg=2130837580;
	public static final int comment_bg_repeat=2130837581;
	public static final int comment_by_hot=2130837582;
	public static final int comment_by_time=2130837583;
	public static final int comment_cancel=2130837584;
	public static final int comment_cancel_n=2130837585;
	public static final int comment_cancel_p=2130837586;
	public static final int comment_count_bg=2130837587;
	public static final int comment_img=2130837588;
	public static final int comment_iteminfo_bg=2130837589;
	public static final int comment_iteminfo_bg_bottom=2130837590;
	public static final int comment_iteminfo_bg_top=2130837591;
	public static final int comment_iteminfo_divider=2130837592;
	public static final int comment_none_bg=2130837593;
	public static final int comment_normal=2130837594;
	public static final int comment_p=2130837595;
	public static final int comment_photo_background=2130837596;
	public static final int comment_photo_bg=2130837597;
	public static final int comment_photo_bg_p=2130837598;
	public static final int comment_point=2130837599;
	public static final int comment_popup=2130837600;
	public static final int comment_send_normal=2130837601;
	public static final int comment_send_press=2130837602;
	public static final int comment_trend_bg=2130837603;
	public static final int comment_unenable=2130837604;
	/**
	 * comment_vertical_line (2130837605) and comment_verticalline (2130837606) are two different
	 * names with two different ids. Only the first has a night twin, night_comment_vertical_line.
	 */
	public static final int comment_vertical_line=2130837605;
	public static final int comment_verticalline=2130837606;
	public static final int complaint_feedback=2130837607;
	public static final int cool_app_item_bg=2130837608;
	public static final int custom_tab_indicator_divider=2130837609;
	public static final int delete_normal=2130837610;
	public static final int delete_press=2130837611;
	public static final int dialog_bg=2130837612;
	/**
	 * The six dialog_day_iv names run 2130837613 to 2130837618. Their night twins run 2130837797
	 * to 2130837802, a gap of 184. For about and night_about the gap is 2130837739 - 2130837504 =
	 * 235, so a night id cannot be found by adding a fixed amount.
	 */
	public static final int dialog_day_iv_1=2130837613;
	public static final int dialog_day_iv_2=2130837614;
	public static final int dialog_day_iv_3=2130837615;
	public static final int dialog_day_iv_4=2130837616;
	public static final int dialog_day_iv_5=2130837617;
	public static final int dialog_day_iv_6=2130837618;
	public static final int ding_smile=2130837619;
	public static final int each_other_attention=2130837620;
	public static final int economic=2130837621;
	public static final int edit_cancel_normal=2130837622;
	public static final int edit_cancel_press=2130837623;
	public static final int edit_normal=2130837624;
	public static final int edit_press=2130837625;
	public static final int exit_land=2130837626;
	public static final int exit_land_p=2130837627;
	public static final int exit_land_unpress=2130837628;
	public static final int exit_login=2130837629;
	public static final int exit_login_n=2130837630;
	public static final int exit_login_p=2130837631;
	public static final int first_photo_background=2130837632;
	public static final int first_photo_bg=2130837633;
	public static final int first_photo_bg_p=2130837634;
	public static final int go_main=2130837635;
	public static final int go_main_n=2130837636;
	public static final int go_main_p=2130837637;
	/**
	 * Because the order is by characters, guider12 falls between guider1 and guider2. That makes
	 * guider2 2130837640 rather than 2130837639, so the numeric suffix does not give the offset
	 * from guider1.
	 */
	public static final int guider1=2130837638;
	public static final int guider12=2130837639;
	public static final int guider2=2130837640;
	public static final int guider3=2130837641;
	public static final int guider4=2130837642;
	public static final int guider5=2130837643;
	public static final int guider_login=2130837644;
	public static final int guider_login_n=2130837645;
	public static final int guider_login_p=2130837646;
	public static final int health=2130837647;
	public static final int help_image=2130837648;
	public static final int ic_dialog_alert=2130837649;
	public static final int ic_launcher=2130837650;
	/**
	 * icon_d comes after ic_news because underscore sorts before the letter o. This shows again
	 * that the order is by characters, not by word.
	 */
	public static final int ic_news=2130837651;
	public static final int icon_d=2130837652;
	public static final int image_load=2130837653;
	public static final int img_back_normal=2130837654;
	public static final int img_back_p=2130837655;
	public static final int img_btn_open_close_bg=2130837656;
	public static final int img_collect_normal=2130837657;
	public static final int img_collect_p=2130837658;
	public static final int img_content_back=2130837659;
	public static final int img_has_collect_normal=2130837660;
	public static final int img_has_collect_p=2130837661;
	public static final int img_save_normal=2130837662;
	public static final int img_save_p=2130837663;
	public static final int img_share_popup=2130837664;
	public static final int img_transmit=2130837665;
	public static final int img_transmit_normal=2130837666;
	public static final int img_transmit_p=2130837667;
	public static final int img_write_comment=2130837668;
	public static final int img_write_comment_normal=2130837669;
	public static final int img_write_comment_p=2130837670;
	public static final int important_news=2130837671;
	public static final int invite_button=2130837672;
	public static final int invite_button_normal=2130837673;
	public static final int invite_button_pressed=2130837674;
	public static final int invite_list=2130837675;
	public static final int invite_top_right_n=2130837676;
	public static final int invite_top_right_p=2130837677;
	public static final int iv_comment=2130837678;
	public static final int iv_mover=2130837679;
	public static final int left_shadow=2130837680;
	public static final int list_comment_img=2130837681;
	public static final int list_has_invite=2130837682;
	public static final int list_invite_n=2130837683;
	public static final int list_invite_p=2130837684;
	/**
	 * list_item_selected has no night_ twin, while night_list_comment_img and
	 * night_list_load_image mirror the entries around it. Only the names that appear in both
	 * blocks have a night form.
	 */
	public static final int list_item_selected=2130837685;
	public static final int list_load_image=2130837686;
	public static final int load_new_pic=2130837687;
	public static final int login_bg=2130837688;
	public static final int look_mode=2130837689;
	public static final int mian_list_divider=2130837690;
	public static final int middle_text_size_checked=2130837691;
	public static final int middle_text_size_switcher=2130837692;
	public static final int middle_text_size_unchecked=2130837693;
	public static final int mm_trans=2130837694;
	public static final int more_unenable=2130837695;
	/**
	 * nav_collect has four forms (no, normal, p, yes), at 2130837696 to 2130837699, and all four
	 * reappear with the night_ prefix at 2130837843 to 2130837846. The gap for this group is 147.
	 */
	public static final int nav_collect_no=2130837696;
	public static final int nav_collect_normal=2130837697;
	public static final int nav_collect_p=2130837698;
	public static final int nav_collect_yes=2130837699;
	public static final int nav_comment=2130837700;
	public static final int nav_news_d=2130837701;
	public static final int nav_save=2130837702;
	public static final int nav_transmit=2130837703;
	public static final int nav_writing_hidden=2130837704;
	public static final int nav_writing_show=2130837705;
	public static final int navigation_bg=2130837706;
	/**
	 * new_list_more sorts ahead of newlist_more_d because underscore is lower than the letter l.
	 * That leaves newlist_more_d, _n, _normal and _press together at 2130837708 to 2130837711.
	 */
	public static final int new_list_more=2130837707;
	public static final int newlist_more_d=2130837708;
	public static final int newlist_more_n=2130837709;
	public static final int newlist_more_normal=2130837710;
	public static final int newlist_more_press=2130837711;
	public static final int news_bind=2130837712;
	public static final int news_collect=2130837713;
	public static final int news_content_bottom_dialog_bg=2130837714;
	public static final int news_content_collect_img=2130837715;
	public static final int news_content_collect_no=2130837716;
	public static final int news_content_collect_yes=2130837717;
	public static final int news_content_dialog_divider=2130837718;
	public static final int news_content_more=2130837719;
	public static final int news_content_more_p=2130837720;
	public static final int news_content_more_setting=2130837721;
	public static final int news_content_readmode_img=2130837722;
	public static final int news_content_textsize=2130837723;
	public static final int news_default_img=2130837724;
	public static final int news_download=2130837725;
	public static final int news_list_default=2130837726;
	public static final int news_nav=2130837727;
	/**
	 * The title backgrounds follow string order: newscontent_title_bg, then bg11 to bg15, then bg2
	 * to bg5, with no bg1 or bg6 to bg10. So bg11 is 2130837730 and bg2 is 2130837735. Go by the
	 * name, not by arithmetic on the suffix.
	 */
	public static final int news_top_default=2130837728;
	public static final int newscontent_title_bg=2130837729;
	public static final int newscontent_title_bg11=2130837730;
	public static final int newscontent_title_bg12=2130837731;
	public static final int newscontent_title_bg13=2130837732;
	public static final int newscontent_title_bg14=2130837733;
	public static final int newscontent_title_bg15=2130837734;
	public static final int newscontent_title_bg2=2130837735;
	public static final int newscontent_title_bg3=2130837736;
	public static final int newscontent_title_bg4=2130837737;
	public static final int newscontent_title_bg5=2130837738;
	/**
	 * The night_ block starts here, placed by sort order between newscontent_title_bg5 and
	 * no_collect_news. It runs unbroken through night_weibo_unbind at 2130837977. Two more night_
	 * names are added after the end of the list.
	 */
	public static final int night_about=2130837739;
	public static final int night_account_line_bind=2130837740;
	public static final int night_account_line_public=2130837741;
	public static final int night_account_ling_login=2130837742;
	public static final int night_account_name=2130837743;
	public static final int night_account_secret=2130837744;
	public static final int night_amuse_news=2130837745;
	public static final int night_app_download=2130837746;
	public static final int night_app_image=2130837747;
	public static final int night_app_list_default=2130837748;
	public static final int night_app_listview_bg=2130837749;
	public static final int night_app_listview_bg_d=2130837750;
	public static final int night_app_open=2130837751;
	public static final int night_app_product_list_item_bg=2130837752;
	public static final int night_app_score=2130837753;
	public static final int night_background1=2130837754;
	public static final int night_background2=2130837755;
	public static final int night_big_text_size_checked=2130837756;
	public static final int night_big_text_size_unchecked=2130837757;
	public static final int night_bind_normal=2130837758;
	public static final int night_bind_pressed=2130837759;
	public static final int night_bt_comment_bg=2130837760;
	public static final int night_btn_back=2130837761;
	public static final int night_btn_back_normal=2130837762;
	public static final int night_btn_back_p=2130837763;
	public static final int night_bug=2130837764;
	public static final int night_category_select_bg=2130837765;
	public static final int night_cb_comment_send=2130837766;
	public static final int night_cb_comment_send_n=2130837767;
	public static final int night_cb_comment_send_p=2130837768;
	public static final int night_clear_cache_image=2130837769;
	public static final int night_collect_bt_bg=2130837770;
	public static final int night_collect_delete=2130837771;
	public static final int night_collect_edit=2130837772;
	public static final int night_collect_edit_cancel=2130837773;
	public static final int night_collect_normal=2130837774;
	public static final int night_collect_p=2130837775;
	public static final int night_comment_back=2130837776;
	public static final int night_comment_back_normal=2130837777;
	public static final int night_comment_back_p=2130837778;
	public static final int night_comment_bg_repeat=2130837779;
	public static final int night_comment_cancel=2130837780;
	public static final int night_comment_cancel_n=2130837781;
	public static final int night_comment_cancel_p=2130837782;
	public static final int night_comment_count_bg=2130837783;
	public static final int night_comment_none_bg=2130837784;
	public static final int night_comment_normal=2130837785;
	public static final int night_comment_p=2130837786;
	public static final int night_comment_photo_background=2130837787;
	public static final int night_comment_photo_bg=2130837788;
	public static final int night_comment_photo_bg_p=2130837789;
	public static final int night_comment_send_normal=2130837790;
	public static final int night_comment_send_press=2130837791;
	public static final int night_comment_vertical_line=2130837792;
	public static final int night_complaint_feedback=2130837793;
	public static final int night_cool_app_item_bg=2130837794;
	public static final int night_delete_normal=2130837795;
	public static final int night_delete_press=2130837796;
	public static final int night_dialog_day_iv_1=2130837797;
	public static final int night_dialog_day_iv_2=2130837798;
	public static final int night_dialog_day_iv_3=2130837799;
	public static final int night_dialog_day_iv_4=2130837800;
	public static final int night_dialog_day_iv_5=2130837801;
	public static final int night_dialog_day_iv_6=2130837802;
	public static final int night_economic=2130837803;
	public static final int night_edit_cancel_normal=2130837804;
	public static final int night_edit_cancel_press=2130837805;
	public static final int night_edit_normal=2130837806;
	public static final int night_edit_press=2130837807;
	public static final int night_exit_login=2130837808;
	public static final int night_exit_login_n=2130837809;
	public static final int night_exit_login_p=2130837810;
	public static final int night_first_photo_background=2130837811;
	public static final int night_first_photo_bg=2130837812;
	public static final int night_first_photo_bg_p=2130837813;
	public static final int night_health=2130837814;
	public static final int night_help_image=2130837815;
	/**
	 * night_ib_big, night_ib_middle and night_ib_small have no unprefixed twins. Elsewhere the
	 * size choices are spelled out as the text_size names.
	 */
	public static final int night_ib_big=2130837816;
	public static final int night_ib_middle=2130837817;
	public static final int night_ib_small=2130837818;
	public static final int night_ic_news=2130837819;
	public static final int night_image_load=2130837820;
	public static final int night_img_back_normal=2130837821;
	public static final int night_img_back_p=2130837822;
	public static final int night_img_btn_open_close_bg=2130837823;
	public static final int night_img_content_back=2130837824;
	public static final int night_img_save_normal=2130837825;
	public static final int night_img_save_p=2130837826;
	public static final int night_img_share_popup=2130837827;
	public static final int night_img_transmit=2130837828;
	public static final int night_img_transmit_normal=2130837829;
	public static final int night_img_transmit_p=2130837830;
	public static final int night_img_write_comment=2130837831;
	public static final int night_img_write_comment_normal=2130837832;
	public static final int night_img_write_comment_p=2130837833;
	public static final int night_important_news=2130837834;
	public static final int night_iv_comment=2130837835;
	public static final int night_list_comment_img=2130837836;
	public static final int night_list_load_image=2130837837;
	public static final int night_load_new_pic=2130837838;
	public static final int night_look_mode=2130837839;
	public static final int night_mian_list_divider=2130837840;
	public static final int night_middle_text_size_checked=2130837841;
	public static final int night_middle_text_size_unchecked=2130837842;
	public static final int night_nav_collect_no=2130837843;
	public static final int night_nav_collect_normal=2130837844;
	public static final int night_nav_collect_p=2130837845;
	public static final int night_nav_collect_yes=2130837846;
	public static final int night_nav_comment=2130837847;
	public static final int night_nav_transmit=2130837848;
	public static final int night_news_collect=2130837849;
	public static final int night_news_content_bottom_dialog_bg=2130837850;
	public static final int night_news_content_collect_img=2130837851;
	public static final int night_news_content_collect_no=2130837852;
	public static final int night_news_content_collect_yes=2130837853;
	public static final int night_news_content_dialog_divider=2130837854;
	public static final int night_news_content_more=2130837855;
	public static final int night_news_content_more_p=2130837856;
	public static final int night_news_content_more_setting=2130837857;
	public static final int night_news_content_readmode_img=2130837858;
	public static final int night_news_content_textsize=2130837859;
	public static final int night_news_download=2130837860;
	public static final int night_news_list_default=2130837861;
	public static final int night_news_top_default=2130837862;
	public static final int night_newscontent_title_bg=2130837863;
	public static final int night_newscontent_title_bg11=2130837864;
	public static final int night_newscontent_title_bg12=2130837865;
	public static final int night_newscontent_title_bg13=2130837866;
	public static final int night_newscontent_title_bg14=2130837867;
	public static final int night_newscontent_title_bg15=2130837868;
	public static final int night_newscontent_title_bg2=2130837869;
	public static final int night_newscontent_title_bg3=2130837870;
	public static final int night_newscontent_title_bg4=2130837871;
	public static final int night_newscontent_title_bg5=2130837872;
	public static final int night_no_collect_news=2130837873;
	public static final int night_no_network_pic=2130837874;
	/**
	 * The unprefixed list has no nuser_login_n. The names nearest to it there are user_login_n and
	 * user_login_p, so this night name has no direct day twin.
	 */
	public static final int night_nuser_login_n=2130837875;
	public static final int night_pic_collect_no=2130837876;
	public static final int night_pic_collect_yes=2130837877;
	public static final int night_pic_has_collect_normal=2130837878;
	public static final int night_pic_has_collect_p=2130837879;
	public static final int night_pic_news=2130837880;
	public static final int night_pic_news_collect_normal=2130837881;
	public static final int night_pic_news_collect_p=2130837882;
	public static final int night_pic_news_content=2130837883;
	public static final int night_pic_news_default=2130837884;
	public static final int night_pic_photo_bg=2130837885;
	public static final int night_pic_titile_bg=2130837886;
	public static final int night_popup_share_divider=2130837887;
	public static final int night_progressbar_bg=2130837888;
	public static final int night_progressbar_drawable=2130837889;
	public static final int night_progressbar_mini=2130837890;
	public static final int night_progressbar_percent=2130837891;
	public static final int night_push_image=2130837892;
	public static final int night_refresh=2130837893;
	public static final int night_refresh_display_top=2130837894;
	public static final int night_reply_editbox_bk=2130837895;
	public static final int night_reply_forward_bg=2130837896;
	public static final int night_reply_normal=2130837897;
	public static final int night_reply_press_p=2130837898;
	public static final int night_rg_bg=2130837899;
	public static final int night_right_list_divider=2130837900;
	public static final int night_right_login_ptoto_background=2130837901;
	public static final int night_right_login_ptoto_bg=2130837902;
	public static final int night_right_login_ptoto_bg_p=2130837903;
	/**
	 * The unprefixed list has both right_setting_press_item and right_setting_press_item1. The
	 * night block carries only the second, as night_right_setting_press_item1.
	 */
	public static final int night_right_setting_press_item1=2130837904;
	public static final int night_save_img=2130837905;
	public static final int night_send_comment_button=2130837906;
	public static final int night_setting_arrow=2130837907;
	public static final int night_setting_background=2130837908;
	public static final int night_setting_list_divider=2130837909;
	public static final int night_setting_ok=2130837910;
	public static final int night_setting_ok_n=2130837911;
	public static final int night_setting_ok_p=2130837912;
	/**
	 * These two night names end in _d. Among the unprefixed names, shape_system_background_d has
	 * no plain twin, while shape_listview_background has both forms, so the night block leaves out
	 * the plain listview form.
	 */
	public static final int night_shape_listview_background_d=2130837913;
	public static final int night_shape_system_background_d=2130837914;
	public static final int night_share_normal=2130837915;
	public static final int night_share_p=2130837916;
	public static final int night_share_popup=2130837917;
	public static final int night_share_to_weixin=2130837918;
	public static final int night_share_to_weixin_friend=2130837919;
	public static final int night_show_left=2130837920;
	public static final int night_show_left_p=2130837921;
	public static final int night_show_left_unpress=2130837922;
	public static final int night_show_right=2130837923;
	public static final int night_show_right_p=2130837924;
	public static final int night_show_right_unpress=2130837925;
	public static final int night_sina_logo=2130837926;
	public static final int night_sina_logo_n=2130837927;
	public static final int night_sina_weibo_logo=2130837928;
	public static final int night_sina_weibo_logo_n=2130837929;
	public static final int night_sina_weibo_logo_p=2130837930;
	public static final int night_sina_weibo_share=2130837931;
	public static final int night_sliding_right_setting=2130837932;
	public static final int night_sliding_right_setting_user=2130837933;
	public static final int night_small_text_size_checked=2130837934;
	public static final int night_small_text_size_unchecked=2130837935;
	public static final int night_sport=2130837936;
	public static final int night_system_setting=2130837937;
	public static final int night_systemsetting_layout=2130837938;
	public static final int night_technology=2130837939;
	public static final int night_tencent_logo=2130837940;
	public static final int night_tencent_logo_n=2130837941;
	public static final int night_tencent_weibo_logo=2130837942;
	public static final int night_tencent_weibo_logo_n=2130837943;
	public static final int night_tencent_weibo_logo_p=2130837944;
	public static final int night_tencent_weibo_share=2130837945;
	public static final int night_text_cursor_img=2130837946;
	public static final int night_text_size_checked=2130837947;
	public static final int night_text_size_image=2130837948;
	public static final int night_text_size_switcher=2130837949;
	public static final int night_text_size_unchecked=2130837950;
	public static final int night_topbg=2130837951;
	public static final int night_unbind_normal=2130837952;
	public static final int night_unbind_pressed=2130837953;
	public static final int night_user_centerinfo_bg=2130837954;
	public static final int night_user_display_pic=2130837955;
	public static final int night_user_display_picture=2130837956;
	public static final int night_user_display_picture_p=2130837957;
	public static final int night_user_edit_icon_bg=2130837958;
	public static final int night_user_edit_name_bg=2130837959;
	public static final int night_user_edit_narrow_bottom=2130837960;
	public static final int night_user_edit_narrow_right=2130837961;
	public static final int night_user_edit_sign_bg=2130837962;
	public static final int night_user_edit_submit=2130837963;
	public static final int night_user_login=2130837964;
	public static final int night_user_login_by_sina=2130837965;
	public static final int night_user_login_by_sina_n=2130837966;
	public static final int night_user_login_by_sina_p=2130837967;
	public static final int night_user_login_by_tencent=2130837968;
	public static final int night_user_login_by_tencent_n=2130837969;
	public static final int night_user_login_by_tencent_p=2130837970;
	public static final int night_user_login_p=2130837971;
	public static final int night_v1=2130837972;
	public static final int night_v2=2130837973;
	public static final int night_version_image=2130837974;
	public static final int night_version_new=2130837975;
	public static final int night_weibo_bind=2130837976;
	public static final int night_weibo_unbind=2130837977;
	/**
	 * The unprefixed names resume here, because every "night_" name sorts before "no_". From here
	 * to weibo_unbind the run goes on with one value per name.
	 */
	public static final int no_collect_news=2130837978;
	public static final int no_network_pic=2130837979;
	public static final int pic_collect_no=2130837980;
	public static final int pic_collect_yes=2130837981;
	public static final int pic_has_collect_normal=2130837982;
	public static final int pic_has_collect_p=2130837983;
	public static final int pic_news=2130837984;
	public static final int pic_news_collect_normal=2130837985;
	public static final int pic_news_collect_p=2130837986;
	public static final int pic_news_content=2130837987;
	public static final int pic_news_default=2130837988;
	public static final int pic_photo_bg=2130837989;
	public static final int pic_titile_bg=2130837990;
	public static final int point_off=2130837991;
	public static final int point_on=2130837992;
	/**
	 * point_off, point_on and point_swither sit together at 2130837991 to 2130837993. The last
	 * name is used exactly as spelled.
	 */
	public static final int point_swither=2130837993;
	public static final int popup_share_divider=2130837994;
	public static final int popup_window_divider=2130837995;
	public static final int progressbar_bg=2130837996;
	public static final int progressbar_drawable=2130837997;
	public static final int progressbar_mini=2130837998;
	public static final int progressbar_percent=2130837999;
	/**
	 * pull_refresh_bar comes before pulltorefresh_down_arrow because underscore sorts before the
	 * letter t. The two arrow names are a separate set from this bar.
	 */
	public static final int pull_refresh_bar=2130838000;
	public static final int pulltorefresh_down_arrow=2130838001;
	public static final int pulltorefresh_up_arrow=2130838002;
	public static final int push_image=2130838003;
	public static final int radio_bg=2130838004;
	/**
	 * refresh_display_top (2130838006) and refresh_top_display (2130838007) are different names
	 * with different ids. Only the first has a night twin, night_refresh_display_top.
	 */
	public static final int refresh=2130838005;
	public static final int refresh_display_top=2130838006;
	public static final int refresh_top_display=2130838007;
	public static final int reply_editbox_bk=2130838008;
	public static final int reply_forward_bg=2130838009;
	public static final int reply_normal=2130838010;
	public static final int reply_press_p=2130838011;
	public static final int reply_unenable=2130838012;
	public static final int rg_bg=2130838013;
	public static final int right_list_divider=2130838014;
	public static final int right_login_ptoto_background=2130838015;
	public static final int right_login_ptoto_bg=2130838016;
	public static final int right_login_ptoto_bg_p=2130838017;
	public static final int right_setting_press_item=2130838018;
	public static final int right_setting_press_item1=2130838019;
	public static final int right_shadow=2130838020;
	public static final int save_img=2130838021;
	public static final int send_comment_button=2130838022;
	public static final int setting_arrow=2130838023;
	public static final int setting_background=2130838024;
	public static final int setting_list_divider=2130838025;
	public static final int setting_ok=2130838026;
	public static final int setting_ok_n=2130838027;
	public static final int setting_ok_p=2130838028;
	/**
	 * shadow, shadowright and shape_listview_background follow character order: "shad" before
	 * "shap". left_shadow and right_shadow are filed under l and r.
	 */
	public static final int shadow=2130838029;
	public static final int shadowright=2130838030;
	public static final int shape_listview_background=2130838031;
	public static final int shape_listview_background_d=2130838032;
	public static final int shape_system_background_d=2130838033;
	public static final int share_img=2130838034;
	public static final int share_normal=2130838035;
	public static final int share_p=2130838036;
	public static final int share_popup=2130838037;
	public static final int share_to_weixin=2130838038;
	public static final int share_to_weixin_friend=2130838039;
	public static final int share_unenable=2130838040;
	/**
	 * short_message_logo has no night twin, while the sina_ and tencent_ logo names around it do.
	 */
	public static final int short_message_logo=2130838041;
	public static final int show_left=2130838042;
	public static final int show_left_p=2130838043;
	public static final int show_left_unpress=2130838044;
	public static final int show_right=2130838045;
	public static final int show_right_p=2130838046;
	public static final int show_right_unpress=2130838047;
	public static final int sina_invite=2130838048;
	public static final int sina_logo=2130838049;
	public static final int sina_logo_n=2130838050;
	public static final int sina_weibo_logo=2130838051;
	public static final int sina_weibo_logo_n=2130838052;
	public static final int sina_weibo_logo_p=2130838053;
	public static final int sina_weibo_share=2130838054;
	public static final int sliding_right_setting=2130838055;
	public static final int sliding_right_setting_user=2130838056;
	public static final int small_icon_bg=2130838057;
	public static final int small_text_size_checked=2130838058;
	public static final int small_text_size_switcher=2130838059;
	public static final int small_text_size_unchecked=2130838060;
	public static final int splash_background=2130838061;
	public static final int sport=2130838062;
	public static final int system_setting=2130838063;
	public static final int systemsetting_layout=2130838064;
	public static final int technology=2130838065;
	public static final int tencent_invite=2130838066;
	public static final int tencent_logo=2130838067;
	public static final int tencent_logo_n=2130838068;
	public static final int tencent_weibo_logo=2130838069;
	public static final int tencent_weibo_logo_n=2130838070;
	public static final int tencent_weibo_logo_p=2130838071;
	public static final int tencent_weibo_share=2130838072;
	public static final int text_cursor_img=2130838073;
	public static final int text_size_checked=2130838074;
	public static final int text_size_image=2130838075;
	public static final int text_size_switcher=2130838076;
	public static final int text_size_unchecked=2130838077;
	public static final int title_context_split=2130838078;
	public static final int top_default=2130838079;
	public static final int topbg=2130838080;
	public static final int topic_icon=2130838081;
	public static final int tutorials_main=2130838082;
	public static final int tutorials_news_content=2130838083;
	public static final int tv_bg=2130838084;
	/**
	 * The umeng_ names fill one block from 2130838085 to 2130838110, grouped by their second word.
	 * Several fb entries come as normal, pressed and selector triples. None of them has a night
	 * twin.
	 */
	public static final int umeng_common_gradient_green=2130838085;
	public static final int umeng_common_gradient_orange=2130838086;
	public static final int umeng_common_gradient_red=2130838087;
	public static final int umeng_fb_bar_bg=2130838088;
	public static final int umeng_fb_blank_selector=2130838089;
	public static final int umeng_fb_bottom_banner=2130838090;
	public static final int umeng_fb_dev_bubble=2130838091;
	public static final int umeng_fb_gradient_green=2130838092;
	public static final int umeng_fb_gradient_orange=2130838093;
	public static final int umeng_fb_gray_frame=2130838094;
	public static final int umeng_fb_list_item=2130838095;
	public static final int umeng_fb_list_item_pressed=2130838096;
	public static final int umeng_fb_list_item_selector=2130838097;
	public static final int umeng_fb_point_new=2130838098;
	public static final int umeng_fb_point_normal=2130838099;
	public static final int umeng_fb_see_list_normal=2130838100;
	public static final int umeng_fb_see_list_pressed=2130838101;
	public static final int umeng_fb_see_list_selector=2130838102;
	public static final int umeng_fb_statusbar_icon=2130838103;
	public static final int umeng_fb_submit_selector=2130838104;
	public static final int umeng_fb_top_banner=2130838105;
	public static final int umeng_fb_user_bubble=2130838106;
	public static final int umeng_fb_write_normal=2130838107;
	public static final int umeng_fb_write_pressed=2130838108;
	public static final int umeng_fb_write_selector=2130838109;
	public static final int unbind_normal=2130838110;
	public static final int unbind_pressed=2130838111;
	public static final int user_centerinfo_bg=2130838112;
	public static final int user_display_pic=2130838113;
	public static final int user_display_picture=2130838114;
	public static final int user_display_picture_p=2130838115;
	public static final int user_edit_icon_bg=2130838116;
	public static final int user_edit_name_bg=2130838117;
	public static final int user_edit_narrow_bottom=2130838118;
	public static final int user_edit_narrow_right=2130838119;
	public static final int user_edit_sign_bg=2130838120;
	public static final int user_edit_submit=2130838121;
	public static final int user_friend_center_attention=2130838122;
	public static final int user_friend_center_has_attention=2130838123;
	public static final int user_friend_center_photo_bg=2130838124;
	public static final int user_friend_center_trend_p=2130838125;
	public static final int user_friend_info_bg=2130838126;
	public static final int user_friend_topbg=2130838127;
	public static final int user_info_bg=2130838128;
	public static final int user_login=2130838129;
	public static final int user_login_by_sina=2130838130;
	public static final int user_login_by_sina_n=2130838131;
	public static final int user_login_by_sina_p=2130838132;
	public static final int user_login_by_tencent=2130838133;
	public static final int user_login_by_tencent_n=2130838134;
	public static final int user_login_by_tencent_p=2130838135;
	public static final int user_login_n=2130838136;
	public static final int user_login_p=2130838137;
	public static final int v1=2130838138;
	public static final int v2=2130838139;
	public static final int version_image=2130838140;
	public static final int version_new=2130838141;
	/**
	 * vpi__ uses a double underscore. Its seven names are the base tab_indicator plus the selected
	 * and unselected tab forms, each plain, focused and pressed, at 2130838142 to 2130838148.
	 */
	public static final int vpi__tab_indicator=2130838142;
	public static final int vpi__tab_selected_focused_holo=2130838143;
	public static final int vpi__tab_selected_holo=2130838144;
	public static final int vpi__tab_selected_pressed_holo=2130838145;
	public static final int vpi__tab_unselected_focused_holo=2130838146;
	public static final int vpi__tab_unselected_holo=2130838147;
	public static final int vpi__tab_unselected_pressed_holo=2130838148;
	public static final int wechat_invite=2130838149;
	public static final int weibo_bind=2130838150;
	public static final int weibo_invite=2130838151;
	public static final int weibo_unbind=2130838152;
	/**
	 * This entry breaks the name order: it comes after weibo_unbind instead of within the night
	 * block. Its value, 2130838153, carries on the run. A lookup that relies on sorted names will
	 * not find it where the sort would put it. The space before the equals sign has no effect in
	 * Java.
	 */
	public static final int night_left_right_bg =2130838153;
	/**
	 * This is the last and highest value. Together with the first field, it shows the 651 fields
	 * cover 2130837504 to 2130838154 with no gaps and no repeats, since 2130838154 - 2130837504 =
	 * 650.
	 */
	public static final int night_my =2130838154;
}
