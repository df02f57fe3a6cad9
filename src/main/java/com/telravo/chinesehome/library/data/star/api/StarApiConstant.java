/*
 * Relative favorite endpoint paths for StarApiService: saving one favorite, cancelling one, and
 * cancelling several in a single request.
 */
package com.telravo.chinesehome.library.data.star.api;

public class StarApiConstant {
    public static final String STAR_OR_COLLECT = "/hxjb/decoration/favorite/v1.0/save.do";
    public static final String CANCEL_STAR_OR_COLLECT = "/hxjb/decoration/favorite/v1.0/cancel.do";
    public static final String BATCH_CANCEL_STAR_OR_COLLECT = "/hxjb/decoration/favorite/v3/cancel_batch.do";

}
