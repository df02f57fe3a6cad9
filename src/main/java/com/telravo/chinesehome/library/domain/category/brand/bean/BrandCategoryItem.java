/*
 * Holds one category node and the default "全部" (all) placeholders built from it. Each node has
 * counts, an id, a name and a child list of the same type, so nodes form a tree.
 * getDefaultAllCategory returns a two-level tree: a parent with id "0" whose child list holds one
 * child, also with id "0". getDefaultSubAllCategory returns a single childless node under an id
 * the caller passes in. Every field starts null and has a plain getter and setter.
 */
package com.telravo.chinesehome.library.domain.category.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class BrandCategoryItem extends BaseBean {


    /**
     * 点赞数
     */
    private String praise_num;

    /**
     * 收藏数
     */
    private String collected_num;

    /**
     * id
     */
    private String id;

    /**
     * 品类名称
     */
    private String category_name;

    /**
     * This is null unless set. Of the two factories, only getDefaultAllCategory sets it, and only
     * on its top-level node.
     */
    private List<BrandCategoryItem> supplierCategoryConfigVo;


    /**
     * The parent and child are separate instances, so renaming the child later leaves the parent's
     * id and name unchanged. The child's own child list stays null.
     */
    public static BrandCategoryItem getDefaultAllCategory() {

        BrandCategoryItem allCategory = new BrandCategoryItem();
        allCategory.setId("0");
        allCategory.setCategory_name("全部");

        BrandCategoryItem allCategorySub = new BrandCategoryItem();
        List<BrandCategoryItem> supplierCategoryConfigVos = new ArrayList<>();
        allCategorySub.setId("0");
        allCategorySub.setCategory_name("全部");
        supplierCategoryConfigVos.add(allCategorySub);

        allCategory.setSupplierCategoryConfigVo(supplierCategoryConfigVos);

        return allCategory;
    }

    /**
     * 获取默认的“全部”子品类
     *
     * @return 默认附属品类
     */
    public static BrandCategoryItem getDefaultSubAllCategory(String id) {

        BrandCategoryItem allCategorySub = new BrandCategoryItem();
        allCategorySub.setId(id);
        allCategorySub.setCategory_name("全部");
        return allCategorySub;
    }


    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getCollected_num() {
        return collected_num;
    }

    public void setCollected_num(String collected_num) {
        this.collected_num = collected_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<BrandCategoryItem> getSupplierCategoryConfigVo() {
        return supplierCategoryConfigVo;
    }

    public void setSupplierCategoryConfigVo(List<BrandCategoryItem> supplierCategoryConfigVo) {
        this.supplierCategoryConfigVo = supplierCategoryConfigVo;
    }
}
