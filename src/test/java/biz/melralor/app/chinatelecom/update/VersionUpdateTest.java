/*
 * Robolectric tests of the in-app update flow, run against the backend that Host starts.
 * openUpdateTab opens the update page of MoreActivity for a signed-in number. check() then presses
 * its button and waits for either a toast or a ConfirmDialog. Each test drives one path:
 * confirming and installing the downloaded APK, the toasts for an up-to-date version, a stale key
 * and no network, the check MainActivity makes on start, and the version-code comparison.
 */
package biz.melralor.app.chinatelecom.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.ProgressBar;
import android.widget.TextView;

import biz.melralor.app.chinatelecom.entity.ApkInfo;
import biz.melralor.app.chinatelecom.ui.MainActivity;
import biz.melralor.app.chinatelecom.ui.MoreActivity;
import biz.melralor.app.widget.dialog.ConfirmDialog;
import biz.melralor.stub.Host;
import biz.melralor.app_china_telecom.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private Fragment fragment;

	/**
	 * Before every test Host is started and this number signed in; the manual-check test later
	 * issues a new key for this same number.
	 */
	@Before
	public void setUp() throws Exception {
		Host.start();
		Host.signIn("18909910001");
	}

	private void openUpdateTab() {
		MoreActivity more = Host.launch(MoreActivity.class);
		more.findViewById(R.id.rl_update).performClick();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>", and the
		// item id is the position by default, so this picks page 1 of vp_money.
		fragment = more.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_money + ":1");
		assertEquals("1.0.3", ((TextView) fragment.getView().findViewById(R.id.tv_current_version)).getText().toString());
	}

	/**
	 * Returns the toast text, or null when the wait ended on a ConfirmDialog; the toasts are reset
	 * so the next call waits for a new toast instead of returning at once on this one.
	 */
	private String check() throws Exception {
		fragment.getView().findViewById(R.id.rl_login).performClick();
		Host.waitFor(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 5000);
		String toast = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return toast;
	}

	@Test
	public void newerVersionIsConfirmedDownloadedAndInstalled() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openUpdateTab();
		assertNull(check());
		// A null toast meant the dialog came up; its private okButton field is read by reflection
		// on the next line and clicked to accept the download.
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		((TextView) ReflectionHelpers.getField(confirm, "okButton")).performClick();
		assertTrue(Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "xjwt/version/app-1.0.4.apk"), apk);
		// Backend answers every download path with 64 * 1024 zero bytes, so this length shows the
		// whole body reached the file.
		assertEquals(64 * 1024, apk.length());
		assertEquals(100, ((ProgressBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.progressbar_up)).getProgress());
		assertEquals(5, app.getSharedPreferences("cbt_upgrade_setting", Context.MODE_PRIVATE).getInt("apkvercode", 0));
	}

	@Test
	public void manualCheckToastsLatestAndProblems() throws Exception {
		openUpdateTab();
		// Backend copies the version object out of data on every request, so this edit reaches the
		// next check; code 4 is not newer, as the last test shows.
		Host.backend.data.getJSONObject("version").put("apkvercode", 4);
		assertEquals("ئىشلىتىۋاتقىنىڭىز ئەڭ يېڭى نەشرى", check());
		// issueKey replaces the number's key in Backend, so the key the app holds stops matching,
		// the answer carries keystatus 1, and a different toast is shown.
		Host.backend.issueKey("18909910001");
		assertEquals("\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u06d0\u0631\u063a\u0627 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u062a\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 \u060c \u0633\u06d5\u0644 \u062a\u06c7\u0631\u06c7\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad", check());
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633", check());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
	}

	@Test
	public void silentCheckOnMainStartOffersTheNewerVersion() throws Exception {
		// No button is pressed here: starting MainActivity alone is expected to bring up the
		// dialog without any toast.
		Host.launch(MainActivity.class);
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 5000));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void onlyAHigherVersionCodeIsNewer() throws Exception {
		// Only apkInfo changes per case. Code 4 with name 1.0.4 is expected not newer than the
		// running 1.0.3 build, so the result follows the code alone, and code 40 being newer shows
		// the codes compare as numbers.
		VersionCheckTask task = new VersionCheckTask(app, "", "", false);
		int[] codes = { 3, 4, 5, 40 };
		boolean[] newer = { false, false, true, true };
		for (int i = 0; i < codes.length; i++) {
			task.apkInfo = new ApkInfo("", "1.0." + codes[i], "", codes[i], "", "");
			assertEquals("code " + codes[i], newer[i], task.checkIsNewVersion());
		}
	}
}
