package com.elnorel.elnorel.ui.smartalert.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SelectSmartAlertActivity extends AppCompatActivity {
}
