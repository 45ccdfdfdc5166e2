/*
 * A sixty-second countdown, one tick per second, that keeps the login button unclickable while the
 * label shows the remaining seconds. When it finishes it restores the label text and makes the
 * button clickable again.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Build;
import android.os.CountDownTimer;

final class RetryCodeTimer extends CountDownTimer {

    public RetryCodeTimer(LoginByRandomCodeActivity activity) {
        // A total of 60000 ms with a 1000 ms interval makes the label count down by one second per
        // tick.
        super(60000, 1000);
        this.activity = activity;
    }

    final LoginByRandomCodeActivity activity;

    @Override
    public final void onFinish() {
        this.activity.loginText.setRtlText("\u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0643\u0649\u0631\u0649\u0634");
        this.activity.loginLayout.setClickable(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Clickability is reset on every tick, so the button stays disabled for the whole
        // countdown.
        this.activity.loginLayout.setClickable(false);
        // On Jelly Bean (API 16) and older the number is appended after the text; on newer
        // versions it is placed before it. Integer division truncates, so 59400 ms shows 59.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
            this.activity.loginText.setRtlText("\u0633\u06d0\u0643\u06c7\u0646\u062a\u062a\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0643\u0649\u0631\u0649\u06ad" + millisUntilFinished / 1000);
        else
            this.activity.loginText.setRtlText(millisUntilFinished / 1000 + "\u0633\u06d0\u0643\u06c7\u0646\u062a\u062a\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0643\u0649\u0631\u0649\u06ad");
    }

}
