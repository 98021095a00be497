package com.evvitia.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the plain (non data-binding) activities.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
