/*
 * Common fragment base that only adds the theme callback contract for subclasses.
 */
package com.lordarel.app;

import android.support.v4.app.Fragment;

import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

public abstract class BasicFragment extends Fragment implements ThemeCallback {

}
