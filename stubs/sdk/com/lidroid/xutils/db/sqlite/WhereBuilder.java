// Stand-in for xUtils 2's WhereBuilder: builds the SQL WHERE condition (without the keyword) that
// DbUtils runs; toString() gives the SQL, with values written as escaped literals as xUtils does.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class WhereBuilder {

    private static final Pattern COLUMN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final Set<String> OPERATORS = new HashSet<String>(Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE"));

    private final StringBuilder sql = new StringBuilder();

    private WhereBuilder() {
    }

    /** An empty condition, to extend with and(...). */
    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    /** Adds "columnName op value", joined to what is there with AND. A null value with = or != becomes IS [NOT] NULL. */
    public WhereBuilder and(String columnName, String op, Object value) {
        if (columnName == null || !COLUMN.matcher(columnName).matches()) {
            throw new IllegalArgumentException("bad column name: " + columnName);
        }
        String operator = op == null ? "" : op.trim().toUpperCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        // backquotes: SQLite would read an unknown "double-quoted" name as a string literal
        sql.append('`').append(columnName).append('`');
        if (value == null) {
            if (operator.equals("=") || operator.equals("==")) {
                sql.append(" IS NULL");
            } else if (operator.equals("!=") || operator.equals("<>")) {
                sql.append(" IS NOT NULL");
            } else {
                throw new IllegalArgumentException("operator " + op + " can not compare with null");
            }
        } else {
            sql.append(' ').append(operator).append(' ').append(literal(value));
        }
        return this;
    }

    private static String literal(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (!Double.isNaN(d) && !Double.isInfinite(d)) {
                return value.toString();
            }
        }
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
