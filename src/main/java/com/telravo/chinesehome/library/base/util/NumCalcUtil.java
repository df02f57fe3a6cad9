package com.telravo.chinesehome.library.base.util;

import java.math.BigDecimal;

public class NumCalcUtil {
    private NumCalcUtil() {
    }

    public static final int ADD = 1;
    public static final int SUBTRACT = 2;
    public static final int MULTIPLY = 3;
    public static final int DIVIDE = 4;

    /**
     * Rounds every result half-up to two decimals, taking each double by its shortest decimal
     * form, so 1.005 + 0 gives 1.01. A null argument, division by zero or an unknown flag yields 0.0
     * with no error raised.
     */
    public static double calc(Double value1, Double value2, int flag) {
        double resutl = 0.00;
        try {
            BigDecimal b1 = BigDecimal.valueOf(value1);
            BigDecimal b2 = BigDecimal.valueOf(value2);
            switch (flag) {
                case ADD:
                    resutl = b1.add(b2).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    break;
                case SUBTRACT:
                    resutl = b1.subtract(b2).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    break;
                case MULTIPLY:
                    resutl = b1.multiply(b2).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    break;
                case DIVIDE:
                    //四舍五入,保留2位小数
                    resutl = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resutl;
    }
}
