/*
 * Wraps another ColorCallback, so a chosen colour is passed on to it first and then painted as the
 * background of the given button.
 */
package photoeditor.ui;

import android.widget.Button;

public final class ButtonColorListener implements ColorCallback {
    public final ColorCallback delegate;
    public final Button colorButton;

    public ButtonColorListener(Button colorButton, ColorCallback delegate) {
        this.delegate = delegate;
        this.colorButton = colorButton;
    }

    @Override
    public final void onColorSelected(int color) {
        // Notify the delegate first
        delegate.onColorSelected(color);

        // Update button background
        colorButton.setBackgroundColor(color);
    }

}
