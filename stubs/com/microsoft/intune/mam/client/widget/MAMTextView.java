// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.client.widget.MAMTextView: a plain text view.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class MAMTextView extends AppCompatTextView {
    public MAMTextView(Context context) {
        super(context);
    }
}
