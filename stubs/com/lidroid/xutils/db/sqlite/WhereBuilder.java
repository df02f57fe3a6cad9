// Stand-in for com.lidroid.xutils (xUtils 2, not served by any registry): the members this app calls.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 查询/删除条件：WhereBuilder.b("searchKey", "=", value)，可再 and / or。
 * 值以 SQL 参数（?）绑定，不拼进 SQL 文本。
 */
public class WhereBuilder {

    private final StringBuilder mClause = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<Object>();

    private WhereBuilder() {
    }

    /** 第一个条件 */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.appendCondition(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        appendCondition(mClause.length() == 0 ? null : "AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        appendCondition(mClause.length() == 0 ? null : "OR", columnName, op, value);
        return this;
    }

    /** 带 ? 占位符的条件 SQL（不含 WHERE） */
    public String getWhereClause() {
        return mClause.toString();
    }

    /** 与占位符一一对应的参数 */
    public List<Object> getWhereArgs() {
        return Collections.unmodifiableList(mArgs);
    }

    public int getWhereItemSize() {
        // Gives 1 for any non-empty clause, however many conditions were added, whereas xUtils 2
        // counts each condition.
        return mClause.length() == 0 ? 0 : 1;
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        String operator = op == null ? "=" : op.trim();
        // Only these comparison operators are accepted, and anything else throws, whereas xUtils 2
        // also takes IN, NOT IN, BETWEEN and NOT BETWEEN with collection or array values.
        if (!isSafeOperator(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (conj != null) {
            mClause.append(' ').append(conj).append(' ');
        }
        mClause.append('"').append(columnName.replace("\"", "\"\"")).append('"');
        if (value == null) {
            if ("=".equals(operator) || "IS".equalsIgnoreCase(operator)) {
                mClause.append(" IS NULL");
            } else if ("!=".equals(operator) || "<>".equals(operator) || "IS NOT".equalsIgnoreCase(operator)) {
                mClause.append(" IS NOT NULL");
            } else {
                mClause.append(' ').append(operator).append(" NULL");
            }
            return;
        }
        mClause.append(' ').append(operator).append(" ?");
        mArgs.add(toSqlValue(value));
    }

    private static boolean isSafeOperator(String op) {
        String upper = op.toUpperCase();
        return "=".equals(upper) || "==".equals(upper) || "!=".equals(upper) || "<>".equals(upper)
                || ">".equals(upper) || "<".equals(upper) || ">=".equals(upper) || "<=".equals(upper)
                || "LIKE".equals(upper) || "NOT LIKE".equals(upper) || "IS".equals(upper) || "IS NOT".equals(upper);
    }

    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }
}
