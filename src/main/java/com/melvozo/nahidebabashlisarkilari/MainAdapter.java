package com.melvozo.nahidebabashlisarkilari;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The song list: one row per title. */
public class MainAdapter extends ArrayAdapter<String> {

    public MainAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
