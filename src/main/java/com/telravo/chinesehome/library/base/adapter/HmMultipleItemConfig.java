/*
 * Holds integer view-type constants for multi-item lists in three blocks, 1 to 16, 100 to 109 and
 * 1000 to 1008, and decides which types take a whole row.
 */
package com.telravo.chinesehome.library.base.adapter;

public class HmMultipleItemConfig {

    /**
     * Ordinary types run from 1 to 16, so MULTI_TYPE_n equals n plus 1, and isFullSpanType returns
     * false for all of them.
     */
    public static final int MULTI_TYPE_0 = 1;
    public static final int MULTI_TYPE_1 = 2;
    public static final int MULTI_TYPE_2 = 3;
    public static final int MULTI_TYPE_3 = 4;
    public static final int MULTI_TYPE_4 = 5;
    public static final int MULTI_TYPE_5 = 6;
    public static final int MULTI_TYPE_6 = 7;
    public static final int MULTI_TYPE_7 = 8;
    public static final int MULTI_TYPE_8 = 9;
    public static final int MULTI_TYPE_9 = 10;
    public static final int MULTI_TYPE_10 = 11;
    public static final int MULTI_TYPE_11 = 12;
    public static final int MULTI_TYPE_12 = 13;
    public static final int MULTI_TYPE_13 = 14;
    public static final int MULTI_TYPE_14 = 15;
    public static final int MULTI_TYPE_15 = 16;



    public static final int FULL_SPAN_TYPE_1 = 100;
    public static final int FULL_SPAN_TYPE_2 = 101;
    public static final int FULL_SPAN_TYPE_3 = 102;
    public static final int FULL_SPAN_TYPE_4 = 103;
    public static final int FULL_SPAN_TYPE_5 = 104;
    public static final int FULL_SPAN_TYPE_6 = 105;
    public static final int FULL_SPAN_TYPE_7 = 106;
    public static final int FULL_SPAN_TYPE_8 = 107;
    public static final int FULL_SPAN_TYPE_9 = 108;
    public static final int FULL_SPAN_TYPE_10 = 109;


    /**
     * Shares the value 1 with MULTI_TYPE_0, so the two cannot be told apart by value.
     */
    public static final int DEFAULT_TYPE = 1;

    /**
     * Values 1000 to 1008 form the second range that isFullSpanType treats as full width.
     */
    public static final int INDICATOR_TIP_0 = 1000;
    public static final int INDICATOR_TIP_1 = 1001;
    public static final int INDICATOR_TIP_2 = 1002;
    public static final int INDICATOR_TIP_3 = 1003;
    public static final int INDICATOR_TIP_4 = 1004;
    public static final int INDICATOR_TIP_5 = 1005;
    public static final int INDICATOR_TIP_6 = 1006;
    public static final int INDICATOR_TIP_7 = 1007;
    public static final int INDICATOR_TIP_8 = 1008;


    /**
     * 判断是否要变成100%占满宽度
     */
    public static boolean isFullSpanType(int  multiItemViewType){

        // Both ranges are inclusive: 109 and 1008 count, while 110, 1009 and every value from 110
        // to 999 do not.
        return (multiItemViewType >= FULL_SPAN_TYPE_1 && multiItemViewType <= FULL_SPAN_TYPE_10)
                ||
                (multiItemViewType >= INDICATOR_TIP_0 && multiItemViewType <= INDICATOR_TIP_8)
                ;

    }

}
