/*
 * Lets the user request an SMS code for a given phone number and submit the code typed in. A
 * 60-second resend cooldown is kept across dialog instances by storing the last send time in
 * SPUtils under "PhoneLastSeadTime". initViews either arms the send button or resumes the
 * remaining countdown. startTime runs a CountDownTimer whose onFinish re-arms the button. Commit
 * needs at least four trimmed characters, then calls comit and dismisses, and dismiss always
 * cancels the timer.
 */
package com.tf.joyfultake.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tf.joyfultake.R;
import com.tf.joyfultake.utils.Utils;

public class VerifyPhoneDialog extends BaseDialog {
    private TextView tv_phone;
    TextView tv_sendcode;
    private TextView tv_back;
    private TextView tv_commit;
    private EditText et_code;
    String phone = "";
    private CountDownTimer countDownTimer;
    String TAG = "VerifyPhoneDialog";

    /**
     * Seconds left on the resend countdown; startTime resets it and each tick lowers it.
     */
    int time = 60;
    OnVerifyPhoneLister onVerifyPhoneLister;


    public VerifyPhoneDialog(Context context, String phone, OnVerifyPhoneLister onVerifyPhoneLister) {
        super(context);
        this.phone = phone;
        this.onVerifyPhoneLister = onVerifyPhoneLister;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tv_phone = findViewById(R.id.tv_phone);
        tv_sendcode = findViewById(R.id.tv_sendcode);
        tv_back = findViewById(R.id.tv_back);
        tv_commit = findViewById(R.id.tv_commit);
        et_code = findViewById(R.id.et_code);

        tv_phone.setText(phone);
        et_code.addTextChangedListener(new InnnerTextWatcher());
        tv_commit.setOnClickListener(v -> {
            String trim = et_code.getText().toString().trim();
            // The empty check is covered by the length check; any code under four characters is
            // refused with a toast.
            if (trim.equals("") || trim.length() < 4) {
                Utils.showToast("请输入合法的验证码");
                return;
            }
            onVerifyPhoneLister.comit(phone, trim);
            dismiss();
        });
        // True when more than 60 s have passed since the stored send time; with no stored time the
        // default 0 makes it true.
        if (isSendStatus()) {
            tv_sendcode.setTextColor(Color.parseColor("#ffffff"));
            tv_sendcode.setText("发送验证码");
            tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phoneblack);
            // Sends the request, then persists the timestamp before counting down, so reopening
            // the dialog resumes the same cooldown.
            tv_sendcode.setOnClickListener(v -> {
                onVerifyPhoneLister.sendPhoneCode(phone);
                saveSeadTime();
                startTime(60 * 1000L);
            });
        } else {
            tv_sendcode.setText("获取验证码56s");
            tv_sendcode.setOnClickListener(v -> {
            });
            // The remaining time is 60000 minus the milliseconds since the stored send. For
            // example, a send 15 s ago gives 45000 ms, so time starts at 45.
            tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phonehui);
            // 继续上次发送后剩余的倒计时
            startTime(60 * 1000L - (System.currentTimeMillis() - getLastSeadTime()));
        }
        // dismiss runs first so the timer is cancelled before the listener is told.
        tv_back.setOnClickListener(v -> {
            dismiss();
            onVerifyPhoneLister.dismiss();
        });
    }


    public interface OnVerifyPhoneLister {
        void comit(String phone, String code);

        void dismiss();

        void sendPhoneCode(String phone);
    }

    /**
     * Cancelling any earlier timer keeps only one countdown writing to the button. The no-op
     * listener blocks resends until onFinish re-arms it.
     */
    final void startTime(Long aLong) {
        time = (int) (aLong / 1000);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tv_sendcode.setOnClickListener(v -> {

        });
        countDownTimer = new CountDownTimer(aLong, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Decrements before displaying, so a 60000 ms start shows 59S on its first tick.
                time--;
                tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phone_req);
                if (time >= 0) {
                    tv_sendcode.setText("获取验证码" + time + "S");
                } else {
                    // If the count drops below zero before the timer ends, the button is restored
                    // early; a later onFinish from the timer only reapplies the same state.
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish: 倒计时结束");
                tv_sendcode.setText("发送验证码");
                tv_sendcode.setBackgroundResource(R.drawable.shape_verfiyphone_phoneblack);
                // Re-arms the same send-persist-countdown sequence used in initViews.
                tv_sendcode.setOnClickListener(v -> {
                    onVerifyPhoneLister.sendPhoneCode(phone);
                    saveSeadTime();
                    startTime(60 * 1000L);
                });
            }
        };
        countDownTimer.start();
    }


    /**
     * Sets the window to full screen height before showing.
     */
    public void showVP() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        getWindow().getAttributes().height = height;
        show();
    }

    @Override
    public void dismiss() {
        // Stops ticks from touching the views after dismissal. Nulling the field lets startTime
        // skip its cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }


    private Long getLastSeadTime() {
        // Returns 0 when no code has been sent yet.
        return SPUtils.getInstance().getLong("PhoneLastSeadTime", 0L);
    }

    final void saveSeadTime() {
        SPUtils.getInstance().put("PhoneLastSeadTime", System.currentTimeMillis());
    }


    private boolean isSendStatus() {
        return System.currentTimeMillis() - getLastSeadTime() > 60 * 1000L;

    }


    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getAnmationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verifyphone;
    }

    @Override
    protected boolean IsCancelable() {
        return false;
    }

    @Override
    public boolean isBottom() {
        return false;
    }

    /**
     * Enables the commit button only at four or more trimmed characters, matching the check in the
     * commit click handler.
     */
    private class InnnerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            String trim = et_code.getText().toString().trim();
            if (trim.equals("") || trim.length() < 4) {
                tv_commit.setEnabled(false);
                tv_commit.setBackgroundResource(R.drawable.shape_verfiyphone_phonehui);
            } else {
                tv_commit.setEnabled(true);
                tv_commit.setBackgroundResource(R.drawable.shape_verfiyphone_phoneblack);
            }
        }
    }
}
