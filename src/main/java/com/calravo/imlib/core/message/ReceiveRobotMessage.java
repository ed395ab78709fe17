/*
 * A RECEIVE_ROBOT_MENU text message that decodes its extra JSON into a RobotMenuModule. It exposes
 * the menu entries and whether a human waiter is available. Only parseContent fills these fields.
 * There is no createContent override here, so outgoing content is built by TextMessage alone.
 */
package com.calravo.imlib.core.message;

import com.priletor.core.json.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class ReceiveRobotMessage extends TextMessage {

    private boolean hasOnlineCustomer;//是否有在线人工客服
    /**
     * Null until parseContent finds a module in the extra, and it stays null when the module has
     * no robotMenuList.
     */
    private List<RobotMenuModule.RobotMenu> mMenus;

    @Override
    public JSONContent parseContent() {
        JSONContent itm = super.parseContent();
        // A null module leaves both fields as they were.
        RobotMenuModule module = JsonUtils.fromJson(getExtra(), RobotMenuModule.class);
        if (module!=null){
            mMenus = module.getRobotMenuList();
            if (module.getManWaiter()!=null){
                // useMan 1 gives true; any other value, such as 0 or 2, gives false. With no
                // manWaiter in the module, the flag keeps its previous value.
                hasOnlineCustomer = module.getManWaiter().getUseMan() == 1 ? true :false;
            }
        }
        return itm;
    }

    @Override
    public Type type() {
        // RECEIVE_ROBOT_MENU is one of the five types that isLegalMessage accepts whatever the
        // targetId.
        return Type.RECEIVE_ROBOT_MENU;
    }

    public List<RobotMenuModule.RobotMenu> getMenus() {
        return mMenus;
    }

    public void setMenus(List<RobotMenuModule.RobotMenu> menus) {
        mMenus = menus;
    }

    public boolean isHasOnlineCustomer() {
        return hasOnlineCustomer;
    }

    public void setHasOnlineCustomer(boolean hasOnlineCustomer) {
        this.hasOnlineCustomer = hasOnlineCustomer;
    }

    /**
     * Shape of the extra JSON: a robotMenuList array of RobotMenu entries plus a manWaiter object.
     */
    public static class RobotMenuModule implements Serializable{

        private static final long serialVersionUID = -1322554037058572469L;
        private List<RobotMenu> robotMenuList;
        private ManWaiter manWaiter;

        public List<RobotMenu> getRobotMenuList() {
            return robotMenuList;
        }

        public void setRobotMenuList(List<RobotMenu> robotMenuList) {
            this.robotMenuList = robotMenuList;
        }

        public ManWaiter getManWaiter() {
            return manWaiter;
        }

        public void setManWaiter(ManWaiter manWaiter) {
            this.manWaiter = manWaiter;
        }

        /**
         * One menu entry. parentId and shopId share their names with the two keys that
         * ReplyRobotMessage puts in its extra map.
         */
        public static class RobotMenu implements Serializable{
            private static final long serialVersionUID = -695436574914605536L;
            private String answer;
            private long createTime;
            private String description;
            private int id;
            private String name;
            private int parentId;
            private int shopId;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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


        /**
         * useMan is the flag that parseContent reads, and 1 is the only value that counts as
         * available. info is kept but not read in this file.
         */
        public static class ManWaiter implements Serializable{
            private static final long serialVersionUID = -6994018398469192962L;
            private String info;
            private int useMan;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public int getUseMan() {
                return useMan;
            }

            public void setUseMan(int useMan) {
                this.useMan = useMan;
            }
        }
    }
}
