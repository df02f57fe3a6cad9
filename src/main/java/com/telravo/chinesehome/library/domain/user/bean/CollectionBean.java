/*
 * Mutable bean for one collected entry: a single article, author name and avatar, creation time,
 * ids and type, and separate lists of cases, goods, images, shops and themes. Getters return the
 * stored list reference itself and setters keep the caller's list, so a change made through either
 * side shows in both; any list left unset is null.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.user.ImageVoList;
import com.telravo.chinesehome.library.domain.brand.bean.Product;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;
import com.telravo.chinesehome.library.domain.home.bean.Artical;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

import java.util.List;

public class CollectionBean extends BaseBean{

	/**
	 * Unlike the other content fields, this holds a single Artical rather than a list.
	 */
	private Artical articleVo;
	
	private String author_head_url;
	
	private String author_nickname;
	
	private List<Feed> caseVoList;
	
	/**
	 * This is a long, whereas type_id and the ids are Strings; no conversion happens in this
	 * class.
	 */
	private long create_time;
	
	private List<Product> goodsVoList;
	
	private String id;
	
	private List<ImageVoList> imageVoList;
	
	/**
	 * Declared with the fully qualified name, but it is the same Shop type the accessors use
	 * through the import.
	 */
	private List<com.telravo.chinesehome.library.domain.brand.bean.Shop> shopVoList;
	
	private String source_id;
	
	private List<Topic> themeVoList;
	
	/**
	 * Kept as a String, so comparing it needs equals rather than ==.
	 */
	private String type_id;

	public String getAuthor_nickname() {
		return author_nickname;
	}

	public void setAuthor_nickname(String author_nickname) {
		this.author_nickname = author_nickname;
	}

	public String getAuthor_head_url() {
		return author_head_url;
	}

	public void setAuthor_head_url(String author_head_url) {
		this.author_head_url = author_head_url;
	}

	public List<Feed> getCaseVoList() {
		return caseVoList;
	}

	public void setCaseVoList(List<Feed> caseVoList) {
		this.caseVoList = caseVoList;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public List<Product> getGoodsVoList() {
		return goodsVoList;
	}

	public void setGoodsVoList(List<Product> goodsVoList) {
		this.goodsVoList = goodsVoList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ImageVoList> getImageVoList() {
		return imageVoList;
	}

	public void setImageVoList(List<ImageVoList> imageVoList) {
		this.imageVoList = imageVoList;
	}

	public List<Shop> getShopVoList() {
		return shopVoList;
	}

	public void setShopVoList(List<Shop> shopVoList) {
		this.shopVoList = shopVoList;
	}

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public List<Topic> getThemeVoList() {
		return themeVoList;
	}

	public void setThemeVoList(List<Topic> themeVoList) {
		this.themeVoList = themeVoList;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public Artical getArticleVo() {
		return articleVo;
	}

	public void setArticleVo(Artical articleVo) {
		this.articleVo = articleVo;
	}
}
