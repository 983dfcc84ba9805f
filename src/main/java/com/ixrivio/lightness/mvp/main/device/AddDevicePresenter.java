package com.ixrivio.lightness.mvp.main.device;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.ble.WeighData;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.BodyCalculator;

import java.util.List;

/**
 * Reads a scale's advert (byte layout in WeighData) for the add-device screen; no server call.
 */
public class AddDevicePresenter extends BasePresenter<AddDeviceContract.AddDeviceView> {

    public int getScanHash(byte[] scanRecord) {
        return WeighData.hashOf(scanRecord);
    }

    public boolean isValidScanRecord(byte[] scanRecord) {
        return WeighData.isValid(scanRecord);
    }

    public WeighData parseWeighData(byte[] scanRecord) {
        return WeighData.parse(scanRecord);
    }

    public boolean isHistoryRecord(byte[] scanRecord) {
        return WeighData.isHistory(scanRecord);
    }

    /**
     * The member's record for this reading. userNames and the scale's name are not part of the
     * record.
     */
    public BodyBean createBodyBean(UserBean.SubUserBean subUser, byte[] scanRecord, List<String> userNames, String bleName) {
        return BodyCalculator.createBody(subUser, WeighData.parse(scanRecord).getWeight(), WeighData.impedanceOf(scanRecord));
    }

    /** The scale bound to the account attrId, under the name the user gave it. */
    public DeviceBean createDeviceBean(int attrId, String deviceName, String address) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setUserId(attrId);
        deviceBean.setDeviceName(deviceName);
        deviceBean.setProductBleAddress(address);
        return deviceBean;
    }

    public AnimationDrawable startWifiAnimation(ImageView imageView) {
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
        return animation;
    }
}
