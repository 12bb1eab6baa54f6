/*
 * Builder collects a title, a message, two button texts and their listeners, and touches no views
 * until create(). create() builds the dialog, fills the two text views and binds both buttons
 * through bindButton. Each setter returns the same builder so calls can be chained.
 */
package com.almefen.memobook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.almefen.memobook.R;

/**
 * A dialog with a title, a message and two buttons, laid out by dialog_custom: the negative
 * button on the left, the positive one on the right. Each button calls its listener with this
 * dialog and DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Every instance takes the DialogBlue style; the builder offers no other theme.
        super(context, R.style.DialogBlue);
    }

    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mNegativeText;
        private String mPositiveText;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            // setContentView has to come before findViewById, because the ids below are looked up
            // inside this layout.
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(mMessage);
            // A title, message or button text left unset stays null, and TextView.setText(null)
            // shows empty text.
            bindButton(dialog, R.id.dialog_negative, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, R.id.dialog_positive, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // The cast assumes the layout holds a Button at each of these ids.
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog stays open until that listener
                    // dismisses it. Without a listener, the click simply dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
