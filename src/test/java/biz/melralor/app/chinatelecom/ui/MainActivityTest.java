/*
 * Drives MainActivity under Robolectric through the Host harness. Each test starts Host, may sign
 * a phone number in or seed backend account fields, then launches the screen. It checks the tab
 * strip, the slide-out menu, the message dot, points loaded in the background, and exit on a
 * second back press. The helpers read a tab's background colour, a TextView's text and the class
 * of the next started activity. touch() replays a down-move-up gesture through the window's decor
 * view, so the screen's own gesture handling runs instead of a direct click.
 */
package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;

import biz.melralor.stub.Host;
import biz.melralor.app_china_telecom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Application context shared by the resource lookups and the userInfo SharedPreferences reads
	 * below.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Every signIn, backend and launch call in the tests comes after this, so each test begins
		// from a started Host.
		Host.start();
	}

	/**
	 * The cast assumes the tab item background is a ColorDrawable; any other drawable type throws
	 * ClassCastException here.
	 */
	private int colour(View tab) {
		return ((ColorDrawable) tab.findViewById(R.id.ll_tab_item).getBackground()).getColor();
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private String started() {
		// getNextStartedActivity removes the intent it returns, so two calls report successive
		// starts; with nothing started it returns null and this line throws.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	/** A finger put on the middle of the view, moved dx to the right and lifted, through the window. */
	private void touch(MainActivity main, View view, float dx) {
		// The centre is taken in window coordinates because the events go to the decor view; a
		// view at (0, 800) sized 144x100 is pressed at (72, 850).
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View window = main.getWindow().getDecorView();
		// All three events share one down time so they form a single gesture, with event times 0,
		// 50 and 100 ms after it.
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Advancing the main looper 100 ms lets posted callbacks and animations finish before the
		// caller checks visibility.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void mainScreenShowsTabsMenuAndMessages() throws Exception {
		// Sign-in happens before launch so the screen reads a logged-in number when it is created.
		Host.signIn("18909910001");
		MainActivity main = Host.launch(MainActivity.class);
		String[] titles = app.getResources().getStringArray(R.array.tab_title);
		TabWidget tabs = main.getTabHost().getTabWidget();
		// Five tabs are expected, and their titles must match R.array.tab_title in the same order.
		assertEquals(5, tabs.getChildCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(titles[i], text(tabs.getChildAt(i).findViewById(R.id.tab_title)));
		}
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
		// The menu is located as the parent of rl_refresh, so its visibility stands for the whole
		// panel.
		View menu = (View) main.findViewById(R.id.rl_refresh).getParent();
		// A tap with no movement on rl_user_info opens the menu.
		touch(main, main.findViewById(R.id.rl_user_info), 0);
		assertTrue(menu.isShown());
		// A 200 px move to the left keeps the menu open; only the rightward move below closes it.
		touch(main, menu, -200);
		assertTrue(menu.isShown());
		touch(main, menu, 200);
		assertFalse(menu.isShown());
		touch(main, tabs.getChildAt(1), 0);
		assertEquals(titles[1], text(main.findViewById(R.id.tv_base_title)));
		assertEquals(app.getResources().getColor(R.color.tab_item_s), colour(tabs.getChildAt(1)));
		assertEquals(app.getResources().getColor(R.color.tab_item_n), colour(tabs.getChildAt(4)));
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof SerachActivity);
		// Selecting tab 4 directly sets the title to the china_telecom string rather than to
		// titles[4].
		main.getTabHost().setCurrentTab(4);
		assertEquals(app.getString(R.string.china_telecom), text(main.findViewById(R.id.tv_base_title)));

		assertEquals("18909910001", text(main.findViewById(R.id.tv_phone_number)));
		// When logged in, ll_login shows and rl_login is gone; the test without sign-in checks the
		// opposite case.
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.rl_login).getVisibility());
		assertEquals(View.VISIBLE, main.topMessageImage.getVisibility());
		// Clicking the message entry both hides the new-message dot and starts MessageActivity.
		main.findViewById(R.id.rl_message).performClick();
		assertEquals(View.INVISIBLE, main.topMessageImage.getVisibility());
		assertEquals(MessageActivity.class.getName(), started());
		touch(main, main.findViewById(R.id.rl_user_info), 0);
		// rl_refresh in the reopened menu starts LoginByRandomCodeActivity and finishes the main
		// screen.
		touch(main, main.findViewById(R.id.rl_refresh), 0);
		assertEquals(LoginByRandomCodeActivity.class.getName(), started());
		assertTrue(main.isFinishing());
	}

	@Test
	public void withoutLoginTheMenuOffersLogin() throws Exception {
		MainActivity main = Host.launch(MainActivity.class);
		assertEquals(View.GONE, main.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.INVISIBLE, main.topMessageImage.getVisibility());
		main.findViewById(R.id.rl_login).performClick();
		assertEquals(LoginByRandomCodeActivity.class.getName(), started());
		assertTrue(main.isFinishing());
	}

	@Test
	public void pointsAndFlagsComeFromTheBackend() throws Exception {
		Host.signIn("13309910002");
		// The account record is seeded before launch: points 450, a new-message flag and a
		// bar-separated list of model numbers.
		Host.backend.account("phone_num", "13309910002").put("integral", "450").put("isnewmsg", "1").put("isnewmodel", "|2||8|");
		MainActivity main = Host.launch(MainActivity.class);
		// "tab4" is the local id under which the embedded HomeActivity is registered.
		HomeActivity home = (HomeActivity) main.getLocalActivityManager().getActivity("tab4");
		// The points and flags arrive in the background, so this polls for up to 5 s until both
		// the points text and newLayout6 are updated.
		assertTrue(Host.waitFor(() -> main.integralValueText.getText().toString().equals("450")
				&& home.newLayout6.getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.VISIBLE, main.topMessageImage.getVisibility());
		assertEquals(View.VISIBLE, home.newLayout2.getVisibility());
		assertEquals(View.INVISIBLE, home.newLayout1.getVisibility());
		// The flags are also cached in userInfo under IS_NEWMSG and IS_NEWMODEL exactly as the
		// backend sent them.
		SharedPreferences prefs = app.getSharedPreferences("userInfo", 0);
		assertEquals("1", prefs.getString("IS_NEWMSG", ""));
		assertEquals("|2||8|", prefs.getString("IS_NEWMODEL", ""));
	}

	@Test
	public void staleKeyLeavesPointsEmpty() throws Exception {
		Host.signIn("18909910001");
		// Issuing a new key after sign-in leaves the stored key stale, as the test's name says.
		Host.backend.issueKey("18909910001");
		MainActivity main = Host.launch(MainActivity.class);
		HomeActivity home = (HomeActivity) main.getLocalActivityManager().getActivity("tab4");
		// The condition never holds, so this is a fixed 1.5 s wait for any background reply to
		// land.
		Host.waitFor(() -> false, 1500);
		assertEquals("", main.integralValueText.getText().toString());
		assertEquals("", home.balanceView.getText().toString());
		// A stale key leaves both fields empty and shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void secondBackWithinTwoSecondsEndsTheApp() throws Exception {
		Host.signIn("18909910001");
		MainActivity main = Host.launch(MainActivity.class);
		HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
		// The two back presses are sent with no time advanced between them, so the second is well
		// inside two seconds.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(app.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		// Finishing the main screen also finishes the embedded HomeActivity.
		assertTrue(home.isFinishing());
	}

	@Test
	public void testActivityOpens() {
		assertFalse(Host.launch(TestActivity.class).isFinishing());
	}
}
