// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the main-thread handler that delivers a finished hunt to its action.
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message counts as one finished hunter, whatever its what; Picasso's handler switches
        // on batch and other message kinds.
        Dispatcher.BitmapHunter hunter = (Dispatcher.BitmapHunter) msg.obj;
        if (hunter.bitmap != null) {
            hunter.action.complete(hunter.bitmap, 2); // 2 = decoded from disk; 1 = memory
        } else {
            hunter.action.error(hunter.error);
        }
    }
}
