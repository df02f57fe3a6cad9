// Stand-in for q.rorbin.badgeview (BadgeView, not served by any registry): the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/**
 * 角标：绑定到一个目标 View 上，在它的一角画出数字。
 */
public interface Badge {

    Badge bindTarget(View view);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** 0 隐藏角标；负数只画一个圆点；大于 99 显示 "99+" */
    Badge setBadgeNumber(int badgeNum);
}
