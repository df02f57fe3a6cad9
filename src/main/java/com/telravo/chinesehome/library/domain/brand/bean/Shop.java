/*
 * Data bean for one shop: its ids, type flags, name, booth, logo and image, scores and counters,
 * brand, protection codes and the promotion sources attached to it. Those sources are the coupon
 * list, the supplier activity name, prerogative info and bp goods info.
 * convertSimpeShopToActivityBean folds them into labelled ShopActivityBean rows, while
 * getImage_url, checkTip, hasCoupon and isDeocrateShop turn raw fields into display decisions. As
 * an IUserCollection it identifies itself by shop_id and a fixed type string rather than by id.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.user.bean.PrerogativeInfo;
import com.telravo.chinesehome.library.domain.user.usecase.IUserCollection;

import java.util.ArrayList;
import java.util.List;

public class Shop extends BaseBean implements IUserCollection{

    private int id;

    private int type_id;

    private String image_url;//原始Url
    /**
     * Activity rows as supplied; separate from the rows that convertSimpeShopToActivityBean
     * builds, which this field neither reads nor updates.
     */
    private List<ShopActivityBean> shop_activity;
    private int type;
    private int praise_val;

    private int reserve_count;
    private PrerogativeInfo prerogativeInfo;


    private List<CouponList> couponList;

    private BpGoodsInfo bpGoodsInfo;

    private float shop_avg_score;
    private int brand_value;
    private String booth;
    private Brand brand;

    /**
     * String codes matched by checkTip against the entries of tips.
     */
    private List<String> protection_list;

    public String getSupplier_activity_name() {
        return supplier_activity_name;
    }

    public void setSupplier_activity_name(String supplier_activity_name) {
        this.supplier_activity_name = supplier_activity_name;
    }

    /**
     * Read by convertSimpeShopToActivityBean; when non-empty it becomes an "活动" row.
     */
    private String supplier_activity_name;
    
    
    public BpGoodsInfo getBpGoodsInfo() {
        return bpGoodsInfo;
    }

    public void setBpGoodsInfo(BpGoodsInfo bpGoodsInfo) {
        this.bpGoodsInfo = bpGoodsInfo;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponList> couponList) {
        this.couponList = couponList;
    }


    public PrerogativeInfo getPrerogativeInfo() {
        return prerogativeInfo;
    }

    public void setPrerogativeInfo(PrerogativeInfo prerogativeInfo) {
        this.prerogativeInfo = prerogativeInfo;
    }
    



    /**
     * Builds a fresh list on every call, reading state without changing it, in a fixed order: one
     * combined "券" row when couponList is non-empty, then "活动", "特权" and "爆品" rows for each
     * non-empty or non-null source. With no sources set the result is an empty list, not null.
     */
    public List<ShopActivityBean> convertSimpeShopToActivityBean(){

        List<ShopActivityBean> resultList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();

        if(couponList!=null && couponList.size()>0){

            ShopActivityBean shopActivityBean = new ShopActivityBean();
            for(CouponList couponList : couponList){
               // Each coupon adds "满<consume_amount>减<coupon_value> ; ", so two coupons give
               // "满100减10 ; 满200减30 ; ".
               stringBuilder.append("满"+couponList.getConsume_amount()+"减"+couponList.getCoupon_value()+" ; ");
            }
            //去掉最后一个;号
            String couponContent = stringBuilder.toString();
            if(couponContent!=null && couponContent.length()>0){
                // Cutting the last two characters drops the final "; ", so the example becomes
                // "满100减10 ; 满200减30 " and only the separators between coupons remain.
                couponContent = couponContent.substring(0,couponContent.length()-2);
            }
            shopActivityBean.setContent(couponContent);
            shopActivityBean.setName("券");
            resultList.add(shopActivityBean);
        }
        // 清空以防用作他途
        stringBuilder.setLength(0);

        if(!TextUtils.isEmpty(supplier_activity_name)){ //如果有活动名称,默认显示活动名称
            ShopActivityBean activityBean = new ShopActivityBean();
            activityBean.setName("活动");
            activityBean.setContent(supplier_activity_name);
            resultList.add(activityBean);
        }

        if(prerogativeInfo!=null){
            ShopActivityBean activityBean = new ShopActivityBean();
            activityBean.setName("特权");
            // Joins exclusive price, unit and prerogative name, e.g. price 99 and unit "元" give
            // "特权专享价99元, " followed by the name; a null part prints as "null".
            activityBean.setContent("特权专享价" + prerogativeInfo.getExclusive_price() + prerogativeInfo.getPrice_unit()
                    + ", " + prerogativeInfo.getPrerogative_name());
            resultList.add(activityBean);
        }

        if(bpGoodsInfo!=null){
            ShopActivityBean activityBean = new ShopActivityBean();
            activityBean.setName("爆品");
            // Same pattern as the prerogative row, using the special price, unit and goods name.
            activityBean.setContent("预约价" + bpGoodsInfo.getSpecial_price() + bpGoodsInfo.getPrice_unit()
                    + ", " + bpGoodsInfo.getGoods_name());
            resultList.add(activityBean);
        }

        return resultList;
    }
    
    
    /**
     * logo takes priority over image_url in getImage_url.
     */
    public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public float getShop_avg_score() {
        return shop_avg_score;
    }

    public void setShop_avg_score(float shop_avg_score) {
        this.shop_avg_score = shop_avg_score;
    }
    
    /**
     * A nested Shop held only through getShop/setShop; nothing in this class reads it.
     */
    private Shop shop;
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getImage_url() {
        // Prefers logo whenever it is non-empty and falls back to image_url only when logo is null
        // or "".
        return !TextUtils.isEmpty(logo) ? logo : image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    private int praise_num;
    private String shop_name;
    private String name;
    
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
    
    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getBrand_value() {
        return brand_value;
    }

    public void setBrand_value(int brand_value) {
        this.brand_value = brand_value;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    private int comment_count;

    public List<ShopActivityBean> getShop_activity() {
        return shop_activity;
    }

    public void setShop_activity(List<ShopActivityBean> shop_activity) {
        this.shop_activity = shop_activity;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPraise_val() {
        return praise_val;
    }

    public void setPraise_val(int praise_val) {
        this.praise_val = praise_val;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    private int has_coupon;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    private int shop_id;
    private int shop_type_id;

    public List<String> getProtection_list() {
        return protection_list;
    }

    public void setProtection_list(List<String> protection_list) {
        this.protection_list = protection_list;
    }

    /**
     * True only when type_id is exactly 1; any other value counts as false.
     */
    public boolean isDeocrateShop(){
        return type_id==1;
    }
    /**
     * Reads the int has_coupon flag as true only for 1, so 0, 2 or -1 all give false.
     */
    public boolean hasCoupon(){
        return has_coupon==1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Protection codes looked up by position; checkTip's index selects one of these four strings.
     */
    String[] tips = {"1","2","3","4"};

    /**
     * index must be 0 to 3, or tips[index] throws ArrayIndexOutOfBoundsException even when
     * protection_list is empty. For example, index 2 looks for "3", and the loop stops at the
     * first match. A null or empty list returns false.
     */
    public boolean checkTip(int index){
        boolean hasTip = false;
        if(protection_list!=null && !protection_list.isEmpty()){
            for(String tip: protection_list){
                if(tips[index].equals(tip)){
                   hasTip = true; break;}
            }
        }
        return hasTip;
    }


    public int getShop_type_id() {
        return shop_type_id;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    private String logo_url;

	@Override
	public String c_source_id() {
		// Uses shop_id, not id, as the collection source id; concatenating with "" turns 0 into
		// "0".
		return "" + shop_id;
	}

	@Override
	public String c_type_id() {
		// Fixed type identifier returned for every Shop.
		return "7";
	}
}
