/*
 * Finds every view of the chat screen by id, assigns each one to the matching field of
 * IMChatActivity, and nulls all of them on unbind. The fields cover the title bar, the
 * pull-refresh message list, the emoji text input with its send and switch buttons, the emoji and
 * function panels, the rich-input icons, the voice recording views and the sign button. Every
 * lookup is required, so the layout must contain all twenty-one ids with the declared types.
 */
package com.priletor.imgroupchat.groupchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.PanelLinearLayout;
import com.calravo.emoji.view.RootLinearLayout;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.pullrefresh.ImPullRefreshView;
import com.priletor.imgroupchat.recordvoice.RecordVoiceLayout;
import com.priletor.imgroupchat.ui.RichIconTextView;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.ui.VoiceSendingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding butterknife's processor makes for IMChatActivity (the build runs no butterknife processor).
 */
public class IMChatActivity_ViewBinding implements Unbinder {
    private IMChatActivity target;

    @UiThread
    public IMChatActivity_ViewBinding(IMChatActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMChatActivity_ViewBinding(IMChatActivity target, View source) {
        // The target is kept only so that unbind can later clear the same fields.
        this.target = target;
        // Each lookup throws when its id is absent or the view is not of the given class; the
        // quoted field name appears in that error.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'mTopbar'", TemplateTitle.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'mPullRefreshView'", ImPullRefreshView.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mEmojiEditText = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mEmojiEditText'", EmojiEditText.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'mBtnSend'", ImageView.class);
        target.mIvSwitchEmoji = Utils.findRequiredViewAsType(source, R.id.iv_switch_emoji, "field 'mIvSwitchEmoji'", ImageView.class);
        target.mIvSwitchFunc = Utils.findRequiredViewAsType(source, R.id.iv_switch_func, "field 'mIvSwitchFunc'", ImageView.class);
        // PanelLinearLayout and RootLinearLayout come from the emoji library's view package, like
        // EmojiEditText and EmojiPanelView.
        target.mLlPanel = Utils.findRequiredViewAsType(source, R.id.panel_container, "field 'mLlPanel'", PanelLinearLayout.class);
        target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emojiconContainer, "field 'mEmojiPanelView'", EmojiPanelView.class);
        target.mRlMessageRichTextLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_rich_text, "field 'mRlMessageRichTextLayout'", LinearLayout.class);
        target.mImageRichIcon = Utils.findRequiredViewAsType(source, R.id.imageRichIcon, "field 'mImageRichIcon'", RichIconTextView.class);
        target.mFileRichIcon = Utils.findRequiredViewAsType(source, R.id.fileRichIcon, "field 'mFileRichIcon'", RichIconTextView.class);
        target.mRecordVoiceRichIcon = Utils.findRequiredViewAsType(source, R.id.recordVoiceRichIcon, "field 'mRecordVoiceRichIcon'", RichIconTextView.class);
        // RecordVoiceLayout and VoiceSendingView come from this module's own packages.
        target.mRecordView = Utils.findRequiredViewAsType(source, R.id.recordview, "field 'mRecordView'", RecordVoiceLayout.class);
        target.mSwitchVoiceBtn = Utils.findRequiredViewAsType(source, R.id.iv_switch_voice, "field 'mSwitchVoiceBtn'", ImageView.class);
        // layout_chat_input and root_container keep their snake_case field names, and the message
        // strings name them the same way.
        target.layout_chat_input = Utils.findRequiredViewAsType(source, R.id.layout_chat_input, "field 'layout_chat_input'", LinearLayout.class);
        target.root_container = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'root_container'", RootLinearLayout.class);
        target.voice_panel = Utils.findRequiredViewAsType(source, R.id.voice_panel, "field 'voice_panel'", TextView.class);
        target.voice_sending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voice_sending'", VoiceSendingView.class);
        // viewRecordMask only has to be a View, so a view of any type under that id binds.
        target.viewRecordMask = Utils.findRequiredViewAsType(source, R.id.view_record_mask, "field 'viewRecordMask'", View.class);
        target.mSignButton = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'mSignButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMChatActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means this binding no longer holds the activity.
        this.target = null;
        // Every field is set back to null, so the activity keeps no references to the views it
        // bound.
        target.mTopbar = null;
        target.mPullRefreshView = null;
        target.mRecyclerList = null;
        target.mEmojiEditText = null;
        target.mBtnSend = null;
        target.mIvSwitchEmoji = null;
        target.mIvSwitchFunc = null;
        target.mLlPanel = null;
        target.mEmojiPanelView = null;
        target.mRlMessageRichTextLayout = null;
        target.mImageRichIcon = null;
        target.mFileRichIcon = null;
        target.mRecordVoiceRichIcon = null;
        target.mRecordView = null;
        target.mSwitchVoiceBtn = null;
        target.layout_chat_input = null;
        target.root_container = null;
        target.voice_panel = null;
        target.voice_sending = null;
        target.viewRecordMask = null;
        target.mSignButton = null;
    }
}
