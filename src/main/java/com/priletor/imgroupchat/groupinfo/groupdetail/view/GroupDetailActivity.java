/*
 * Opens with a group id and a group name in the Intent extras, shows the name as the title and a
 * plain list of member names. onCreate asks the IM SDK's group manager for the members. It maps
 * each one through GroupMemberWrapper to its display name and then sets an ArrayAdapter on a
 * ListView built in code.
 */
package com.priletor.imgroupchat.groupinfo.groupdetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Group detail: the group's name as title and its members.
 */
public class GroupDetailActivity extends AppCompatActivity {
    /**
     * Extra keys shared by start and onCreate; both must use the same constants, or the extras
     * come back null.
     */
    static final String GROUP_ID = "group_id";
    static final String GROUP_NAME = "group_name";

    public static void start(Context context, String groupId, String groupName) {
        context.startActivity(new Intent(context, GroupDetailActivity.class)
                .putExtra(GROUP_ID, groupId).putExtra(GROUP_NAME, groupName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(GROUP_NAME));
        // Final so the anonymous callback can set the adapter once the member list arrives.
        final ListView members = new ListView(this);
        setContentView(members);
        TIMGroupManager.getInstance().getGroupMembers(getIntent().getStringExtra(GROUP_ID),
                new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> infos) {
                        // Names keep the SDK's member order; a member without a group card shows
                        // its user id.
                        List<String> names = new ArrayList<>();
                        for (TIMGroupMemberInfo info : infos) {
                            names.add(new GroupMemberWrapper(info).getDisplayName());
                        }
                        members.setAdapter(new ArrayAdapter<>(GroupDetailActivity.this,
                                android.R.layout.simple_list_item_1, names));
                    }
                });
    }
}
