/*
 * Saves one field of a member at a time through updateSubUser, each keyed by the member id, or
 * deletes the member. Each success passes the server's message to its own view callback, except a
 * change of sex, whose answer is ignored.
 */
package com.ixrivio.lightness.mvp.main.me.friends;

import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.StringUtil;

/** A member's fields, each saved on the server as it is changed; deleting the member. */
public class FriendInfoPresenter extends BasePresenter<FriendInfoContract.View> {

    public void updateNickName(int id, String nickName) {
        request(api().updateSubUser(body("id", id, "nickName", nickName)), true, r -> view.onNickNameUpdated(r.getMsg()));
    }

    public void updateAvatar(int id, int avatar) {
        request(api().updateSubUser(body("id", id, "avatar", avatar)), true, r -> view.onAvatarUpdated(r.getMsg()));
    }

    public void updateBirthday(int id, String birthday) {
        // The age is derived from the birthday here and sent with it, so the server's age follows
        // the new date.
        request(api().updateSubUser(body("id", id, "birthDay", birthday, "age", StringUtil.getAge(birthday))), true,
                r -> view.onBirthdayUpdated(r.getMsg()));
    }

    public void updateSex(int id, int sex) {
        // No view callback follows a change of sex; the empty handler drops the response.
        request(api().updateSubUser(body("id", id, "sex", sex)), true, r -> { });
    }

    public void updateHeight(int id, double height) {
        // The height is cut to whole centimetres before sending: 172.8 goes as 172.
        request(api().updateSubUser(body("id", id, "height", (int) height)), true, r -> view.onHeightUpdated(r.getMsg()));
    }

    public void deleteFriend(int id) {
        request(api().deleteSubUser(body("id", id)), true, r -> view.onFriendDeleted(r.getMsg()));
    }
}
