/*
 * Presenter of the contact screen. loadContacts fetches the contact list, registers each entry
 * with ConversationManager, and sorts by initial letter with non-letters last. It then flattens
 * the result into header strings, each followed by its contacts, keeps that list in items and
 * hands it to the view with the letter index. scrollToLetter searches that same list.
 * onContactClick either opens a one-to-one chat or, in forward mode, posts the chosen conversation
 * and closes the screen. Every entry point checks the view, so late callbacks after detach do
 * nothing.
 */
package com.priletor.imgroupchat.contact.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.contact.view.ContactContract;
import com.priletor.imgroupchat.conversation.model.ConversationEntity;
import com.priletor.imgroupchat.conversation.model.ConversationManager;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.http.GroupChatModel;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the contact screen: loads the user's contacts from the server, groups them under
 * their initial letters, and opens a contact's chat (or, when forwarding, picks it as the target).
 */
public class OnContactClickListener extends BasePresenter<ContactContract.ContactView, GroupChatModel, BlankResponse> {

    /**
     * Header-and-contact rows of the last load, used by scrollToLetter; empty until a load
     * succeeds.
     */
    private List<Object> items = new ArrayList<>();

    static String letterOf(String name) {
        // Null or empty names fall into "#". Other names are bucketed by their upper-cased first
        // character, and anything outside A to Z, such as "9lives", also gives "#".
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public void loadContacts() {
        model.request(model.api().contactList(new HashMap<String, String>()), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                if (view == null) {
                    return;
                }
                JSONObject data = answer.getJSONObject("data");
                // A missing data or list object gives an empty contact list, not an error.
                JSONArray list = data == null ? null : data.getJSONArray("list");
                List<ConversationEntity> contacts = new ArrayList<>();
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    ConversationEntity entity = new ConversationEntity(o.getString("uid"), o.getString("name"));
                    ConversationManager.getInstance().put(entity);
                    contacts.add(entity);
                }
                Collections.sort(contacts, new Comparator<ConversationEntity>() {
                    @Override
                    public int compare(ConversationEntity a, ConversationEntity b) {
                        String la = letterOf(a.getName()), lb = letterOf(b.getName());
                        if (!la.equals(lb)) {
                            // Letters compare alphabetically with "#" always last. Within a group,
                            // names compare upper-cased with Locale.ROOT, and a null name compares
                            // as "null".
                            return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                        }
                        return String.valueOf(a.getName()).toUpperCase(Locale.ROOT).compareTo(String.valueOf(b.getName()).toUpperCase(Locale.ROOT));
                    }
                });
                List<Object> rows = new ArrayList<>();
                List<String> letters = new ArrayList<>();
                // Because the contacts are sorted, each letter's contacts are contiguous and its
                // header is added once. For example, "bob", "Alice", "7up" and "amy" give the rows
                // A, Alice, amy, B, bob, #, 7up and the letters A, B, #.
                for (ConversationEntity c : contacts) {
                    String letter = letterOf(c.getName());
                    if (!letters.contains(letter)) {
                        letters.add(letter);
                        rows.add(letter);
                    }
                    rows.add(c);
                }
                items = rows;
                view.showContacts(rows, letters);
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.showServerError();
                }
            }
        });
    }

    public void scrollToLetter(String letter) {
        // Headers are Strings, so indexOf with the letter finds only the header row; "B" gives 3
        // in the example above. An unknown letter gives -1 and nothing scrolls.
        int position = items.indexOf(letter);
        if (position >= 0 && view != null) {
            view.scrollToPosition(position);
        }
    }

    public void onContactClick(ConversationEntity contact) {
        if (view == null) {
            return;
        }
        if (view.isTransmit()) {
            // Forwarding: the contact's chat is the picked target; the forward screen asks to confirm.
            EventBus.getDefault().post(new TransmitWrapper(TIMManager.getInstance().getConversation(TIMConversationType.C2C, contact.getId())));
            view.getActivity().finish();
        } else {
            // When not forwarding, opens a one-to-one chat with the contact's id and passes the
            // view's pending uri along.
            IMChatActivity.start(view.getActivity(), contact.getId(), TIMConversationType.C2C, view.consumePendingUri());
        }
    }

    public void showToast(String msg) {
        showMessage(msg);
    }
}
