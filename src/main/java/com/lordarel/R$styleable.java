/*
 * Attribute tables for custom views. Each int[] lists attribute ids, and each Group_attr constant
 * is the index of that attribute in the array of the same group; for example,
 * TitlePageIndicator_selectedColor is 7 and titlePageIndicatorAttrs[7] is 2130771997. The index
 * constants are compile-time constants. The arrays are filled by the static block, which runs once
 * when the class is initialized, before any array field can be read. In every array the ids
 * ascend, and every index constant is below its array's length.
 */
package com.lordarel;

public final class R$styleable {
    /**
     * Indices 0 to 8 cover all nine CircleFlowIndicator slots; activeRadius is 8, the last slot,
     * holding 2130771982.
     */
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_activeRadius = 8;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_radius = 2;
    /**
     * centered1 and radius1 belong to CirclePageIndicator (indices 0 and 3 of its seven slots) and
     * are distinct from CircleFlowIndicator_centered and _radius, which index a different array.
     */
    public static final int CirclePageIndicator_centered1 = 0;
    public static final int CirclePageIndicator_fillColor = 1;
    public static final int CirclePageIndicator_orientation = 2;
    public static final int CirclePageIndicator_radius1 = 3;
    public static final int CirclePageIndicator_snap = 4;
    public static final int CirclePageIndicator_strokeColor = 5;
    public static final int CirclePageIndicator_strokeWidth = 6;
    /**
     * The array fields have no initializer here and are assigned once in the static block; final
     * fixes only the reference, not the slots.
     */
    public static final int[] CircleFlowIndicator;
    public static final int[] CirclePageIndicator;
    public static final int[] HelloGallery;
    /**
     * HelloGallery has a single slot, index 0, holding 16842828, far below the app's own ids,
     * which start at 2130771968.
     */
    public static final int HelloGallery_android_galleryItemBackground = 0;
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    /**
     * mode2 is index 3, the last of four slots: pullToRefreshAttrs[3] is 2130771972.
     */
    public static final int PullToRefresh_mode2 = 3;
    public static final int[] PullToRefresh;
    /**
     * SlidingMenu indices 0 to 13 are listed by name, not by index: mode is 0, viewAbove 1 and
     * viewBehind 2, up to selectorDrawable at 13, which maps to 2130772016.
     */
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    public static final int[] SlidingMenu;
    /**
     * The thirteen TitlePageIndicator indices 0 to 12 map to 2130771990 through 2130772002 in
     * turn.
     */
    public static final int TitlePageIndicator_clipPadding = 0;
    public static final int TitlePageIndicator_footerColor = 1;
    public static final int TitlePageIndicator_footerIndicatorHeight = 4;
    public static final int TitlePageIndicator_footerIndicatorStyle = 3;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
    public static final int TitlePageIndicator_footerLineHeight = 2;
    public static final int TitlePageIndicator_footerPadding = 6;
    public static final int TitlePageIndicator_selectedBold = 8;
    public static final int TitlePageIndicator_selectedColor = 7;
    public static final int TitlePageIndicator_textColor = 9;
    public static final int TitlePageIndicator_textSize = 10;
    public static final int TitlePageIndicator_titlePadding = 11;
    public static final int TitlePageIndicator_topPadding = 12;
    public static final int[] TitlePageIndicator;
    /**
     * UnderlinePageIndicator_selectedColor is 1, and that slot holds 2130771997, the same id as
     * TitlePageIndicator slot 7, so the two arrays share one attribute id under the same name.
     */
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    public static final int UnderlinePageIndicator_fadeLength = 4;
    public static final int UnderlinePageIndicator_fades = 2;
    public static final int UnderlinePageIndicator_selectedColor = 1;
    public static final int[] UnderlinePageIndicator;
    /**
     * ViewFlow has one slot; sidebuffer 0 maps to 2130771973.
     */
    public static final int ViewFlow_sidebuffer = 0;
    public static final int[] ViewFlow;
    /**
     * vpiTitlePageIndicatorStyle is 3 and vpiTabPageIndicatorStyle is 4, so here too the list
     * order differs from the index order.
     */
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    public static final int[] ViewPagerIndicator;
    /**
     * customlist_selector 0 maps to 2130771968, the lowest app-range id in these tables.
     */
    public static final int customlist_selector = 0;
    public static final int[] customlist;

    static {
        // Each array is created at exactly its group's size and filled slot by slot in index
        // order; new int[] starts at zero, so a slot is nonzero only once assigned.
        int[] customlistAttrs = new int[1];
        customlistAttrs[0] = 2130771968;
        customlist = customlistAttrs;
        // The arrays are built customlist first and SlidingMenu last, but none reads another, so
        // the order only decides when each field gets set during the single initialization.
        int[] pullToRefreshAttrs = new int[4];
        pullToRefreshAttrs[0] = 2130771969;
        pullToRefreshAttrs[1] = 2130771970;
        pullToRefreshAttrs[2] = 2130771971;
        pullToRefreshAttrs[3] = 2130771972;
        PullToRefresh = pullToRefreshAttrs;
        int[] viewFlowAttrs = new int[1];
        viewFlowAttrs[0] = 2130771973;
        ViewFlow = viewFlowAttrs;
        int[] helloGalleryAttrs = new int[1];
        // The android_-named entries, this one and underlinePageIndicatorAttrs[0] (16842964), hold
        // values far below the 2130771968-and-up range the other slots use.
        helloGalleryAttrs[0] = 16842828;
        HelloGallery = helloGalleryAttrs;
        // Nine ids, 2130771974 to 2130771982, in the same order as the CircleFlowIndicator_
        // indices.
        int[] circleFlowIndicatorAttrs = new int[9];
        circleFlowIndicatorAttrs[0] = 2130771974;
        circleFlowIndicatorAttrs[1] = 2130771975;
        circleFlowIndicatorAttrs[2] = 2130771976;
        circleFlowIndicatorAttrs[3] = 2130771977;
        circleFlowIndicatorAttrs[4] = 2130771978;
        circleFlowIndicatorAttrs[5] = 2130771979;
        circleFlowIndicatorAttrs[6] = 2130771980;
        circleFlowIndicatorAttrs[7] = 2130771981;
        circleFlowIndicatorAttrs[8] = 2130771982;
        CircleFlowIndicator = circleFlowIndicatorAttrs;
        int[] circlePageIndicatorAttrs = new int[7];
        circlePageIndicatorAttrs[0] = 2130771983;
        circlePageIndicatorAttrs[1] = 2130771984;
        circlePageIndicatorAttrs[2] = 2130771985;
        circlePageIndicatorAttrs[3] = 2130771986;
        circlePageIndicatorAttrs[4] = 2130771987;
        circlePageIndicatorAttrs[5] = 2130771988;
        circlePageIndicatorAttrs[6] = 2130771989;
        CirclePageIndicator = circlePageIndicatorAttrs;
        // Thirteen ids in a row, 2130771990 to 2130772002; slot 7 is reused by the underline
        // array.
        int[] titlePageIndicatorAttrs = new int[13];
        titlePageIndicatorAttrs[0] = 2130771990;
        titlePageIndicatorAttrs[1] = 2130771991;
        titlePageIndicatorAttrs[2] = 2130771992;
        titlePageIndicatorAttrs[3] = 2130771993;
        titlePageIndicatorAttrs[4] = 2130771994;
        titlePageIndicatorAttrs[5] = 2130771995;
        titlePageIndicatorAttrs[6] = 2130771996;
        titlePageIndicatorAttrs[7] = 2130771997;
        titlePageIndicatorAttrs[8] = 2130771998;
        titlePageIndicatorAttrs[9] = 2130771999;
        titlePageIndicatorAttrs[10] = 2130772000;
        titlePageIndicatorAttrs[11] = 2130772001;
        titlePageIndicatorAttrs[12] = 2130772002;
        TitlePageIndicator = titlePageIndicatorAttrs;
        int[] underlinePageIndicatorAttrs = new int[5];
        // Slot 0 matches UnderlinePageIndicator_android_background; slots 2 to 4 (2130772023 to
        // 2130772025) come right after the ViewPagerIndicator run, which ends at 2130772022.
        underlinePageIndicatorAttrs[0] = 16842964;
        underlinePageIndicatorAttrs[1] = 2130771997;
        underlinePageIndicatorAttrs[2] = 2130772023;
        underlinePageIndicatorAttrs[3] = 2130772024;
        underlinePageIndicatorAttrs[4] = 2130772025;
        UnderlinePageIndicator = underlinePageIndicatorAttrs;
        // Six ids, 2130772017 to 2130772022, for the six vpi style indices 0 to 5.
        int[] viewPagerIndicatorAttrs = new int[6];
        viewPagerIndicatorAttrs[0] = 2130772017;
        viewPagerIndicatorAttrs[1] = 2130772018;
        viewPagerIndicatorAttrs[2] = 2130772019;
        viewPagerIndicatorAttrs[3] = 2130772020;
        viewPagerIndicatorAttrs[4] = 2130772021;
        viewPagerIndicatorAttrs[5] = 2130772022;
        ViewPagerIndicator = viewPagerIndicatorAttrs;
        // Fourteen ids, 2130772003 to 2130772016, filling the gap between TitlePageIndicator's
        // last id (2130772002) and ViewPagerIndicator's first (2130772017).
        int[] slidingMenuAttrs = new int[14];
        slidingMenuAttrs[0] = 2130772003;
        slidingMenuAttrs[1] = 2130772004;
        slidingMenuAttrs[2] = 2130772005;
        slidingMenuAttrs[3] = 2130772006;
        slidingMenuAttrs[4] = 2130772007;
        slidingMenuAttrs[5] = 2130772008;
        slidingMenuAttrs[6] = 2130772009;
        slidingMenuAttrs[7] = 2130772010;
        slidingMenuAttrs[8] = 2130772011;
        slidingMenuAttrs[9] = 2130772012;
        slidingMenuAttrs[10] = 2130772013;
        slidingMenuAttrs[11] = 2130772014;
        slidingMenuAttrs[12] = 2130772015;
        slidingMenuAttrs[13] = 2130772016;
        // Last assignment; once the block finishes, all ten array fields are non-null.
        SlidingMenu = slidingMenuAttrs;
    }
}
