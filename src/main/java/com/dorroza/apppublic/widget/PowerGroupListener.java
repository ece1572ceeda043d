/*
 * Callback that supplies a group name and a header view for each adapter position.
 */
package com.dorroza.apppublic.widget;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);
    View getGroupView(int position);
}
