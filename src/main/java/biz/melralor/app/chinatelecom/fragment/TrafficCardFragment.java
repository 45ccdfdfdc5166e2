/*
 * Validates a phone number and a prepaid card number, then starts a recharge. Clicking the
 * recharge row runs the checks in a fixed order, and each failure sends a distinct empty message
 * code to a handler. Only when every check passes does it show a progress dialog, start a
 * TrafficRechargeRequestThread and start a TrafficCountDownTimer. The handler, thread and timer
 * are each built with this fragment. The phone number can be prefilled from the "userInfo"
 * preferences, both when the view is created and when the phone row is tapped.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.edittext.MelralorBizEditText;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrafficCardFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	Context context;
	EditText phoneNumberEdit;
	private RelativeLayout phoneNumberLayout;
	MelralorBizEditText pwdEdit;
	RelativeLayout rechargeLayout;
	MelralorBizTextView rechargeText;
	private TrafficCountDownTimer countDownTimer;
	SharedPreferences prefs;
	private Resources resources;
	ProgressDialog progressDialog;
	String parms = "";

	/**
	 * Created when the fragment object is constructed, so it exists before onCreateView and before
	 * any click can post to it.
	 */
	Handler handler = new TrafficCardHandler(this);

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.rl_phone_number:
			// The stored number is copied only when it is exactly 11 characters long, so the empty
			// default never overwrites what the user typed.
			if (prefs.getString("PHONE_NUM", "").length() == 11) {
				phoneNumberEdit.setText(prefs.getString("PHONE_NUM", ""));
			}
			break;
		case R.id.rl_recharge:
			// A phone number that is not 11 characters, or an empty card field, reports code 5
			// before any other check runs.
			if ((null == phoneNumberEdit.getText() || phoneNumberEdit.getText()
					.length() != 11 || pwdEdit.getText().length() <= 0)) {
				handler.sendEmptyMessage(5);
			} else if (pwdEdit.getText().length() != 18) {
				handler.sendEmptyMessage(13);
			} else {
				String cardNumber = pwdEdit.getText().toString();
				// matches() must cover the whole input, so together with the length check above
				// this accepts exactly 18 decimal digits.
				Pattern pattern = Pattern.compile("[0-9]*");
				Matcher isNum = pattern.matcher(cardNumber);
				if (!isNum.matches()) {
					handler.sendEmptyMessage(12);
				} else {
					// accepted phone number prefixes
					String prefixes = "|177||180||181||189||133||153||170||149|";
					// This cannot go out of range, because the number is already known to be 11
					// characters.
					String prefix = phoneNumberEdit.getText().toString()
							.substring(0, 3);
					// The pipes on both sides force a whole three-digit match. For example
					// "18912345678" gives "|189|", which is found, while "188…" gives "|188|",
					// which is not found and reports code 9.
					if (!prefixes.contains("|" + prefix + "|")) {
						handler.sendEmptyMessage(9);
					} else {
						progressDialog = ProgressDialog.show(context, "", "");
						new TrafficRechargeRequestThread(this).start();
						countDownTimer.start();
					}
				}
			}
			break;
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		resources = getResources();
		rootView = inflater.inflate(R.layout.fragment_traffic_card, null);
		phoneNumberEdit = (EditText) rootView
				.findViewById(R.id.et_phone_number);
		phoneNumberLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_phone_number);
		pwdEdit = (MelralorBizEditText) rootView.findViewById(R.id.et_pwd);
		rechargeText = (MelralorBizTextView) rootView
				.findViewById(R.id.et_recharge);
		rechargeLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_recharge);

		rechargeLayout.setOnClickListener(this);
		phoneNumberLayout.setOnClickListener(this);
		countDownTimer = new TrafficCountDownTimer(this);
		// Both prefs and countDownTimer are assigned here, before onClick can read them, because
		// the click listeners are attached in this same method.
		prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if (prefs.getString("PHONE_NUM", "").length() == 11) {
			phoneNumberEdit.setText(prefs.getString("PHONE_NUM", ""));
		}
		// On API level 15 and below the length "18" goes after the hint text, and on later levels
		// it goes before.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			pwdEdit.setHintText(resources
					.getString(R.string.traffic_card_hint_card1) + "18");
		} else {
			pwdEdit.setHintText("18" + resources
					.getString(R.string.traffic_card_hint_card1));
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Stops a countdown that a recharge click may have started, so it does not keep running
		// once the view is torn down.
		countDownTimer.cancel();
		super.onDestroyView();
	}
}
