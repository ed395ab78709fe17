// Stand-in for the Tencent IM SDK's server side: users, groups, members, conversations and messages kept
// in memory on this machine. Not an SDK class; the other stand-in classes read and write it, and a test
// (or a debug build) plays the other members through receive(..).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInStore {
    private static StandInStore instance = new StandInStore();

    private final Map<String, String> groupNames = new LinkedHashMap<>();
    private final Map<String, List<TIMGroupMemberInfo>> groupMembers = new LinkedHashMap<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser;

    public static synchronized StandInStore get() {
        return instance;
    }

    /** Forgets everything (tests start from an empty store). */
    public static synchronized void reset() {
        instance = new StandInStore();
    }

    public synchronized void setLoginUser(String user) {
        loginUser = user;
    }

    public synchronized String loginUser() {
        return loginUser;
    }

    public synchronized void addGroup(String groupId, String name, String... memberIdAndName) {
        groupNames.put(groupId, name);
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (int i = 0; i + 1 < memberIdAndName.length; i += 2) {
            list.add(new TIMGroupMemberInfo(memberIdAndName[i], memberIdAndName[i + 1]));
        }
        groupMembers.put(groupId, list);
    }

    public synchronized String groupName(String groupId) {
        return groupNames.get(groupId);
    }

    public synchronized List<TIMGroupMemberInfo> members(String groupId) {
        return groupMembers.get(groupId);
    }

    synchronized boolean isMember(String groupId, String user) {
        List<TIMGroupMemberInfo> members = groupMembers.get(groupId);
        if (members == null) {
            return false;
        }
        for (TIMGroupMemberInfo m : members) {
            if (m.getUser().equals(user)) {
                return true;
            }
        }
        return false;
    }

    public synchronized TIMConversation conversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public synchronized List<TIMConversation> conversations() {
        return new ArrayList<>(conversations.values());
    }

    void store(TIMConversation c, TIMMessage msg) {
        msg.conversation = c;
        synchronized (c.messages) {
            c.messages.add(msg);
        }
        notifyListeners(msg);
    }

    /** A message of another user arriving from the server: stored, then told to the listeners. */
    public TIMMessage receive(TIMConversationType type, String peer, String sender, TIMMessage msg) {
        msg.sender = sender;
        store(conversation(type, peer), msg);
        return msg;
    }

    private void notifyListeners(final TIMMessage msg) {
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : listeners) {
                    l.onNewMessages(Collections.singletonList(msg));
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(tell);
    }
}
