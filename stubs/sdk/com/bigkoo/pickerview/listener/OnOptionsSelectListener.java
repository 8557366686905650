// Stand-in for Android-PickerView (bigkoo), which is not served: a small replacement with the calls the app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each column; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
