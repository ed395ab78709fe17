/*
 * Shows two fixed entries, system notifications and the business college. Their icons and titles
 * are static, while their latest times, content and target URLs come from the presenter through
 * showMessages. Tapping an entry opens its stored URL through the router's WEB page, and an entry
 * whose URL is not yet known does nothing. A flavor flag passed in the arguments adjusts the
 * business entry.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.route.RouteUtils;
import com.calravo.core.utils.collection.CollectionUtils;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.NewUserMessageResponse;
import com.priletor.imgroupchat.ui.CircleImageView;
import com.calravo.core.utils.date.DateUtils;
import com.calravo.emoji.util.EmojiUtils;

/**
 * 系统消息
 */
public class FriendMsgFragment extends BaseFragment<FriendMsgPresenter> implements View.OnClickListener, FriendMsgContract.FriendMsgView {

    CircleImageView sysAvatar, businessAvatar;
    TextView sysName, businessName;
    TextView sysLastMessage, businessLastMessage;
    TextView sysTime, businessTime;

    /**
     * Null until showMessages stores them, so early taps are ignored by openUrl.
     */
    private String messageUrl, collegeCourseUrl;
    @BindView(R.id.im_sys_notification)
    View imSysNotification;
    @BindView(R.id.im_business_college)
    View imBusinessCollege;
    /**
     * Read from the arguments written by newInstance.
     */
    private boolean isYouXiangFlavor = false;

    @Override
    public void onInit(Bundle bundle, boolean fromOnRestoreInstanceState) {
        // Without arguments the flag stays false.
        if(bundle!=null){
            isYouXiangFlavor = bundle.getBoolean("isYouXiangXiangFlavor");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friendmsg;
    }

    @Override
    public void initViews() {
        // Both entries reuse the same row ids, so each lookup is done inside its own entry view.
        sysAvatar = imSysNotification.findViewById(R.id.avatar);
        sysName = imSysNotification.findViewById(R.id.name);
        sysLastMessage = imSysNotification.findViewById(R.id.last_message);
        sysTime = imSysNotification.findViewById(R.id.message_time);

        businessAvatar = imBusinessCollege.findViewById(R.id.avatar);
        businessName = imBusinessCollege.findViewById(R.id.name);
        businessLastMessage = imBusinessCollege.findViewById(R.id.last_message);
        businessTime = imBusinessCollege.findViewById(R.id.message_time);
        // The flavor flag is applied only to the business college entry.
        EmojiUtils.adaptFlavor(imBusinessCollege,isYouXiangFlavor);
        // Loading starts only after the subviews are found, so showMessages has views to write
        // into.
        if (presenter != null) {
            presenter.loadMessages();
        }
    }

    @Override
    public void initListeners() {
        imSysNotification.setOnClickListener(this);
        imBusinessCollege.setOnClickListener(this);
    }

    @Override
    public void bindStaticViews() {
        sysAvatar.setBackgroundResource(R.drawable.icon_sys_notification);
        sysName.setText(R.string.sys_notification);
        businessAvatar.setBackgroundResource(R.drawable.icon_business_college);
        businessName.setText(R.string.business_college);
    }
    /**
     * Stores the flag under the same key that onInit reads back.
     */
    public static Fragment newInstance(boolean isYouXiangXiangFlavor){
        Fragment fragment = new FriendMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isYouXiangXiangFlavor",isYouXiangXiangFlavor);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Only the first element of each list is used, and an empty list leaves that entry unchanged.
     * The system entry gets only a time. Times go through Long.parseLong, so a non-numeric value
     * throws NumberFormatException.
     */
    @Override
    public void showMessages(NewUserMessageResponse.NewUserMessageData newUserMessageData) {
        if (!CollectionUtils.isEmpty(newUserMessageData.getMessageNewLast())) {
            NewUserMessageResponse.NewNoticeMessageData newNoticeMessageData = newUserMessageData.getMessageNewLast().get(0);
            if (newNoticeMessageData != null) {
                sysTime.setText(DateUtils.formatTime(Long.parseLong(newNoticeMessageData.getPublish_time())));
            }
        }
        if (!CollectionUtils.isEmpty(newUserMessageData.getCollegeCourse())) {
            NewUserMessageResponse.NewNoticeBussinessData newNoticeBussinessData = newUserMessageData.getCollegeCourse().get(0);
            if (newNoticeBussinessData != null) {
                String content = newNoticeBussinessData.getContent();
                // Null or empty content shows as an empty string.
                businessLastMessage.setText(TextUtils.isEmpty(content) ? "" : content);
                businessTime.setText(DateUtils.formatTime(Long.parseLong(newNoticeBussinessData.getCtime())));
            }
        }

        // Both URLs are overwritten on every call, even with null, which disables a tap that
        // worked before.
        messageUrl = newUserMessageData.getMessageUrl();
        collegeCourseUrl = newUserMessageData.getCollegeCourseUrl();
    }

    @Override
    public void onClick(View view) {
        // Tells the two entries apart by comparing view ids.
        if (view.getId() == imSysNotification.getId()) { //系统消息
            openUrl(messageUrl);
        } else if (view.getId() == imBusinessCollege.getId()) {//商学院

            openUrl(collegeCourseUrl);
        }
    }


    /**
     * A null or empty url is ignored. Otherwise the url is wrapped in JSON and passed as the
     * "query" string with template "WEB". For example, url u becomes the query {"url":"u"}.
     */
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        JSONObject json = new JSONObject();
        json.put("url", url);

        String query = json.toJSONString();
        ARouter.getInstance().build(RouteUtils.getPath("WEB")).withString("query", query).withString("template", "WEB").navigation();
    }
}
