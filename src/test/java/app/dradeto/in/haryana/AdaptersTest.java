/*
 * Robolectric tests that build an adapter over a one-item list, create a holder inside a
 * FrameLayout parent, bind row 0 and read the holder's views. They cover the notification and
 * district rows and the detail row when its mode string is built at run time. They also run the
 * department adapter's filter in "bottle" mode with the department screen's static views unset.
 */
package app.dradeto.in.haryana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.FrameLayout;

import app.dradeto.in.haryana.adapter.DepartmentLeaderboardAdpater;
import app.dradeto.in.haryana.adapter.DetailAdpater;
import app.dradeto.in.haryana.adapter.DetailItems;
import app.dradeto.in.haryana.adapter.DistrictLeaderboardAdpater;
import app.dradeto.in.haryana.adapter.NotificationAdpater;
import app.dradeto.in.haryana.adapter.NotificationItems;
import app.dradeto.in.haryana.adapter.OneDataList;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two adapters that no screen uses yet, each on its own row layout, and the list adapters' modes. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Only a parent for onCreateViewHolder to inflate rows against; it is never shown.
     */
    private final FrameLayout parent = new FrameLayout(Harness.context());

    @Test
    public void notificationRowsShowHeaderMessageAndTime() {
        NotificationItems item = new NotificationItems();
        item.setHeader("Holiday");
        item.setMessage("Offices stay closed");
        item.setEntryTime("17/12/2026");
        NotificationAdpater adapter = new NotificationAdpater(Harness.context(), new ArrayList<>(Arrays.asList(item)), "notification");
        NotificationAdpater.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Holiday", holder.tvheader.getText().toString());
        assertEquals("Offices stay closed", holder.tvNotification.getText().toString());
        assertEquals("17/12/2026", holder.tvdate.getText().toString());
    }

    @Test
    public void aModeMadeAtRunTimeStillFillsTheDetailRow() {
        DetailItems item = new DetailItems();
        item.setRTSDate("20/12/2026");
        item.setApplicationNumber("HR1001");
        item.setActionStatus("Application Accepted");
        item.setFileWithUser("Clerk");
        // Built at run time, this "detail" is equal to the literal but not the same object, so the
        // test passes only if the adapter compares the mode by content.
        String mode = new StringBuilder("det").append("ail").toString();
        DetailAdpater adapter = new DetailAdpater(Harness.context(), new ArrayList<>(Arrays.asList(item)), mode);
        DetailAdpater.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("HR1001", holder.txtappNo.getText().toString());
        // The status is expected shortened: "Application Accepted" binds as "Accepted".
        assertEquals("Accepted", holder.txtstatus.getText().toString());
    }

    @Test
    public void theBottleneckFilterTouchesNoOtherScreensViews() {
        OneDataList row = new OneDataList();
        row.setName("Revenue");
        // No department screen has been opened.
        DepartmentLeadershipBoardActivity.recyclerViewLeaderboard = null;
        DepartmentLeadershipBoardActivity.tvNotFound = null;
        // With both static views null, a "bottle" filter that dereferenced them would throw
        // NullPointerException and fail the test.
        DepartmentLeaderboardAdpater adapter = new DepartmentLeaderboardAdpater(Harness.context(), new ArrayList<>(Arrays.asList(row)), "bottle");
        // "zzz" matches no name, so the filtered list drops to zero rows.
        adapter.filter("zzz");
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void districtRowsShowNameScoreAndRankUnderlined() {
        OneDataList row = new OneDataList();
        row.setName("Ambala");
        row.setServiceDeliverIndex("6.7");
        row.setRank("1");
        DistrictLeaderboardAdpater adapter = new DistrictLeaderboardAdpater(Harness.context(), new ArrayList<>(Arrays.asList(row)));
        DistrictLeaderboardAdpater.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Ambala", holder.txtDepartment.getText().toString());
        assertEquals("6.7", holder.txtScore.getText().toString());
        assertEquals("1", holder.txtRank.getText().toString());
        // The flags masked with UNDERLINE_TEXT_FLAG are non-zero only when the department name is
        // drawn underlined.
        assertTrue((holder.txtDepartment.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }
}
