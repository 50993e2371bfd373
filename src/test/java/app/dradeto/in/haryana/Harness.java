package app.dradeto.in.haryana;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.config.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DashboardServer;

/** Shared by the tests: the server stand-in, a saved login and the screens' own way in. */
final class Harness {
    static DashboardServer server;

    /** Starts the server stand-in once and points the app's base URL at it. */
    static void startServer() throws Exception {
        if (server == null) {
            server = DashboardServer.start(0);
        }
        System.setProperty(Config.BASE_URL_PROPERTY, server.getUrl());
    }

    /** Points the app at a server that answers every request with `status` and `body`. */
    static void answerEveryRequestWith(int status, String body) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        System.setProperty(Config.BASE_URL_PROPERTY, "http://127.0.0.1:" + other.getAddress().getPort());
    }

    /** Logs in at the stand-in and saves the answer as the login screen saves it. */
    static void login() throws Exception {
        startServer();
        String body = new HttpHandler().makeServiceCall(server.getUrl() + "//api/saralapi/Login?UserName=admin&Password=admin@123&Machinehash=device1");
        JSONObject obj = new JSONObject(body);
        SharedPreferencesActivity.saveLogin(context(), "admin", "device1", obj.getString("secret"), obj.getString("key"));
    }

    /** The intent that home tile `position` starts, with its extras from the saved login. */
    static Intent tile(int position) {
        LeadboardActivity home = Robolectric.buildActivity(LeadboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = home.findViewById(R.id.recycler_view_tiles);
        tiles.getChildAt(position).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds (Volley answers arrive on network threads). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of each TextView in the view's tree, depth first. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of one row of a list. */
    static List<String> row(RecyclerView list, int position) {
        return texts(list.getChildAt(position));
    }

    /** The text of the view `id` inside row `position` of a list. */
    static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Opens a screen's date picker (the view `dateLayout`) and sets `date` in it. */
    static void pickDate(View dateLayout, LocalDate date) {
        dateLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects a spinner row and lets its listener run. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finishes the expired-login path: the toast, the login gone, the login screen started. */
    static boolean returnedToLogin(Activity screen) {
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(DashboardLoginActivity.class.getName());
    }
}
