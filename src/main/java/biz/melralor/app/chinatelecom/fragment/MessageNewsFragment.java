/*
 * News page of the message center. It follows the same gate as the notice page: with a stored key
 * code and an 11-character phone number it shows a progress dialog and starts NewsLoadThread with
 * this fragment. Otherwise it sends message 1 to MessageNewsHandler. The package-private fields
 * news, adapter, listView and progressDialog are shared with those classes.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import biz.melralor.app.chinatelecom.adapter.NewsAdapter;
import biz.melralor.app.chinatelecom.entity.NewsEntity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

/**
 * News page of the message center.
 */
public class MessageNewsFragment extends Fragment {
	Context context;
	SharedPreferences preferences;
	String parms = "";
	List<NewsEntity> news;
	ProgressDialog progressDialog;
	NewsAdapter adapter;
	ListView listView;
	Handler handler = new MessageNewsHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_message_news, null);
		listView = (ListView) rootView.findViewById(R.id.lv_message_news);
		preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// A missing key code is null and fails at once; a missing phone number is "" and fails the
		// length check.
		if (preferences.getString("KEY_CODE", null) != null
				&& preferences.getString("PHONE_NUM", "").length() == 11) {
			progressDialog = ProgressDialog.show(context, "", "");
			new NewsLoadThread(this).start();
		} else {
			handler.sendEmptyMessage(1);
		}
		return rootView;
	}
}
