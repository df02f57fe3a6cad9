/*
 * Holds one feed case record as mutable fields, each with a getter and a setter, and derives three
 * boolean readings from int fields. isCompany, praised and collected read is_shop_create,
 * is_praise and is_collected. getNineImageUrl satisfies NineImageUrl by returning cover_image_url.
 * No method checks or converts a value on the way in, so unset ints read 0 and unset strings and
 * the list read null. The setters may be called in any order.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;

import java.util.List;

public class FeedUsecaseDetail extends BaseBean implements NineImageUrl{

	/**
	 * These ids are strings while id and shop_id are ints, so compare them with equals rather than
	 * ==.
	 */
	private String author_id;
	private String user_id;

	private String area;

	private String auth_name;
	/**
	 * The id and name pairs for design style, design type and house type are set independently, so
	 * nothing keeps an id matched to its name.
	 */
	private int design_style_id;
	private String design_style_name;
	private int design_type_id;
	private String design_type_name;
	private int house_type_id;
	private String house_type_name;
	private String head_image;
	private int is_shop_create;
	/**
	 * Stored as a long, with no unit or conversion applied here.
	 */
	private long create_time;
	private String shop_name;
	private String case_name;
	private int collected_num;
	private String cover_image_url;
	/**
	 * Stored as a double and returned unchanged, with no rounding or currency handling here.
	 */
	private double price;

	/**
	 * Like collected_num, this changes only through its setter, and setIs_praise does not adjust
	 * it.
	 */
	private int praise_num;
	private int shop_id;
	private String description;
	private String content;
	private int id;
	private int is_praise;
	private int is_collected;
	/**
	 * An int with no derived boolean, unlike is_praise and is_collected; FeedDetailInfoMap carries
	 * its own separate is_show.
	 */
	private int is_show;

	/**
	 * The list is stored and returned by reference, so changes made through the getter or the
	 * caller's original list show up in this bean.
	 */
	private List<FeedImageWrap> functionRoomList;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHouse_type_name() {
		return house_type_name;
	}

	public void setHouse_type_name(String house_type_name) {
		this.house_type_name = house_type_name;
	}

	public int getDesign_style_id() {
		return design_style_id;
	}

	public void setDesign_style_id(int design_style_id) {
		this.design_style_id = design_style_id;
	}

	public String getDesign_style_name() {
		return design_style_name;
	}

	public void setDesign_style_name(String design_style_name) {
		this.design_style_name = design_style_name;
	}

	public int getDesign_type_id() {
		return design_type_id;
	}

	public void setDesign_type_id(int design_type_id) {
		this.design_type_id = design_type_id;
	}

	public String getDesign_type_name() {
		return design_type_name;
	}

	public void setDesign_type_name(String design_type_name) {
		this.design_type_name = design_type_name;
	}

	public int getIs_shop_create() {
		return is_shop_create;
	}

	public void setIs_shop_create(int is_shop_create) {
		this.is_shop_create = is_shop_create;
	}

	public int getHouse_type_id() {
		return house_type_id;
	}

	public void setHouse_type_id(int house_type_id) {
		this.house_type_id = house_type_id;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAuth_name() {
		return auth_name;
	}

	public void setAuth_name(String auth_name) {
		this.auth_name = auth_name;
	}

	public String getCase_name() {
		return case_name;
	}

	public void setCase_name(String case_name) {
		this.case_name = case_name;
	}

	public int getCollected_num() {
		return collected_num;
	}

	public void setCollected_num(int collected_num) {
		this.collected_num = collected_num;
	}

	public String getCover_image_url() {
		return cover_image_url;
	}

	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public List<FeedImageWrap> getFunctionRoomList() {
		return functionRoomList;
	}

	public void setFunctionRoomList(List<FeedImageWrap> functionRoomList) {
		this.functionRoomList = functionRoomList;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * True for any nonzero is_shop_create, negatives included: -1 gives true and 0 gives false.
	 * This test differs from praised and collected, which need a positive value.
	 */
	public boolean isCompany() {
		return is_shop_create != 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public int getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(int is_collected) {
		this.is_collected = is_collected;
	}

	/**
	 * Only a positive is_praise counts: 1 gives true, while 0 or -1 gives false.
	 */
	public boolean praised() {
		return is_praise > 0;
	}

	/**
	 * Applies the same rule as praised to is_collected: 2 gives true and 0 gives false.
	 */
	public boolean collected() {
		return is_collected > 0;
	}

	/**
	 * Implements NineImageUrl with the cover image, so setCover_image_url also changes what this
	 * interface reports, and a null cover yields null.
	 */
	@Override
	public String getNineImageUrl() {
		return cover_image_url;
	}

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}
}
