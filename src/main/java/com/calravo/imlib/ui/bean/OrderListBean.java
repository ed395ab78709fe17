/*
 * Holds one order as a mutable, serializable record: a private field per value with a plain getter
 * and setter, plus two nested serializable beans for the shop and a buy-give activity. No accessor
 * validates or converts anything, so a freshly constructed instance holds 0, false or null
 * everywhere until setters run. Identity comes only from order_sn: equals and hashCode both read
 * it, so two instances with the same order_sn match in lists and hashed collections whatever their
 * other fields hold. Collections and nested beans are stored and returned by reference, never
 * copied.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field layout changes compatibly;
	 * altering this number makes previously written streams fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 6405026065157792764L;

	private int id;
	private String order_sn;
	private int user_id;
	private int shop_id;
	/**
	 * Times come in two types: add_time and pay_time are strings, while receipt_time,
	 * delivery_time and receiving_time are ints, so code comparing them must convert one side
	 * first.
	 */
	private String add_time;
	private String pay_time;
	private int receipt_time;
	private String order_type;
	/**
	 * Fees are stored as strings here and for coupon_fee, total_fee and pay_fee, so arithmetic
	 * needs parsing first; an unset string fee is null, not "0", and a parse of it throws.
	 */
	private String shipping_fee;
	private String coupon_fee;
	private int is_shipping;
	private String total_fee;
	private String pay_fee;
	/**
	 * refund_fee, return_goods_fee and deduct_fee are ints while the other fees are strings or a
	 * double; an unset int fee reads as 0, which cannot be told apart from a real zero.
	 */
	private int refund_fee;
	private int return_goods_fee;
	private int pay_way;
	private String message;
	private String ip_address;
	private String delivery_address;
	private String delivery_name;
	private String delivery_mobilephone;
	private String deal_way;
	private int area_id;
	private String shipping_company_id;
	private String shipping_sn;
	private int delivery_time;
	private String deal_rule_summary;
	private int status_order;
	private int status_pay;
	private int status_delivery;
	private int status_feedback;
	private int status_refund;
	private int receiving_time;
	private String edit_log;
	private String shop_message;
	private String trade_model;
	private int comment_status;
	private int from_mode;
	private int is_delete;
	private String verify_key;
	/**
	 * These five fields are typed as Object, so readers must check the runtime type with
	 * instanceof before casting, or a ClassCastException follows.
	 */
	private Object javaSource;
	private Object pc;
	private Object orderProductsUserNewModelList;
	private Object requirPayMoney;
	private Object orderSnList;
	private int order_product_total_num;
	/**
	 * Held as a double, unlike the string fees, so sums built from it carry binary floating-point
	 * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double order_product_total_fee;
	/**
	 * Null until setShop_info runs; callers must check before reading nested shop fields.
	 */
	private ShopInfoBean shop_info;
	private BuyGiveActivityBean buy_give_activity;
	private String platform;
	private int order_current_status;
	private String wap_pay_url;
	private String order_info_url;
	/**
	 * Boolean flags default to false, so an instance that never had setDeletable called reports
	 * itself as not deletable.
	 */
	private boolean deletable;
	private int has_refunding;
	private int extra_order_time;
	private int extra_limit_activity_ttl;
	private int flash_sale;
	private String server_time;
	private String pay_notice;
	private String affirm_delivery_time;
	private int deduct_fee;
	private int bonusPointFee;
	/**
	 * Exposed through isChecked and setChecked rather than accessors named after the field, so
	 * reflective bean tools see a property called checked.
	 */
	private boolean isChecked;
	/**
	 * Null until setProduct_list runs; iterating it unchecked throws NullPointerException.
	 */
	private List<ProductListBean> product_list;
	/**
	 * Wildcard lists accept any element type, so callers can read elements only as Object;
	 * serializing this bean throws NotSerializableException if any element at runtime does not
	 * implement Serializable.
	 */
	private List<?> tagList;
	private List<?> coupon_list;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public int getReceipt_time() {
		return receipt_time;
	}

	public void setReceipt_time(int receipt_time) {
		this.receipt_time = receipt_time;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public String getCoupon_fee() {
		return coupon_fee;
	}

	public void setCoupon_fee(String coupon_fee) {
		this.coupon_fee = coupon_fee;
	}

	public int getIs_shipping() {
		return is_shipping;
	}

	public void setIs_shipping(int is_shipping) {
		this.is_shipping = is_shipping;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getPay_fee() {
		return pay_fee;
	}

	public void setPay_fee(String pay_fee) {
		this.pay_fee = pay_fee;
	}

	public int getRefund_fee() {
		return refund_fee;
	}

	public void setRefund_fee(int refund_fee) {
		this.refund_fee = refund_fee;
	}

	public int getReturn_goods_fee() {
		return return_goods_fee;
	}

	public void setReturn_goods_fee(int return_goods_fee) {
		this.return_goods_fee = return_goods_fee;
	}

	public int getPay_way() {
		return pay_way;
	}

	public void setPay_way(int pay_way) {
		this.pay_way = pay_way;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getDelivery_address() {
		return delivery_address;
	}

	public void setDelivery_address(String delivery_address) {
		this.delivery_address = delivery_address;
	}

	public String getDelivery_name() {
		return delivery_name;
	}

	public void setDelivery_name(String delivery_name) {
		this.delivery_name = delivery_name;
	}

	public String getDelivery_mobilephone() {
		return delivery_mobilephone;
	}

	public void setDelivery_mobilephone(String delivery_mobilephone) {
		this.delivery_mobilephone = delivery_mobilephone;
	}

	public String getDeal_way() {
		return deal_way;
	}

	public void setDeal_way(String deal_way) {
		this.deal_way = deal_way;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public String getShipping_company_id() {
		return shipping_company_id;
	}

	public void setShipping_company_id(String shipping_company_id) {
		this.shipping_company_id = shipping_company_id;
	}

	public String getShipping_sn() {
		return shipping_sn;
	}

	public void setShipping_sn(String shipping_sn) {
		this.shipping_sn = shipping_sn;
	}

	public int getDelivery_time() {
		return delivery_time;
	}

	public void setDelivery_time(int delivery_time) {
		this.delivery_time = delivery_time;
	}

	public String getDeal_rule_summary() {
		return deal_rule_summary;
	}

	public void setDeal_rule_summary(String deal_rule_summary) {
		this.deal_rule_summary = deal_rule_summary;
	}

	public int getStatus_order() {
		return status_order;
	}

	public void setStatus_order(int status_order) {
		this.status_order = status_order;
	}

	public int getStatus_pay() {
		return status_pay;
	}

	public void setStatus_pay(int status_pay) {
		this.status_pay = status_pay;
	}

	public int getStatus_delivery() {
		return status_delivery;
	}

	public void setStatus_delivery(int status_delivery) {
		this.status_delivery = status_delivery;
	}

	public int getStatus_feedback() {
		return status_feedback;
	}

	public void setStatus_feedback(int status_feedback) {
		this.status_feedback = status_feedback;
	}

	public int getStatus_refund() {
		return status_refund;
	}

	public void setStatus_refund(int status_refund) {
		this.status_refund = status_refund;
	}

	public int getReceiving_time() {
		return receiving_time;
	}

	public void setReceiving_time(int receiving_time) {
		this.receiving_time = receiving_time;
	}

	public String getEdit_log() {
		return edit_log;
	}

	public void setEdit_log(String edit_log) {
		this.edit_log = edit_log;
	}

	public String getShop_message() {
		return shop_message;
	}

	public void setShop_message(String shop_message) {
		this.shop_message = shop_message;
	}

	public String getTrade_model() {
		return trade_model;
	}

	public void setTrade_model(String trade_model) {
		this.trade_model = trade_model;
	}

	public int getComment_status() {
		return comment_status;
	}

	public void setComment_status(int comment_status) {
		this.comment_status = comment_status;
	}

	public int getFrom_mode() {
		return from_mode;
	}

	public void setFrom_mode(int from_mode) {
		this.from_mode = from_mode;
	}

	public int getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(int is_delete) {
		this.is_delete = is_delete;
	}

	public String getVerify_key() {
		return verify_key;
	}

	public void setVerify_key(String verify_key) {
		this.verify_key = verify_key;
	}

	/**
	 * Returns the stored Object as is; the caller decides its type.
	 */
	public Object getJavaSource() {
		return javaSource;
	}

	public void setJavaSource(Object javaSource) {
		this.javaSource = javaSource;
	}

	public Object getPc() {
		return pc;
	}

	public void setPc(Object pc) {
		this.pc = pc;
	}

	public Object getOrderProductsUserNewModelList() {
		return orderProductsUserNewModelList;
	}

	public void setOrderProductsUserNewModelList(
			Object orderProductsUserNewModelList) {
		this.orderProductsUserNewModelList = orderProductsUserNewModelList;
	}

	public Object getRequirPayMoney() {
		return requirPayMoney;
	}

	public void setRequirPayMoney(Object requirPayMoney) {
		this.requirPayMoney = requirPayMoney;
	}

	public Object getOrderSnList() {
		return orderSnList;
	}

	public void setOrderSnList(Object orderSnList) {
		this.orderSnList = orderSnList;
	}

	public int getOrder_product_total_num() {
		return order_product_total_num;
	}

	public void setOrder_product_total_num(int order_product_total_num) {
		this.order_product_total_num = order_product_total_num;
	}

	/**
	 * Returns the raw double; formatting for display, such as two decimals, is left to the caller.
	 */
	public double getOrder_product_total_fee() {
		return order_product_total_fee;
	}

	public void setOrder_product_total_fee(double order_product_total_fee) {
		this.order_product_total_fee = order_product_total_fee;
	}

	public ShopInfoBean getShop_info() {
		return shop_info;
	}

	public void setShop_info(ShopInfoBean shop_info) {
		this.shop_info = shop_info;
	}

	public BuyGiveActivityBean getBuy_give_activity() {
		return buy_give_activity;
	}

	public void setBuy_give_activity(BuyGiveActivityBean buy_give_activity) {
		this.buy_give_activity = buy_give_activity;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getOrder_current_status() {
		return order_current_status;
	}

	public void setOrder_current_status(int order_current_status) {
		this.order_current_status = order_current_status;
	}

	public String getWap_pay_url() {
		return wap_pay_url;
	}

	public void setWap_pay_url(String wap_pay_url) {
		this.wap_pay_url = wap_pay_url;
	}

	public String getOrder_info_url() {
		return order_info_url;
	}

	public void setOrder_info_url(String order_info_url) {
		this.order_info_url = order_info_url;
	}

	public boolean isDeletable() {
		return deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public int getHas_refunding() {
		return has_refunding;
	}

	public void setHas_refunding(int has_refunding) {
		this.has_refunding = has_refunding;
	}

	public int getExtra_order_time() {
		return extra_order_time;
	}

	public void setExtra_order_time(int extra_order_time) {
		this.extra_order_time = extra_order_time;
	}

	public int getExtra_limit_activity_ttl() {
		return extra_limit_activity_ttl;
	}

	public void setExtra_limit_activity_ttl(int extra_limit_activity_ttl) {
		this.extra_limit_activity_ttl = extra_limit_activity_ttl;
	}

	public int getFlash_sale() {
		return flash_sale;
	}

	public void setFlash_sale(int flash_sale) {
		this.flash_sale = flash_sale;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public String getPay_notice() {
		return pay_notice;
	}

	public void setPay_notice(String pay_notice) {
		this.pay_notice = pay_notice;
	}

	public String getAffirm_delivery_time() {
		return affirm_delivery_time;
	}

	public void setAffirm_delivery_time(String affirm_delivery_time) {
		this.affirm_delivery_time = affirm_delivery_time;
	}

	public int getDeduct_fee() {
		return deduct_fee;
	}

	public void setDeduct_fee(int deduct_fee) {
		this.deduct_fee = deduct_fee;
	}

	public int getBonusPointFee() {
		return bonusPointFee;
	}

	public void setBonusPointFee(int bonusPointFee) {
		this.bonusPointFee = bonusPointFee;
	}

	public List<ProductListBean> getProduct_list() {
		return product_list;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through
	 * getProduct_list.
	 */
	public void setProduct_list(List<ProductListBean> product_list) {
		this.product_list = product_list;
	}

	public List<?> getTagList() {
		return tagList;
	}

	public void setTagList(List<?> tagList) {
		this.tagList = tagList;
	}

	public List<?> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<?> coupon_list) {
		this.coupon_list = coupon_list;
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests only on order_sn: the other object must be an OrderListBean whose
		// order_sn is non-null and equal to this one's. Example: two beans both with order_sn "A1"
		// but different status_order compare equal, while any comparison where the argument's
		// order_sn is null returns false.
		return o != null && (o instanceof OrderListBean)
				&& ((OrderListBean) o).getOrder_sn() != null
				&& ((OrderListBean) o).getOrder_sn().equals(order_sn);

	}

	@Override
	public int hashCode() {

		// Keeps the equals contract: beans equal by order_sn share its hash. Without an order_sn
		// it falls back to the identity hash. Changing order_sn while the bean sits in a HashSet
		// or HashMap key changes its hash, and lookups then miss it.
		if (this.getOrder_sn() != null) {
			return this.getOrder_sn().hashCode();
		} else {
			return super.hashCode();
		}
	}

	/**
	 * Declares no fields, so an instance carries no data beyond being present or null in
	 * buy_give_activity.
	 */
	public static class BuyGiveActivityBean implements Serializable {

		private static final long serialVersionUID = -2130694523116522670L;
	}

	/**
	 * @描述 商店信息
	 */
	public static class ShopInfoBean implements Serializable {
		/**
		 * Versions the nested shop bean separately from the outer class; both must stay stable for
		 * saved instances to load.
		 */
		private static final long serialVersionUID = -4128969271130974608L;

		private String cn_name;
		/**
		 * Kept as a String, while the outer bean's shop_id is an int, so matching the two needs a
		 * conversion such as Integer.parseInt, which throws on null or non-numeric text.
		 */
		private String id;
		private String owner_id;
		private String status;
		private String brand_story;
		private String often_address_name;
		private String often_cell_phone_number;
		/**
		 * level and service_type default to 0 when never set.
		 */
		private int level;
		private String shop_op_type;
		private String remote_area;
		private String shop_type;
		private String freight_desc;
		private String service_im_h5;
		private int service_type;
		private String freight_status;

		// 聊天地址
		private String chat_native;

		/**
		 * Sits beside chat_native as a second, independent chat address; setting one leaves the
		 * other unchanged.
		 */
		private String chat_url;

		/**
		 * Null until setService_qq runs; the list is held by reference like the outer bean's
		 * lists.
		 */
		private List<String> service_qq;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getOwner_id() {
			return owner_id;
		}

		public void setOwner_id(String owner_id) {
			this.owner_id = owner_id;
		}

		public String getCn_name() {
			return cn_name;
		}

		public void setCn_name(String cn_name) {
			this.cn_name = cn_name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getBrand_story() {
			return brand_story;
		}

		public void setBrand_story(String brand_story) {
			this.brand_story = brand_story;
		}

		public String getOften_address_name() {
			return often_address_name;
		}

		public void setOften_address_name(String often_address_name) {
			this.often_address_name = often_address_name;
		}

		public String getOften_cell_phone_number() {
			return often_cell_phone_number;
		}

		public void setOften_cell_phone_number(String often_cell_phone_number) {
			this.often_cell_phone_number = often_cell_phone_number;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getShop_op_type() {
			return shop_op_type;
		}

		public void setShop_op_type(String shop_op_type) {
			this.shop_op_type = shop_op_type;
		}

		public String getFreight_status() {
			return freight_status;
		}

		public void setFreight_status(String freight_status) {
			this.freight_status = freight_status;
		}

		public String getRemote_area() {
			return remote_area;
		}

		public void setRemote_area(String remote_area) {
			this.remote_area = remote_area;
		}

		public String getShop_type() {
			return shop_type;
		}

		public void setShop_type(String shop_type) {
			this.shop_type = shop_type;
		}

		public String getFreight_desc() {
			return freight_desc;
		}

		public void setFreight_desc(String freight_desc) {
			this.freight_desc = freight_desc;
		}

		public String getService_im_h5() {
			return service_im_h5;
		}

		public void setService_im_h5(String service_im_h5) {
			this.service_im_h5 = service_im_h5;
		}

		public int getService_type() {
			return service_type;
		}

		public void setService_type(int service_type) {
			this.service_type = service_type;
		}

		public String getChat_native() {
			return chat_native;
		}

		public void setChat_native(String chat_native) {
			this.chat_native = chat_native;
		}

		public String getChat_url() {
			return chat_url;
		}

		public void setChat_url(String chat_url) {
			this.chat_url = chat_url;
		}

		/**
		 * Returns the same list object that was passed to setService_qq, so edits made through
		 * either reference are seen by both.
		 */
		public List<String> getService_qq() {
			return service_qq;
		}

		public void setService_qq(List<String> service_qq) {
			this.service_qq = service_qq;
		}
	}

}
