/*
 * Sends a profile change (username, nickname, head image URL) to the server and, on success,
 * writes it into the stored user and broadcasts update events. Edit and EditHeadImg send the same
 * request. Edit shows a loader of type IOS_LOADING_TYPE and a generic success toast; EditHeadImg
 * shows no loader and a head-image toast.
 */
package com.telravo.chinesehome.user.util;

import android.content.Context;

import com.telravo.chinesehome.event.release.user.ChangUserInfoEvent;
import com.telravo.chinesehome.event.release.user.UpdateUserInfoEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

public class UserUtils {

    /**
     * The mobile number is not a parameter; it is read from the stored user and sent with the
     * request.
     */
    public void Edit(final Context mContext, final String username, final String nickname, final String user_head_url){
        ApiHelper apiHelper=new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.IOS_LOADING_TYPE).context(mContext).build();
        apiHelper.fetch(new UserRepository().changeUserName(UserManager.getAppUserId(mContext),username,user_head_url,nickname, UserManager.getUser(mContext).getMobile()), "CHANGE_USER_NAME", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap mBaseBeanWrap) {
                // The stored user changes only when the answer is non-null and reports success.
                if(mBaseBeanWrap!=null&&mBaseBeanWrap.isRequestSuccess()){
                    HmUtil.showToast("修改成功");
                    // Writes the accepted values into the user object, setting both user_name and
                    // truename from username, then hands it back to UserManager's login and fires
                    // both update events.
                    User mUser=UserManager.getUser(mContext);
                    mUser.setUser_name(username);
                    mUser.setTruename(username);
                    mUser.setUser_nickname(nickname);
                    mUser.setUser_head_url(user_head_url);
                    UserManager.getInstance(mContext).login(mContext,mUser);
                    HmUtil.sendEvent(new UpdateUserInfoEvent());
                    HmUtil.sendEvent(new ChangUserInfoEvent());
                }else{
                    // A refused change shows the reason taken from the answer's info map.
                    HmUtil.showToast(mBaseBeanWrap.getInfoMap().getReason());
                }
            }
            @Override
            public void onError(HttpError httpError) {
                // A transport error with no message shows nothing.
                if(httpError!=null&&httpError.getErrorMessage()!=null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }
        });
    }
    /**
     * Same request and success handling as Edit; only the loader and the success toast differ.
     */
    public void EditHeadImg(final Context mContext, final String username, final String nickname, final String user_head_url){
        ApiHelper apiHelper=new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.NO_LOADING).context(mContext).build();
        apiHelper.fetch(new UserRepository().changeUserName(UserManager.getAppUserId(mContext),username,user_head_url,nickname, UserManager.getUser(mContext).getMobile()), "CHANGE_USER_NAME", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap mBaseBeanWrap) {
                if(mBaseBeanWrap!=null&&mBaseBeanWrap.isRequestSuccess()){
                    HmUtil.showToast("头像设置成功");
                    User mUser=UserManager.getUser(mContext);
                    mUser.setUser_name(username);
                    mUser.setUser_nickname(nickname);
                    mUser.setTruename(username);
                    mUser.setUser_head_url(user_head_url);
                    // As in Edit, the stored user is updated only after the server accepts the
                    // change.
                    UserManager.getInstance(mContext).login(mContext,mUser);
                    HmUtil.sendEvent(new UpdateUserInfoEvent());
                    HmUtil.sendEvent(new ChangUserInfoEvent());
                }else{
                    HmUtil.showToast(mBaseBeanWrap.getInfoMap().getReason());
                }
            }
            @Override
            public void onError(HttpError httpError) {
                if(httpError!=null&&httpError.getErrorMessage()!=null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }
        });
    }
}
