/*
 * Exercises the District Leaderboard screen, the second home tile. Choosing a department there
 * loads a service spinner, and a refresh loads one row per district. setUp waits until the
 * department list, the self-selected header and the first service load have all settled before any
 * test acts. The tests cover the department and service filters, the report date, and the district
 * spinner that opens a per-district chart. They also cover answers that lack their list and a
 * search run after a chart.
 */
package app.dradeto.in.haryana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import app.dradeto.in.haryana.adapter.OneDataList;

import com.github.mikephil.charting.charts.PieChart;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistrictLeaderboardTest {

    private DistrictLeadershpBoardActivity screen;
    private Spinner districts;

    @Before
    public void setUp() throws Exception {
        Harness.login();
        screen = Robolectric.buildActivity(DistrictLeadershpBoardActivity.class, Harness.tile(1)).setup().get();
        districts = screen.findViewById(R.id.spinner_district);
        // The department list arrives, its header selects itself (t = -1) and the services load.
        Harness.waitUntil(() -> screen.departmentList.size() == 5 && screen.lastServiceIndex == -1 && !screen.dialog.isShowing());
    }

    private void refresh() throws Exception {
        screen.findViewById(R.id.btn_refresh).performClick();
        // Three district rows and a closed dialog mark the report as fully loaded.
        Harness.waitUntil(() -> !screen.dialog.isShowing() && screen.oneDataLists.size() == 3);
    }

    private OneDataList row(String name) {
        // get() throws NoSuchElementException when no row has that name, which fails the test.
        return screen.oneDataLists.stream().filter(r -> r.getName().equals(name)).findFirst().get();
    }

    @Test
    public void aDepartmentThenOneOfItsServicesGiveTheDistrictRowsForThatService() throws Exception {
        Harness.select(screen.findViewById(R.id.spinner_department), 1);
        // Choosing a department loads its three services, and the wait makes sure the services
        // spinner is filled before it is used.
        Harness.waitUntil(() -> screen.serviceList.size() == 3 && !screen.dialog.isShowing());
        Spinner services = screen.findViewById(R.id.spinner_services);
        assertEquals("Caste Certificate", services.getAdapter().getItem(2));
        Harness.select(services, 1);
        refresh();
        assertEquals("Total District: 3", ((TextView) screen.findViewById(R.id.tv_total_size)).getText().toString());
        // Ambala has three Income Certificate applications.
        assertEquals("3", row("Ambala").getTotalRequests());
        assertEquals("1", row("Hisar").getTotalRequests());
    }

    @Test
    public void allDepartmentAfterAServiceDropsTheServiceFilter() throws Exception {
        Spinner departments = screen.findViewById(R.id.spinner_department);
        Spinner services = screen.findViewById(R.id.spinner_services);
        Harness.select(departments, 1);
        Harness.waitUntil(() -> screen.serviceList.size() == 3 && !screen.dialog.isShowing());
        Harness.select(services, 1);
        // Going back to department position 0 after a service was picked resets the services
        // spinner to its header alone.
        Harness.select(departments, 0);
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(1, services.getAdapter().getCount());
        refresh();
        // With no service filter Ambala counts all 9 of its applications, against 3 for a single
        // service.
        assertEquals("9", row("Ambala").getTotalRequests());
    }

    @Test
    public void answersWithoutTheirListLeaveTheScreenEmptyAndFree() throws Exception {
        // The tile intent is built before every request is redirected, so the home screen still
        // reaches the logged-in server.
        Intent tile = Harness.tile(1);
        Harness.answerEveryRequestWith(200, "{\"message\":\"Try again later\"}");
        screen = Robolectric.buildActivity(DistrictLeadershpBoardActivity.class, tile).setup().get();
        // The empty answer still closes the progress dialog, so the screen is not left blocked.
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(0, screen.departmentList.size());
        screen.findViewById(R.id.btn_refresh).performClick();
        Harness.waitUntil(() -> !screen.dialog.isShowing());
        assertEquals(0, screen.oneDataLists.size());
    }

    @Test
    public void theChosenDateIsTheReportsDate() throws Exception {
        Harness.pickDate(screen.findViewById(R.id.layout_date), LocalDate.now().minusDays(10));
        refresh();
        // The report's new key is saved for the next request.
        assertEquals(screen.mNextKey, SharedPreferencesActivity.getNextKey(Harness.context()));
        // Eight of Ambala's nine applications were made by then.
        assertEquals("8", row("Ambala").getTotalRequests());
    }

    @Test
    public void theDistrictSpinnerKeepsOneHeaderAndOpensTheChosenDistrictsChart() throws Exception {
        refresh();
        // A second refresh must not add the header again, so the four entries are the header and
        // three districts.
        refresh();
        assertEquals(4, districts.getAdapter().getCount());
        // The header, selected by itself, opened nothing.
        assertNull(screen.alertDialog);

        // Position 2 opens the chart of the second district, Hisar.
        Harness.select(districts, 2);
        assertEquals("Hisar", ((TextView) screen.alertDialog.findViewById(R.id.tv_deprt)).getText().toString());
    }

    @Test
    public void theUnderwayTabCountsTheOpenApplicationsOutsideRts() throws Exception {
        refresh();
        // Selecting a district opens its chart dialog, and this district's underway counts are 1
        // within RTS and 1 outside, each half of 2.
        Harness.select(districts, 1);
        Dialog chart = screen.alertDialog;
        chart.findViewById(R.id.tv_total_underway).performClick();
        String[] legend = ((PieChart) chart.findViewById(R.id.piechart)).getLegend().getLabels();
        assertEquals(Arrays.asList("Within RTS: 1(50.0%)", "Outside RTS: 1(50.0%)"), Arrays.asList(legend));
    }

    @Test
    public void withNoServiceMatchingTheServicesSpinnerListsOnlyAllServices() throws Exception {
        // A refresh without a chosen department leaves the services spinner with its header only.
        refresh();
        Spinner services = screen.findViewById(R.id.spinner_services);
        assertEquals(1, services.getAdapter().getCount());
        assertEquals("All Services", services.getAdapter().getItem(0));
    }

    @Test
    public void aSearchMatchingNothingAfterAChartShowsTheScreensNotFoundText() throws Exception {
        refresh();
        Harness.select(districts, 1);
        // The chart is dismissed so the search runs with only the screen showing.
        screen.alertDialog.dismiss();
        ((SearchView) screen.findViewById(R.id.search)).setQuery("zzz", false);
        // The list is read through the activity's static field, and a query with no match must
        // hide it.
        assertEquals(View.GONE, DistrictLeadershpBoardActivity.recyclerViewLeaderboard.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_not_found).getVisibility());
    }
}
