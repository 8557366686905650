/*
 * Centred variant of CBaseDialog that only supplies the centre enter and exit animation; the
 * base's 0.8 width, full height and centre gravity apply.
 */
package com.tf.joyfultake.dialog;

import android.content.Context;
import android.os.Bundle;

import com.tf.joyfultake.R;

public abstract class CCenterDialog extends CBaseDialog {
    public CCenterDialog(Context context) {
        super(context);
    }

    public CCenterDialog(Context context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    @Override
    protected int getAnimId() {
        return R.style.CenterDialogAnimation;
    }
}
