/*
 * Shows a full-screen, title-less ViewPager whose pages come from UserGuiderAdapter. The activity
 * registers with the application in onCreate and unregisters in onDestroy.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.news.adapter.UserGuiderAdapter;
import com.lordarel.utils.ThemeSettingHelper;

public class UserGuiderActivity extends FragmentActivity implements ThemeSettingHelper.ThemeCallback
{
    
    ViewPager viewPager;
    
    UserGuiderAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which Android rejects otherwise,
        // so these window calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.user_guider_layout);
        HMApplication.getInstance().addActivity(UserGuiderActivity.this);
        viewPager = (ViewPager)this.findViewById(R.id.viewPager);
        adapter = new UserGuiderAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        HMApplication.getInstance().removeActivity(UserGuiderActivity.this);
    }

    /**
     * Left empty, so a theme switch does not change these guide pages.
     */
    @Override
    public void applyTheme()
    {
    }
}
