package com.elnorel.elnorel.ui.post.activity;

import androidx.appcompat.app.AppCompatActivity;

public class NewPostActivity extends AppCompatActivity {
}
