/*
 * Holds one home feed item as parsed fields, plus a few derived values. getItemType picks a row
 * kind from the advertisement and indicator title. getPrice and getDefaultPrice turn the raw price
 * string into display text, and getCase_name falls back to the title. c_source_id and c_type_id
 * use type_id to choose what the IUserCollection methods report. The int flags is_collected,
 * is_praise and is_essence are read as booleans, and HomeFeed extends this class with its own row
 * kinds.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.user.usecase.IUserCollection;

import java.util.List;

public class Feed extends BaseBean implements IUserCollection {

    public int getCover_image_height() {
        return cover_image_height;
    }

    public void setCover_image_height(int cover_image_height) {
        this.cover_image_height = cover_image_height;
    }

    public int getCover_image_width() {
        return cover_image_width;
    }

    public void setCover_image_width(int cover_image_width) {
        this.cover_image_width = cover_image_width;
    }

    /**
     * Separate from type_id: getItemType, c_source_id and c_type_id never read this field.
     */
    private int type;

    private String id;

    private String image_id;
    private String area;
    private String case_id;
    private int design_style_id; // 效果图 公装风格
    private String design_style_name; // 效果图 公装风格
    private int house_type_id;
    private String house_type_name;
    private long create_time;
    private long update_time;
    private int favorite;
    private int is_praise;

    private String price;
    private int praise_num;
    private int clicks;
    private String shop_name;
    private String title;
    private String case_name;
    private String head_image;
    private String auth_name;
    private String user_id;
    private int collected_num;
    private int is_collected;
    private String cover_image_url;
    private String image_url;
    // Advertisement
    private HomeOperate advertisement;

    // indicator
    private String indicatorTitle;

    private int packet_type_id;

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    private int shop_id;

    private List<String> tagList;

    private int cover_image_height; // 热评图尺寸

    private int cover_image_width; // 热评图尺寸

    /**
     * True for any non-null HomeOperate, whatever it holds, and this is the first test that
     * getItemType makes.
     */
    public boolean isAdvertisement() {
        return advertisement != null;
    }

    public String getIndicatorTitle() {
        return indicatorTitle;
    }

    public void setIndicatorTitle(String indicatorTitle) {
        this.indicatorTitle = indicatorTitle;
    }

    private String description;

    public String getMito_title() {
        return mito_title;
    }

    public void setMito_title(String mito_title) {
        this.mito_title = mito_title;
    }

    private String mito_title;

    /**
     * Any positive is_collected counts as collected, so 1 and 2 both give true, while 0 or a
     * negative value gives false.
     */
    public boolean collected() {
        return is_collected > 0;
    }

    /**
     * Any positive is_praise counts as praised, and hasPraised gives the same answer.
     */
    public boolean praised() {
        return is_praise > 0;
    }

    private int is_essence;

    /**
     * Unlike collected and praised, only exactly 1 counts here, so an is_essence of 2 gives false.
     */
    public boolean isEssience() {
        return is_essence == 1;
    }

    /**
     * The advertisement is tested first, so a non-null advertisement gives 2 even when an
     * indicator title is set. Otherwise a null or empty indicatorTitle gives 1 and any non-empty
     * one gives 1000. Setting indicatorTitle back to "" therefore turns an indicator row into a
     * plain row again.
     */
    @Override
    public int getItemType() {
        return isAdvertisement() ? 2 : (TextUtils.isEmpty(getIndicatorTitle()) ? 1 :1000);
    }

    private String name;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Reads image_Url, which is a separate field from image_url; the two are set and read on their
     * own and neither falls back to the other.
     */
    public String getImage_Url() {
        return image_Url;
    }

    public void setImage_Url(String image_Url) {
        this.image_Url = image_Url;
    }

    private String image_Url;

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(int collected_num) {
        this.collected_num = collected_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * height and width are separate from cover_image_height and cover_image_width, and each pair
     * has its own accessors.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private int height;

    private int width;

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_essence() {
        return is_essence;
    }

    public void setIs_essence(int is_essence) {
        this.is_essence = is_essence;
    }

    public int getNum_count() {
        return num_count;
    }

    public void setNum_count(int num_count) {
        this.num_count = num_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDesign_style_id() {
        return design_style_id;
    }

    public void setDesign_style_id(int design_style_id) {
        this.design_style_id = design_style_id;
    }

    private int num_count;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    private int sort;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getHouse_type_id() {
        return house_type_id;
    }

    public void setHouse_type_id(int house_type_id) {
        this.house_type_id = house_type_id;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    private int type_id;

    public int getPacket_type_id() {
        return packet_type_id;
    }

    public void setPacket_type_id(int packet_type_id) {
        this.packet_type_id = packet_type_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCase_name() {
        // Falls back to title when case_name is null or empty, so an item with only a title still
        // shows a name. setCase_name stores the raw value and the fallback is applied on every
        // read.
        return TextUtils.isEmpty(case_name) ? title : case_name;
    }

    public void setCase_name(String case_name) {
        this.case_name = case_name;
    }

    public HomeOperate getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(HomeOperate advertisement) {
        this.advertisement = advertisement;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public boolean hasPraised() {
        return praised();
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    /**
     * Turns the raw price string into display text, switching to units of 万 once the price reaches
     * 1000.
     */
    public String getPrice() {
        String price1 = "";
        // 单位 元
        if (!TextUtils.isEmpty(price)) {
            // Float.valueOf throws NumberFormatException for a non-numeric price. Otherwise the
            // value is scaled to units of 10000.
            float pri = Float.valueOf(price)/10000;
            // 0.1 of 10000 is 1000, so prices of 1000 and up become one-decimal 万 text: "25000"
            // gives 2.5, shown as "2.5万", "12345" rounds to "1.2万" and "1000" gives "0.1万". Below
            // the threshold the raw string keeps its digits and gains 元, so "800" gives "800元".
            if(pri >= 0.1F){
                return String.format("%.1f万", pri);
            } else {
                return price+"元";
            }
        }
        // A null or empty price skips parsing and gives the empty string.
        return price1;
    }

    /**
     * Same threshold as getPrice, but values under 1000 keep their raw number with no unit, so
     * 800 becomes "800"; the caller adds 元. A null or empty price gives "".
     */
    public String getDefaultPrice() {
        String price1 = "";
        if (!TextUtils.isEmpty(price)) {
            // Parsing here is the same as in getPrice, so a non-numeric price throws
            // NumberFormatException here as well.
            float pri = Float.valueOf(price)/10000;
            if(pri >= 0.1F){
                return String.format("%.1f万", pri);
            } else {
                return price;
            }
        }
        return price1;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesign_style_name() {
        return design_style_name;
    }

    public void setDesign_style_name(String design_style_name) {
        this.design_style_name = design_style_name;
    }

    public String getHouse_type_name() {
        return house_type_name;
    }

    public void setHouse_type_name(String house_type_name) {
        this.house_type_name = house_type_name;
    }

    // 存储类型==1
    public static final int TYPE_USE_CASE = 1;
    // 存储类型==4 (4 图片)
    public static final int TYPE_SHOW_PICTURE = 4;

    // 存储类型==5 (5 日记，既作品)
    public static final int TYPE_HOUSE_DIARY = 5;

    /**
     * A type_id of 4 (TYPE_SHOW_PICTURE) or 5 (TYPE_HOUSE_DIARY) answers with id. Every other
     * type_id, including 0 from an unset field, answers with case_id, so a use-case item is
     * identified by case_id and not by id.
     */
    @Override
    public String c_source_id() {
        return type_id == TYPE_SHOW_PICTURE ? id : (type_id == TYPE_HOUSE_DIARY ? id : case_id);
    }

    /**
     * 4 stays "4", 5 becomes "13", and any other type_id becomes "1". The two tests must match
     * those in c_source_id, or the id and its type string would disagree.
     */
    @Override
    public String c_type_id() {
        return type_id == TYPE_SHOW_PICTURE ? "4" : (type_id == TYPE_HOUSE_DIARY ? "13" : "1");
    }

    private int is_shop_create;

    public int getIs_shop_create() {
        return is_shop_create;
    }

    public void setIs_shop_create(int is_shop_create) {
        this.is_shop_create = is_shop_create;
    }

    public int getImage_count() {
        return image_count;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    private int image_count;
}
