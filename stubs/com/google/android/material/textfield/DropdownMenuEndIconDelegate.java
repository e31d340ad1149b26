/*
 * Plain stand-in for the Material text field's dropdown end icon, whose touch gate
 * ImageTouchListener's last branch drives inline (the real class is package-private and Material
 * is not a dependency): dropdownPopupActivatedAt is the time of the last tap, dropdownPopupDirty
 * tells showHideDropdown() that it came within 300 ms of the one before, and showHideDropdown()
 * toggles the dropdown unless so.
 */
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate {
    public long dropdownPopupActivatedAt;
    public boolean dropdownPopupDirty;
    public boolean dropdownShown;

    /**
     * This stub only flips the dropdownShown flag, whereas Material's delegate shows or dismisses
     * the attached text field's dropdown popup.
     */
    public void showHideDropdown() {
        if (dropdownPopupDirty) {
            dropdownPopupDirty = false;
        } else {
            dropdownShown = !dropdownShown;
        }
    }
}
