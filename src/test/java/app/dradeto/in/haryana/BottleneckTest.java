/*
 * Drives the Bottleneck Report screen against the local DashboardServer, opening it from the
 * fourth home tile after Harness saves a login. The first test waits for the department rows and
 * checks the first and last. It then taps the last row and checks that the level rows it loads add
 * up to that department's underway count. The second test seeds a key the server rejects and
 * checks that the screen toasts, clears the saved MAC key and goes back to login.
 */
package app.dradeto.in.haryana;

import static app.dradeto.in.haryana.Harness.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BottleneckTest {

    @Before
    public void setUp() throws Exception {
        Harness.login();
    }

    @Test
    public void listsDepartmentsAndATappedOnesLevelsAddUpToItsUnderwayTotal() throws Exception {
        BottelneckActivity screen = Robolectric.buildActivity(BottelneckActivity.class, Harness.tile(3)).setup().get();
        RecyclerView departments = screen.findViewById(R.id.recyler_view_leaderboard);
        // Answers arrive on Volley threads, so this pumps the main looper until the list is shown
        // with all four rows bound.
        Harness.waitUntil(() -> departments.getVisibility() == View.VISIBLE && departments.getChildCount() == 4);
        // Ranked by the index: Health first, Revenue last.
        assertEquals("Health", cell(departments, 0, R.id.tv_department));
        assertEquals("6", cell(departments, 0, R.id.tv_score));
        assertEquals("3", cell(departments, 0, R.id.tv_rank));
        assertEquals("3", cell(departments, 0, R.id.tv_total_underway_app));
        assertEquals("Revenue", cell(departments, 3, R.id.tv_department));
        assertEquals("4", cell(departments, 3, R.id.tv_total_underway_app));

        // The tap goes on the row's layout_background view, and it loads that department's levels
        // into the second list.
        departments.getChildAt(3).findViewById(R.id.layout_background).performClick();
        RecyclerView levels = screen.findViewById(R.id.recycler_view_levels);
        Harness.waitUntil(() -> levels.getVisibility() == View.VISIBLE && levels.getChildCount() == 3);
        assertEquals("Revenue", ((TextView) screen.findViewById(R.id.tv_level_title)).getText().toString());
        assertEquals("Patwari", cell(levels, 0, R.id.tv_department));
        assertEquals("40", cell(levels, 0, R.id.tv_speed_level));
        // The step counts of Revenue's three levels must total the 4 shown in its underway cell
        // above.
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            sum += Integer.parseInt(cell(levels, i, R.id.tv_step));
        }
        assertEquals(4, sum);
    }

    @Test
    public void aKeyTheServerNeverIssuedReturnsToTheLoginScreen() throws Exception {
        SharedPreferencesActivity.saveNextKey(Harness.context(), "never-issued");
        BottelneckActivity screen = Robolectric.buildActivity(BottelneckActivity.class, Harness.tile(3)).setup().get();
        Harness.waitUntil(() -> Harness.returnedToLogin(screen));
        assertEquals("Authentication Error", ShadowToast.getTextOfLatestToast());
        // The rejected key also leaves the saved encrypted MAC key empty.
        assertEquals("", SharedPreferencesActivity.getEncMacKey(Harness.context()));
        assertTrue(screen.isFinishing());
    }
}
