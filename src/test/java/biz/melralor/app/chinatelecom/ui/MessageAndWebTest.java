package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MessageAndWebTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		Host.start();
		Host.signIn("18909910001");
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	/** The user message (phone and key) encrypted in a URL after "userMsg=". */
	private void assertUserMsg(String url) throws Exception {
		JSONObject msg = new JSONObject(AesCipher.decrypt(url.replaceAll(".*userMsg=([0-9a-f]+).*", "$1")));
		assertEquals(prefs.getString("PHONE_NUM", ""), msg.getString("phone_num"));
		assertEquals(prefs.getString("KEY_CODE", ""), msg.getString("keyCode"));
	}

	private static void assertLoadingHiddenAt100(WebView web, View loading) {
		ShadowWebView shadow = shadowOf(web);
		shadow.getWebChromeClient().onProgressChanged(web, 70);
		assertEquals(View.VISIBLE, loading.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://203.0.113.10:8082/help/next.html"));
		assertEquals("http://203.0.113.10:8082/help/next.html", shadow.getLastLoadedUrl());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString().replaceAll("[\u200e\u200f\u202a-\u202e\u2066-\u2069]", "");
	}

	private static View row(MessageActivity activity, int listId, int position) throws Exception {
		ListView list = (ListView) activity.findViewById(listId);
		assertTrue(Host.waitFor(() -> list.getAdapter() != null, 5000));
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void serviceTabPage() throws Exception {
		ServiceActivity service = Host.launch(ServiceActivity.class);
		WebView web = (WebView) service.findViewById(R.id.wv_service);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://203.0.113.10:8082/WebApp/WapApp/flowshopww/flowshopww_doIndex.action?userMsg="));
		assertUserMsg(url);
		assertLoadingHiddenAt100(web, service.loadingView);
	}

	@Test
	public void messageCenter() throws Exception {
		MessageActivity activity = Host.launch(MessageActivity.class);
		View noticeDot = activity.findViewById(R.id.iv_notice_point), newsDot = activity.findViewById(R.id.iv_news_point);
		assertEquals(View.VISIBLE, noticeDot.getVisibility());
		assertEquals(View.VISIBLE, newsDot.getVisibility());
		JSONObject notice = Host.backend.data.getJSONArray("notices").getJSONObject(1);
		JSONObject news = Host.backend.data.getJSONArray("news").getJSONObject(0);
		ListView notices = (ListView) activity.findViewById(R.id.lv_message_announcement);
		View row = row(activity, R.id.lv_message_announcement, 1);
		assertEquals(2, notices.getAdapter().getCount());
		assertEquals(notice.getString("noticetitle"), text(row, R.id.tv_title));
		assertEquals(notice.getString("noticecontent"), text(row, R.id.tv_content));
		row.findViewById(R.id.lv_line).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowSliderActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(notice.getString("noticeurl"), intent.getStringExtra("url"));
		assertEquals(notice.getString("noticetitle"), intent.getStringExtra("title"));

		activity.findViewById(R.id.rl_traffic).performClick();
		assertEquals(View.INVISIBLE, newsDot.getVisibility());
		assertEquals(View.VISIBLE, noticeDot.getVisibility());
		assertEquals("0", prefs.getString("IS_NEWMSG", ""));
		assertEquals("1", prefs.getString("IS_NEWNOTICE", ""));
		row = row(activity, R.id.lv_message_news, 0);
		assertEquals(news.getString("msgtitle"), text(row, R.id.tv_title));
		assertEquals(news.getString("msgshortcontent"), text(row, R.id.tv_content));
		row.findViewById(R.id.lv_line).performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(news.getString("msgcontent"), intent.getStringExtra("url"));
		ShowSliderActivity detail = Robolectric.buildActivity(ShowSliderActivity.class, intent).setup().get();
		assertEquals(news.getString("msgtitle"), text(detail.getWindow().getDecorView(), R.id.tv_base_title));

		activity.findViewById(R.id.rl_rechargeable).performClick();
		assertEquals(View.INVISIBLE, noticeDot.getVisibility());
		assertEquals("0", prefs.getString("IS_NEWNOTICE", ""));
		activity.findViewById(R.id.rl_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noticeAndNewsUnescape() throws Exception {
		// backend texts hold \\uXXXX escapes (non-ASCII ones are escaped by the stand-in); a doubled backslash collapses first
		String raw = "\\u0024 5 \\u005C \\\\u0627 \\u06zz ھ", shown = "$ 5 \\ ا \\u06zz ھ";
		Host.backend.data.getJSONArray("notices").getJSONObject(0).put("noticetitle", raw).put("noticecontent", "A\\u06C7B");
		Host.backend.data.getJSONArray("news").getJSONObject(0).put("msgtitle", raw).put("msgshortcontent", "plain");
		MessageActivity activity = Host.launch(MessageActivity.class);
		View notice = row(activity, R.id.lv_message_announcement, 0), news = row(activity, R.id.lv_message_news, 0);
		assertEquals(shown, text(notice, R.id.tv_title));
		assertEquals("Aۇ" + "B", text(notice, R.id.tv_content));
		assertEquals(shown, text(news, R.id.tv_title));
		assertEquals("plain", text(news, R.id.tv_content));
	}

	@Test
	public void webDetail() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSliderActivity.class)
				.putExtra("url", "http://203.0.113.10:8082/help/ad2.html").putExtra("title", "\\u0626\\u06d0\\u0642\\u0649\\u0645");
		ShowSliderActivity page = Robolectric.buildActivity(ShowSliderActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_slider);
		assertEquals("http://203.0.113.10:8082/help/ad2.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("ئېقىم", text(page.getWindow().getDecorView(), R.id.tv_base_title));
		assertLoadingHiddenAt100(web, page.loadingView);
		page.findViewById(R.id.rl_back).performClick();
		assertTrue(page.isFinishing());

		String shop = Host.backend.data.getJSONArray("ads").getJSONObject(0).getString("adlinkurl");
		page = Robolectric.buildActivity(ShowSliderActivity.class, intent.putExtra("url", shop)).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.wv_slider)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(shop + "&userMsg="));
		assertUserMsg(url);
	}
}
