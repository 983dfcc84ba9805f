package com.ixrivio.lightness.util;

import com.ixrivio.lightness.R;

public class AppConstants {
    public static final int RESULT_UPDATE_VIEW = 101;
    public static final int SYNCHRONIZE_DATA = 102;
    /**
     * Batch size used when synchronizing records.
     */
    public static final int SYNCHRONIZEDSIZE = 100;
    public static final int REQUEST_LOCATION_PERMISSION = 11;

    /**
     * JIN and LB are the multipliers applied to kilograms; 1 kg gives 2.0 in JIN and 2.2046 in LB.
     */
    public static final float JIN = 2.0f;
    public static final float LB = 2.2046F;

    //微信开放平台申请的应用id
    public static final String WX_ID = "YOUR_WX_APP_ID";

    //QQ开放平台申请的appId
    public static final String QQ_ID = "YOUR_QQ_APP_ID";

    //友盟统计的AppKey
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";

    /** the avatars to choose from; a member's avatar is its position here plus one */
    public static final Integer[] srcList = {R.drawable.icon_avatar_1, R.drawable.icon_avatar_2, R.drawable.icon_avatar_3,
            R.drawable.icon_avatar_4, R.drawable.icon_avatar_5, R.drawable.icon_avatar_6, R.drawable.icon_avatar_7,
            R.drawable.icon_avatar_8};
    /** by a member's avatar value: 0 (none chosen) the default, then srcList */
    public static final int[] srcAll = {R.drawable.icon_default, R.drawable.icon_avatar_1, R.drawable.icon_avatar_2,
            R.drawable.icon_avatar_3, R.drawable.icon_avatar_4, R.drawable.icon_avatar_5, R.drawable.icon_avatar_6,
            R.drawable.icon_avatar_7, R.drawable.icon_avatar_8};

}
