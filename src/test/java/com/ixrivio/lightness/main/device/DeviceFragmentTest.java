/*
 * Tests the device tab, hosted in a plain FragmentActivity, against the test server. signIn
 * registers and logs in an account through the real API client, blocking on each call, and stores
 * the token and user as the app would. One test adds a scale through the AddDeviceActivity result
 * and checks the list, the local bound state and the server's device list. It then unbinds the
 * scale through the item's button and confirm dialog. The other shows the advert pager being
 * filled once the network returns and kept across later shows.
 */
package com.ixrivio.lightness.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.HashMap;
import java.util.Map;

/** The device tab: the server's adverts, a scale added and bound on the server, unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Arguments must come in key, value pairs with string keys; the map is then turned into the
     * request body the API expects.
     */
    private static okhttp3.RequestBody body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return RequestBodyUtil.getRequestBody(map);
    }

    /** An account on the server, signed in here. */
    public static void signIn(ServerRule rule) {
        String phone = "13800000006";
        // blockingFirst waits for each call, so the code exists before register and the account
        // exists before login.
        ApiClient.getApi().sendCode(body("phone", phone, "type", 1)).blockingFirst();
        // The code is read from the server for type 1, the same type the sendCode call asked for.
        ApiClient.getApi().register(body("phone", phone, "password", "abc123",
                "code", rule.server.code(phone, 1))).blockingFirst();
        BaseResponse<UserBean> login = ApiClient.getApi().login(body("phone", phone, "password", "abc123")).blockingFirst();
        // Stored under token, the key the login tests check after a successful login.
        SharePreferenceUtil.put("token", login.getToken());
        UserManager.getInstance().saveUser(login.getData());
        UserManager.getInstance().switchUser(login.getData().getId(), login.getData().getId());
    }

    @Test
    public void advertsAddBindAndUnbind() {
        // Bluetooth and a stored member are set up first; signIn then makes the server account the
        // current user.
        AddDeviceActivityTest.signedInWithBluetooth();
        signIn(rule);
        int attrId = UserManager.getInstance().getUseRecord().getAttrId();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment fragment = DeviceFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // One page in the advert pager, built from the server's adverts.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter().getCount());

        host.findViewById(R.id.bt_add).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife's click debounce ends
        // Keeps the intent of the start-for-result; receiveResult below needs the same intent to
        // match the request.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AddDeviceActivity.class.getName(), started.getComponent().getClassName());
        DeviceBean scale = new DeviceBean();
        scale.setUserId(attrId);
        scale.setDeviceName("客厅");
        scale.setProductBleAddress("C8:47:8C:10:20:30");
        // The device is stored locally with state 0. Delivering the result then binds it on the
        // server and raises the stored state to 1, as checked below.
        UserManager.getInstance().saveDevice(scale, 0);
        // 102 is the result code AddDeviceActivity finishes with when a device was added, as
        // AddDeviceActivityTest checks.
        shadowOf(host).receiveResult(started, 102, new Intent().putExtra("deviceBean", scale));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, UserManager.getInstance().getDeviceList(attrId).get(0).getState());
        assertEquals(1, ApiClient.getApi().getDevices().blockingFirst().getData().size());

        // The add button was tapped moments earlier, so the app's click guard is reset before the
        // unbind tap.
        ClickUtil.lastClickTime = 0;
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unbound).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        // Confirming removes the device from the member's stored list.
        assertEquals(0, UserManager.getInstance().getDeviceList(attrId).size());
        assertEquals(1, list.getAdapter().getItemCount()); // the empty view
    }

    /** Made offline, the tab asks for the adverts once when it is first shown online, not on each show. */
    @Test
    public void offlineTabFetchesAdvertsOnceShown() {
        signIn(rule);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Null capabilities on the active network make the app treat itself as offline when the
        // tab is created.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment fragment = DeviceFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager pager = host.findViewById(R.id.viewPager);
        // Offline, no adverts are requested, so the pager has no adapter yet.
        assertNull(pager.getAdapter());
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Object[] adapters = new Object[2];
        // Hides and shows the tab twice: the first show fetches the adverts, and the second must
        // reuse that adapter, which assertSame checks.
        for (int i = 0; i < 2; i++) {
            host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
            host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
            adapters[i] = pager.getAdapter();
        }
        assertNotNull(adapters[0]);
        assertSame(adapters[0], adapters[1]);
    }
}
