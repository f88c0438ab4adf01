// Stand-in for the storm ORM's Query (com.elririo.storm.query): a WHERE clause built from equality conditions, each
// value passed as a bound parameter. TableHelper.buildFilter fills it for query-by-example.
package com.elririo.storm.query;

import com.elririo.storm.TableHelper;

import java.util.ArrayList;
import java.util.List;

public class Query {
    private final StringBuilder where = new StringBuilder();
    private final List<String> params = new ArrayList<>();

    public Query eq(TableHelper.Column column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        if (value == null) {
            where.append(column.name()).append(" IS NULL");
        } else {
            where.append(column.name()).append("=?");
            params.add(String.valueOf(value));
        }
        return this;
    }

    public String getWhereClause() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getParams() {
        return params.toArray(new String[0]);
    }
}
