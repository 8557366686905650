package com.tf.joyfultake.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Input limiter: text longer than maxLength is cut back to maxLength and overflowToast is shown.
 * Every change is then passed to the listener. type (callers pass 103) is not used here.
 */
public class ComboEditWatcher implements TextWatcher {
    private final Context mContext;
    private final EditText mEditText;
    private final int mMaxLength;
    private final String mOverflowToast;
    /**
     * Null until set; until then changes are only length-checked and reach no listener.
     */
    private IEditContentChangeListener iEditContentChangeListener;

    public interface IEditContentChangeListener {
        void onChange(Editable editable);
    }

    public ComboEditWatcher(Context context, EditText editText, int type, int maxLength, String overflowToast) {
        this.mContext = context;
        this.mEditText = editText;
        this.mMaxLength = maxLength;
        this.mOverflowToast = overflowToast;
    }

    public IEditContentChangeListener getIEditContentChangeListener() {
        return iEditContentChangeListener;
    }

    public void setIEditContentChangeListener(IEditContentChangeListener listener) {
        this.iEditContentChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts UTF-16 units. With maxLength 10, pasting 15 characters keeps the first 10.
        if (s.length() > mMaxLength) {
            // Deleting the tail triggers this method again with the cut text.
            s.delete(mMaxLength, s.length());
            // Moves the caret to the end, since the delete may have left it beyond the new length.
            mEditText.setSelection(s.length());
            Toast.makeText(mContext, mOverflowToast, Toast.LENGTH_SHORT).show();
            // The listener is skipped for the overlong text. It gets the cut text from the nested
            // call that the delete triggers.
            return;
        }
        if (iEditContentChangeListener != null) {
            iEditContentChangeListener.onChange(s);
        }
    }
}
