/*
 * Follows main screen, then settings, then the about row, and checks the about screen. The version
 * line must read exactly as given and use a typeface other than the default. Three further text
 * views must be non-empty and share that same typeface. Tapping the back icon must finish about
 * while the settings screen stays open.
 */
package com.lordarel.app.setting.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.LeftAndRightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** About, as the settings screen's about row opens it. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest extends ServerTest {

	@Test
	public void aboutShowsTheVersionAndTextsInItsFontAndGoesBack() throws Exception {
		LeftAndRightActivity main = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(app, LeftAndRightActivity.class)).setup().get();
		main.findViewById(R.id.settingLayout).performClick();
		SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class, nextStarted()).setup().get();
		settings.findViewById(R.id.aboutRow).performClick();
		Intent intent = nextStarted();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

		TextView version = (TextView) about.findViewById(R.id.tv_about_version);
		assertEquals("版本：V1.0(android)", version.getText().toString());
		// The later checks compare with ==, so every text must hold this same Typeface instance,
		// not merely a similar font.
		Typeface font = version.getTypeface();
		assertNotNull(font);
		assertTrue(font != Typeface.DEFAULT);
		for (int id : new int[] { R.id.tv_about_feature, R.id.tv_about_contact, R.id.tv_about_copyright }) {
			TextView text = (TextView) about.findViewById(id);
			assertTrue(text.getText().length() > 0);
			assertTrue(text.getTypeface() == font);
		}

		about.findViewById(R.id.iv_back).performClick();
		assertTrue(about.isFinishing());
		// Only the about screen closes, and the settings screen it came from keeps running.
		assertFalse(settings.isFinishing());
	}
}
