/*
 * Single-method callback that receives a selected colour as an int.
 */
package photoeditor.ui;

public interface ColorCallback {
    void onColorSelected(int color);
}
