// Stand-in for the Intune MAM SDK's com.microsoft.intune.mam.client.support.v7.app.MAMAppCompatActivity: an
// AppCompatActivity whose lifecycle calls hand over to the onMAM* methods.
package com.microsoft.intune.mam.client.support.v7.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MAMAppCompatActivity extends AppCompatActivity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        onMAMCreate(savedInstanceState);
    }

    public void onMAMCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void onDestroy() {
        onMAMDestroy();
    }

    public void onMAMDestroy() {
        super.onDestroy();
    }
}
