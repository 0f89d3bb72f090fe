package com.elnorel.elnorel.ui.login.activity;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
