/*
 * Tests the profile screen UserCenterActivity2 against the test server. Each test logs in through
 * the login screen that "my account" opens, then taps "my account" again to reach the profile.
 * From there it changes the avatar through the album or the camera, edits the nickname and
 * signature, binds and unbinds Sina and Tencent Weibo, logs out and closes. The checks cover the
 * server's records, the user_info row in the app database, the Global flags and SharedPref.
 * Helpers read the database (stored, awaitStored), drive the avatar sheet (changeAvatar) and write
 * a test picture. AccountScreens supplies the Weibo and Tencent answers and the toast waiting.
 */
package com.lordarel.app.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile (UserCenterActivity2), from the right menu's "my account" once logged in, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterScreenTest extends AccountScreens {

	/** Logs in by name on the login screen that "my account" opens, then opens "my account" again. */
	private UserCenterActivity2 openMyAccountAs(String name, String password) throws Exception {
		// myAccount asserts that, while logged out, the tap started the login screen, and the
		// screen is then built from that intent.
		final UserLoginActivity2 login = Robolectric.buildActivity(UserLoginActivity2.class,
				myAccount(UserLoginActivity2.class)).setup().get();
		type(login, R.id.login_account, name);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_btn).performClick();
		// Logged in means the login screen is finishing and exactly one user_info row is stored.
		assertNotNull("not logged in", await(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing() && count("select count(*) from user_info") == 1;
			}
		}));
		// Cleared so that logsOut finds its own broadcast first in the list.
		shadowOf(app).clearBroadcastIntents();
		// Now logged in, the same tap starts the profile instead.
		return Robolectric.buildActivity(UserCenterActivity2.class, myAccount(UserCenterActivity2.class)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String stored(String column) {
		Cursor cursor = HMApplication.getInstance().getDatabase().rawQuery("select " + column + " from user_info", null);
		try {
			// Null when there is no user_info row.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private static String awaitStored(final String column, final String value) throws Exception {
		// The await result is ignored and the column is read again, so a timeout shows up as a
		// mismatch in the caller's assertEquals.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return value.equals(stored(column));
			}
		});
		return stored(column);
	}

	/** Taps the avatar and picks the row of the "change avatar" sheet (0 album, 1 camera). */
	private static ShadowActivity.IntentForResult changeAvatar(UserCenterActivity2 center, int item) {
		center.findViewById(R.id.avatar).performClick();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(2131034150);
		// the sheet's first row is its title
		rows.performItemClick(null, item + 1, 0);
		// The picker or camera intent that the chosen row started for a result.
		return shadowOf(center).getNextStartedActivityForResult();
	}

	private static void writePicture(File file) throws Exception {
		file.getParentFile().mkdirs();
		// A 120 × 90 all-red bitmap saved as PNG, so the upload check can tell it was re-encoded.
		Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** The upload the server got for the user: a JPEG, now the user's face icon, here and in the stored user. */
	private void assertAvatarUploaded(final UserCenterActivity2 center, long id) throws Exception {
		assertToast("更新头像成功");
		List<Map<String, Object>> uploads = server.uploads();
		assertEquals(1, uploads.size());
		assertEquals(id, ((Number) uploads.get(0).get("id")).longValue());
		byte[] jpeg = (byte[]) uploads.get(0).get("bytes");
		// 0xFF 0xD8 is the JPEG start-of-image marker: the picked PNG was sent as JPEG.
		assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
		String url = (String) uploads.get(0).get("url");
		// The server's record of the user now points its faceIcon at the uploaded URL.
		assertEquals(url, server.user(id).get("faceIcon"));
		assertEquals(url, awaitStored("face_icon", url));
		// The avatar view shows the very bitmap the activity keeps in avatarBitmap.
		assertEquals(center.avatarBitmap, ((BitmapDrawable) ((ImageView) center.findViewById(R.id.avatar)).getDrawable()).getBitmap());
	}

	@Test
	public void showsMyAvatarNicknameAndSignature() throws Exception {
		// zhangsan is user 1.
		final UserCenterActivity2 center = openMyAccountAs("zhangsan", "123456");
		assertEquals("张三", text(center, R.id.nickname));
		assertEquals("每天读新闻", text(center, R.id.signature));
		Drawable avatar = await(new Callable<Drawable>() {
			public Drawable call() {
				Drawable d = ((ImageView) center.findViewById(R.id.avatar)).getDrawable();
				// the loading picture is a BitmapDrawable subclass
				return d != null && d.getClass() == BitmapDrawable.class ? d : null;
			}
		});
		assertNotNull("avatar not loaded", avatar);
		// The avatar came from the server's file for user 1.
		assertTrue(server.requests().contains("GET /newsmobiapi/files/u1.png"));
	}

	@Test
	public void changesTheAvatarFromTheAlbum() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("zhangsan", "123456");
		ShadowActivity.IntentForResult album = changeAvatar(center, 0);
		assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
		assertEquals("image/*", album.intent.getType());

		File picture = new File(app.getCacheDir(), "album/picked.png");
		writePicture(picture);
		// The album answers with the picked file's URI as data.
		shadowOf(center).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		assertAvatarUploaded(center, 1);
	}

	@Test
	public void changesTheAvatarWithTheCamera() throws Exception {
		// lisi is user 2, hence id 2 in the upload check.
		UserCenterActivity2 center = openMyAccountAs("lisi", "abc123");
		ShadowActivity.IntentForResult camera = changeAvatar(center, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

		// the camera writes the photo where it was asked to and answers without data
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePicture(new File(output.getPath()));
		// No data intent: the screen must read the photo from the file it asked for.
		shadowOf(center).receiveResult(camera.intent, Activity.RESULT_OK, null);

		assertAvatarUploaded(center, 2);
	}

	@Test
	public void cancelledOrFailedAvatarChangesKeepTheOldOne() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("zhangsan", "123456");
		ShadowActivity.IntentForResult album = changeAvatar(center, 0);
		// A cancelled pick sends nothing to the server.
		shadowOf(center).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
		settle(300);
		assertTrue(server.uploads().isEmpty());

		// The next pick succeeds, but its upload cannot reach the server.
		server.stop();
		album = changeAvatar(center, 0);
		File picture = new File(app.getCacheDir(), "album/picked.png");
		writePicture(picture);
		shadowOf(center).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertToast("更新用户信息失败");
		// The stored face_icon still points at the old picture.
		assertTrue(stored("face_icon").endsWith("/files/u1.png"));
	}

	@Test
	public void changesMyNicknameAndSignature() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("zhangsan", "123456");
		EditText nickname = (EditText) center.findViewById(R.id.nickname);
		EditText signature = (EditText) center.findViewById(R.id.signature);

		nickname.requestFocus();
		// Focusing the nickname shows its save button.
		assertEquals(View.VISIBLE, center.findViewById(R.id.save_name_btn).getVisibility());
		nickname.setText("张三丰");
		center.findViewById(R.id.save_name_btn).performClick();
		assertToast("更新昵称成功");
		// The server stores the nickname under the key nikeName.
		assertEquals("张三丰", server.user(1).get("nikeName"));
		assertEquals("张三丰", awaitStored("nike_name", "张三丰"));

		signature.requestFocus();
		assertEquals(View.VISIBLE, center.findViewById(R.id.save_sign_btn).getVisibility());
		// Focusing the signature shows its own save button and hides the nickname's.
		assertEquals(View.GONE, center.findViewById(R.id.save_name_btn).getVisibility());
		signature.setText("只看好新闻");
		center.findViewById(R.id.save_sign_btn).performClick();
		assertToast("更新签名成功");
		assertEquals("只看好新闻", server.user(1).get("signature"));
		assertEquals("只看好新闻", awaitStored("signature", "只看好新闻"));
		// Saving the signature leaves the new nickname untouched.
		assertEquals("张三丰", server.user(1).get("nikeName"));
		assertEquals("张三丰", stored("nike_name"));
	}

	@Test
	public void refusedProfileEditsPutTheSavedValuesBack() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("wangwu", "wangwu1");
		EditText nickname = (EditText) center.findViewById(R.id.nickname);
		EditText signature = (EditText) center.findViewById(R.id.signature);

		// blank or unchanged values are not sent
		nickname.setText("  ");
		center.findViewById(R.id.save_name_btn).performClick();
		assertToast("昵称不能为空");
		signature.setText("");
		center.findViewById(R.id.save_sign_btn).performClick();
		assertToast("签名不能为空");
		// Trimmed, this equals the current nickname 王五, so it is not sent either.
		nickname.setText(" 王五 ");
		center.findViewById(R.id.save_name_btn).performClick();
		settle(300);
		// None of the three edits above reached the server.
		assertTrue(server.userEdits().isEmpty());

		// another user has that nickname
		nickname.setText("李四");
		center.findViewById(R.id.save_name_btn).performClick();
		assertToast("昵称重复");
		// The field is set back to the saved nickname.
		assertEquals("王五", nickname.getText().toString());
		assertEquals("王五", server.user(3).get("nikeName"));

		// the server is down
		server.stop();
		signature.setText("新签名");
		center.findViewById(R.id.save_sign_btn).performClick();
		assertToast("更新用户信息失败");
		// The field returns to the saved signature, which is empty for this user.
		assertEquals("", signature.getText().toString());
		assertEquals("王五", stored("nike_name"));
	}

	@Test
	public void bindsSinaWeibo() throws Exception {
		// xiaoming is user 5, whose Sina uid is 1900005.
		final UserCenterActivity2 center = openMyAccountAs("xiaoming", "xm2024");
		center.findViewById(R.id.sina_bind_btn).performClick();
		weiboAnswers(center, "1900005");

		// the account became the profile's own: the profile is fetched again
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return server.requests().contains("POST userInfoAction/getUserInfoById");
			}
		}));
		settle(300);
		// Tag "1" marks a bound Sina account, on the server and in Global.USER.
		assertEquals("1", server.user(5).get("boundSNSTag"));
		assertEquals("1", Global.USER.getBoundSNSTag());
		assertEquals("小明", text(center, R.id.nickname));
		assertTrue(Global.SINA_BIND);
		assertTrue(new SharedPref().isSinaBind(app));
		assertEquals("1", awaitStored("bound_snstag", "1"));
	}

	@Test
	public void bindsTencentWeibo() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("zhangsan", "123456");
		center.findViewById(R.id.tencent_bind_btn).performClick();
		// Tencent's page redirects with the token fields after "#".
		tencentAnswers(center, "#access_token=t0k&expires_in=604800&openid=qq20001&openkey=k");
		assertToast("授权成功");
		settle(300);

		// 张三 keeps Sina (1) and gains Tencent (3).
		assertEquals("1,3", server.user(1).get("boundSNSTag"));
		assertTrue(Global.TENCENT_BIND);
		assertTrue(Global.SINA_BIND);
		assertTrue(new SharedPref().isTencentBind(app));
		assertEquals("1,3", awaitStored("bound_snstag", "1,3"));
		// The screen stays open after binding.
		assertFalse(center.isFinishing());
	}

	@Test
	public void unbindsSinaAndTencentWeibo() throws Exception {
		// wangwu starts with both accounts bound.
		UserCenterActivity2 center = openMyAccountAs("wangwu", "wangwu1");
		assertTrue(Global.SINA_BIND && Global.TENCENT_BIND);

		center.findViewById(R.id.sina_bind_btn).performClick();
		assertToast("解绑成功");
		assertFalse(Global.SINA_BIND);
		// Unbinding Sina leaves only Tencent's "3".
		assertEquals("3", awaitStored("bound_snstag", "3"));

		// Both unbinds show the same text, so without this reset assertToast would pass on the
		// first toast.
		ShadowToast.reset();
		center.findViewById(R.id.tencent_bind_btn).performClick();
		assertToast("解绑成功");
		assertFalse(Global.TENCENT_BIND);
		assertEquals("", awaitStored("bound_snstag", ""));

		assertEquals("", server.user(3).get("boundSNSTag"));
		assertFalse(new SharedPref().isSinaBind(app));
		assertFalse(new SharedPref().isTencentBind(app));
	}

	@Test
	public void failedBindsLeaveTheAccountsUnbound() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("xiaoming", "xm2024");

		// the Weibo app is cancelled
		center.findViewById(R.id.sina_bind_btn).performClick();
		weiboAnswers(center, null);
		// The text the screen shows for a cancelled Weibo authorisation.
		assertToast("Auth cancel : ");

		// the Weibo account already signs in another user (zhangsan)
		center.findViewById(R.id.sina_bind_btn).performClick();
		// 1900001 is 张三's Sina uid, so binding it to 小明 is refused.
		weiboAnswers(center, "1900001");
		// No toast is checked here, so a fixed wait lets the refusal play out.
		settle(1000);
		assertFalse(Global.SINA_BIND);

		// Tencent's page refuses
		center.findViewById(R.id.tencent_bind_btn).performClick();
		// Tencent's page answers with an error instead of a token.
		tencentAnswers(center, "?error=access_denied");
		assertToast("授权失败");
		settle(300);
		assertFalse(Global.TENCENT_BIND);

		// the server is down
		server.stop();
		center.findViewById(R.id.sina_bind_btn).performClick();
		weiboAnswers(center, "1900005");
		settle(1000);
		assertFalse(Global.SINA_BIND);

		assertFalse(new SharedPref().isSinaBind(app) || new SharedPref().isTencentBind(app));
		assertEquals("", server.user(5).get("boundSNSTag"));
		assertEquals("", stored("bound_snstag"));
	}

	@Test
	public void failedUnbindKeepsTheAccountBound() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("lisi", "abc123");
		// lisi has Tencent bound ("3") and the server is down when the unbind is tapped.
		server.stop();
		center.findViewById(R.id.tencent_bind_btn).performClick();
		assertToast("解绑失败");
		assertTrue(Global.TENCENT_BIND);
		assertTrue(new SharedPref().isTencentBind(app));
		// The stored tag keeps Tencent bound.
		assertEquals("3", stored("bound_snstag"));
	}

	@Test
	public void logsOut() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("wangwu", "wangwu1");
		center.findViewById(R.id.logout_btn).performClick();

		// Logging out deletes the stored user row.
		assertEquals(0, count("select count(*) from user_info"));
		assertFalse(Global.UserHasLogin);
		assertFalse(Global.SINA_BIND || Global.TENCENT_BIND);
		assertFalse(new SharedPref().isSinaBind(app) || new SharedPref().isTencentBind(app));
		// The first broadcast since login is change_view_state.
		assertEquals("change_view_state", shadowOf(app).getBroadcastIntents().get(0).getAction());
		// The screen does not close at once; it is finishing after 1.2 s.
		assertFalse(center.isFinishing());
		settle(1200);
		assertTrue(center.isFinishing());

		// "my account" now opens the login screen
		main.findViewById(R.id.userCenterLayout).performClick();
		assertEquals(UserLoginActivity2.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void closesTheProfile() throws Exception {
		UserCenterActivity2 center = openMyAccountAs("zhangsan", "123456");
		center.findViewById(R.id.close_btn).performClick();
		assertTrue(center.isFinishing());
		// Closing the profile leaves the user logged in.
		assertTrue(Global.UserHasLogin);
	}
}
