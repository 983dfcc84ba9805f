package com.ixrivio.lightness.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.DeviceType;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 本地数据: the signed-in account and its members, the use record (which account, which member is
 * shown), body records with their synced state, bound devices and device types. Everything is kept
 * as one Gson text in SharePreferenceUtil and written back on each change.
 * An account is keyed by its owner's id (attrId): the owner is the member whose id equals attrId.
 * Getters never return null: a missing member or record comes back empty.
 */
public class UserManager {

    private static final String KEY = "userData";
    private static UserManager instance;
    private final Gson gson = new Gson();
    private Data data;
    /** The stored text data was read from or last written as. */
    private String json;

    private static class Data {
        UseRecord useRecord = new UseRecord();
        List<UserBean.SubUserBean> users = new ArrayList<>();
        List<BodyBean> bodies = new ArrayList<>();
        /** weightIds of records measured here and not yet uploaded */
        List<Long> unsynced = new ArrayList<>();
        List<DeviceBean> devices = new ArrayList<>();
        List<DeviceType> deviceTypes = new ArrayList<>();
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * The stored data, read again whenever the stored text is not the one last read or written
     * (first use, or preferences of a new process).
     */
    private Data data() {
        String stored = SharePreferenceUtil.get(KEY);
        if (!stored.equals(json)) {
            Data read = gson.fromJson(stored, Data.class);
            data = read == null ? new Data() : read;
            json = stored;
        }
        return data;
    }

    private void save() {
        json = gson.toJson(data);
        SharePreferenceUtil.put(KEY, json);
    }

    // ---------------- use record ----------------

    public UseRecord getUseRecord() {
        return data().useRecord;
    }

    /**
     * Sets the use record: the member shown and the account (after login, both the owner's id).
     */
    public void switchUser(int userId, int attrId) {
        data().useRecord.setUserId(userId);
        data().useRecord.setAttrId(attrId);
        save();
    }

    // ---------------- account and members ----------------

    private UserBean.SubUserBean findUser(int id) {
        for (UserBean.SubUserBean user : data().users) {
            if (user.getId() == id) {
                return user;
            }
        }
        return null;
    }

    /**
     * The member (or owner) with this id; an empty bean when none is stored.
     */
    public UserBean.SubUserBean getSubUser(int id) {
        UserBean.SubUserBean user = findUser(id);
        return user == null ? new UserBean.SubUserBean() : user;
    }

    /**
     * The members of an account, the owner first when includeOwner.
     */
    public List<UserBean.SubUserBean> getSubUsers(int attrId, boolean includeOwner) {
        List<UserBean.SubUserBean> list = new ArrayList<>();
        for (UserBean.SubUserBean user : data().users) {
            if (user.getAttrId() != attrId) {
                continue;
            }
            if (user.getId() == attrId) {
                if (includeOwner) {
                    list.add(0, user);
                }
            } else {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * Nick names of the current account's owner and members.
     */
    public List<String> getUserNames() {
        List<String> names = new ArrayList<>();
        for (UserBean.SubUserBean user : getSubUsers(data().useRecord.getAttrId(), true)) {
            names.add(user.getNickName());
        }
        return names;
    }

    /**
     * Stores the signed-in account: the owner, and its members when the server sent them (an
     * entry for the owner among them is left out: the account itself is the owner's record).
     */
    public void saveUser(UserBean userBean) {
        UserBean.SubUserBean owner = gson.fromJson(gson.toJson(userBean), UserBean.SubUserBean.class);
        owner.setAttrId(owner.getId());
        putUser(owner);
        if (userBean.getSubUsers() != null) {
            saveMembers(owner.getId(), userBean.getSubUsers(), false);
        }
        save();
    }

    /**
     * Replaces the current account's members with the server's list; an entry for the owner
     * updates the owner. Members without an openId take the account's.
     */
    public void saveSubUsers(List<UserBean.SubUserBean> list, String openId) {
        int attrId = data().useRecord.getAttrId();
        for (UserBean.SubUserBean user : list) {
            if (StringUtil.isEmpty(user.getOpenId())) {
                user.setOpenId(openId);
            }
        }
        saveMembers(attrId, list, true);
        save();
    }

    /** Replaces the account's members; an entry for the owner replaces it only when updateOwner. */
    private void saveMembers(int attrId, List<UserBean.SubUserBean> list, boolean updateOwner) {
        Iterator<UserBean.SubUserBean> iterator = data().users.iterator();
        while (iterator.hasNext()) {
            UserBean.SubUserBean user = iterator.next();
            if (user.getAttrId() == attrId && user.getId() != attrId) {
                iterator.remove();
            }
        }
        for (UserBean.SubUserBean user : list) {
            if (user.getId() != attrId || updateOwner) {
                user.setAttrId(attrId);
                putUser(user);
            }
        }
    }

    /** Replaces the stored user with the same id, or adds it. */
    private void putUser(UserBean.SubUserBean user) {
        for (int i = 0; i < data().users.size(); i++) {
            if (data().users.get(i).getId() == user.getId()) {
                data().users.set(i, user);
                return;
            }
        }
        data().users.add(user);
    }

    /**
     * Adds a member the server created (or replaces it when already stored).
     */
    public void addSubUser(UserBean.SubUserBean user, int attrId) {
        user.setAttrId(attrId);
        putUser(user);
        save();
    }

    public void updateSubUser(UserBean.SubUserBean user) {
        if (findUser(user.getId()) != null) {
            putUser(user);
            save();
        }
    }

    /**
     * Removes a member and its records.
     */
    public void deleteSubUser(int id, int attrId) {
        UserBean.SubUserBean user = findUser(id);
        if (user == null || user.getAttrId() != attrId) {
            return;
        }
        data().users.remove(user);
        Iterator<BodyBean> iterator = data().bodies.iterator();
        while (iterator.hasNext()) {
            BodyBean body = iterator.next();
            if (body.getUserId() == id) {
                data().unsynced.remove(body.getWeightId());
                iterator.remove();
            }
        }
        save();
    }

    /** 头像地址 */
    public void updateAvatar(int id, String url) {
        UserBean.SubUserBean user = findUser(id);
        if (user != null) {
            user.setThirdAvatar(url);
            save();
        }
    }

    /** 头像序号 */
    public void updateAvatar(int id, int avatar) {
        UserBean.SubUserBean user = findUser(id);
        if (user != null) {
            user.setAvatar(avatar);
            save();
        }
    }

    public void updateNickName(int id, String nickName) {
        UserBean.SubUserBean user = findUser(id);
        if (user != null) {
            user.setNickName(nickName);
            save();
        }
    }

    public void updateHeight(int id, int height) {
        UserBean.SubUserBean user = findUser(id);
        if (user != null) {
            user.setHeight(height);
            save();
        }
    }

    public void updateBirthday(int id, String birthday, int age) {
        UserBean.SubUserBean user = findUser(id);
        if (user != null) {
            user.setBirthDay(birthday);
            user.setAge(age);
            save();
        }
    }

    public void updateTargetWeight(int id, double targetWeight) {
        UserBean.SubUserBean user = findUser(id);
        if (user != null) {
            user.setTargetWeight(targetWeight);
            save();
        }
    }

    /**
     * The account's phone, kept on its owner.
     */
    public void updateBindPhone(int attrId, String phone) {
        UserBean.SubUserBean owner = findUser(attrId);
        if (owner != null) {
            owner.setBindPhone(phone);
            save();
        }
    }

    // ---------------- body records ----------------

    private static final Comparator<BodyBean> NEWEST_FIRST = (a, b) -> time(b).compareTo(time(a));

    private static String time(BodyBean body) {
        return body.getCreateTime() == null ? "" : body.getCreateTime();
    }

    private List<BodyBean> bodiesOf(int userId) {
        List<BodyBean> list = new ArrayList<>();
        for (BodyBean body : data().bodies) {
            if (body.getUserId() == userId) {
                list.add(body);
            }
        }
        Collections.sort(list, NEWEST_FIRST);
        return list;
    }

    /**
     * The member's latest record; an empty record when there is none.
     */
    public BodyBean getBodyBean(int userId) {
        List<BodyBean> list = bodiesOf(userId);
        return list.isEmpty() ? new BodyBean() : list.get(0);
    }

    /**
     * All records of a member, newest first.
     */
    public List<BodyBean> getBodyList(int userId) {
        return bodiesOf(userId);
    }

    /**
     * The member's records of the last days, oldest first.
     */
    public List<BodyBean> getBodyListByDays(int userId, int days) {
        String from = StringUtil.sumDay(days);
        List<BodyBean> list = new ArrayList<>();
        for (BodyBean body : bodiesOf(userId)) {
            if (time(body).compareTo(from) >= 0) {
                list.add(0, body);
            }
        }
        return list;
    }

    /**
     * The weight of the member's record before createTime; 0 when there is none.
     */
    public double getLastWeight(int userId, String createTime) {
        for (BodyBean body : bodiesOf(userId)) {
            if (time(body).compareTo(createTime) < 0) {
                return body.getWeight();
            }
        }
        return 0;
    }

    /**
     * Stores a measurement taken here; it stays unsynced until markBodyRecordsUploaded. A record
     * without a server id gets a negative local one.
     */
    public void saveBody(BodyBean body) {
        if (body.getWeightId() == 0) {
            long id = -System.currentTimeMillis();
            while (data().unsynced.contains(id)) {
                id--;
            }
            body.setWeightId(id);
        }
        data().bodies.add(body);
        data().unsynced.add(body.getWeightId());
        save();
    }

    public void deleteBody(long weightId) {
        Iterator<BodyBean> iterator = data().bodies.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getWeightId() == weightId) {
                iterator.remove();
            }
        }
        data().unsynced.remove(weightId);
        save();
    }

    /**
     * Merges records from the server: each replaces the stored record with the same id, or the
     * local one of the same member and time.
     */
    public void saveBodyRecords(int attrId, List<BodyBean> list) {
        for (BodyBean record : list) {
            if (record.getAttrId() == 0) {
                record.setAttrId(attrId);
            }
            Iterator<BodyBean> iterator = data().bodies.iterator();
            while (iterator.hasNext()) {
                BodyBean body = iterator.next();
                if (body.getWeightId() == record.getWeightId()
                        || (body.getUserId() == record.getUserId() && time(body).equals(time(record)))) {
                    data().unsynced.remove(body.getWeightId());
                    iterator.remove();
                }
            }
            data().bodies.add(record);
        }
        save();
    }

    public List<BodyBean> getUnsyncedBodyRecords() {
        List<BodyBean> list = new ArrayList<>();
        for (BodyBean body : data().bodies) {
            if (data().unsynced.contains(body.getWeightId())) {
                list.add(body);
            }
        }
        return list;
    }

    public void markBodyRecordsUploaded() {
        data().unsynced.clear();
        save();
    }

    /**
     * The download key: time of the newest record the server gave this account, "" when none,
     * so the server sends only what is newer.
     */
    public String getLatestRecordKey(int attrId) {
        String latest = "";
        for (BodyBean body : data().bodies) {
            if (body.getWeightId() > 0 && getSubUser(body.getUserId()).getAttrId() == attrId
                    && time(body).compareTo(latest) > 0) {
                latest = time(body);
            }
        }
        return latest;
    }

    // ---------------- devices ----------------

    public void saveDeviceTypes(List<DeviceType> list) {
        data().deviceTypes = new ArrayList<>(list);
        save();
    }

    public List<DeviceBean> getDeviceList(int attrId) {
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean device : data().devices) {
            if (device.getUserId() == attrId) {
                list.add(device);
            }
        }
        return list;
    }

    public List<String> getBoundAddresses(int attrId) {
        List<String> list = new ArrayList<>();
        for (DeviceBean device : getDeviceList(attrId)) {
            list.add(device.getProductBleAddress());
        }
        return list;
    }

    public List<String> getDeviceNames(int attrId) {
        List<String> list = new ArrayList<>();
        for (DeviceBean device : getDeviceList(attrId)) {
            list.add(device.getDeviceName());
        }
        return list;
    }

    /**
     * The next device of the account not yet reported to the server; one with an empty address
     * when all are.
     */
    public DeviceBean getDevice(int attrId) {
        for (DeviceBean device : getDeviceList(attrId)) {
            if (device.getState() == 0) {
                return device;
            }
        }
        DeviceBean none = new DeviceBean();
        none.setProductBleAddress("");
        return none;
    }

    /**
     * Binds a device to its account (device.getUserId()); state 0 = not yet reported.
     */
    public void saveDevice(DeviceBean device, int state) {
        device.setState(state);
        removeStoredDevice(device.getUserId(), device.getProductBleAddress());
        data().devices.add(device);
        save();
    }

    /**
     * Marks the device as reported to the server.
     */
    public void updateDeviceState(int attrId, String address) {
        for (DeviceBean device : getDeviceList(attrId)) {
            if (TextUtils.equals(device.getProductBleAddress(), address)) {
                device.setState(1);
            }
        }
        save();
    }

    public void removeDevice(int attrId, String address) {
        removeStoredDevice(attrId, address);
        save();
    }

    private void removeStoredDevice(int attrId, String address) {
        Iterator<DeviceBean> iterator = data().devices.iterator();
        while (iterator.hasNext()) {
            DeviceBean device = iterator.next();
            if (device.getUserId() == attrId && TextUtils.equals(device.getProductBleAddress(), address)) {
                iterator.remove();
            }
        }
    }
}
