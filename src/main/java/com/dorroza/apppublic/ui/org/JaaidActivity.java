package com.dorroza.apppublic.ui.org;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen outside this part of the app: the home screen only starts it.
 */
public class JaaidActivity extends AppCompatActivity {
}
