/*
 * Builds eight sample coupons per call, taking brand logos from the mock image list starting at
 * the given offset.
 */
package com.telravo.chinesehome.library.data.mock;

import com.telravo.chinesehome.library.base.mock.ImageMock;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

public class MockUtil {

    public static List<Coupon> mockCoupon(int start) {
        List<Coupon> couponList = new ArrayList<Coupon>();
        List<String> imageList = ImageMock.mockBrandImages();

        for (int i = 0; i < 8; i++) {
            Coupon coupon = new Coupon();
            // The image list must hold at least start plus eight entries, or get throws
            // IndexOutOfBoundsException.
            coupon.setBrand_logo_url(imageList.get(i + start));
            coupon.setBrand_name("品牌名" + (i + start));
            coupon.setConsume_amount(i + 2999);
            coupon.setUse_start_time("" + System.currentTimeMillis());
            // 259200000 ms is three days, so each coupon ends three days after it starts.
            coupon.setUse_end_time("" + (System.currentTimeMillis() + 259200000L));
            // Par value depends only on start, so all eight coupons share it; for example, start 8
            // gives 1008.
            coupon.setPar_value(start + 1000);
            couponList.add(coupon);
        }
        return couponList;
    }
}
