/*
 * Holds the details of one product: prices and money amounts as strings, display flags as ints,
 * plus nested beans and lists that are filled in through plain setters and read back through
 * getters. Setters do no validation, and getters return the stored reference without copying. A
 * few accessors derive values from stored fields: the oversea check, the time-window check, the
 * numbered description text and the first head image. The attribute-key getter also links each
 * value back to its key every time it is called. None of these read a clock or the network, so
 * every answer depends only on what was set before the call.
 */
package com.priletor.microshop.model;

import com.calravo.core.utils.collection.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every non-transient field travels with the object, including the
 * nested beans and lists, and each of those must itself be serializable for serialization to
 * succeed.
 */
public class ProductBean implements Serializable {

    /**
     * Pinned so that serialized instances stay readable after fields are added or reordered;
     * changing it makes previously serialized objects fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2360734083370064164L;
    /** 跨境海淘商品，1:海淘商品 **/
    String ORDER_TYPE_OVERSEA = "1";
    private String version;
    private String status;
    /**
     * The price and money fields here and below are kept as String and never parsed in this class.
     * Format, rounding and any currency text are exactly what the setter received, so callers must
     * parse before comparing or doing arithmetic.
     */
    private String original_price; // 市场价
    private String product_id;
    private String taobao_id;
    private String cid;
    private String title; // 大标题
    private String sales_price; // 销售价
    private String sales_price_real; // 销售价限时促销
    private String salesPrice_backUp; // 账户相关的返现金额 含VIP
    private String product_referred; // 推荐人
    private String get_commission_money;// dp赚后的佣金
    private String experience_get_commission_money; // 体验价格下的赚多少钱
    private String save_money;// dp赚后的省钱
    private String ad_coupon_price;// 精准活动价格
    private String productTitle;
    private String description;

    /**
     * The int flags in this class default to 0 when no setter is called, so an absent value reads
     * the same as an explicit 0.
     */
    private int is_shipping;
    private String video_url;
    private int high_price_points;
    private int low_price_points;

    private String points;
    private String points_desc;
    private boolean is_hb; //是花呗商品

    /**
     * Nested beans are null until set, and the getter hands out the same instance. Changes made
     * through a returned bean are therefore visible through this product.
     */
    private CategoryBean category;

    private String buy_num; //销量


    // 返现最低与最高价
    private String low_price;
    /**
     * Paired with low_price as a range, but nothing here checks that low is not above high or that
     * either parses as a number.
     */
    private String high_price;


    /**
     * Stored as given; negative values are not rejected or clamped.
     */
    private int stocks; // 商品剩余库存量
    private String cargo_src; //来源
    private String cargo_src_name; //来源

    //限时抢购
    private TimeLimitedBuyingBean time_limited_buying;

    private String freight_status;
    /**
     * isOversea compares this with "1" by exact string match, so null, "01" or " 1" all count as
     * not oversea.
     */
    private String is_oversea_product;// 是否是跨境海淘商品，1:海淘商品

    private String product_type;

    private String brand_commitment_url; //品牌承诺
    private int commitment_type;
    private String commitment_url;
    private int is_no_reason_return; // 是否七天无理由退货，0：不是，1：是(界面会显示“7天无理由退款”)
    private int is_fast_delivery;// 是否极速发货(1显示)
    private int is_tested;// 是否亲测
    private String product_des; // 商品描述简短（非跨境商品显示）
    private int is_qualified;// 经检验合格,是否显示icon，1:是
    private int is_compensated;// 获品质赔付，是否显示icon，1:是
    private int is_show_but;// 包邮计划是否显示按钮

    private ServiceInfoNewBean service_info_new;

    //是否顶店
    private int is_validated_shop;

    private String delivery_type;// 是否支持次日达，0:不支持，1:支持

    private String freight_desc; // 海淘商品运费显示

    // 判断该商品能购买几件
    private int product_buy_limit;

    // 商品编辑模式，默认 0 = 普通模式，1 = 简单编辑模式
    private int edit_mode;

    // 商品规格参数
    private String param_description;
    // 图文详情列表
    private String descriptionImgJson;
    // 店铺介绍详情列表
    private String descriptionShopJson;
    // 商品介绍详情列表
    private Object descriptionProductJson;
    // 质检报告详情列表
    private String inspectionJson;

    private SimpleEditInfoBean simple_edit_info;

    //商品详情摘要部分
    private ProductSummaryInfoBean productSummaryInfo;

    /**
     * getProductHeadImg reads element 0 of this list. The order the setter supplies decides which
     * image is treated as the head image.
     */
    private List<String> image_urls_head;
    private String image_urls_head_for_ios_share; // 测试异形图
    private String share_url;//微信分享
    private String share_url_args;
    private String product_material;
    // 物流费用
    private String freight_new_desc;

    // 满免物流点击需要的信息
    private String freight_full_free;

    private String ad_coupon_id;

    // 品牌信息
    private ShopBrandBean shop_brand;

    // 品牌类型
    private String shop_brand_type;

    // 商品分值
    private String score;


    // 活动信息
    private ActivityInfoBean activity_info;
    // 最优评论
    private BestCommentBean best_comment;
    private BtnCtrlShowBean btnCtrlShow;
    // 分期信息
    private InstallmentInfoBean installment_info;
    // 品牌方店铺信息
    private ShopSignInfoBean shop_sign_info;

    /**
     * Kept as text and never compared in this class. Only the three ad_* longs below take part in
     * a time check.
     */
    private String product_offline_time;

    private String product_sale_image;

    private String product_sale_text;

    private String ad_coupon_low_price;
    private String ad_coupon_high_price;

    private String brand_id;

    private RequestDataBean requestDataBean;

    private String shop_id;

    private ShopInfoBean shop_info;

    private String description_similar;

    private QuestionBean question;

    private DiscountWaterMarkBean ad_discount_info;

    // 商品分享手续费
    private CommissionBean commission;

    /**
     * Unlike attr_keys, this getter returns the list untouched and sets no back-links on its
     * elements.
     */
    private List<SkuArrayBean> sku_array;

    /**
     * Read through getAttr_keys, which writes a back-reference into each value on every call.
     * Reading the field directly inside the class skips that step.
     */
    private List<AttrKeysBean> attr_keys;

    private List<?> rect_head_url; //暂时无用

    private List<?> size_params; //暂时无用

    /**
     * Source for getProductDesc. Entry order becomes the numbering order, and null or empty gives
     * the fixed fallback text.
     */
    private List<String> describe;

    private List<String> product_service_info;

    private List<?> special_list;

    private String postage_name;//海淘后面的邮费文案
    private String postage_url;//海淘后面的邮费文案的链接

    private String low_get_commission_money;//前台返现金额
    /**
     * Together with the two fields below, this field has no access modifier, so classes in the
     * same package can read and write it without going through the accessors.
     */
    String low_score;//前台分值

    String high_get_commission_money;//前台高免返现金额
    String high_score;//前台高免分值

    /**
     * isNotTGPeriod compares these three raw longs directly with no unit conversion, so all three
     * must come from the same clock and unit. Left unset they are all 0.
     */
    long ad_start_timestamp; //固定时间
    long ad_end_timestamp;    //固定时间
    long ad_now_timestamp;    //当前时间

    public DiscountWaterMarkBean getAd_discount_info() {
        return ad_discount_info;
    }

    public void setAd_discount_info(DiscountWaterMarkBean ad_discount_info) {
        this.ad_discount_info = ad_discount_info;
    }

    /**
     * Returns false only when the now value lies strictly inside the start and end window, and
     * true otherwise. For example, with start 100 and end 200, a now of 150 gives false, while
     * 100, 200 or 250 give true. With all three unset (0) the result is true.
     */
    public boolean isNotTGPeriod() {
        boolean ret = true;
        long start = ad_start_timestamp;
        long end = ad_end_timestamp;
        long from = ad_now_timestamp;
        // Strict comparisons make both boundaries count as outside the window. If start is not
        // below end, no now value can satisfy both tests, so the method returns true.
        if (from > start && from < end) {
            ret = false;
        }
        return ret;
    }

    public long getAd_start_timestamp() {
        return ad_start_timestamp;
    }

    public void setAd_start_timestamp(long ad_start_timestamp) {
        this.ad_start_timestamp = ad_start_timestamp;
    }

    public long getAd_end_timestamp() {
        return ad_end_timestamp;
    }

    public void setAd_end_timestamp(long ad_end_timestamp) {
        this.ad_end_timestamp = ad_end_timestamp;
    }

    public long getAd_now_timestamp() {
        return ad_now_timestamp;
    }

    /**
     * Nothing here refreshes this value. isNotTGPeriod uses whatever was last set, so a stale now
     * value gives a stale answer.
     */
    public void setAd_now_timestamp(long ad_now_timestamp) {
        this.ad_now_timestamp = ad_now_timestamp;
    }

    public String getShop_brand_type() {
        return shop_brand_type;
    }

    public void setShop_brand_type(String shop_brand_type) {
        this.shop_brand_type = shop_brand_type;
    }

    public ShopBrandBean getShop_brand() {
        return shop_brand;
    }

    public void setShop_brand(ShopBrandBean shop_brand) {
        this.shop_brand = shop_brand;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAd_coupon_id() {
        return ad_coupon_id;
    }

    public void setAd_coupon_id(String ad_coupon_id) {
        this.ad_coupon_id = ad_coupon_id;
    }

    public String getSave_money() {
        return save_money;
    }

    public void setSave_money(String save_money) {
        this.save_money = save_money;
    }

    public String getGet_commission_money() {
        return get_commission_money;
    }

    public void setGet_commission_money(String get_commission_money) {
        this.get_commission_money = get_commission_money;
    }

    public String getAd_coupon_price() {
        return ad_coupon_price;
    }

    public void setAd_coupon_price(String ad_coupon_price) {
        this.ad_coupon_price = ad_coupon_price;
    }

    public String getExperience_get_commission_money() {
        return experience_get_commission_money;
    }

    public void setExperience_get_commission_money(String experience_get_commission_money) {
        this.experience_get_commission_money = experience_get_commission_money;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public MaterialFaq getFaq() {
        return faq;
    }

    public void setFaq(MaterialFaq faq) {
        this.faq = faq;
    }

    /**
     * Java allows fields to be declared anywhere in the class body, so declaring this one after
     * its accessors changes nothing. The same holds for the other fields placed between methods
     * below.
     */
    private MaterialFaq faq;

    public List<String> getDescribe() {
        return describe;
    }

    public void setDescribe(List<String> describe) {
        this.describe = describe;
    }

    private String overseaServiceImageUrl;

    public String getOverseaServiceImageUrl() {
        return overseaServiceImageUrl;
    }

    public void setOverseaServiceImageUrl(String overseaServiceImageUrl) {
        this.overseaServiceImageUrl = overseaServiceImageUrl;
    }

    public String getOverseaServiceImageJumpUrl() {
        return overseaServiceImageJumpUrl;
    }

    public void setOverseaServiceImageJumpUrl(String overseaServiceImageJumpUrl) {
        this.overseaServiceImageJumpUrl = overseaServiceImageJumpUrl;
    }

    /**
     * A float field that defaults to 0.0f when never set. Callers that divide by this scale must
     * handle 0 themselves.
     */
    public float getOverseaServiceImageScale() {
        return overseaServiceImageScale;
    }

    public void setOverseaServiceImageScale(float overseaServiceImageScale) {
        this.overseaServiceImageScale = overseaServiceImageScale;
    }

    private String overseaServiceImageJumpUrl;
    private float overseaServiceImageScale;

    public RequestDataBean getRequestDataBean() {
        return requestDataBean;
    }

    public void setRequestDataBean(RequestDataBean requestDataBean) {
        this.requestDataBean = requestDataBean;
    }

    public String getDescription_similar() {
        return description_similar;
    }

    public void setDescription_similar(String description_similar) {
        this.description_similar = description_similar;
    }

    public String getAd_coupon_low_price() {
        return ad_coupon_low_price;
    }

    public void setAd_coupon_low_price(String ad_coupon_low_price) {
        this.ad_coupon_low_price = ad_coupon_low_price;
    }

    public String getAd_coupon_high_price() {
        return ad_coupon_high_price;
    }

    public void setAd_coupon_high_price(String ad_coupon_high_price) {
        this.ad_coupon_high_price = ad_coupon_high_price;
    }


    public String getProduct_material() {
        return product_material;
    }

    public void setProduct_material(String product_material) {
        this.product_material = product_material;
    }

    /**
     * Calls equals on the constant rather than on the field, so a null is_oversea_product returns
     * false instead of throwing. Only the exact string "1" returns true.
     */
    public boolean isOversea() {
        return ORDER_TYPE_OVERSEA.equals(getIs_oversea_product());
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTaobao_id() {
        return taobao_id;
    }

    public void setTaobao_id(String taobao_id) {
        this.taobao_id = taobao_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_referred() {
        return product_referred;
    }

    public void setProduct_referred(String product_referred) {
        this.product_referred = product_referred;
    }

    public int getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(int is_shipping) {
        this.is_shipping = is_shipping;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }


    public String getSales_price_real() {
        return sales_price_real;
    }

    public void setSales_price_real(String sales_price_real) {
        this.sales_price_real = sales_price_real;
    }

    public String getSalesPrice_backUp() {
        return salesPrice_backUp;
    }

    public void setSalesPrice_backUp(String salesPrice_backUp) {
        this.salesPrice_backUp = salesPrice_backUp;
    }

    public String getLow_price() {
        return low_price;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public String getHigh_price() {
        return high_price;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public int getStocks() {
        return stocks;
    }

    public void setStocks(int stocks) {
        this.stocks = stocks;
    }

    public String getCargo_src() {
        return cargo_src;
    }

    public void setCargo_src(String cargo_src) {
        this.cargo_src = cargo_src;
    }

    public String getCargo_src_name() {
        return cargo_src_name;
    }

    public void setCargo_src_name(String cargo_src_name) {
        this.cargo_src_name = cargo_src_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getFreight_status() {
        return freight_status;
    }

    public void setFreight_status(String freight_status) {
        this.freight_status = freight_status;
    }

    public String getIs_oversea_product() {
        return is_oversea_product;
    }

    public void setIs_oversea_product(String is_oversea_product) {
        this.is_oversea_product = is_oversea_product;
    }

    public String getMax_version() {
        return max_version;
    }

    public void setMax_version(String max_version) {
        this.max_version = max_version;
    }

    public TimeLimitedBuyingBean getTime_limited_buying() {
        return time_limited_buying;
    }

    public void setTime_limited_buying(TimeLimitedBuyingBean time_limited_buying) {
        this.time_limited_buying = time_limited_buying;
    }

    private String max_version;

    public String getParam_description() {
        return param_description;
    }

    public void setParam_description(String param_description) {
        this.param_description = param_description;
    }

    public String getDescriptionImgJson() {
        return descriptionImgJson;
    }

    public void setDescriptionImgJson(String descriptionImgJson) {
        this.descriptionImgJson = descriptionImgJson;
    }

    public String getDescriptionShopJson() {
        return descriptionShopJson;
    }

    public void setDescriptionShopJson(String descriptionShopJson) {
        this.descriptionShopJson = descriptionShopJson;
    }

    /**
     * Typed as Object, unlike the String siblings around it. Callers must check the runtime type
     * before casting, since the setter accepts anything.
     */
    public Object getDescriptionProductJson() {
        return descriptionProductJson;
    }

    public void setDescriptionProductJson(Object descriptionProductJson) {
        this.descriptionProductJson = descriptionProductJson;
    }

    public String getInspectionJson() {
        return inspectionJson;
    }

    public void setInspectionJson(String inspectionJson) {
        this.inspectionJson = inspectionJson;
    }

    public int getEdit_mode() {
        return edit_mode;
    }

    public void setEdit_mode(int edit_mode) {
        this.edit_mode = edit_mode;
    }

    public SimpleEditInfoBean getSimple_edit_info() {
        return simple_edit_info;
    }

    public void setSimple_edit_info(SimpleEditInfoBean simple_edit_info) {
        this.simple_edit_info = simple_edit_info;
    }

    public ProductSummaryInfoBean getProductSummaryInfo() {
        return productSummaryInfo;
    }

    public void setProductSummaryInfo(ProductSummaryInfoBean productSummaryInfo) {
        this.productSummaryInfo = productSummaryInfo;
    }

    public String getImage_urls_head_for_ios_share() {
        return image_urls_head_for_ios_share;
    }

    public void setImage_urls_head_for_ios_share(String image_urls_head_for_ios_share) {
        this.image_urls_head_for_ios_share = image_urls_head_for_ios_share;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_url_args() {
        return share_url_args;
    }

    public void setShare_url_args(String share_url_args) {
        this.share_url_args = share_url_args;
    }

    public String getProduct_offline_time() {
        return product_offline_time;
    }

    public void setProduct_offline_time(String product_offline_time) {
        this.product_offline_time = product_offline_time;
    }

    public String getProduct_sale_image() {
        return product_sale_image;
    }

    public void setProduct_sale_image(String product_sale_image) {
        this.product_sale_image = product_sale_image;
    }

    public String getProduct_sale_text() {
        return product_sale_text;
    }

    public void setProduct_sale_text(String product_sale_text) {
        this.product_sale_text = product_sale_text;
    }

    public CommissionBean getCommission() {
        return commission;
    }

    public void setCommission(CommissionBean commission) {
        this.commission = commission;
    }

    public int getIs_validated_shop() {
        return is_validated_shop;
    }

    public void setIs_validated_shop(int is_validated_shop) {
        this.is_validated_shop = is_validated_shop;
    }

    public int getIs_no_reason_return() {
        return is_no_reason_return;
    }

    public void setIs_no_reason_return(int is_no_reason_return) {
        this.is_no_reason_return = is_no_reason_return;
    }

    public int getIs_fast_delivery() {
        return is_fast_delivery;
    }

    public void setIs_fast_delivery(int is_fast_delivery) {
        this.is_fast_delivery = is_fast_delivery;
    }

    public int getIs_tested() {
        return is_tested;
    }

    public void setIs_tested(int is_tested) {
        this.is_tested = is_tested;
    }

    public String getProduct_des() {
        return product_des;
    }

    public void setProduct_des(String product_des) {
        this.product_des = product_des;
    }

    public int getIs_show_but() {
        return is_show_but;
    }

    public void setIs_show_but(int is_show_but) {
        this.is_show_but = is_show_but;
    }

    public int getIs_qualified() {
        return is_qualified;
    }

    public void setIs_qualified(int is_qualified) {
        this.is_qualified = is_qualified;
    }

    public int getIs_compensated() {
        return is_compensated;
    }

    public void setIs_compensated(int is_compensated) {
        this.is_compensated = is_compensated;
    }

    public String getBrand_commitment_url() {
        return brand_commitment_url;
    }

    public void setBrand_commitment_url(String brand_commitment_url) {
        this.brand_commitment_url = brand_commitment_url;
    }

    public int getCommitment_type() {
        return commitment_type;
    }

    public void setCommitment_type(int commitment_type) {
        this.commitment_type = commitment_type;
    }

    public String getCommitment_url() {
        return commitment_url;
    }

    public void setCommitment_url(String commitment_url) {
        this.commitment_url = commitment_url;
    }

    public ServiceInfoNewBean getService_info_new() {
        return service_info_new;
    }

    public void setService_info_new(ServiceInfoNewBean service_info_new) {
        this.service_info_new = service_info_new;
    }

    public int getHigh_price_points() {
        return high_price_points;
    }

    public void setHigh_price_points(int high_price_points) {
        this.high_price_points = high_price_points;
    }

    public int getLow_price_points() {
        return low_price_points;
    }

    public void setLow_price_points(int low_price_points) {
        this.low_price_points = low_price_points;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPoints_desc() {
        return points_desc;
    }

    public void setPoints_desc(String points_desc) {
        this.points_desc = points_desc;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public String getFreight_new_desc() {
        return freight_new_desc;
    }

    public void setFreight_new_desc(String freight_new_desc) {
        this.freight_new_desc = freight_new_desc;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public BestCommentBean getBest_comment() {
        return best_comment;
    }

    public void setBest_comment(BestCommentBean best_comment) {
        this.best_comment = best_comment;
    }

    public BtnCtrlShowBean getBtnCtrlShow() {
        return btnCtrlShow;
    }

    public void setBtnCtrlShow(BtnCtrlShowBean btnCtrlShow) {
        this.btnCtrlShow = btnCtrlShow;
    }

    public InstallmentInfoBean getInstallment_info() {
        return installment_info;
    }

    public void setInstallment_info(InstallmentInfoBean installment_info) {
        this.installment_info = installment_info;
    }

    /**
     * Bean-style boolean getter; the "is" prefix is added in front of the field name as it stands.
     */
    public boolean isIs_hb() {
        return is_hb;
    }

    public void setIs_hb(boolean is_hb) {
        this.is_hb = is_hb;
    }

    public ShopSignInfoBean getShop_sign_info() {
        return shop_sign_info;
    }

    public void setShop_sign_info(ShopSignInfoBean shop_sign_info) {
        this.shop_sign_info = shop_sign_info;
    }

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopInfoBean shop_info) {
        this.shop_info = shop_info;
    }

    public String getFreight_desc() {
        return freight_desc;
    }

    public void setFreight_desc(String freight_desc) {
        this.freight_desc = freight_desc;
    }

    public int getProduct_buy_limit() {
        return product_buy_limit;
    }

    public void setProduct_buy_limit(int product_buy_limit) {
        this.product_buy_limit = product_buy_limit;
    }

    public List<String> getImage_urls_head() {
        return image_urls_head;
    }

    public void setImage_urls_head(List<String> image_urls_head) {
        this.image_urls_head = image_urls_head;
    }

    /**
     * A getter with a side effect: on each call it walks every key and passes that key to
     * setAttKey on each of the key's values, and only then returns the stored list. Calling it
     * again repeats the same calls with the same arguments.
     */
    public List<AttrKeysBean> getAttr_keys() {
        if (attr_keys != null) {
            for (AttrKeysBean attrKeysBean : attr_keys) {
                List<AttrKeysBean.AttrValuesBean> attrValuesBeans = attrKeysBean.getAttr_values();
                // A key with a null values list is skipped rather than treated as an error, and
                // the remaining keys are still processed.
                if (attrValuesBeans == null)
                    continue;
                for (AttrKeysBean.AttrValuesBean valuesBean : attrValuesBeans) {
                    // Null entries inside a values list are skipped, so a list such as [v1, null,
                    // v2] links v1 and v2 only.
                    if (valuesBean == null)
                        continue;
                    // Passes the enclosing key bean itself, not a copy, so the value and this
                    // product's list refer to the same key instance.
                    valuesBean.setAttKey(attrKeysBean);
                }
            }
        }
        // Returns the same list reference that was stored, now with the values linked. A null
        // field returns null and no linking happens.
        return attr_keys;
    }

    /**
     * Stores the reference only. The values are not linked to their keys until getAttr_keys is
     * next called.
     */
    public void setAttr_keys(List<AttrKeysBean> attr_keys) {
        this.attr_keys = attr_keys;
    }

    public List<SkuArrayBean> getSku_array() {
        return sku_array;
    }

    public void setSku_array(List<SkuArrayBean> sku_array) {
        this.sku_array = sku_array;
    }

    public List<?> getRect_head_url() {
        return rect_head_url;
    }

    public void setRect_head_url(List<?> rect_head_url) {
        this.rect_head_url = rect_head_url;
    }

    public List<?> getSize_params() {
        return size_params;
    }

    public void setSize_params(List<?> size_params) {
        this.size_params = size_params;
    }

    public List<String> getProduct_service_info() {
        return product_service_info;
    }

    public void setProduct_service_info(List<String> product_service_info) {
        this.product_service_info = product_service_info;
    }

    public List<?> getSpecial_list() {
        return special_list;
    }

    public void setSpecial_list(List<?> special_list) {
        this.special_list = special_list;
    }

    public String getPostage_name() {
        return postage_name;
    }

    public void setPostage_name(String postage_name) {
        this.postage_name = postage_name;
    }

    public String getPostage_url() {
        return postage_url;
    }

    public void setPostage_url(String postage_url) {
        this.postage_url = postage_url;
    }

    public String getLow_get_commission_money() {
        return low_get_commission_money;
    }

    public void setLow_get_commission_money(String low_get_commission_money) {
        this.low_get_commission_money = low_get_commission_money;
    }

    public String getHigh_get_commission_money() {
        return high_get_commission_money;
    }

    public void setHigh_get_commission_money(String high_get_commission_money) {
        this.high_get_commission_money = high_get_commission_money;
    }

    public String getLow_score() {
        return low_score;
    }

    public void setLow_score(String low_score) {
        this.low_score = low_score;
    }

    public String getHigh_score() {
        return high_score;
    }

    public void setHigh_score(String high_score) {
        this.high_score = high_score;
    }

    public String getFreight_full_free() {
        return freight_full_free;
    }

    public void setFreight_full_free(String freight_full_free) {
        this.freight_full_free = freight_full_free;
    }


    /**
     * Builds one string that numbers each describe entry from 1, with no separator between
     * entries. For example, ["a","b"] gives "1.a2.b". When CollectionUtils.isEmpty(getDescribe()) is true, it
     * returns a fixed fallback sentence and does not build a list. A null element is appended as
     * the text "null".
     */
    public String getProductDesc() {
        // getDescribe is checked once here and then read again on every loop iteration. A list
        // replaced between calls would be read partly from each.
        if (CollectionUtils.isEmpty(getDescribe())) {
            return "购买特价好物，品味优质生活";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getDescribe().size(); i++) {
            String des = getDescribe().get(i);
            // i + 1 goes through StringBuilder.append(int), so the numbers are plain decimal: a
            // list of ten entries ends with "10." followed by the tenth entry.
            sb.append(i + 1).append(".").append(des);
        }
        return sb.toString();
    }

    /**
     * Returns the first head image URL. When CollectionUtils.isEmpty(getImage_urls_head()) is true, it returns ""
     * and never null. Callers that need a non-empty URL must check for "".
     */
    public String getProductHeadImg() {
        // The same emptiness test as in getProductDesc, so a null list and an empty list both give
        // "".
        if (CollectionUtils.isEmpty(getImage_urls_head())) {
            return "";
        }

        // Element 0 is returned as stored, so a list whose first entry is null yields null here
        // even though the list is not empty.
        return (getImage_urls_head().get(0));
    }

}
