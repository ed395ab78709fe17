/*
 * Chat message that starts a conversation with a human agent and carries the customer's id,
 * nickname and portrait inside the JSON extra field. parseContent reuses the text parsing, then
 * decodes that extra string as a User record into customerInfo. createContent does the reverse: it
 * serializes customerInfo as a User and nests that JSON as the extra string.
 */
package com.calravo.imlib.core.message;

import com.priletor.core.json.JsonUtils;
import com.calravo.core.utils.uri.UriUtil;
import com.calravo.imlib.core.db.autogen.User;

/**
 * 人工客服消息
 */
public class StartConversationMessage extends TextMessage {
    @Override
    public Type type() {
        return Type.CONVERSATION_START;
    }

    private UserInfo customerInfo;

    public UserInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(UserInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    @Override
    public JSONContent parseContent() {
        JSONContent jsonContent = super.parseContent();
        if (jsonContent != null) {
            // The extra is itself a JSON string, so it is decoded a second time; when this yields
            // null, customerInfo keeps its earlier value.
            User user = JsonUtils.fromJson(jsonContent.getExtra(), User.class);
            if (user != null) {
                customerInfo = new UserInfo();
                customerInfo.setUserId(user.getUser_id());
                customerInfo.setNickName(user.getNick_name());
                customerInfo.setPortraitUri(UriUtil.parseUri(user.getPortrait_url()));
            }
        }

        return jsonContent;
    }

    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        User user = new User();
        user.setUser_id(customerInfo.getUserId());
        user.setNick_name(customerInfo.getNickName());
        user.setPortrait_url(UriUtil.uriToString(customerInfo.getPortraitUri()));
        jsonContent.setExtra(JsonUtils.toJson(user));
        return JsonUtils.toJson(jsonContent);
    }
}
