// Stand-in for com.allenliu.badgeview (not served by any registry): the members this app calls.
package com.allenliu.badgeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 角标 View（本 App 只把它当作字段类型）
 */
public class BadgeView extends View {

    /**
     * Draws nothing: a plain View with no badge.
     */
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
