package com.elnorel.elnorel.ui.events.activity;

import androidx.appcompat.app.AppCompatActivity;

public class NewEventActivity extends AppCompatActivity {
}
