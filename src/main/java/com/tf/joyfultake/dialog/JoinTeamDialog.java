/*
 * Asks the user for a team code in a centred, undimmed dialog without animation. Back and outside
 * touches do not close it. Commit checks the trimmed code, shows a toast if it is empty, and
 * otherwise passes it to the listener and closes. Back closes the dialog and then notifies the
 * listener.
 */
package com.tf.joyfultake.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.joyfultake.R;
import com.tf.joyfultake.utils.Utils;

/**
 * 类描述：加入抢购团输入dialog
 *
 */

public class JoinTeamDialog extends BaseDialog {

    String phone = "";
    String TAG = "JoinTeamDialog";
    OnVerifyPhoneLister onVerifyPhoneLister;
    private TextView tv_back, tv_commit;
    private EditText et_code;

    /**
     * The context must be an Activity, because BaseDialog casts it.
     */
    public JoinTeamDialog(Context context, String phone, OnVerifyPhoneLister onVerifyPhoneLister) {
        super(context);
        this.phone = phone;
        this.onVerifyPhoneLister = onVerifyPhoneLister;
    }

    @Override
    protected boolean IsCancelable() {
        // False makes the commit and back controls the only ways to close the dialog.
        return false;
    }

    @Override
    protected int getAnmationStyle() {
        return 0;
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jointeam;
    }

    @Override
    protected void initViews() {
        // These lookups succeed because BaseDialog.onCreate sets the layout before calling
        // initViews.
        tv_back = findViewById(R.id.tv_back);
        tv_commit = findViewById(R.id.tv_commit);
        et_code = findViewById(R.id.et_code);

        tv_commit.setOnClickListener((v -> {
            String code = et_code.getText().toString().trim();
            // After trim, input that is only whitespace also counts as empty, and the dialog stays
            // open.
            if(code.equals("")){
                Utils.showToast("请输入你要加入的抢购团号");
                return;
            }
            // The listener receives the code before the dialog closes.
            onVerifyPhoneLister.comit(code);
            dismiss();
        }));

        tv_back.setOnClickListener((v -> {
            // Here the dialog closes first and the listener is notified afterwards.
            dismiss();
            onVerifyPhoneLister.dismiss();
        }));


    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isBottom() {
        return false;
    }


    /**
     * Sets the window height to the screen height in pixels before showing the dialog.
     */
    public void showVP() {
        int dialogHeight;
        dialogHeight = this.getContext().getResources().getDisplayMetrics().heightPixels;
        getWindow().getAttributes().height = dialogHeight;
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnVerifyPhoneLister {
        void dismiss();


        void comit(String teamCode);
    }

}
