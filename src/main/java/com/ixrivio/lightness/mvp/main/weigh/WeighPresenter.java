/*
 * Turns a scale advert into a member's body record. isValidScanRecord checks the advert bytes
 * through WeighData. createBody reads the weight and the impedance from the same bytes and lets
 * BodyCalculator build the record for the member. Neither method calls the server.
 */
package com.ixrivio.lightness.mvp.main.weigh;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.ble.WeighData;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.BodyCalculator;

public class WeighPresenter extends BasePresenter<WeighContract.View> {

    public boolean isValidScanRecord(byte[] scanRecord) {
        return WeighData.isValid(scanRecord);
    }

    /** The member's record for the reading in this advert (layout in WeighData). */
    public BodyBean createBody(UserBean.SubUserBean subUser, byte[] scanRecord) {
        return BodyCalculator.createBody(subUser, WeighData.parse(scanRecord).getWeight(), WeighData.impedanceOf(scanRecord));
    }
}
