package com.dorroza.apppublic.ui.basiclaw;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen outside this part of the app: the home screen only starts it.
 */
public class BasicLawServiceActivity extends AppCompatActivity {
}
