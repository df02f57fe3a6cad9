/*
 * Lazily creates one shared instance using volatile double-checked locking, and answers whether a
 * city id marks the standard shop.
 */
package com.telravo.chinesehome.manager;

public class BrandShopManager {

    private volatile static  BrandShopManager instance;
    private boolean isStanardShop = true;

    public static BrandShopManager getInstance(){
        if (instance == null){
            synchronized (BrandShopManager.class){
                if (instance == null){
                    instance = new BrandShopManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否为标准版
     */
    public boolean isStanardShop(String city_id){

        // Calling equals on the literal means a null city id returns false instead of throwing.
        return "1".equals(city_id);
    }
}
