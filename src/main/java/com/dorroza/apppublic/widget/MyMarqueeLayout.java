/*
 * A ViewFlipper that fades between single-line TextViews, one for each MarqueeBean, switching rows
 * every 3000 ms once start is called. setList stops the flipping and replaces every row, so start
 * must be called again after each setList. The listener gets the row's index in the list passed to
 * the last setList.
 */
package com.dorroza.apppublic.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorroza.apppublic.vo.MarqueeBean;

import java.util.List;

/**
 * Shows the titles of its list one after another; a tap reports the position of the row shown.
 */
public class MyMarqueeLayout extends ViewFlipper {
    private onClickPositionListener mListener;

    public MyMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public interface onClickPositionListener {
        void onClick(int position);
    }

    public void setListener(onClickPositionListener listener) {
        mListener = listener;
    }

    public void setList(List<MarqueeBean> list) {
        stopFlipping();
        // Removes the old rows so that row indexes match the new list; an empty list leaves the
        // flipper blank.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // A final copy of i so each row's click reports its own index.
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(list.get(i).getTitle());
            row.setSingleLine();
            row.setEllipsize(TextUtils.TruncateAt.END);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // These padding values are raw pixels, not dp, so the inset looks narrower on dense
            // screens.
            row.setPadding(24, 0, 24, 0);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(position);
                    }
                }
            });
            addView(row);
        }
    }

    /**
     * Needed after every setList, because setList stops the flipping.
     */
    public void start() {
        startFlipping();
    }
}
