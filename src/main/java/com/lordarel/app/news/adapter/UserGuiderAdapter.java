/*
 * Pages a guide through one fragment per entry of resIds, five pages in all, building each page
 * with UserGuiderFragment.newInstance from its position.
 */
package com.lordarel.app.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordarel.R;
import com.lordarel.app.news.activity.UserGuiderFragment;

public class UserGuiderAdapter extends FragmentPagerAdapter {

    public static int[] resIds = new int[] { R.drawable.applaunch_guide_image_0,R.drawable.applaunch_guide_image_2,R.drawable.applaunch_guide_image_3,R.drawable.applaunch_guide_image_4,R.drawable.applaunch_guide_start_btn_bg};

    public UserGuiderAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The page count follows the array, so adding or removing a drawable there changes the
        // number of pages.
        return resIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        return UserGuiderFragment.newInstance(position);
    }

}
