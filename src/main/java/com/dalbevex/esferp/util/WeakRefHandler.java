/*
 * Forwards main-looper messages to a HandlerListener held weakly, so queued or delayed messages do
 * not keep the listener alive.
 */
package com.dalbevex.esferp.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，只弱引用监听者，监听者被回收后消息被丢弃
 */
public class WeakRefHandler extends Handler {

    public interface HandlerListener {
        void onHandlerListener(Message msg);
    }

    private final WeakReference<HandlerListener> mListener;

    public WeakRefHandler(HandlerListener listener) {
        // Bound to the main looper whichever thread constructs it, so handleMessage always runs on
        // the UI thread.
        super(Looper.getMainLooper());
        mListener = new WeakReference<HandlerListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerListener listener = mListener.get();
        if (listener != null)
            listener.onHandlerListener(msg);
    }
}
