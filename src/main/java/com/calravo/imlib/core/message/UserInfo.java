/*
 * Parcelable holder for a user's id, nickname and portrait Uri; for example, the
 * conversation-start message uses it for its customer data. The fields are filled through the
 * constructors or setters. writeToParcel and the Parcel constructor move the three fields through
 * ParcelHelper in one fixed order.
 */
package com.calravo.imlib.core.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.parcel.ParcelHelper;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable {

    //用户id
    private String mUserId;
    //用户昵称
    private String mNickName;
    //用户头像uri
    private Uri mPortraitUri;

    /**
     * 获取用户id
     *
     * @return id
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * 设置用户id
     *
     * @param mUserId id
     */
    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * 获取用户昵称
     *
     * @return 昵称
     */
    public String getNickName() {
        return mNickName;
    }

    /**
     * 设置用户昵称
     *
     * @param mNickName 昵称
     */
    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    /**
     * 获取用户头像的uri
     *
     * @return uri
     */
    public Uri getPortraitUri() {
        return mPortraitUri;
    }

    /**
     * 设置用户头像的uri
     *
     * @param mPortraitUri uri
     */
    public void setPortraitUri(Uri mPortraitUri) {
        this.mPortraitUri = mPortraitUri;
    }

    /**
     * 描述了包含在Parcelable对象排列信息中的特殊对象的类型
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的Parcel中
     *
     * @param dest  对象被写入的Parcel
     * @param flags 对象如何被写入的附加标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, nickname, portrait, and the Parcel constructor reads in exactly this
        // order, so a new field must be added at the same position in both places.
        ParcelHelper.write(dest, getUserId());
        ParcelHelper.write(dest, getNickName());
        ParcelHelper.write(dest, getPortraitUri());
    }

    public UserInfo() {
    }

    /**
     * Fills all three fields at once; no check is made, so any of them may be null.
     */
    public UserInfo(String userId, String nickName, Uri portraitUri) {
        this.mUserId = userId;
        this.mNickName = nickName;
        this.mPortraitUri = portraitUri;
    }

    protected UserInfo(Parcel in) {
        setUserId(ParcelHelper.readString(in));
        setNickName(ParcelHelper.readString(in));
        // The portrait is read back as a Parcelable of class Uri.
        setPortraitUri(ParcelHelper.readParcelable(in, Uri.class));
    }

    /**
     * Used by Android to recreate UserInfo objects and arrays from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        /**
         * 从Parcel载入数据，返回初始化数据后的Creator接口实例
         *
         * @param source source
         * @return UserInfo
         */
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        /**
         * 创建一个可以容纳具体个数值的Creator类对象实例
         *
         * @param size 需要扩展的大小
         * @return UserInfo[]
         */
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
