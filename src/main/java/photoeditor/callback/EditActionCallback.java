/*
 * Serves three callback interfaces from one class, and mode decides both what target is and what
 * each method does. A colour pick is stored on the editor or applied to a TextView, and a swatch
 * click forwards its colour. An activity result either answers the policy page's file request or
 * lets the splash screen go on. target must have the type its mode expects, or the cast throws
 * ClassCastException.
 */
package photoeditor.callback;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.luck.newversionphotoeditorpro.EditImageActivity;
import com.luck.newversionphotoeditorpro.PrivacyPolicy;
import com.luck.newversionphotoeditorpro.Spalsh_Activity;

import photoeditor.ui.ButtonColorListener;
import photoeditor.ui.ColorCallback;
import photoeditor.ui.ColorViewHolder;

/**
 * One callback for several editor and start-up actions, chosen by mode. 2 keeps a picked colour
 * for new text, 3 recolours a tapped TextView, 4 is a colour swatch click, 5 hands a picked file to
 * the policy page, 6 is the splash screen's permission result.
 */
public final class EditActionCallback implements ActivityResultCallback, ColorCallback, View.OnClickListener {
    public final int mode;
    public final Object target;

    public EditActionCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onColorSelected(int color) {
        switch (mode) {
            case 2:
                ((EditImageActivity) target).selectedColor = color;
                break;
            // Every mode but 2 recolours, so the target of those modes must be a TextView.
            default:
                ((TextView) target).setTextColor(color);
        }
    }

    @Override
    public final void onClick(View v) {
        ColorViewHolder holder = (ColorViewHolder) target;
        // Reads the boxed Integer at the holder's current position in its adapter, then gives it
        // to that adapter's owner as a ButtonColorListener.
        int color = (Integer) holder.owner.items.get(holder.getAdapterPosition());
        ((ButtonColorListener) holder.owner.owner).onColorSelected(color);
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 5:
                PrivacyPolicy activity = (PrivacyPolicy) target;
                ValueCallback callback = activity.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(result == null ? null : new Uri[]{(Uri) result});
                    // Cleared after one answer so a later result cannot reach an old request. A
                    // cancelled picker still answers, with null.
                    activity.filePathCallback = null;
                }
                break;
            // Every mode but 5 lands here and ignores result.
            default:
                ((Spalsh_Activity) target).checkCountryAndNavigate();
        }
    }
}
