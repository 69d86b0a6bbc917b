/*
 * Shows a transparent, non-cancelable dialog whose progress bar a background thread fills in steps
 * of 12 every 100 ms. When the run ends, it notifies an OnFinishListener and dismisses the dialog
 * on the UI thread. showDialog starts the thread, and the listener is read only at the end, so it
 * must be set before the run finishes. Bar updates go through a Handler created with the dialog,
 * and pending ones are cleared when the window detaches.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.sybelia.us.mod.R;

public class AdLoadingDialog extends Dialog {




    public int progress = 0;
    public final int maxProgress = 100;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the dialog must
     * be built on the main thread for setProgress to run there.
     */
    public final Handler handler = new Handler();
    public ProgressBar progressBar;
    public final Activity activity;
    public OnFinishListener listener;

    public AdLoadingDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        try {
            setContentView(R.layout.dialog_ad);
            progressBar =  findViewById(R.id.progress);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);
        }catch (Exception e){
            // If the layout or window setup throws, the dialog closes right away and the listener
            // is told, so the caller is not left waiting.
            notifyAndDismiss();
        }
    }


    /*
     * Notifies the listener and dismisses the dialog on the UI thread,
     * e.g. when the dialog could not be set up or the progress thread failed.
     * */
    public final void notifyAndDismiss()
    {
        // The thread only hops back to the UI thread; the listener call and dismiss both run
        // there, and both are skipped once the activity is finishing.
        new Thread()
        {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()){
                            if (listener != null) {
                                listener.onFinish();
                            }
                            dismiss();
                        }
                    }
                });
            }
        }.start();
    }

    public void showDialog() {
        if (!activity.isFinishing()){
            show();
            startProgressThread();
        }
    }



    /**
     * Trace: progress goes 12, 24 … 96, then 108 on the ninth pass, which ends the loop after
     * about 900 ms. progress is never reset, so a second run on the same instance skips the loop
     * and finishes at once.
     */
    public final void startProgressThread()
    {
        new Thread() {
            @Override
            public void run() {
                try {
                    while (progress < maxProgress) {
                        progress += 12;
                        handler.post(new Runnable()
                        {
                            public void run() {
                                progressBar.setProgress(progress);
                            }
                        });
                        Thread.sleep(100);
                    }
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }finally {
                    try {
                        // Here the listener is told even when the activity is finishing; only
                        // dismiss is skipped then.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFinish();
                                }
                                if (!activity.isFinishing()){
                                    dismiss();
                                }
                            }
                        });
                    }catch (Exception e){
                        notifyAndDismiss();
                    }
                }
            }
        }.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Drops queued setProgress posts so none reach the bar after detachment; the thread
            // itself keeps counting until its loop ends.
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface OnFinishListener{
        void onFinish();
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
