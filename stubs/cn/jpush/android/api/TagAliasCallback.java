// Stand-in for the JPush SDK (not served by any registry, needs native libs and the push service): the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名 / 标签的结果回调，responseCode 为 0 表示成功。
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
