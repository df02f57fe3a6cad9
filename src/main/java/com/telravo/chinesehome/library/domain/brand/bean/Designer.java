/*
 * Getter/setter bean for a designer record: identity and profile text, a float shop_avg_score,
 * shop and city fields, an open_status int and a list of GalleryCase entries. master_works,
 * design_cost, the praise and collect fields, supplierVo, city_id, city_name and city_code are all
 * typed Object, so they accept any value type, and readers must check the type before casting.
 * Field declarations are mixed in among the accessors, but Java lets methods use fields declared
 * later in the class, so their order changes nothing.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class Designer extends BaseBean{

    private int id;
    private String head_image_url;
    private String real_name;
    private int work_years;
    private String design_concept;
    /**
     * master_works and design_cost are Object, so either one may hold a string, a number or a
     * structure, depending on whoever set it.
     */
    private Object master_works;
    private Object design_cost;
    /**
     * The four praise and collect values are Object, as in Album, so code shared between the two
     * beans must handle mixed value types the same way.
     */
    private Object praise_num;
    private Object is_praise;
    private Object collected_num;
    private Object is_collected;

    public float getShop_avg_score() {
        return shop_avg_score;
    }

    public void setShop_avg_score(float shop_avg_score) {
        this.shop_avg_score = shop_avg_score;
    }

    /**
     * Reads 0.0 until setShop_avg_score is called, so a designer with no score and one scored zero
     * look the same.
     */
    private float shop_avg_score;
    private String level_name;
    /**
     * Untyped Object; nothing here ties it to supplier_id-style fields in other beans.
     */
    private Object supplierVo;

    /**
     * city_id, city_name and city_code are Object, so an id may be stored as an Integer or a
     * String, and Integer.valueOf(5).equals("5") is false; compare them only after converting to
     * one type.
     */
    private Object city_id;
    private Object city_name;
    private Object city_code;
    /**
     * An int, so it reads 0 when unset, while shop_name and shop_url read null.
     */
    private int shop_id;
    private String shop_name;

    private String shop_url;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    /**
     * Set to 0 explicitly, which is the same as the int default; getOpen_status returns 0 if
     * setOpen_status is never called.
     */
    private int open_status=0;

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    /**
     * Null until setCaseList is called; the getter returns this same list, so changes made through
     * it alter the bean.
     */
    private List<GalleryCase> caseList;


    public Object getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Object praise_num) {
        this.praise_num = praise_num;
    }

    public Object getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(Object collected_num) {
        this.collected_num = collected_num;
    }

    public Object getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(Object is_collected) {
        this.is_collected = is_collected;
    }

    public Object getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(Object is_praise) {
        this.is_praise = is_praise;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getWork_years() {
        return work_years;
    }

    public void setWork_years(int work_years) {
        this.work_years = work_years;
    }

    public String getDesign_concept() {
        return design_concept;
    }

    public void setDesign_concept(String design_concept) {
        this.design_concept = design_concept;
    }


    public Object getMaster_works() {
        return master_works;
    }

    public void setMaster_works(Object master_works) {
        this.master_works = master_works;
    }

    public Object getDesign_cost() {
        return design_cost;
    }

    public void setDesign_cost(Object design_cost) {
        this.design_cost = design_cost;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public Object getSupplierVo() {
        return supplierVo;
    }

    public void setSupplierVo(Object supplierVo) {
        this.supplierVo = supplierVo;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public Object getCity_id() {
        return city_id;
    }

    public void setCity_id(Object city_id) {
        this.city_id = city_id;
    }

    public Object getCity_name() {
        return city_name;
    }

    public void setCity_name(Object city_name) {
        this.city_name = city_name;
    }

    public Object getCity_code() {
        return city_code;
    }

    public void setCity_code(Object city_code) {
        this.city_code = city_code;
    }

    public List<GalleryCase> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<GalleryCase> caseList) {
        this.caseList = caseList;
    }
}
