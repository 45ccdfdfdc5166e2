/*
 * Shows a web page in a WebView for the stored user. onCreate reads PHONE_NUM and KEY_CODE from
 * the userInfo preferences and builds a small JSON object from them. It encrypts that object with
 * AesCipher and appends the result as the userMsg query parameter before loading. Long-click,
 * chrome and page callbacks go to ServiceLongClickListener, ServiceChromeClient and
 * ServiceWebViewClient, each built around this activity. Back follows the double-press exit rule,
 * and onDestroy releases the WebView.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app_china_telecom.R;

/**
 * 营业厅页面
 * 
 * 
 */
public class ServiceActivity extends Activity {
	// Service page web view
	private WebView webView;
	// Loading
	View loadingView;
	private Context context;
	private String url="";
	private long lastBackPressTime = 0;
	private boolean exitArmed = true;
	/**
	 * Keeps its initial value when encryption throws, and the URL is then built with that value.
	 */
	private String userMsg = "";
	private SharedPreferences preferences;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastBackPressTime > 2000) {
					ToastUtil.showMessage(getResources().getString(
							R.string.exit_message), this);
					lastBackPressTime = currentTime;
				} else {
					AgentApp.getInstance().onTerminate();
				}
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		context=ServiceActivity.this;
		preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Encrypted msg
		try {
			// The JSON is assembled by string concatenation, so phone 123 and key abc give
			// {"phone_num":"123","keyCode":"abc"} before encryption.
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
		
		url="http://203.0.113.10:8082/WebApp/WapApp/flowshopww/flowshopww_doIndex.action?userMsg="+userMsg+"&clientId=YOUR_CLIENT_ID";
		webView = (WebView) findViewById(R.id.wv_service);
		loadingView = findViewById(R.id.view_loading);
		

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setDomStorageEnabled(true);
		webView.setHapticFeedbackEnabled(false);
		// With no cache, each load of this activity fetches the page again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setOnLongClickListener(new ServiceLongClickListener(this));
		webView.setWebChromeClient(new ServiceChromeClient(this));
			
		webView.loadUrl(url);
		webView.setWebViewClient(new ServiceWebViewClient(this));

		AgentApp.getInstance().addActivity(ServiceActivity.this);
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


}
