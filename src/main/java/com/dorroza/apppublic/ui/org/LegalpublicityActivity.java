package com.dorroza.apppublic.ui.org;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen outside this part of the app: the home screen starts it, and it shows the "title" extra as its title.
 */
public class LegalpublicityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
