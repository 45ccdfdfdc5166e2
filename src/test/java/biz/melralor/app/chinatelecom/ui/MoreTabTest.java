/*
 * Checks the "more" tab, the usage-text screen and the older help fragment. The guide is an
 * expandable list of three groups whose children open either a web detail screen with a help URL
 * and title, or UserUseActivity. A pager switches between pages for version info and a phone list.
 * The usage screen justifies its text only after layout, by inserting hair spaces. The fragment
 * toggles two panels and opens UserUseActivity from either list. Helpers strip bidirectional
 * control marks before text comparisons and identify icons by the resource id a drawable was
 * created from.
 */
package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import biz.melralor.app.chinatelecom.fragment.UserUseFragmnet;
import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	private static String text(View root, int id) {
		// Strips LRM/RLM, embedding and override marks and isolates, so right-to-left strings
		// compare equal to the plain literals.
		return ((TextView) root.findViewById(id)).getText().toString().replaceAll("[\u200e\u200f\u202a-\u202e\u2066-\u2069]", "");
	}

	private static int resOf(android.graphics.drawable.Drawable d) {
		// Icons are compared by the resource id that Robolectric recorded when the drawable was
		// loaded, since drawables cannot be compared directly.
		return shadowOf(d).getCreatedFromResId();
	}

	/** Taps child (group, child) of the guide list and returns the intent it starts. */
	private static Intent tapChild(Activity activity, ExpandableListView list, int group, int child) {
		// The group is expanded first so that the child has a flat list position to click.
		list.expandGroup(group);
		// A throwaway View stands in for the row, and the child index is passed as the item id.
		list.performItemClick(new View(activity), list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void moreTab() throws Exception {
		Host.start();
		Host.signIn("18909910001");
		MoreActivity more = Host.launch(MoreActivity.class);
		ExpandableListView list = (ExpandableListView) more.findViewById(R.id.expendlist);
		ExpandableListAdapter guide = list.getExpandableListAdapter();
		// Three groups, the first with seven children; the status icon of group 0 is asti when
		// collapsed and usti when expanded.
		assertEquals(3, guide.getGroupCount());
		assertEquals(7, guide.getChildrenCount(0));
		assertEquals(more.getString(R.string.more_service1), text(guide.getGroupView(1, false, null, list), R.id.tv_title));
		assertEquals(R.drawable.asti, resOf(((ImageView) guide.getGroupView(0, false, null, list).findViewById(R.id.iv_status)).getDrawable()));
		assertEquals(R.drawable.usti, resOf(((ImageView) guide.getGroupView(0, true, null, list).findViewById(R.id.iv_status)).getDrawable()));
		// Child (0, 0) opens ShowSliderActivity with a help page URL and the more_user_use1 title;
		// child (2, 1) opens another help page titled more_service2.
		Intent intent = tapChild(more, list, 0, 0);
		assertEquals(ShowSliderActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://203.0.113.10:8083/help/view_71.html", intent.getStringExtra("url"));
		assertEquals(more.getString(R.string.more_user_use1), intent.getStringExtra("title"));
		assertEquals(UserUseActivity.class.getName(), tapChild(more, list, 1, 0).getComponent().getClassName());
		intent = tapChild(more, list, 2, 1);
		assertEquals("http://203.0.113.10:8083/help/view_80.html", intent.getStringExtra("url"));
		assertEquals(more.getString(R.string.more_service2), intent.getStringExtra("title"));

		ViewPager pager = (ViewPager) more.findViewById(R.id.vp_money);
		// rl_update moves the pager to page 1, turns its label white and shows version 1.0.3.
		more.findViewById(R.id.rl_update).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Color.WHITE, ((TextView) more.findViewById(R.id.tv_update)).getCurrentTextColor());
		assertEquals("1.0.3", text(more.getWindow().getDecorView(), R.id.tv_current_version));
		more.findViewById(R.id.rl_phone).performClick();
		// Idling the main looper runs work posted by the click before the page index and the phone
		// list are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		ListView phones = (ListView) more.findViewById(R.id.lv_phone_service);
		assertEquals(2, phones.getAdapter().getCount());
		// Each phone row joins a label and a number with a colon.
		assertEquals("خېرىدارلار مۇلازىمىتى:10000", text(phones.getAdapter().getView(0, null, phones), R.id.tv_title));
		assertEquals("ئۆزلۈكىدىن مۇلازىمەت:10001", text(phones.getAdapter().getView(1, null, phones), R.id.tv_title));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void usageText() throws Exception {
		// Only create() runs, before any layout, so the text is captured before it is justified.
		ActivityController<UserUseActivity> controller = Robolectric.buildActivity(UserUseActivity.class).create();
		UserUseActivity activity = controller.get();
		String plain = text(activity.getWindow().getDecorView(), R.id.tv_content);
		assertFalse(plain.contains("\u200a"));
		// The text is justified only once the activity is visible and laid out, by inserting hair
		// spaces (U+200A).
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		String justified = text(activity.getWindow().getDecorView(), R.id.tv_content);
		assertTrue(justified, justified.contains("\u200a"));
		// With the hair spaces removed, the justified text equals the original plus one trailing
		// space.
		assertEquals(plain + " ", justified.replace("\u200a", ""));
		assertEquals(activity.getString(R.string.more_service1), text(activity.getWindow().getDecorView(), R.id.tv_base_title));
		activity.findViewById(R.id.rl_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void olderHelpFragment() throws Exception {
		// A bare FragmentActivity hosts the fragment, and commitNow attaches it synchronously so
		// its views can be found at once.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserUseFragmnet()).commitNow();
		// Each pair holds a panel handle and its status icon; two clicks toggle the icon
		// background from usti to asti and back.
		int[][] panels = { { R.id.rl_use_handle, R.id.iv_use_status }, { R.id.rl_service_handle, R.id.iv_service_status } };
		for (int[] panel : panels) {
			ImageView icon = (ImageView) host.findViewById(panel[1]);
			assertEquals(R.drawable.usti, resOf(icon.getBackground()));
			host.findViewById(panel[0]).performClick();
			assertEquals(R.drawable.asti, resOf(icon.getBackground()));
			host.findViewById(panel[0]).performClick();
			assertEquals(R.drawable.usti, resOf(icon.getBackground()));
		}
		ListView service = (ListView) host.findViewById(R.id.lv_service);
		assertEquals(7, service.getAdapter().getCount());
		// Service row titles must show no raw "http" text.
		assertFalse(text(service.getAdapter().getView(0, null, service), R.id.tv_title).contains("http"));
		// The first row of either list opens UserUseActivity.
		for (int id : new int[] { R.id.lv_use, R.id.lv_service }) {
			((ListView) host.findViewById(id)).performItemClick(new View(host), 0, 0);
			assertEquals(UserUseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
