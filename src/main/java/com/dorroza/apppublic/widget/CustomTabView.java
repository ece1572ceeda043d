/*
 * Builds one equal-width TextView tab for each string in R.array.home_tabs, all in the
 * constructor, so the tabs are fixed when the view is inflated. A tap or a call to setCurrentItem
 * colours the chosen tab and passes its index to the listener. The listener is what swaps the
 * page, so it must be set before the first setCurrentItem.
 */
package com.dorroza.apppublic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroza.apppublic.R;

/**
 * The tab bar of the home screen, one tab per entry of R.array.home_tabs.
 */
public class CustomTabView extends LinearLayout {
    private OnTabCheckListener mListener;

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] tabs = getResources().getStringArray(R.array.home_tabs);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i gives each click listener its own index; the loop variable itself
            // cannot be captured.
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so with three tabs each one gets a
            // third of the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public interface OnTabCheckListener {
        void onTabSelected(int position);
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        mListener = listener;
    }

    /** Marks the tab as selected and tells the listener, which shows its page. */
    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.tab_selected : R.color.tab_normal));
        }
        // The listener is called even when the tab was already selected. Without a listener, the
        // tabs are only recoloured.
        if (mListener != null) {
            mListener.onTabSelected(position);
        }
    }
}
