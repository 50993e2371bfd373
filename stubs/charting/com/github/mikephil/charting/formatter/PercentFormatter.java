/*
 * Stand-in for the chart library's PercentFormatter (no registry serves the library). Writes a
 * slice's share with one decimal and a percent sign.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.ROOT, "%.1f %%", value);
    }
}
