package app.dradeto.in.haryana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.FrameLayout;

import app.dradeto.in.haryana.adapter.DistrictLeaderboardAdpater;
import app.dradeto.in.haryana.adapter.NotificationAdpater;
import app.dradeto.in.haryana.adapter.NotificationItems;
import app.dradeto.in.haryana.adapter.OneDataList;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two adapters that no screen uses yet, each on its own row layout. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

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
        assertTrue((holder.txtDepartment.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }
}
