// Stand-in for Android-PickerView (contrarywind), which is not served: a small replacement with the calls the app uses.
package com.contrarywind.interfaces;

/** An item that gives the picker its own text. */
public interface IPickerViewData {
    String getPickerViewText();
}
