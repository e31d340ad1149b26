/*
 * Wraps AlertDialog.Builder: callers set the fields of params, then call create, which copies the
 * title, the view and both buttons in one pass.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import base.DialogParams;

/**
 * Collects DialogParams and builds an AlertDialog from them.
 */
public final class DialogBuilder {
    public final Context context;
    /**
     * Filled in by the caller before create, which reads it only at that moment.
     */
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds a new dialog on every call and does not show it.
     */
    public final AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setView(params.view)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .create();
    }
}
