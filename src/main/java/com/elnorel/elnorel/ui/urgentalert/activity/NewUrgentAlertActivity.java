package com.elnorel.elnorel.ui.urgentalert.activity;

import androidx.appcompat.app.AppCompatActivity;

public class NewUrgentAlertActivity extends AppCompatActivity {
}
