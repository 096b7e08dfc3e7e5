// Replacement for Android-PickerView (com.contrarywind): an option item that supplies its own display text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
