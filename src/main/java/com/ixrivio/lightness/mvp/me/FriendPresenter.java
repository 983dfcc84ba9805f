package com.ixrivio.lightness.mvp.me;

import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.util.StringUtil;

/**
 * Adds and edits the account's members on the server.
 */
public class FriendPresenter extends UserEditPresenter<FriendContract.View> {

    /**
     * The member from the screen's fields: base changed when editing (id = the member's id), else
     * a new member of the account attrId. An empty avatarUrl keeps the avatar it had.
     */
    public SubUserBean buildUser(SubUserBean base, int id, String avatarUrl, String nickname,
                                 String heightText, String birthdayText, String sexText) {
        SubUserBean user = base != null ? base : new SubUserBean();
        if (base != null) user.setId(id);
        else user.setAttrId(id);
        if (!StringUtil.isEmpty(avatarUrl)) user.setThirdAvatar(avatarUrl);
        user.setNickName(nickname);
        user.setHeight(Integer.parseInt(heightText));
        user.setBirthDay(birthdayText);
        user.setAge(StringUtil.getAge(birthdayText));
        user.setSex(StringUtil.getSex(sexText));
        user.setSexDesc(sexText);
        return user;
    }

    public void addFriend(SubUserBean user) {
        request(api().addSubUser(userBody(user)), true, response -> view.onFriendSaved(response.getData()));
    }

    public void updateFriend(SubUserBean user) {
        request(api().updateSubUser(userBody(user)), true, response -> view.onFriendUpdated(response.getMsg()));
    }

    public void uploadAvatar(String path) {
        request(api().uploadFile(filePart(path)), true, response -> view.onAvatarUploaded(response.getData()));
    }
}
