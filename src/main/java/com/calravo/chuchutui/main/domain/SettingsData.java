/*
 * Carries a settings payload: a load page, the bottom tab setup with an optional skin, three
 * RightItemData entries for customer service, search and shop cart, and a monitor settings string.
 * Every type here is Serializable, and nested data is reached through plain getters and setters.
 * The toString methods print nested objects through their own toString.
 */
package com.calravo.chuchutui.main.domain;

import com.calravo.chuchutui.domain.base.BaseData;
import com.calravo.chuchutui.home.model.SearchDefaultWords;

import java.io.Serializable;
import java.util.List;

public class SettingsData extends BaseData implements Serializable {
	/**
	 * Changing any serialVersionUID in this file stops instances stored with the old value from
	 * deserializing.
	 */
	private static final long serialVersionUID = -8060785790217077068L;
	private LoadPage loadPage;
    /**
     * tab_info, customer_service, search and shop_cart all start null and stay null until their
     * setters run, so readers need to check them before use.
     */
    private TabInfo tab_info;
	private RightItemData customer_service;
	private RightItemData search;
	private RightItemData shop_cart;
    /**
     * This field is public as well as having a getter and setter, so it can be written directly
     * without going through the setter.
     */
    public String monitor_settings;

    public LoadPage getLoadPage() {
        return loadPage;
    }

    public String getMonitor_settings() {
        return monitor_settings;
    }

    public void setMonitor_settings(String monitor_settings) {
        this.monitor_settings = monitor_settings;
    }

    public RightItemData getShop_cart() {
		return shop_cart;
	}

	public void setShop_cart(RightItemData shop_cart) {
		this.shop_cart = shop_cart;
	}

	public RightItemData getCustomer_service() {
		return customer_service;
	}

	public void setCustomer_service(RightItemData customer_service) {
		this.customer_service = customer_service;
	}
    public RightItemData getSearch() {
        return search;
    }

    public void setSearch(RightItemData search) {
        this.search = search;
    }

	public void setLoadPage(LoadPage loadPage) {
		this.loadPage = loadPage;
	}



    public TabInfo getTab_info() {
        return tab_info;
    }

    public void setTab_info(TabInfo tab_info) {
        this.tab_info = tab_info;
    }

    /**
     * Groups the bottom tab list with the skin settings; both fields start null.
     */
    public static class TabInfo implements Serializable {
        private static final long serialVersionUID = -6657959841446427353L;
        /**
         * May be null until set. getBottom_tab returns this very list, so changes made by callers
         * show up here.
         */
        private List<TabItem> bottom_tab;

        private Skin skin;

        public Skin getSkin() {
            return skin;
        }

        public void setSkin(Skin skin) {
            this.skin = skin;
        }

        public List<TabItem> getBottom_tab() {
            return bottom_tab;
        }

        public void setBottom_tab(List<TabItem> bottom_tab) {
            this.bottom_tab = bottom_tab;
        }

        /**
         * Prints each TabItem and the Skin through their own toString, or "null" when unset.
         */
        @Override
        public String toString() {
            return "TabInfo{" +
                    "bottom_tab=" + bottom_tab +
                    ", skin=" + skin +
                    '}';
        }

        /**
         * It is static nested, so a TabItem can be created without a TabInfo instance.
         */
        public static class TabItem implements Serializable {
            private static final long serialVersionUID = 2251982650092735617L;
            private int id;
            private String title;   //导航名字
            private String template;
            private String query;
            private String module;
            private String icon_name;       // 默认图标
            private String checked_icon_name; // 选中图标

            public String getIcon_name() {
                return icon_name;
            }
            public void setIcon_name(String icon_name) {
                this.icon_name = icon_name;
            }
            public String getChecked_icon_name() {
                return checked_icon_name;
            }
            public void setChecked_icon_name(String checked_icon_name) {
                this.checked_icon_name = checked_icon_name;
            }
            public String getModule() {
                return module;
            }
            public void setModule(String module) {
                this.module = module;
            }
            public int getId() {
                return id;
            }
            public void setId(int id) {
                this.id = id;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public String getTemplate() {
                return template;
            }
            public void setTemplate(String template) {
                this.template = template;
            }
            public String getQuery() {
                return query;
            }
            public void setQuery(String query) {
                this.query = query;
            }

            /**
             * icon_name and checked_icon_name are not printed.
             */
            @Override
            public String toString() {
                return "TabItem{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", template='" + template + '\'' +
                        ", query='" + query + '\'' +
                        ", module='" + module + '\'' +
                        '}';
            }
        }

        /**
         * Unlike TabItem, this class is not static, so each Skin holds a hidden reference to its
         * enclosing TabInfo. It has to be created as tabInfo.new Skin(), and Java serialization of
         * a Skin also writes that TabInfo.
         */
        public class Skin implements Serializable {
            private static final long serialVersionUID = 6966237945443870689L;

            /**
             * The download value and md5 are stored as given; nothing here fetches or checks them.
             */
            private String download;
            private String md5;
            /**
             * Kept as raw longs with no unit or range check, and begin_time is not required to
             * come before end_time.
             */
            private long begin_time;
            private long end_time;
            /**
             * Defaults to false when never set, just as the two times default to 0.
             */
            private boolean only_wifi;

            public String getDownload() {
                return download;
            }

            public void setDownload(String download) {
                this.download = download;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public long getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(long begin_time) {
                this.begin_time = begin_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public boolean isOnly_wifi() {
                return only_wifi;
            }

            public void setOnly_wifi(boolean only_wifi) {
                this.only_wifi = only_wifi;
            }

            @Override
            public String toString() {
                return "Skin{" +
                        "download='" + download + '\'' +
                        ", md5='" + md5 + '\'' +
                        ", begin_time=" + begin_time +
                        ", end_time=" + end_time +
                        ", only_wifi=" + only_wifi +
                        '}';
            }
        }
    }
	
	/**
	 * This is the shared shape for the customer_service, search and shop_cart fields of
	 * SettingsData.
	 */
	public static class RightItemData implements Serializable {
		private static final long serialVersionUID = 6100072946862098750L;
		private String img_url;
	    private String template;		
	    private String query;
        private SearchDefaultWords default_words;

        public SearchDefaultWords getDefault_words() {
            return default_words;
        }

        public void setDefault_words(SearchDefaultWords default_words) {
            this.default_words = default_words;
        }

        public String getImg_url() {
			return img_url;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		public String getTemplate() {
			return template;
		}
		public void setTemplate(String template) {
			this.template = template;
		}
		public String getQuery() {
			return query;
		}
		public void setQuery(String query) {
			this.query = query;
		}
        /**
         * default_words is not printed.
         */
        @Override
        public String toString() {
            return "RightItemData{" +
                    "img_url='" + img_url + '\'' +
                    ", template='" + template + '\'' +
                    ", query='" + query + '\'' +
                    '}';
        }
    }

	/**
	 * loadPage and monitor_settings are printed as they are, and the nested items use their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "SettingsData{" +
				"loadPage=" + loadPage +
				", tab_info=" + tab_info +
				", customer_service=" + customer_service +
				", search=" + search +
				", shop_cart=" + shop_cart +
				", monitor_settings=" + monitor_settings +
				'}';
	}
}
