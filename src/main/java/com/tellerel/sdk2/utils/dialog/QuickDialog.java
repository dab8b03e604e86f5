/*
 * Builds confirmation dialogs from a fluent Builder whose setters only store values. build reads
 * those values into a new AlertDialog on each call.
 */
package com.tellerel.sdk2.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A message with up to two buttons. The right one calls the sure listener; an empty text leaves
 * its button out.
 */
public class QuickDialog {

    public interface buttonClick {
        void click(AlertDialog dialog);
    }

    public static class Builder {
        private String content;
        private String rightText;
        private String leftText;
        private buttonClick sureListener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setSureListener(buttonClick sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        /**
         * Returns a new dialog that is not yet shown. The caller shows it.
         */
        public AlertDialog build(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
            if (!TextUtils.isEmpty(rightText)) {
                builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read when the button is clicked, not at build time, so
                        // one set after build still applies. With none set, the click only closes
                        // the dialog.
                        if (sureListener != null) {
                            sureListener.click((AlertDialog) dialog);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(leftText)) {
                // A null listener makes this button only dismiss the dialog.
                builder.setNegativeButton(leftText, null);
            }
            return builder.create();
        }
    }
}
