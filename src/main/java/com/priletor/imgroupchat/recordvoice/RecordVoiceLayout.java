/*
 * Provides a voice-recording panel that records a clip, lets the user replay or delete it, and
 * sends it as an IM sound message. A single recordStatus field drives a small state machine of
 * idle, recording, finished and replaying. onClick reads that state to decide what each button
 * does, and setTvRecordStatus repaints the controls to match. Recording and replay go through
 * AudioRecorder and a lazily built AutoPlayManager. A self-rescheduling Handler refreshes the
 * elapsed-time label about once a second. The host supplies a VoiceListener for permission
 * requests, send delivery and enable/disable notices; without one, recording cannot start.
 */
package com.priletor.imgroupchat.recordvoice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.groupchat.message.MessageExtraBuilder;
import com.priletor.imgroupchat.recordvoice.audio.AudioRecorder;
import com.priletor.imgroupchat.recordvoice.audio.AutoPlayManager;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

public class RecordVoiceLayout extends RelativeLayout implements View.OnClickListener, AudioRecorder.MaxDurationListener {

    /**
     * Message code for the timer Handler. Every tick and every removeMessages call must use this
     * same value, or the refresh loop cannot be stopped on its own.
     */
    private static final int WHAT_REFRESH_TIME = 0x101;

    /**
     * 未开始
     */
    private static final int RECODE_STATUS_NULL = 1;
    /**
     * 录制中
     */
    private static final int RECODE_STATUS_RCODEING = 2;
    /**
     * 录制完成，待回放
     */
    private static final int RECODE_STATUS_FINISHED = 3;
    /**
     * 回放中
     */
    private static final int RECODE_STATUS_REPLAYING = 4;

    @BindView(R2.id.tv_re_recoder)
    TextView mTvReRecoder;
    @BindView(R2.id.tv_re_play)
    TextView mTvRePlay;
    @BindView(R2.id.tv_re_del)
    TextView mTvReDel;
    @BindView(R2.id.tv_re_time)
    TextView mTvReTime;
    @BindView(R2.id.tv_re_hide)
    ImageView mIvReHide;
    @BindView(R2.id.iv_recoding)
    ImageView mIvRecoding;

    Context context;

    /**
     * Starts idle. It moves to recording after permission and startRecording succeed, and to
     * finished when recording stops. The play button moves it between finished and replaying.
     * Sending, deleting and hiding all return it to idle through reset.
     */
    private int recordStatus = RECODE_STATUS_NULL;


    /**
     * Each WHAT_REFRESH_TIME message updates the label and schedules the next one 1000 ms later,
     * so the loop runs until something removes the pending message. startRecording posts the first
     * tick with no delay, so the label shows a value at once and then about once a second.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_REFRESH_TIME) {
                updateElapsedTime();
                timerHandler.sendEmptyMessageDelayed(WHAT_REFRESH_TIME, 1000);
            }
        }
    };

    private View rootView;
    private VoiceListener voiceListener;
    private AudioRecorder recorder;

    private AutoPlayManager autoPlayManager;

    /**
     * Created on first use. reset calls stopPlayback during init, so the manager already exists
     * once the view has been constructed.
     */
    public AutoPlayManager getmAutoPlayManager() {
        if (autoPlayManager == null) {
            autoPlayManager = new AutoPlayManager();
        }
        return autoPlayManager;
    }

    public RecordVoiceLayout(Context context) {
        super(context);
        init(context);
    }


    public RecordVoiceLayout(Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordVoiceLayout(Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding must happen before the listeners are attached, because the view fields stay null
     * until ButterKnife fills them. reset runs after the recorder exists, so the panel starts in
     * the idle layout with an empty time label.
     */
    void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_recordview, this);

        ButterKnife.bind(this, rootView);
        mTvReRecoder.setOnClickListener(this);
        mTvRePlay.setOnClickListener(this);
        mTvReDel.setOnClickListener(this);
        mIvReHide.setOnClickListener(this);
        mIvRecoding.setOnClickListener(this);


        recorder = new AudioRecorder(context.getApplicationContext());
        recorder.setMaxDurationListener(this);

        reset();

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing. 防止点击穿透
            }
        });
    }


    public VoiceListener getmVoiceListener() {
        return voiceListener;
    }

    public void setmVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    @Override
    public void onClick(View v) {
        int cid = v.getId();
        if (cid == R.id.tv_re_recoder) {

            // The same button starts recording when idle and sends the clip when finished or
            // replaying. A tap while recording reaches default and does nothing, because recording
            // is stopped through the indicator image instead.
            switch (recordStatus) {
                case RECODE_STATUS_NULL: {
                    if (voiceListener != null) {
                        // Recording only starts inside the permission callback. A denied
                        // permission and a failed startRecording both end at the permission toast.
                        // The toast casts context to Activity, so the view must be created with an
                        // Activity context.
                        voiceListener.requestRecordPermission(new PermissionCallback() {
                            @Override
                            public boolean onResult(boolean result) {
                                if (result) {
                                    if (startRecording()) {
                                        voiceListener.onRecordStart();
                                        voiceListener.onRecordingStateChanged(false);

                                        setCurrentRecordStatus(RECODE_STATUS_RCODEING);
                                        setTvRecordStatus(recordStatus);
                                        return false;
                                    }
                                }
                                ToastUtils.show((Activity) context, R.string.record_permission);
                                return false;
                            }
                        });
                    } else {
                        ToastUtils.show((Activity) context, R.string.record_permission);
                    }


                    break;
                }

                // stopPlayback also sets the status to finished, and with no break here, control
                // continues into the send case below.
                case RECODE_STATUS_REPLAYING: {
                    // 先停止回放，再发送
                    stopPlayback();
                }
                case RECODE_STATUS_FINISHED: {

                    // sendVoice returns true both after sending and when the clip is too short; in
                    // either case the panel resets and the timer messages are cleared. It returns
                    // false only when the listener, recorder or file path is missing, and then the
                    // state stays unchanged.
                    if (sendVoice()) {

                        if (voiceListener != null) {
                            voiceListener.onRecordingStateChanged(true);
                        }

                        reset();
                        timerHandler.removeCallbacksAndMessages(null);

                    }


                    break;
                }

                default:
                    break;
            }
        } else if (cid == R.id.tv_re_play) {

            // The play button is visible only in the replay layout, so this toggles between
            // finished and replaying. The status becomes replaying before startPlayback runs, and
            // when playback completes, finishPlayback returns the panel to finished.
            if (recordStatus == RECODE_STATUS_REPLAYING) {
                finishPlayback();
            } else {
                setCurrentRecordStatus(RECODE_STATUS_REPLAYING);
                startPlayback();
            }
        } else if (cid == R.id.tv_re_del) {

            // Delete re-enables the host first, then removes the file and returns to idle.
            if (voiceListener != null) {
                voiceListener.onRecordingStateChanged(true);
            }

            deleteRecording();
            reset();
        } else if (cid == R.id.tv_re_hide) {
            // hideLayout already reports the enabled state, so on this path the listener receives
            // onRecordingStateChanged(true) twice, the second time after onHide.
            hideLayout();
            if (voiceListener != null) {

                voiceListener.onHide();
                voiceListener.onRecordingStateChanged(true);
            }
        } else if (cid == R.id.iv_recoding) {
            // Tapping the recording indicator ends the recording. stopRecording ignores the tap
            // unless a recording is in progress.
            stopRecording();
        }
    }

    private void setCurrentRecordStatus(int status) {
        recordStatus = status;
    }

    /**
     * Sets the main button label and the matching control layout for a status. It is only called
     * with idle, recording or finished; any other value reaches default and sets an empty label.
     */
    private void setTvRecordStatus(int status) {

        String str = "";
        switch (status) {
            case RECODE_STATUS_NULL: {
                str = "点击开始";
                showRecordingUi();
                break;
            }
            case RECODE_STATUS_RCODEING: {
                str = "";
                showRecordingIndicator();
                break;
            }
            case RECODE_STATUS_FINISHED: {
                str = "确认发送";
                showDuration();
                showReplayUi();
                break;
            }
            default: {
                break;
            }
        }

        mTvReRecoder.setText(str);

    }


    /**
     * stopPlayback forces the status to finished, so setIdleStatus must come after it or the panel
     * would be left in finished. The label refresh and showRecordingUi then show the idle layout.
     */
    private void reset() {
        stopPlayback();
        setIdleStatus();
        clearTime();
        setTvRecordStatus(recordStatus);

        showRecordingUi();

    }

    private void setIdleStatus() {
        setCurrentRecordStatus(RECODE_STATUS_NULL);

    }

    private void clearTime() {
        mTvReTime.setText("");
    }

    /**
     * 关闭录音面板
     */
    public void hideLayout() {
        // Pending ticks are removed first so no refresh runs against the reset panel. stopAll then
        // ends any recording or replay before reset returns the state to idle.
        timerHandler.removeCallbacksAndMessages(null);

        // 录制完成后关闭，中途关闭，需要reset
        stopAll();
        // 初始化
        reset();

        setVisibility(GONE);

        if (voiceListener != null) {
            voiceListener.onRecordingStateChanged(true);
        }
    }

    /**
     * 录音准备界面
     */
    private void showRecordingUi() {
        mTvRePlay.setVisibility(GONE);
        mTvReDel.setVisibility(GONE);

        mIvRecoding.setVisibility(GONE);

        mIvReHide.setVisibility(VISIBLE);
        clearTime();
    }

    /**
     * 录制完成, 回放演示 界面
     */
    private void showReplayUi() {
        mTvRePlay.setVisibility(VISIBLE);
        mTvReDel.setVisibility(VISIBLE);

        mIvReHide.setVisibility(GONE);
        mIvRecoding.setVisibility(GONE);

    }

    /**
     * 正在录音界面
     */
    private void showRecordingIndicator() {
        mIvRecoding.setVisibility(VISIBLE);
    }

    /**
     * Reads the live recorder duration only while recording; in any other state the label shows
     * 0s.
     */
    private void updateElapsedTime() {
        long time = 0;
        if (recordStatus == RECODE_STATUS_RCODEING) {
            time = recorder.getCurrentDuration();
        }
        mTvReTime.setText(time + "s");
    }

    /**
     * Shows the recorder's final duration, which appears once recording has finished.
     */
    private void showDuration() {
        mTvReTime.setText(recorder.getDuration() + "s");

    }

    /**
     * Posts the first timer tick immediately. The recorder receives a fixed 180000 as the argument
     * to startRecord, and onMaxDurationReached ends the recording when the recorder reports its
     * limit.
     */
    private boolean startRecording() {
        if (recorder != null) {
            recorder.startRecord(180000);
            timerHandler.sendEmptyMessage(WHAT_REFRESH_TIME);
            return true;
        }
        return false;
    }

    /**
     * 停止录音和回放
     */
    public void stopAll() {
        // stopRecording does nothing unless recording, and finishPlayback only runs while
        // replaying, so this method can be called in any state.
        stopRecording();
        if (recordStatus == RECODE_STATUS_REPLAYING) {
            finishPlayback();
        }
    }

    private void stopRecording() {
        // Guarding on the recording status lets the indicator tap, the max-duration callback and
        // stopAll call this without checking the state themselves.
        if (recordStatus != RECODE_STATUS_RCODEING) {
            return;
        }
        if (recorder == null) {
            return;
        }
        recorder.stopRecord();
        setCurrentRecordStatus(RECODE_STATUS_FINISHED);
        setTvRecordStatus(recordStatus);
        // Only the refresh message is removed here, after the finished layout has already painted
        // the final duration.
        timerHandler.removeMessages(WHAT_REFRESH_TIME);
    }

    public void deleteRecording() {
        // Does nothing when there is no path or the file is already gone. The result of delete is
        // not checked.
        if (recorder == null || StringUtils.isEmpty(recorder.getFilePath())) {
            return;
        }
        File file = new File(recorder.getFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    private boolean sendVoice() {
        if (voiceListener == null || recorder == null || StringUtils.isEmpty(recorder.getFilePath())) {
            return false;
        }

        // A clip whose duration is below 1 is not sent. The user gets a too-short toast, but true
        // is still returned, so the caller resets the panel.
        if (recorder.getDuration() < 1) {
            ToastUtils.show((Activity) context, R.string.chat_audio_too_short);
            return true;
        }

        TIMMessage tiMessage = buildVoiceMessage(recorder.getDuration(), recorder.getFilePath());
        voiceListener.sendVoiceMessage(tiMessage);
        return true;

    }

    /**
     * Builds a message holding one sound element with the clip path and duration. It then writes
     * the local file path and a download status of 2 as extras, through a MessageExtraBuilder
     * given the same message.
     */
    private TIMMessage buildVoiceMessage(long duration, String path) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);

        msg.addElement(elem);

        final MessageExtraBuilder msgBuilder = new MessageExtraBuilder(msg);

        msgBuilder.putExtra("audio_file_path", path);
        msgBuilder.putExtra("download_status", 2);
        return msg;
    }

    private void startPlayback() {
        if (recorder == null) {
            return;
        }
        String path = recorder.getFilePath();
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // The completion listener is attached after play starts. On completion, finishPlayback
        // puts the panel back into the finished layout.
        getmAutoPlayManager().play(path);
        getmAutoPlayManager().setPlayCompletionListener(new AutoPlayManager.PlayCompletionListener() {
            @Override
            public void onCompletion() {
                finishPlayback();
            }
        });
    }

    /**
     * Stops any playback and always sets the status to finished, even when nothing was playing.
     * reset relies on setting idle after this call.
     */
    private void stopPlayback() {
        getmAutoPlayManager().stop();
        setCurrentRecordStatus(RECODE_STATUS_FINISHED);
    }

    /**
     * Unlike stopPlayback, this also repaints the controls, so the replay layout and final
     * duration show again.
     */
    private void finishPlayback() {
        stopPlayback();
        setTvRecordStatus(recordStatus);
    }

    @Override
    public void onMaxDurationReached() {
        // Reuses the same stop path as the indicator tap, so reaching the limit leaves the panel
        // finished and ready to send.
        stopRecording();
    }


    /**
     * The implementation in onClick always returns false, so within this class the return value
     * has no effect.
     */
    public interface PermissionCallback {
        /**
         * @param result true:授权成功
         */
        boolean onResult(boolean result);
    }

    /**
     * The panel sends onRecordingStateChanged(false) when recording starts, and true after a send,
     * delete or hide.
     */
    public interface VoiceListener {

        /**
         * @param enable 是否可以操作
         */
        void onRecordingStateChanged(boolean enable);

        void requestRecordPermission(PermissionCallback callback);

        void onRecordStart();


        void onHide();

        void sendVoiceMessage(TIMMessage timMessage);

    }
}
