/*
 * Recharge form. onCreateView binds the phone and password fields, fills in the saved phone number
 * and makes the recharge row clickable. onClick checks the input and either sends an error code to
 * RechargeableCardHandler, or shows a progress dialog, starts RechargeRequestThread with this
 * fragment and starts RechargeCountDownTimer. onDestroyView cancels that timer, so it stops
 * together with the view.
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
import android.widget.EditText;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.edittext.MelralorBizEditText;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

/**
 * Recharge of a phone number with a rechargeable card's password.
 */
public class RechargeableCardFragment extends Fragment implements View.OnClickListener {
	Context context;
	SharedPreferences preferences;
	EditText phoneNumberEdit;
	MelralorBizEditText pwdEdit;
	RelativeLayout rechargeLayout;
	MelralorBizTextView rechargeText;
	ProgressDialog progressDialog;
	String parms = "";
	/**
	 * Created in onCreateView, so onClick and onDestroyView can rely on it being set.
	 */
	private RechargeCountDownTimer countDownTimer;

	Handler handler = new RechargeableCardHandler(this);

	@Override
	public void onClick(View view) {
		// Message 5 covers a number that is not exactly 11 characters or an empty password; the
		// length check also guarantees that substring(0, 3) below is in range.
		if (phoneNumberEdit.getText().length() != 11 || pwdEdit.getText().length() <= 0) {
			handler.sendEmptyMessage(5);
		} else if (!"|177||180||181||189||133||153||170||149|".contains(
				"|" + phoneNumberEdit.getText().toString().substring(0, 3) + "|")) {
			handler.sendEmptyMessage(9);
		} else {
			progressDialog = ProgressDialog.show(context, "", "");
			new RechargeRequestThread(this).start();
			// The timer starts in the same tap as the request thread, so both run side by side.
			countDownTimer.start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_rechargeable_card, null);
		phoneNumberEdit = (EditText) rootView.findViewById(R.id.et_phone_number);
		pwdEdit = (MelralorBizEditText) rootView.findViewById(R.id.et_pwd);
		rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recharge);
		rechargeText = (MelralorBizTextView) rootView.findViewById(R.id.tv_recharge);
		rechargeLayout.setOnClickListener(this);
		countDownTimer = new RechargeCountDownTimer(this);
		preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Pre-fills only a full 11-character saved number; otherwise the field keeps its inflated
		// content.
		if (preferences.getString("PHONE_NUM", "").length() == 11) {
			phoneNumberEdit.setText(preferences.getString("PHONE_NUM", ""));
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Stops any countdown started in onClick; calling it when none is running does nothing.
		countDownTimer.cancel();
		super.onDestroyView();
	}
}
