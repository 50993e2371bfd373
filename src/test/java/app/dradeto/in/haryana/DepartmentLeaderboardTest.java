/*
 * Exercises the Department Leaderboard screen, the first home tile, against the local
 * DashboardServer after a saved login. Each test opens the screen through open(), which waits for
 * the district spinner to fill and the progress dialog to close. Most tests then choose a district
 * and a date and refresh to get the department rows. The tests cover score bands and their circle
 * drawables, the per-row pie chart with its three tabs, search by name, answers that lack their
 * list, and a rejected key sending the user back to login.
 */
package app.dradeto.in.haryana;

import static app.dradeto.in.haryana.Harness.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The 800dp height gives the list room to lay out all four rows as children, which the tests read
 * by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class DepartmentLeaderboardTest {

    private DepartmentLeadershipBoardActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Harness.login();
    }

    private void open() throws Exception {
        screen = Robolectric.buildActivity(DepartmentLeadershipBoardActivity.class, Harness.tile(0)).setup().get();
        list = screen.findViewById(R.id.recyler_view_leaderboard);
        // Four district entries and a closed progress dialog mean the startup request has finished
        // before any test acts.
        Harness.waitUntil(() -> screen.districtList.size() == 4 && !screen.dialog.isShowing());
    }

    /** Ambala's department rows as they stood ten days ago. */
    private void refreshAmbalaTenDaysAgo() throws Exception {
        // Position 1 is the first entry after the "All District" header.
        Harness.select(screen.findViewById(R.id.spinner_district), 1);
        Harness.pickDate(screen.findViewById(R.id.layout_date), LocalDate.now().minusDays(10));
        screen.findViewById(R.id.btn_refresh).performClick();
        Harness.waitUntil(() -> !screen.dialog.isShowing() && list.getChildCount() == 4);
    }

    private int circle(int row) {
        // Returns the drawable resource that the score's background was created from, so band
        // colours are compared as resource ids.
        return shadowOf(list.getChildAt(row).findViewById(R.id.tv_score).getBackground()).getCreatedFromResId();
    }

    private List<String> legend(Dialog chart) {
        return Arrays.asList(((PieChart) chart.findViewById(R.id.piechart)).getLegend().getLabels());
    }

    @Test
    public void aDistrictAndADateGiveThatDistrictsDepartmentsScoredByBand() throws Exception {
        open();
        Spinner districts = screen.findViewById(R.id.spinner_district);
        assertEquals("All District", districts.getAdapter().getItem(0));
        assertEquals("Karnal", districts.getAdapter().getItem(3));

        refreshAmbalaTenDaysAgo();
        // The report's new key is saved, so the next refresh sends it.
        assertEquals(screen.mNextKey, SharedPreferencesActivity.getNextKey(Harness.context()));
        assertEquals("Total Departments: 4", ((TextView) screen.findViewById(R.id.tv_total_size)).getText().toString());
        // Revenue had five applications in Ambala then, four of them within RTS.
        assertEquals("5", screen.oneDataLists.get(1).getTotalRequests());
        assertEquals(Arrays.asList("Health", "10.0", "Revenue", "8.0", "Transport", "5.0"), Arrays.asList(
                cell(list, 0, R.id.tv_department), cell(list, 0, R.id.tv_score), cell(list, 1, R.id.tv_department),
                cell(list, 1, R.id.tv_score), cell(list, 2, R.id.tv_department), cell(list, 2, R.id.tv_score)));
        // Each score falls in a different band: 10.0 gets the green circle, 8.0 the yellow one and
        // 5.0 the red one.
        assertEquals(R.drawable.ic_circle_green, circle(0));
        assertEquals(R.drawable.ic_circle_yellow, circle(1));
        assertEquals(R.drawable.ic_circle_red, circle(2));
    }

    @Test
    public void aRowsChartShowsItsCountsOnEachTabAndTheNoDataTextWhenBothAreZero() throws Exception {
        open();
        refreshAmbalaTenDaysAgo();
        list.getChildAt(1).findViewById(R.id.layout_background).performClick();
        Dialog chart = screen.alertDialog;
        assertEquals("Revenue", ((TextView) chart.findViewById(R.id.tv_deprt)).getText().toString());
        // Revenue's default tab counts 3 within RTS and none outside, so 3 of 3 shows as 100.0%
        // and 0 of 3 as 0.0%.
        assertEquals(Arrays.asList("Within RTS: 3(100.0%)", "Outside RTS: 0(0.0%)"), legend(chart));
        // The empty outside share gets no slice.
        assertEquals(1, ((PieChart) chart.findViewById(R.id.piechart)).getData().getDataSet().getEntries().size());
        chart.findViewById(R.id.tv_total_underway).performClick();
        assertEquals(Arrays.asList("Within RTS: 1(50.0%)", "Outside RTS: 1(50.0%)"), legend(chart));
        chart.findViewById(R.id.tv_rejection).performClick();
        // Percentages keep one decimal, so 2 of 3 gives 66.7% and 1 of 3 gives 33.3%.
        assertEquals(Arrays.asList("Not Rejected: 2(66.7%)", "Rejected: 1(33.3%)"), legend(chart));

        chart.dismiss();
        // The fourth department's default counts are both zero, so its chart hides the pie and
        // shows the no-data text.
        list.getChildAt(3).findViewById(R.id.layout_background).performClick();
        assertEquals(View.VISIBLE, screen.alertDialog.findViewById(R.id.tv_not_found).getVisibility());
        assertEquals(View.GONE, screen.alertDialog.findViewById(R.id.piechart).getVisibility());
    }

    @Test
    public void searchNarrowsByNameAndShowsTheNotFoundTextWhenNothingMatches() throws Exception {
        open();
        screen.findViewById(R.id.btn_refresh).performClick();
        // A refresh with the startup selections returns all four departments.
        Harness.waitUntil(() -> !screen.dialog.isShowing() && screen.oneDataLists.size() == 4);
        SearchView search = screen.findViewById(R.id.search);
        search.setQuery("port", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // oneDataLists itself holds the filtered rows, so its first entry is the only match.
        assertEquals("Transport", screen.oneDataLists.get(0).getName());

        search.setQuery("zzz", false);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_not_found).getVisibility());

        // An empty query restores the full list of four and hides the not-found text again.
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_not_found).getVisibility());
    }

    @Test
    public void answersWithoutTheirListLeaveTheScreenEmpty() throws Exception {
        // The tile intent is taken while the app still points at the logged-in server, before
        // every request is redirected.
        Intent tile = Harness.tile(0);
        Harness.answerEveryRequestWith(200, "{\"message\":\"Try again later\"}");
        screen = Robolectric.buildActivity(DepartmentLeadershipBoardActivity.class, tile).setup().get();
        // A 200 answer that holds only a message still closes the progress dialog and leaves both
        // lists empty.
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(0, screen.districtList.size());
        screen.findViewById(R.id.btn_refresh).performClick();
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(0, screen.oneDataLists.size());
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() throws Exception {
        // The screen's first request carries a key the server never issued, so the server rejects
        // it.
        SharedPreferencesActivity.saveNextKey(Harness.context(), "never-issued");
        screen = Robolectric.buildActivity(DepartmentLeadershipBoardActivity.class, Harness.tile(0)).setup().get();
        Harness.waitUntil(() -> Harness.returnedToLogin(screen));
        assertEquals("Authentication Error", ShadowToast.getTextOfLatestToast());
        // The rejected request clears the saved next key.
        assertEquals("", SharedPreferencesActivity.getNextKey(Harness.context()));
        assertTrue(screen.isFinishing());
    }
}
