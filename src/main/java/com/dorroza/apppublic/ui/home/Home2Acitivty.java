/*
 * Sets the server address, builds the tab bar and places the fragment of the selected tab in
 * R.id.fl_content. mFragment holds the fragment last placed there, and the action bar click, the
 * back key and logout all act on it. The call to setCurrentItem(0) at the end of onCreate shows
 * the home tab through the same listener, so that listener must be registered before it.
 */
package com.dorroza.apppublic.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.widget.CustomTabView;

/**
 * The launcher: three tabs, home, map and personal centre, each showing a new instance of its
 * fragment when selected.
 */
public class Home2Acitivty extends AppCompatActivity {
    public CustomTabView mCustomTabView;
    private Fragment mFragment;
    /** Back belongs to the map page while it is shown. */
    private boolean mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments ask the server as soon as they are created.
        ApplicationSet.getInstance().setmUrl(getString(R.string.server_url));
        setContentView(R.layout.activity_home2);
        mCustomTabView = findViewById(R.id.tab_view);
        mCustomTabView.setOnTabCheckListener(new CustomTabView.OnTabCheckListener() {
            @Override
            public void onTabSelected(int position) {
                // Positions 0 and 1 pick home and map, and any other position gives the personal
                // centre. The title uses the same index into R.array.home_tabs, so the array order
                // must match these branches.
                if (position == 0) {
                    mFragment = Home2Fragment.newInstance("home");
                } else if (position == 1) {
                    mFragment = MapServiceFragment.newInstance("home");
                } else {
                    mFragment = PersonalFragment.newInstance("home");
                }
                setTitle(getResources().getStringArray(R.array.home_tabs)[position]);
                // replace drops the previous fragment, so every selection builds a new one, even
                // when the tab is already shown.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
            }
        });
        findViewById(R.id.action_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment instanceof PersonalFragment) {
                    ((PersonalFragment) mFragment).onToolbarClick(v);
                }
            }
        });
        mCustomTabView.setCurrentItem(0);
    }

    public void setBack(boolean back) {
        mBack = back;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the map page's web history only while the map page has set mBack and
        // its WebView has a page to return to; otherwise the activity handles it normally.
        if (mBack && mFragment instanceof MapServiceFragment && ((MapServiceFragment) mFragment).mWvContent.canGoBack()) {
            ((MapServiceFragment) mFragment).mWvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setTitle1(String title) {
        setTitle(title);
    }

    /** Clears the login and shows the home tab. */
    public void toLogout() {
        ApplicationSet.getInstance().setUserVO(null);
        // Selecting tab 0 again replaces whatever fragment was showing, so a personal centre built
        // for the old user is dropped.
        mCustomTabView.setCurrentItem(0);
    }
}
