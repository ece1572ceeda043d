package com.dorroza.apppublic.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dorroza.apppublic.R;

import java.util.ArrayList;

/**
 * Channel grid: one label per cell; getItem returns the label.
 */
public class ChannerAdpater extends ArrayAdapter<String> {

    public ChannerAdpater(Context context, ArrayList<String> labels) {
        super(context, R.layout.item_channel, labels);
    }
}
