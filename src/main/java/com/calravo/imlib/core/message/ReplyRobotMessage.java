/*
 * An outgoing reply to a robot menu. It keeps a parent id, a shop id and the selected item text,
 * and serialises them through TextMessage's createContent.
 */
package com.calravo.imlib.core.message;

import com.priletor.core.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReplyRobotMessage extends TextMessage {

    private int parentId;
    private int shopId;
    private String itemSelected;

    public ReplyRobotMessage() {

    }

    public ReplyRobotMessage(int parentId,int shopId,String itemSelected) {
        this.parentId = parentId;
        this.shopId = shopId;
        this.itemSelected = itemSelected;
    }

    /**
     * Overwrites the content with a fixed label, the text with itemSelected and the extra with a
     * JSON map of shopId and parentId, before TextMessage builds the string. For example, shopId
     * 12 and parentId 3 give a two-entry map.
     */
    @Override
    public String createContent() {
        Map<String,Integer> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("parentId", parentId);
        setContent("回复机器人菜单");
        setText(itemSelected);
        setExtra(JsonUtils.toJson((Object) map));
        return super.createContent();
    }

    @Override
    public Type type() {
        // QUERY_ROBOT_MENU is not in isLegalMessage's list, so this message is legal only when its
        // targetId contains '#'.
        return Type.QUERY_ROBOT_MENU;
    }

    public static ReplyRobotMessage obtain(int parentId, int shopId, String itemSelected) {
        return new ReplyRobotMessage( parentId,shopId, itemSelected);
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
