/*
 * Queues voice messages and plays them strictly one at a time through a single AutoPlayManager.
 * init must run before start, because playNext does nothing while the player is null. The
 * completion listener clears playing and pulls the next entry, so the queue drains on its own.
 * stop empties the queue and halts sound but keeps the player; release also drops it.
 */
package com.priletor.imgroupchat.groupchat.manager;

import android.content.Context;

import com.priletor.imgroupchat.groupchat.domain.ChatMessage;
import com.priletor.imgroupchat.recordvoice.audio.AutoPlayManager;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMSoundElem;

import java.util.LinkedList;

/**
 * Plays incoming voice messages one after another while started.
 */
public class ChatManager {
    private final Context context;
    private final LinkedList<ChatMessage> queue = new LinkedList<>();
    private AutoPlayManager player;
    private boolean started;
    private ChatMessage playing;

    public ChatManager(Context context) {
        this.context = context;
    }

    public void init() {
        player = new AutoPlayManager();
        player.setPlayCompletionListener(new AutoPlayManager.PlayCompletionListener() {
            @Override
            public void onCompletion() {
                playing = null;
                playNext();
            }
        });
    }

    public void start() {
        started = true;
        playNext();
    }

    public void stop() {
        started = false;
        queue.clear();
        playing = null;
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        stop();
        player = null;
    }

    public void play(ChatMessage message) {
        queue.add(message);
        playNext();
    }

    /** The message being played, or null. */
    public ChatMessage getPlaying() {
        return playing;
    }

    private void playNext() {
        // These guards keep a single message playing. For example, play(A) then play(B) while
        // started starts A and leaves B queued until A completes.
        if (!started || player == null || playing != null || queue.isEmpty()) {
            return;
        }
        playing = queue.poll();
        // Only the first element is read and cast, so every queued message must begin with a sound
        // element.
        TIMElem elem = playing.getData().getElement(0);
        player.play(((TIMSoundElem) elem).getPath());
    }
}
