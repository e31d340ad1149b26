/*
 * Plain holder that callers fill in and DialogBuilder.create reads; fields left null are passed on
 * as null.
 */
package base;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a DialogBuilder shows: a title, a content view and up to two buttons.
 */
public final class DialogParams {
    public CharSequence title;
    public View view;
    /**
     * A button's text and its listener are read as a pair by the same builder call.
     */
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
