/*
 * Stand-in for the chart library's PieDataSet (no registry serves the library). Keeps the slices'
 * entries and their colours, resolved from colour resources.
 */
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private int[] colors = new int[0];

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void setColors(int[] colorResIds, Context context) {
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = context.getResources().getColor(colorResIds[i]);
        }
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int[] getColors() {
        return colors;
    }
}
