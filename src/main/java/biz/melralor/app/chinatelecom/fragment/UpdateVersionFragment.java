/*
 * Shows a fixed version string in a text view and loads the "userInfo" preferences into a field.
 * It attaches a VersionUpdateClickListener, built with this fragment, to the layout whose id is
 * rl_login.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

public class UpdateVersionFragment extends Fragment {
	private View rootView;
	SharedPreferences prefs;
	Context context;
	private MelralorBizTextView versionText;
	private String currentVersion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_update_version, null);
		versionText = (MelralorBizTextView) rootView
				.findViewById(R.id.tv_current_version);
		// The version shown is a literal and is not read from the installed package, so it must be
		// changed by hand for each release.
		currentVersion = "1.0.3";
		versionText.setRtlText(currentVersion);
		context = getActivity();

		RelativeLayout updateLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_login);
		prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		updateLayout.setOnClickListener(new VersionUpdateClickListener(this));
		return rootView;
	}
}
