/*
 * Bottom-sheet variant of CBaseDialog: the window fills the screen width and sits at the bottom
 * with the bottom slide animation.
 */
package com.tf.joyfultake.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.tf.joyfultake.R;

public abstract class CBottomDialog extends CBaseDialog {
    public CBottomDialog(Context context) {
        super(context);
    }

    public CBottomDialog(Context context, Bundle save) {
        super(context, save);
    }

    @Override
    protected int getAnimId() {
        return R.style.BottomDialogAnima;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthScale() {
        // Overrides the base value of 0.8 so the window spans the whole screen width.
        return 1;
    }
}
