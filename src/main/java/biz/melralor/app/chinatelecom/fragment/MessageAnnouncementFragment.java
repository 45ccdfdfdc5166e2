/*
 * Notice page that loads only for a logged-in user. onCreateView checks the saved login data, then
 * either shows a progress dialog and starts AnnouncementLoadThread with this fragment, or sends
 * message 1 to MessageAnnouncementHandler. The fields are package-private, so both classes, which
 * receive this fragment, can reach notices, adapter, listView and the dialog.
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

import biz.melralor.app.chinatelecom.adapter.NoticeAdapter;
import biz.melralor.app.chinatelecom.entity.NoticeEntity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

/**
 * Notice page of the message center.
 */
public class MessageAnnouncementFragment extends Fragment {
	Context context;
	SharedPreferences preferences;
	String parms = "";
	List<NoticeEntity> notices;
	ProgressDialog progressDialog;
	NoticeAdapter adapter;
	ListView listView;
	Handler handler = new MessageAnnouncementHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_message_announcement, null);
		listView = (ListView) rootView.findViewById(R.id.lv_message_announcement);
		preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Counts as logged in only when a key code is stored and the phone number has exactly 11
		// characters; a missing PHONE_NUM reads as "" and fails the length test.
		if (preferences.getString("KEY_CODE", null) != null
				&& preferences.getString("PHONE_NUM", "").length() == 11) {
			// Empty title and message; the dialog is kept in a field reachable from the loading
			// classes.
			progressDialog = ProgressDialog.show(context, "", "");
			new AnnouncementLoadThread(this).start();
		} else {
			handler.sendEmptyMessage(1);
		}
		return rootView;
	}
}
