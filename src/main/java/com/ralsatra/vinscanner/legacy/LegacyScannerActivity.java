/*
 * An activity whose creation only calls the superclass; it sets no layout or content.
 */
package com.ralsatra.vinscanner.legacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LegacyScannerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
