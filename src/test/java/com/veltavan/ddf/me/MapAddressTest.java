/*
 * Tests the order-taking address picked on a map, with the device location given through the
 * ddf.location.lat and ddf.location.lng system properties. The first test waits for the map to
 * centre on that fix, drags the map, saves, and checks that the server record and the stored user
 * both hold the dragged centre and its name. The second blanks the latitude and checks that saving
 * is refused with the location error toast.
 */
package com.veltavan.ddf.me;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddf.R;
import com.veltavan.ddf.module.me.view.activity.SelectMapAddressActivity;
import com.veltavan.ddf.store.UserStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapAddressTest {

    @Test
    public void pickOnTheMapAndSave() throws Exception {
        Backend backend = Backend.get();
        String token = AppHost.logInNewUser();
        // The street label later shows this fix with five decimals, "29.86830, 121.54400".
        System.setProperty("ddf.location.lat", "29.8683");
        System.setProperty("ddf.location.lng", "121.5440");

        SelectMapAddressActivity map = Robolectric.buildActivity(SelectMapAddressActivity.class).setup().get();
        TextView street = map.findViewById(R.id.tv_street);
        // The map centres on the device's location (a 500 ms move) and names it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppHost.waitFor(() -> street.getText().toString().equals("29.86830, 121.54400"));

        // Dragging the map names its new centre.
        View mapView = map.findViewById(R.id.bmapView);
        // All four events share t as their down time, and their event times step by 50 ms.
        long t = SystemClock.uptimeMillis();
        // The drag goes from (100, 100) to (200, 160), 100 pixels right and 60 down.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 140, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 160, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 160, 0));
        // Any change from the first name means the new centre has been named.
        AppHost.waitFor(() -> !street.getText().toString().equals("29.86830, 121.54400"));
        String picked = street.getText().toString();

        shadowOf(map).clickMenuItem(R.id.action_finish);
        AppHost.waitFor(() -> AppHost.screen(map).contains("Order-taking address set"));

        // The server keeps the picked centre, "longitude,latitude", with its name; so does the stored user.
        JsonObject user = new Gson().fromJson(backend.userJson(token), JsonObject.class);
        // Stored as "longitude,latitude", so index 0 is the longitude and index 1 the latitude.
        String[] lngLat = user.get("acceptAddressLonglat").getAsString().split(",");
        // Rebuilds the label from the stored pair, latitude first with five places; Locale.US
        // keeps "." as the decimal point whatever the default locale.
        assertEquals(picked, String.format(java.util.Locale.US, "%.5f, %.5f",
                Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        // The saved longitude is not the starting fix's, so the dragged centre was saved.
        assertNotEquals("121.544", lngLat[0]);
        assertEquals(picked, user.get("acceptAddress").getAsString());
        // The stored user is turned into a JSON tree with Gson to read its acceptAddress field.
        assertEquals(picked, new Gson().toJsonTree(UserStore.getUser()).getAsJsonObject().get("acceptAddress").getAsString());
    }

    @Test
    public void failedFixIsNotSaved() throws Exception {
        AppHost.logInNewUser();
        // A blank latitude is the failed fix this test is about.
        System.setProperty("ddf.location.lat", "");
        try {
            SelectMapAddressActivity map = Robolectric.buildActivity(SelectMapAddressActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            shadowOf(map).clickMenuItem(R.id.action_finish);
            assertEquals(map.getString(R.string.location_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally so the blank latitude does not reach later tests, even when an
            // assertion fails.
            System.clearProperty("ddf.location.lat");
        }
    }
}
