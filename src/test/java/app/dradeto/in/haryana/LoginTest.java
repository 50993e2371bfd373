/*
 * Drives the login screen against the local DashboardServer, which setUp starts without saving any
 * login. submit() fills both fields and taps the button without waiting, so each test waits for
 * its own outcome. The tests check a successful login, its saved values and the five home tiles.
 * They also check that an empty field is refused before any request, that a wrong password saves
 * nothing, and that each tile's intent carries the saved login.
 */
package app.dradeto.in.haryana;

import static app.dradeto.in.haryana.Harness.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.config.Config;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Harness.startServer();
    }

    private DashboardLoginActivity submit(String user, String password) {
        // Each call builds a new login screen, so earlier input never carries over.
        DashboardLoginActivity login = Robolectric.buildActivity(DashboardLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void goodCredentialsSaveTheLoginAndShowTheFiveTiles() throws Exception {
        DashboardLoginActivity login = submit("admin", "admin@123");
        // The login answer arrives off the main thread, so the test waits for the next activity to
        // start.
        Harness.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LeadboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        assertEquals("admin", SharedPreferencesActivity.getUserName(context()));
        assertEquals(64, SharedPreferencesActivity.getMacKey(context()).length());
        // The saved key and secret are the ones the stand-in issued: it accepts a call made with them.
        String key = SharedPreferencesActivity.getNextKey(context());
        // The secret is the key, five bars and a timestamp, encrypted with the saved encrypted MAC
        // key.
        String secret = Config.Encrypt(key + "|||||2026-01-01 10:00:00", SharedPreferencesActivity.getEncMacKey(context()));
        assertNotNull(new HttpHandler().makeServiceCall(Config.getBaseUrl() + "//api/saralapi/GetRoleData?type=DIS&APITOKEN=" + key
                + "&userid=admin&Machinehash=" + SharedPreferencesActivity.getMacKey(context()) + "&APITOKENSECRET=" + secret));

        // The home screen is started with the exact intent that login produced.
        LeadboardActivity home = Robolectric.buildActivity(LeadboardActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = home.findViewById(R.id.recycler_view_tiles);
        assertEquals(5, tiles.getAdapter().getItemCount());
        List<String> names = Arrays.asList("Department Leaderboard", "District Leaderboard", "Services Leaderboard",
                "Bottleneck Report", "Detail Service Level Report");
        for (int i = 0; i < 5; i++) {
            // Each tile's first text is its name, and the names follow this fixed order.
            assertEquals(names.get(i), Harness.row(tiles, i).get(0));
        }
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutARequest() {
        DashboardLoginActivity login = submit("admin", "");
        assertEquals("Please enter user name and password", ShadowToast.getTextOfLatestToast());
        // No dialog at all means no progress dialog was opened, so no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndSavesNothing() throws Exception {
        DashboardLoginActivity login = submit("admin", "wrong");
        // The error toast signals that the rejected answer has been handled.
        Harness.waitUntil(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Both saved values stay at their empty default after a failed login.
        assertEquals("", SharedPreferencesActivity.getNextKey(context()));
        assertEquals("", SharedPreferencesActivity.getEncMacKey(context()));
    }

    @Test
    public void eachTileStartsItsScreenWithTheSavedLogin() throws Exception {
        // tile() reads the saved login, so a real login has to come first.
        Harness.login();
        List<Class<?>> screens = Arrays.asList(DepartmentLeadershipBoardActivity.class, DistrictLeadershpBoardActivity.class,
                ServicesLeadershpBoardActivity.class, BottelneckActivity.class, DetailServiceLevelReportActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            Intent intent = Harness.tile(i);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            // Each intent carries the saved encrypted MAC key as android_id, the machine hash used
            // at login as hashkey, and the saved next key as token.
            assertEquals(SharedPreferencesActivity.getEncMacKey(context()), intent.getStringExtra("android_id"));
            assertEquals("device1", intent.getStringExtra("hashkey"));
            assertEquals(SharedPreferencesActivity.getNextKey(context()), intent.getStringExtra("token"));
        }
    }
}
