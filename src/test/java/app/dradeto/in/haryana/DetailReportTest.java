/*
 * Exercises the Detail Service Level Report screen, the fifth home tile, and the StatusActivity
 * its rows open. setUp logs in, opens the screen and waits for the application list. type() sets a
 * query and idles the main looper so the narrowed list is bound before it is read. openStatus()
 * chains a search, a row tap and the captured intent. The status tests then launch that intent to
 * check the level boxes, the delayed completion text and the rejected colouring.
 */
package app.dradeto.in.haryana;

import static app.dradeto.in.haryana.Harness.cell;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailReportTest {

    private DetailServiceLevelReportActivity screen;
    private RecyclerView list;
    private SearchView search;

    @Before
    public void setUp() throws Exception {
        Harness.login();
        screen = Robolectric.buildActivity(DetailServiceLevelReportActivity.class, Harness.tile(4)).setup().get();
        list = screen.findViewById(R.id.recycler_view_details);
        search = screen.findViewById(R.id.search);
        // Any bound row means the application list has arrived and is shown.
        Harness.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
    }

    private void type(String query) {
        search.setQuery(query, false);
        // Idling runs whatever the query change posted to the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches for one application, taps its row and returns the intent that opens its status. */
    private Intent openStatus(String number) throws Exception {
        type(number);
        list.getChildAt(0).findViewById(R.id.layout_background).performClick();
        Harness.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(StatusActivity status, int id) {
        return ((TextView) status.findViewById(id)).getText().toString();
    }

    private static int background(StatusActivity status, int id) {
        return ((ColorDrawable) status.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void listsTheApplicationsAndSearchNarrowsThemByNumber() {
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals("HR1001", cell(list, 0, R.id.tv_app_no));

        type("101");
        // Matching is by substring: ten numbers contain "101" with HR1010 first, and HR1001 is not
        // among them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("HR1010", cell(list, 0, R.id.tv_app_no));

        // The lowercase query still finds HR1003, so matching ignores case.
        type("hr1003");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rejected", cell(list, 0, R.id.tv_status));

        type("XYZ");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_not_found).getVisibility());

        type("");
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aTappedRowOpensItsStatusWhichShowsTheDetailsAndTheBoxesUpToItsLevel() throws Exception {
        Intent intent = openStatus("HR1018");
        assertEquals(StatusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("HR1018", intent.getStringExtra("ID"));
        assertEquals("Caste Certificate", intent.getStringExtra("mSelectedService"));
        assertEquals("Revenue", intent.getStringExtra("mSelectedDept"));
        // The raw response travels as JSON in the extras, and its Data.obj.CurrentLevel of 70
        // drives the status screen.
        assertEquals("70", new JSONObject(intent.getStringExtra("response")).getJSONObject("Data").getJSONObject("obj").getString("CurrentLevel"));

        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        assertEquals("HR1018", text(status, R.id.txt_Id));
        assertEquals("Revenue", text(status, R.id.tv_dept));
        assertEquals("In Process", text(status, R.id.txt_Status));
        assertEquals("Awaiting signature", text(status, R.id.txt_Remarks));
        int[] boxes = {R.id.txt_10, R.id.txt_20, R.id.txt_30, R.id.txt_40, R.id.txt_50, R.id.txt_60, R.id.txt_70,
                R.id.txt_80, R.id.txt_90, R.id.txt_100};
        for (int i = 0; i < boxes.length; i++) {
            // A CurrentLevel of 70 gives the first seven boxes, 10 through 70, the expected colour
            // and leaves boxes 80 to 100 without it.
            assertEquals("box " + (i + 1) * 10, i < 7, background(status, boxes[i]) == 0xFFF3D115);
        }
        // The value marker for level 70 shares its left edge with box 70.
        assertEquals(status.findViewById(R.id.txt_70).getLeft(), status.findViewById(R.id.txt_value70).getLeft());

        assertEquals("", text(status, R.id.txt_perValue));
        // The completion text appears only after the main looper has run past 9100 ms of scheduled
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9100));
        assertEquals("70% Work Completed", text(status, R.id.txt_perValue));

        status.findViewById(R.id.txt_value30).performClick();
        // Tapping a level's value marker toasts that level's name.
        assertEquals("Clerk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedApplicationFillsEveryBoxInRed() throws Exception {
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, openStatus("HR1003")).setup().get();
        assertEquals("Application Rejected", text(status, R.id.txt_Status));
        // The first and last boxes both take the rejection colour.
        assertEquals(0xFFD60000, background(status, R.id.txt_10));
        assertEquals(0xFFD60000, background(status, R.id.txt_100));
    }
}
