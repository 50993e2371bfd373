package app.dradeto.in.haryana;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesLeaderboardTest {

    private ServicesLeadershpBoardActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Must run before the screen is built, since the tile's extras and the rolling key come
        // from the saved login.
        Harness.login();
        screen = Robolectric.buildActivity(ServicesLeadershpBoardActivity.class, Harness.tile(2)).setup().get();
        list = screen.findViewById(R.id.recyler_view_leaderboard);
        // Setup ends only when both filter lists have arrived (5 departments, 4 districts) and no
        // request still holds the dialog up.
        Harness.waitUntil(() -> screen.departmentList.size() == 5 && screen.districtList.size() == 4 && !screen.dialog.isShowing());
    }

    /** Refresh runs the report task through HttpHandler; waits for its rows. */
    private void refresh(int rows) throws Exception {
        screen.findViewById(R.id.btn_refresh).performClick();
        // Rows are counted only after the dialog closes, because the answer arrives on a network
        // thread and is applied through the main looper.
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshListsTheServicesAndADepartmentNarrowsThem() throws Exception {
        refresh(6);
        assertEquals("Total Services: 6", ((TextView) screen.findViewById(R.id.tv_total_size)).getText().toString());

        // Position 1 is a real department; position 0 lists every service, as the next test shows.
        Harness.select(screen.findViewById(R.id.spinner_department), 1);
        refresh(2);
        assertEquals("Income Certificate", screen.oneDataLists.get(0).getName());
        assertEquals("Caste Certificate", screen.oneDataLists.get(1).getName());
    }

    @Test
    public void allDepartmentAfterADepartmentListsEveryServiceAgain() throws Exception {
        Spinner departments = screen.findViewById(R.id.spinner_department);
        Harness.select(departments, 1);
        Harness.select(departments, 0);
        refresh(6);
    }

    @Test
    public void answersWithoutTheirListOrAFailedReportLeaveTheScreenEmpty() throws Exception {
        Intent tile = Harness.tile(2);
        // A 200 answer lacking the expected lists must leave both filter lists empty rather than
        // fail.
        Harness.answerEveryRequestWith(200, "{\"message\":\"Try again later\"}");
        screen = Robolectric.buildActivity(ServicesLeadershpBoardActivity.class, tile).setup().get();
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(0, screen.departmentList.size() + screen.districtList.size());
        screen.findViewById(R.id.btn_refresh).performClick();
        Harness.waitUntil(() -> !screen.dialog.isShowing());

        // A 500 takes the report's failure path, and the rows must stay empty.
        Harness.answerEveryRequestWith(500, "");
        screen.findViewById(R.id.btn_refresh).performClick();
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(0, screen.oneDataLists.size());
    }

    @Test
    public void aSearchMatchingNothingAfterAChartShowsTheScreensNotFoundText() throws Exception {
        refresh(6);
        // A row's background opens the chart dialog, so the search below runs after a chart has
        // been shown.
        list.getChildAt(0).findViewById(R.id.layout_background).performClick();
        screen.alertDialog.dismiss();
        ((SearchView) screen.findViewById(R.id.search)).setQuery("zzz", false);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_not_found).getVisibility());
    }
}
