package com.dorroza.apppublic.ui.lawyerService;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen outside this part of the app: the home screen only starts it.
 */
public class LawServiceActivity extends AppCompatActivity {
}
