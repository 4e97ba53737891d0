// Stand-in for the MaterialDesign library's com.gc.materialdesign.widgets.Dialog (not served by any registry): a
// framework dialog with a title, a message, an accept button and an optional cancel button.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Either button closes the dialog, then calls the listener set for it. The cancel button shows only once it has a
 * listener.
 */
public class Dialog extends android.app.Dialog implements View.OnClickListener {
    private final Button acceptButton;
    private final Button cancelButton;
    private View.OnClickListener onAcceptListener;
    private View.OnClickListener onCancelListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        buttons.addView(cancelButton);
        acceptButton = new Button(context);
        acceptButton.setText(android.R.string.ok);
        acceptButton.setOnClickListener(this);
        buttons.addView(acceptButton);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        onAcceptListener = listener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        onCancelListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        View.OnClickListener listener = v == acceptButton ? onAcceptListener : onCancelListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
