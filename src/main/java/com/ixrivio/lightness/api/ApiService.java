package com.ixrivio.lightness.api;

import com.ixrivio.lightness.api.bean.AdvertBean;
import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.DeviceType;
import com.ixrivio.lightness.api.bean.FileBean;
import com.ixrivio.lightness.api.bean.ThirdBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.api.bean.VersionBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The back end. POST bodies are JSON objects made by RequestBodyUtil.getRequestBody(map) with the
 * keys named on each call; calls that only report success answer with data null and a msg.
 * Every reply is a BaseResponse; code 200 is success (see BaseObserver).
 */
public interface ApiService {

    // ===== account =====

    /** phone, type (1 register, 2 reset password, 3 bind phone, 4 change phone) */
    @POST("api/user/sendCode")
    Observable<BaseResponse<VerifyCodeBean>> sendCode(@Body RequestBody body);

    /** phone, password, code; answers with the token */
    @POST("api/user/register")
    Observable<BaseResponse<UserBean>> register(@Body RequestBody body);

    /** phone, password; answers with the token */
    @POST("api/user/login")
    Observable<BaseResponse<UserBean>> login(@Body RequestBody body);

    /** type (1 WeChat: code; 2 QQ: unionId, province, city, nickName, sex, avatar); answers with the token */
    @POST("api/user/thirdLogin")
    Observable<BaseResponse<UserBean>> thirdLogin(@Body RequestBody body);

    /** phone, code, openId: bind a phone to a third-party account; 7038 refused, 7049 phone has an account */
    @POST("api/user/bindPhone")
    Observable<BaseResponse<Object>> bindPhone(@Body RequestBody body);

    /** phone, openId: after 7049, join the third-party account to the phone's account; answers with the token */
    @POST("api/user/mergePhone")
    Observable<BaseResponse<UserBean>> mergePhone(@Body RequestBody body);

    /** phone, password, confirmPassword, code */
    @POST("api/user/resetPassword")
    Observable<BaseResponse<Object>> resetPassword(@Body RequestBody body);

    /** oldPassword, newPassword, confirmPassword */
    @POST("api/user/modifyPassword")
    Observable<BaseResponse<Object>> modifyPassword(@Body RequestBody body);

    /** phone, code; 7033 when another account holds the phone, msg = {"data": that SubUserBean} */
    @POST("api/user/replacePhone")
    Observable<BaseResponse<Object>> replacePhone(@Body RequestBody body);

    /** phone: after 7033, take the phone over from the other account */
    @POST("api/user/confirmReplacePhone")
    Observable<BaseResponse<Object>> confirmReplacePhone(@Body RequestBody body);

    /** the account with its members (subUsers) */
    @GET("api/user/info")
    Observable<BaseResponse<UserBean>> getUserInfo();

    @GET("api/user/third")
    Observable<BaseResponse<ThirdBean>> getThirdStatus();

    /** as thirdLogin, for the logged-in account; 7046 held by an account without phone (confirm), 7048 held by another user */
    @POST("api/user/bindThird")
    Observable<BaseResponse<UserBean>> bindThird(@Body RequestBody body);

    /** type: after 7046, move the identity to this account */
    @POST("api/user/bindThirdConfirm")
    Observable<BaseResponse<Object>> bindThirdConfirm(@Body RequestBody body);

    /** type */
    @POST("api/user/unbindThird")
    Observable<BaseResponse<Object>> unbindThird(@Body RequestBody body);

    @POST("api/user/delete")
    Observable<BaseResponse<Object>> deleteAccount();

    /** content, contact */
    @POST("api/app/feedback")
    Observable<BaseResponse<Object>> feedback(@Body RequestBody body);

    // ===== members (the account's own profile is the member whose id is the account id) =====

    @GET("api/member/list")
    Observable<BaseResponse<List<UserBean.SubUserBean>>> getSubUsers();

    /** a SubUserBean's fields; answers with the member and its id */
    @POST("api/member/add")
    Observable<BaseResponse<UserBean.SubUserBean>> addSubUser(@Body RequestBody body);

    /** id and the fields to change (nickName, sex, birthDay, age, height, thirdAvatar, avatar, targetWeight ...) */
    @POST("api/member/update")
    Observable<BaseResponse<Object>> updateSubUser(@Body RequestBody body);

    /** id */
    @POST("api/member/delete")
    Observable<BaseResponse<Object>> deleteSubUser(@Body RequestBody body);

    /** part "file"; answers with the URL the file is served at */
    @Multipart
    @POST("api/file/upload")
    Observable<BaseResponse<FileBean>> uploadFile(@Part MultipartBody.Part file);

    // ===== devices =====

    @GET("api/device/types")
    Observable<BaseResponse<List<DeviceType>>> getDeviceTypes();

    @GET("api/device/list")
    Observable<BaseResponse<List<DeviceBean>>> getDevices();

    /** deviceName, productBleAddress */
    @POST("api/device/bind")
    Observable<BaseResponse<Object>> bindDevice(@Body RequestBody body);

    // ===== measurements =====

    /** records: a list of BodyBean */
    @POST("api/record/upload")
    Observable<BaseResponse<Object>> uploadRecords(@Body RequestBody body);

    /**
     * Records of member userId (0: all members of the account) whose createTime is later than
     * key (empty: all), oldest first, page from 1.
     */
    @GET("api/record/list")
    Observable<BaseResponse<List<BodyBean>>> getRecords(@Query("userId") int userId, @Query("key") String key,
                                                       @Query("page") int page, @Query("size") int size);

    /** userId, weightId */
    @POST("api/record/delete")
    Observable<BaseResponse<Object>> deleteRecord(@Body RequestBody body);

    // ===== app =====

    @GET("api/app/version")
    Observable<BaseResponse<VersionBean>> checkVersion(@Query("versionCode") int versionCode);

    @GET("api/app/adverts")
    Observable<BaseResponse<List<AdvertBean>>> getAdverts(@Query("place") int place);
}
