/*
 * Prints what the home tab shows after a run against the stub server, instead of asserting it. It
 * starts the server itself rather than extending AppCase, launches Home2Acitivty and waits until
 * the consultation list holds more than one item. It then writes the tabs, banner image count,
 * notices, channel names and each laid-out consultation row to standard output. The server is
 * stopped in finally, so a failure does not leave it running.
 */
package com.dorroza.apppublic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorroza.apppublic.ui.home.Home2Acitivty;
import com.dorroza.apppublic.widget.CustomTabView;
import com.dorroza.apppublic.widget.MyMarqueeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.StubServer;


/**
 * The app's start here: runs the stub server, launches Home2Acitivty under Robolectric and prints
 * what its home tab shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(AppCase.serverUrl(), StubServer.DATA);
        try {
            Home2Acitivty activity = Robolectric.buildActivity(Home2Acitivty.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.rv_info);
            // More than one item is awaited because the list's last item is a footer, not a
            // consultation, as the row loop below also assumes.
            AppCase.waitFor(() -> list.getAdapter().getItemCount() > 1);
            // An extra idle lets rows bound after the data arrived be laid out before they are
            // read.
            AppCase.idle();
            System.out.println("== " + activity.getTitle());
            CustomTabView tabs = activity.mCustomTabView;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                // Each tab child is read as a TextView, and isSelected marks the current tab.
                System.out.println("tab: " + ((TextView) tabs.getChildAt(i)).getText() + (tabs.getChildAt(i).isSelected() ? " (selected)" : ""));
            }
            System.out.println("banner images: " + ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
            MyMarqueeLayout marquee = activity.findViewById(R.id.main_buyfood_marquee);
            for (int i = 0; i < marquee.getChildCount(); i++) {
                System.out.println("notice: " + ((TextView) marquee.getChildAt(i)).getText());
            }
            GridView grid = activity.findViewById(R.id.gv_channel);
            StringBuilder channels = new StringBuilder("channels:");
            for (int i = 0; i < grid.getCount(); i++) {
                channels.append(' ').append(grid.getItemAtPosition(i));
            }
            System.out.println(channels);
            // Stops one short of the child count to skip the footer row; only rows laid out as
            // children are printed, not every adapter item.
            for (int i = 0; i < list.getChildCount() - 1; i++) {
                View row = list.getChildAt(i);
                System.out.println("consultation: " + text(row, R.id.tv_name) + " | " + text(row, R.id.tv_businessTypeName) + " | "
                        + text(row, R.id.tv_consultTopic) + " | " + text(row, R.id.tv_typeTwoName) + " | " + text(row, R.id.tv_time)
                        + " | " + text(row, R.id.tv_content));
            }
        } finally {
            server.stop();
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
