package com.elnorel.elnorel.ui.studentDashboard.assessments;

import androidx.appcompat.app.AppCompatActivity;

public class AssessmentActivity extends AppCompatActivity {
}
