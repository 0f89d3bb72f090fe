package com.elnorel.elnorel.ui.account.activity;

import androidx.appcompat.app.AppCompatActivity;

public class EditItemSelectorActivity extends AppCompatActivity {
}
