/*
 * Stand-in for the chart library's Legend (no registry serves the library). Keeps the custom
 * colours and labels that the chart draws under the pie.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;
    private int[] colors = new int[0];
    private String[] labels = new String[0];
    private float textSize = 12f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCustom(int[] colors, String[] labels) {
        this.colors = colors;
        this.labels = labels;
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXEntrySpace(float space) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int[] getColors() {
        return colors;
    }

    public String[] getLabels() {
        return labels;
    }

    public float getTextSize() {
        return textSize;
    }
}
