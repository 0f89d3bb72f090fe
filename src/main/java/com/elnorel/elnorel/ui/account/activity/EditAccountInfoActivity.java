package com.elnorel.elnorel.ui.account.activity;

import androidx.appcompat.app.AppCompatActivity;

public class EditAccountInfoActivity extends AppCompatActivity {
}
