/*
 * Spinner progress dialog whose message changes over time. startProgress shows the dialog and
 * starts a worker thread that walks the messages array, posting each one to the main thread and
 * then sleeping 5 seconds, or 10 after the fourth; dismissProgress interrupts that thread and
 * closes the dialog. If no messages are set, the worker exits at once and the dialog keeps its
 * current message.
 */
package in.redbus.android.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorralin.core.utils.L;

public class MultiMsgProgress extends ProgressDialog {

    public String messages[];
    public int messageIndex;
    private Thread worker;

    public MultiMsgProgress(Context context, int theme) {
        super(context, theme);
    }

    public MultiMsgProgress(Context context) {
        super(context);
    }

    public void dismissProgress() {
        if (worker != null) {
            worker.interrupt();
        }
        this.dismiss();
    }

    public void setUpMessages(String[] messages) {
        this.messages = messages;
    }

    public void startProgress() {
        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setIndeterminate(true);
        show();


        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With five messages they appear at 0, 5, 10, 15 and 25 seconds; the last stays
                // shown and the thread ends at 30 seconds.
                messageIndex = 0;
                while (messages != null && messageIndex < messages.length) {
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    final String message = messages[messageIndex];
                    // setMessage touches the dialog's views, so it is posted to the main looper
                    // instead of being called from this worker thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (MultiMsgProgress.this != null) {
                                    MultiMsgProgress.this.setMessage(message);
                                }


                            } catch (Exception e) {
                            }
                        }
                    });

                    // An interrupt from dismissProgress ends the sleep with InterruptedException,
                    // which is logged and stops the loop so no later message is posted.
                    try {
                        if (messageIndex == 3) {
                            Thread.sleep(10000);
                        } else {
                            Thread.sleep(5000);
                        }
                        if (messageIndex <= messages.length) {
                            messageIndex++;
                        }

                    } catch (InterruptedException e) {
                        L.e(e);
                        return;
                    }
                }
            }
        });


        // Kept so dismissProgress can interrupt the thread.
        worker = thread;
        thread.start();

    }
}
