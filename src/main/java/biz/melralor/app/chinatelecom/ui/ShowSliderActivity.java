/*
 * Opens the URL from the Intent extra "url" in a WebView, under a title bar with a back button.
 * When the URL contains flowshopww_doIndex, the same encrypted phone-number and key-code JSON used
 * by the service page is appended as userMsg; other URLs load unchanged. The "title" extra is
 * un-escaped through JsonUtils before it is displayed. BaseActivity supplies activityContext, and
 * web callbacks go to the ShowSlider listener and client classes built around this activity.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.entity.SliderDataEntity;
import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

public class ShowSliderActivity extends BaseActivity implements View.OnClickListener {

	// Slider detail web view
	private WebView webView;
	// Slider data
	private SliderDataEntity sliderData;
	// Loading
	View loadingView;
	private String userMsg = "";
	private SharedPreferences preferences;
	private MelralorBizTextView titleLabel;
	private RelativeLayout backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_slider);
		sliderData = new SliderDataEntity();
		preferences = activityContext.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// Encrypted msg
		if (this.getIntent().getStringExtra("url")
				.contains("flowshopww_doIndex")) {
			try {
				userMsg = AesCipher
						.encrypt("{\"phone_num\":\""
								+ preferences.getString(
										"PHONE_NUM", "")
								+ "\",\"keyCode\":\""
								+ preferences.getString(
										"KEY_CODE", "")
								+ "\"}");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The parameter is joined with "&", so the incoming URL is expected to carry a query
			// string already.
			sliderData.setUrl(this.getIntent().getStringExtra("url")
					+ "&userMsg=" + userMsg);
		}
		else
		{
			sliderData.setUrl(this.getIntent().getStringExtra("url"));
		}
		
		// The regex matches two backslashes and the replacement is one, so each doubled backslash
		// collapses before unescape. A title holding two backslashes then n reaches unescape as a
		// single backslash then n.
		sliderData.setTitle(JsonUtils.unescape(this.getIntent()
				.getStringExtra("title").replaceAll("\\\\\\\\", "\\\\")));
		webView = (WebView) findViewById(R.id.wv_slider);
		loadingView = findViewById(R.id.view_loading);
		titleLabel = (MelralorBizTextView) findViewById(R.id.tv_base_title);
		backButton = (RelativeLayout) findViewById(R.id.rl_back);
		//slider title
		if (sliderData != null) {
			titleLabel.setRtlText(sliderData.getTitle());
		}
		backButton.setOnClickListener(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setDomStorageEnabled(true);
		webView.setHapticFeedbackEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setOnLongClickListener(new ShowSliderLongClickListener(this));
		webView.setWebChromeClient(new ShowSliderChromeClient(this));
		if (sliderData != null) {
			webView.loadUrl(sliderData.getUrl());
			webView.setWebViewClient(new ShowSliderWebViewClient(this));
		}
		AgentApp.getInstance().addActivity(ShowSliderActivity.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// destroy is wrapped so that any exception is swallowed and super.onDestroy still runs.
		if (this.webView != null) {
			try {
				this.webView.destroy();
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:

		}

	}
}
