/*
 * Builds a fixed two-entry list of service numbers in code and shows it in the ListView through
 * CallAdapter. Nothing is loaded from the network or from preferences, so the page looks the same
 * for every user.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import biz.melralor.app.chinatelecom.adapter.CallAdapter;
import biz.melralor.app.chinatelecom.entity.CallEntity;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The telecom's service numbers, the third page of the More tab.
 */
public class PhoneServiceFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_phone_service, null);
		// Insertion order is display order: 10000 appears first, then 10001.
		List<CallEntity> calls = new ArrayList<CallEntity>();
		CallEntity call1 = new CallEntity();
		call1.setName("خېرىدارلار مۇلازىمىتى");
		call1.setNumber("10000");
		calls.add(call1);
		CallEntity call2 = new CallEntity();
		call2.setName("ئۆزلۈكىدىن مۇلازىمەت");
		call2.setNumber("10001");
		calls.add(call2);
		ListView listView = (ListView) rootView.findViewById(R.id.lv_phone_service);
		listView.setAdapter(new CallAdapter(getActivity(), calls));
		return rootView;
	}
}
