/*
 * Table of int identifiers for the app's text strings, one constant per string name. The 71 values
 * fill 2131361792 to 2131361862 with no gap and no repeat. The list is sorted by name, with
 * uppercase UM names first, so the values jump about down the list. Like the other compile-time
 * constants, they are copied into calling code when that code is compiled.
 */
package com.lordarel;

public final class R$string {
    /**
     * The UM feedback names take 2131361835 to 2131361862. UMEmptyFbNotAllowed, at 2131361835, is
     * one below UMContentTooLong even though it is listed after it.
     */
    public static final int UMContentTooLong = 2131361836;
    public static final int UMDeleteFeedback = 2131361857;
    public static final int UMDeleteMsg = 2131361859;
    public static final int UMDeleteThread = 2131361855;
    public static final int UMEmptyFbNotAllowed = 2131361835;
    /**
     * By value the four list-item states run ReSend 2131361837, Sending 2131361838, Resending
     * 2131361839, Fail 2131361840, which is not the order they are listed in.
     */
    public static final int UMFbList_ListItem_State_Fail = 2131361840;
    public static final int UMFbList_ListItem_State_ReSend = 2131361837;
    public static final int UMFbList_ListItem_State_Resending = 2131361839;
    public static final int UMFbList_ListItem_State_Sending = 2131361838;
    /**
     * The Atom states are ordered differently again: Fail 2131361841, Sending 2131361842,
     * Resending 2131361843.
     */
    public static final int UMFb_Atom_State_Fail = 2131361841;
    public static final int UMFb_Atom_State_Resending = 2131361843;
    public static final int UMFb_Atom_State_Sending = 2131361842;
    public static final int UMFeedbackContent = 2131361848;
    public static final int UMFeedbackConversationTitle = 2131361846;
    public static final int UMFeedbackGoBack = 2131361850;
    public static final int UMFeedbackGotIt = 2131361851;
    public static final int UMFeedbackListTitle = 2131361845;
    public static final int UMFeedbackSeeDetail = 2131361852;
    public static final int UMFeedbackSummit = 2131361849;
    public static final int UMFeedbackTitle = 2131361847;
    public static final int UMFeedbackUmengTitle = 2131361844;
    public static final int UMNewReplyAlertTitle = 2131361854;
    public static final int UMNewReplyFlick = 2131361860;
    public static final int UMNewReplyHint = 2131361862;
    public static final int UMNewReplyTitle = 2131361861;
    public static final int UMResendFeedback = 2131361858;
    public static final int UMViewFeedback = 2131361856;
    public static final int UMViewThread = 2131361853;
    /**
     * about and its four about_ entries form the run 2131361821 to 2131361825: version, web, qq
     * and then content, which comes first alphabetically but takes the highest value.
     */
    public static final int about = 2131361821;
    public static final int about_content = 2131361825;
    public static final int about_qq = 2131361824;
    public static final int about_version = 2131361822;
    public static final int about_web = 2131361823;
    public static final int action_settings = 2131361793;
    public static final int app_cancel = 2131361801;
    /**
     * app_name holds the lowest value in the table, 2131361792.
     */
    public static final int app_name = 2131361792;
    public static final int app_ok = 2131361800;
    public static final int exit_message = 2131361826;
    public static final int hello_world = 2131361794;
    public static final int left_and_right = 2131361799;
    public static final int list_refresh = 2131361802;
    /**
     * By value the pull_to_refresh labels go pull 2131361795, release 2131361796, refreshing
     * 2131361797, tap 2131361798.
     */
    public static final int pull_to_refresh_pull_label = 2131361795;
    public static final int pull_to_refresh_refreshing_label = 2131361797;
    public static final int pull_to_refresh_release_label = 2131361796;
    public static final int pull_to_refresh_tap_label = 2131361798;
    /**
     * The 17 toast_note entries fill 2131361803 (network_error) to 2131361819 (download_failed)
     * with no gap.
     */
    public static final int toast_note_clear_ing = 2131361817;
    public static final int toast_note_clear_success = 2131361816;
    public static final int toast_note_comment_again = 2131361812;
    public static final int toast_note_comment_content_empty = 2131361813;
    public static final int toast_note_comment_success = 2131361811;
    public static final int toast_note_download_failed = 2131361819;
    public static final int toast_note_have_a_rest = 2131361804;
    public static final int toast_note_login_failed = 2131361808;
    public static final int toast_note_login_ing = 2131361806;
    public static final int toast_note_login_password_empty = 2131361809;
    public static final int toast_note_login_success = 2131361805;
    public static final int toast_note_login_username_empty = 2131361810;
    public static final int toast_note_logout = 2131361807;
    public static final int toast_note_network_error = 2131361803;
    public static final int toast_note_store_success = 2131361814;
    public static final int toast_note_unstore_success = 2131361815;
    public static final int toast_note_version_newest = 2131361818;
    /**
     * The eight umeng_common entries take 2131361827 to 2131361834; action_info_exist is the
     * lowest and download_failed the highest.
     */
    public static final int umeng_common_action_cancel = 2131361831;
    public static final int umeng_common_action_continue = 2131361830;
    public static final int umeng_common_action_info_exist = 2131361827;
    public static final int umeng_common_action_pause = 2131361829;
    public static final int umeng_common_download_failed = 2131361834;
    public static final int umeng_common_download_notification_prefix = 2131361832;
    public static final int umeng_common_info_interrupt = 2131361828;
    public static final int umeng_common_network_break_alert = 2131361833;
    /**
     * Listed last by name but valued 2131361820, which falls between the toast_note run and the
     * about run.
     */
    public static final int user_icon_select_title = 2131361820;
}
