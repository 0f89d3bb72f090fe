package com.elnorel.elnorel.ui.chat.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ChatMessagesActivity extends AppCompatActivity {
}
