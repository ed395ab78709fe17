/*
 * An IMAGE message that holds local, thumbnail and remote URIs plus a width and height. obtain
 * builds an outgoing message from a local path or URI. The URIs travel as JSON content through
 * createContent and parseContent. Parceling writes the base fields, then the three URIs and the
 * two sizes in a fixed order, and readFromParcel reads them back in that order. The size getters
 * replace unset values with a minimum, so the aspect ratio is always defined.
 */
package com.calravo.imlib.core.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.priletor.core.json.JsonUtils;
import com.calravo.core.utils.uri.UriUtil;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.imlib.core.parcel.ParcelHelper;

import java.io.Serializable;

public class ImageMessage extends FileMessage {
    /**
     * Size that getWidth and getHeight report when the stored value is zero or negative.
     */
    private static final int MIN_IMAGE_SIZE = 200;
    private Uri mRemoteUri;
    private Uri mThumUri;
    private Uri mLocalUri;
    private float mWidth;
    private float mHeight;

    /**
     * The fields have no initializers. The values set by readFromParcel, which FileMessage's
     * constructor dispatches to this class, are therefore not reset once super returns.
     */
    protected ImageMessage(Parcel in) {
        super(in);
    }

    public ImageMessage() {
    }

    /**
     * Marks the message as SEND with receive status CREATE. Other base fields, such as time and
     * send status, stay unset.
     */
    public static ImageMessage obtain(Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.setLocalUri(localUri);
        message.setDirection(Direction.SEND);
        message.setReceiveStatus(Status.CREATE);
        return message;
    }

    public static ImageMessage obtain(String localPath) {
        return obtain(UriUtil.parseUri(localPath));
    }
    
    @Override
    public Type type() {
        return Type.IMAGE;
    }
    
    /**
     * Reads thumbnail, remote, local, width, height, which is exactly the order writeToParcel
     * writes them. Changing one side without the other shifts every later value.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mThumUri = UriUtil.parseUri(ParcelHelper.readString(in));
        mRemoteUri = UriUtil.parseUri(ParcelHelper.readString(in));
        mLocalUri = UriUtil.parseUri(ParcelHelper.readString(in));
        mWidth = ParcelHelper.readFloat(in);
        mHeight = ParcelHelper.readFloat(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelHelper.writeString(dest, UriUtil.uriToString(mThumUri));
        ParcelHelper.writeString(dest, UriUtil.uriToString(mRemoteUri));
        ParcelHelper.writeString(dest, UriUtil.uriToString(mLocalUri));
        ParcelHelper.writeFloat(dest, mWidth);
        ParcelHelper.writeFloat(dest, mHeight);
    }

    public Uri getRemoteUri() {
        return mRemoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.mRemoteUri = remoteUri;
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.mThumUri = thumUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public void setLocalUri(Uri localUri) {
        this.mLocalUri = localUri;
    }

    /**
     * A zero or negative width reads as 200, so a message that was never given a size reports 200.
     */
    public float getWidth() {
        if (mWidth <= 0f) {
            return MIN_IMAGE_SIZE;
        }
        return mWidth;
    }

    public void setWidth(float width) {
        this.mWidth = width;
    }

    public float getHeight() {
        if (mHeight <= 0f) {
            return MIN_IMAGE_SIZE;
        }
        return mHeight;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    /**
     * 图片的宽高比
     */
    public float getImageScale() {
        // Both sides go through the guarded getters, so the divisor is never zero. Width 300 with
        // an unset height gives 300 / 200 = 1.5.
        return getWidth() / getHeight();
    }

    /**
     * Null URIs are written as empty strings. Width and height are not part of this JSON.
     */
    @Override
    public String createContent() {
        JSONContent baseContent = new JSONContent();
        baseContent.setType(type().getValue());
        baseContent.setLocalUrl(mLocalUri == null ? "" : UriUtil.uriToString(mLocalUri));
        baseContent.setThumUrl(mThumUri == null ? "" : UriUtil.uriToString(mThumUri));
        baseContent.setRemoteUrl(mRemoteUri == null ? "" : UriUtil.uriToString(mRemoteUri));
        return JsonUtils.toJson(baseContent);
    }

    @Override
    public String toString() {
        return "ImageMessage{" +
                "mThumUri=" + mThumUri +
                ", mRemoteUri=" + mRemoteUri +
                ", mLocalUri=" + mLocalUri +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }

    @Override
    public JSONContent parseContent() {
        // Overwrites all three URIs from the content JSON. Sizes are updated only when the extra
        // parses into ImageSizeInfo; otherwise the current width and height are kept.
        JSONContent content = JsonUtils.fromJson(getContent(), JSONContent.class);
        mLocalUri = UriUtil.parseUri(content.getLocalUrl());
        mThumUri = UriUtil.parseUri(content.getThumUrl());
        mRemoteUri = UriUtil.parseUri(content.getRemoteUrl());
        ImageSizeInfo info = JsonUtils.fromJson(content.getExtra(), ImageSizeInfo.class);
        if (info != null) {
            mWidth = StringUtils.parseNumber(info.getWidth(), 480);
            mHeight = StringUtils.parseNumber(info.getHeight(), 800);
        }
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel parcel) {
            return new ImageMessage(parcel);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    /**
     * Width and height arrive as strings in the extra, and parseContent converts them to floats.
     */
    public static class ImageSizeInfo implements Serializable {
        private static final long serialVersionUID = 8568694156469667568L;
        private String width;
        private String height;

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
