package com.ixrivio.lightness.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private UserManager manager;

    @Before
    public void setUp() {
        SharePreferenceUtil.init(RuntimeEnvironment.getApplication());
        manager = UserManager.getInstance();
    }

    private static UserBean.SubUserBean member(int id, String name) {
        UserBean.SubUserBean user = new UserBean.SubUserBean();
        user.setId(id);
        user.setNickName(name);
        return user;
    }

    private static BodyBean body(int userId, String time, double weight, long weightId) {
        BodyBean body = new BodyBean();
        body.setUserId(userId);
        body.setCreateTime(time);
        body.setWeight(weight);
        body.setWeightId(weightId);
        return body;
    }

    /** Login: the account and its members are stored, the use record points at the owner, and all of it is read back by a new process. */
    @Test
    public void accountMembersAndUseRecordAreStoredAndReadBack() throws Exception {
        // nothing stored yet: what the start-up screen reads must not be null
        assertEquals(0, manager.getUseRecord().getAttrId());
        assertEquals(0, manager.getSubUser(0).getIfPerfect());

        UserBean user = new UserBean();
        user.setId(7);
        user.setIfPerfect(1);
        user.setSubUsers(Arrays.asList(member(8, "a"), member(9, "b")));
        manager.saveUser(user);
        manager.switchUser(7, 7);

        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = UserManager.getInstance();

        assertEquals(7, manager.getUseRecord().getAttrId());
        assertEquals(1, manager.getSubUser(7).getIfPerfect());
        assertEquals(2, manager.getSubUsers(7, false).size());
        assertEquals(7, manager.getSubUsers(7, true).get(0).getId());

        // the server's member list replaces the stored one; deleting a member drops it
        manager.saveSubUsers(Collections.singletonList(member(10, "c")), "open");
        assertEquals(1, manager.getSubUsers(7, false).size());
        manager.deleteSubUser(10, 7);
        assertTrue(manager.getSubUsers(7, false).isEmpty());

        // switching the member shown keeps the account
        manager.switchUser(8, 7);
        assertEquals(8, manager.getUseRecord().getUserId());
    }

    /** Records are kept per member; measurements taken here stay unsynced until uploaded, and downloaded copies replace them. */
    @Test
    public void bodyRecordsPerMemberAndSyncedState() {
        UserBean user = new UserBean();
        user.setId(7);
        user.setSubUsers(Collections.singletonList(member(8, "a")));
        manager.saveUser(user);
        assertEquals(0, manager.getBodyBean(7).getWeight(), 0);

        manager.saveBody(body(7, "2026-12-01 08:00:00", 70, 0));
        manager.saveBody(body(7, "2026-12-02 08:00:00", 69, 0));
        manager.saveBody(body(8, "2026-12-02 09:00:00", 50, 0));
        assertEquals(69, manager.getBodyBean(7).getWeight(), 0);
        assertEquals(50, manager.getBodyBean(8).getWeight(), 0);
        assertEquals(2, manager.getBodyList(7).size());
        assertEquals(70, manager.getLastWeight(7, "2026-12-02 08:00:00"), 0);
        assertEquals(3, manager.getUnsyncedBodyRecords().size());
        assertEquals("", manager.getLatestRecordKey(7));

        manager.markBodyRecordsUploaded();
        assertTrue(manager.getUnsyncedBodyRecords().isEmpty());

        // the download brings the uploaded records back with server ids: no duplicates
        manager.saveBodyRecords(7, Arrays.asList(body(7, "2026-12-02 08:00:00", 69, 501),
                body(8, "2026-12-03 09:00:00", 51, 502)));
        assertEquals(2, manager.getBodyList(7).size());
        assertEquals(2, manager.getBodyList(8).size());
        assertEquals("2026-12-03 09:00:00", manager.getLatestRecordKey(7));

        manager.deleteBody(501);
        assertEquals(70, manager.getBodyBean(7).getWeight(), 0);
    }

    /** Bound devices: getDevice hands out each device not yet reported once, so the start-up bind loop ends. */
    @Test
    public void devicesAreReportedOnce() {
        DeviceBean device = new DeviceBean();
        device.setUserId(7);
        device.setDeviceName("scale");
        device.setProductBleAddress("AA:BB");
        manager.saveDevice(device, 0);
        assertEquals(Collections.singletonList("AA:BB"), manager.getBoundAddresses(7));
        assertTrue(manager.getBoundAddresses(8).isEmpty());

        assertEquals("AA:BB", manager.getDevice(7).getProductBleAddress());
        manager.updateDeviceState(7, "AA:BB");
        assertEquals("", manager.getDevice(7).getProductBleAddress());
        assertEquals(1, manager.getDeviceList(7).size());

        manager.removeDevice(7, "AA:BB");
        List<DeviceBean> left = manager.getDeviceList(7);
        assertTrue(left.isEmpty());
    }
}
