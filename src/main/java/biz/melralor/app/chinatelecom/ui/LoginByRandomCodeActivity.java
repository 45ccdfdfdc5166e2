/*
 * Login screen that uses an SMS code: the user enters an 11-digit number, asks for a code, then
 * logs in with the number and the code. Each button checks the number's length and that its first
 * three digits are one of the listed prefixes. It then shows a progress dialog, starts a worker
 * thread given this activity, and starts a countdown timer. A failed check sends an empty message
 * with a numeric code to messageHandler. An SmsObserver is registered on the SMS content URI in
 * onCreate and unregistered in onDestroy.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app.widget.edittext.MelralorBizEditText;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

public class LoginByRandomCodeActivity extends BaseActivity implements View.OnClickListener {
    private MelralorBizTextView titleView;
    private RelativeLayout backLayout;
    MelralorBizEditText phoneNumberInput;
    MelralorBizEditText codeInput;
    RelativeLayout loginLayout;
    RelativeLayout sendCodeLayout;
    MelralorBizTextView loginText;
    MelralorBizTextView sendCodeText;

    /**
     * Both timers are built in onCreate with this activity. retryCodeTimer starts after a login
     * attempt, and smsResendTimer starts after a code request.
     */
    private RetryCodeTimer retryCodeTimer;
    private SmsResendTimer smsResendTimer;
    /**
     * Registered in onCreate with a Handler created on the UI thread, so its change callbacks are
     * delivered on that thread.
     */
    private SmsObserver observer;
    SharedPreferences userPrefs;
    String parms="";
    ProgressDialog progressDialog;
    private long lastBackPressTime = 0;
    private boolean backPending = true;
    Handler messageHandler = new LoginHandler(this);

    /**
    * 绑定返回键事件
    */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Same two-press exit rule as the home screen: back is always consumed, and a second
        // first-down press within 2000 ms terminates the app.
        boolean terminateActivity = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            terminateActivity = true;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.showToast(getResources().getString(R.string.exit_message), this);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AgentApp.getInstance().onTerminate();
                }
            }
        } else {
            terminateActivity = super.dispatchKeyEvent(event);
        }
        return terminateActivity;
    }

    /**
     * 绑定事件，核对输入状态
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // The title bar's back button terminates the whole app through AgentApp rather
                // than finishing only this screen.
                AgentApp.getInstance().onTerminate();
                break;
            case R.id.rl_login:
                // Logging in needs an 11-character number and a non-empty code; otherwise message
                // 5 is sent.
                if(phoneNumberInput.getText() != null && phoneNumberInput.getText().length() == 11 && codeInput.getText().length() > 0){
                    // Example: "18912345678" gives "|189|", which is found, so login proceeds,
                    // while "13812345678" gives "|138|", which is not found, so message 9 is sent.
                    // Every listed prefix has its own pair of pipes, so only a whole three-digit
                    // prefix can match.
                    if("|177||180||181||189||133||153||170||149|".contains("|" + phoneNumberInput.getText().toString().substring(0, 3) + "|")){
                        progressDialog = ProgressDialog.show(activityContext, "", "");
                        SmsLoginThread smsLogin = new SmsLoginThread(this);
                        smsLogin.start();
                        // The timer starts as soon as the thread is started, whatever the login
                        // result turns out to be.
                        retryCodeTimer.start(); 
                    } else {
                        messageHandler.sendEmptyMessage(9);
                    }
                } else {
                    messageHandler.sendEmptyMessage(5);
                }
                break;
            case R.id.rl_phone_number:
                // Requesting a code checks only the number, not the code field; a number with the
                // wrong length sends message 4.
                if(phoneNumberInput.getText()!=null&&phoneNumberInput.getText().length()==11){
                    if("|177||180||181||189||133||153||170||149|".contains(
                            "|"+phoneNumberInput.getText().toString().substring(0, 3)+"|")){
                        progressDialog=ProgressDialog.show(activityContext, "", "");
                        SendSmsThread sendSms=new SendSmsThread(this);
                        sendSms.start();
                        smsResendTimer.start();
                    } else {
                        messageHandler.sendEmptyMessage(9);
                    }
                } else {
                    messageHandler.sendEmptyMessage(4);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_random_code);
        titleView = (MelralorBizTextView) findViewById(R.id.tv_base_title);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView.setRtlText(resources.getString(R.string.login));
        backLayout.setOnClickListener(this);
        phoneNumberInput = (MelralorBizEditText) findViewById(R.id.et_name);
        codeInput = (MelralorBizEditText) findViewById(R.id.et_phone_number);
        loginText = (MelralorBizTextView) findViewById(R.id.tx_login);
        sendCodeText = (MelralorBizTextView) findViewById(R.id.tx_login2);
        loginLayout = (RelativeLayout)findViewById(R.id.rl_login);
        sendCodeLayout = (RelativeLayout)findViewById(R.id.rl_phone_number);

        loginLayout.setOnClickListener(this);
        sendCodeLayout.setOnClickListener(this);
        // The length filter caps input at 11 characters, so a length of exactly 11 means the
        // number is complete.
        phoneNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        smsResendTimer = new SmsResendTimer(this);

        retryCodeTimer = new RetryCodeTimer(this);
        observer=new SmsObserver(this, new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        AgentApp.getInstance().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        smsResendTimer = null;
        retryCodeTimer=null;
        // Unregistering here keeps the resolver from calling into an observer whose activity has
        // been destroyed.
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }
}
