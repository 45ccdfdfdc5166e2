/*
 * Drives a one-minute countdown on the recharge button of TrafficCardFragment, ticking every
 * second. Ticks keep rechargeLayout unclickable and show the whole seconds remaining. The finish
 * callback restores the fixed label and allows clicks again.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.os.Build;
import android.os.CountDownTimer;

final class TrafficCountDownTimer extends CountDownTimer {
	final TrafficCardFragment fragment;

	public TrafficCountDownTimer(final TrafficCardFragment fragment) {
		// 60000 ms in total at 1000 ms steps. With 42300 ms left, the displayed number is 42.
		super(1000 * 60, 1000);
		this.fragment = fragment;
	}

	@Override
	public final void onFinish() {
		fragment.rechargeText.setRtlText("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0634");
		fragment.rechargeLayout.setClickable(true);
	}

	@Override
	public final void onTick(final long millisUntilFinished) {
		// Reapplied on each tick, so clicks stay blocked until onFinish.
		fragment.rechargeLayout.setClickable(false);
		// 低版本缩小字号，秒数放在文字后面
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
			// The smaller size set here stays after onFinish, because onFinish sets only the text.
			fragment.rechargeText.setTextSize(10);
			fragment.rechargeText.setRtlText("\u0633\u06d0\u0643\u06c7\u0646\u062a\u062a\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u06ad" + millisUntilFinished / 1000);
		} else {
			fragment.rechargeText.setRtlText((millisUntilFinished / 1000) + "\u0633\u06d0\u0643\u06c7\u0646\u062a\u062a\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u06ad");
		}
	}
}
