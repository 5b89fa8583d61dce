// Stand-in for DBFlow 4.x's Where: builds the SQL of a chain and runs it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    /**
     * The SQL of this chain; its bind values are added to args.
     */
    String getQuery(List<String> args, boolean single) {
        StringBuilder sql = new StringBuilder();
        if (from.kind == From.DELETE) {
            sql.append("DELETE FROM ");
        } else if (from.kind == From.COUNT) {
            sql.append("SELECT COUNT(*) FROM ");
        } else {
            sql.append("SELECT * FROM ");
        }
        sql.append(adapter().getTableName());
        StringBuilder where = new StringBuilder();
        OperatorGroup.appendAll(conditions, where, args);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (from.kind != From.DELETE) {
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
            }
            if (single) {
                sql.append(" LIMIT 1");
            }
        }
        return sql.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper, boolean single) {
        List<String> args = new ArrayList<>();
        String sql = getQuery(args, single);
        return wrapper.rawQuery(sql, args.toArray(new String[args.size()]));
    }

    /**
     * Reads wait for the async writes queued before them, so they see those writes.
     */
    private DatabaseWrapper readableDatabase() {
        // DBFlow's queries do not wait for queued async transactions; this wait exists only in
        // this stub.
        FlowManager.awaitAsyncWrites();
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle() {
        FlowCursor cursor = query(readableDatabase(), true);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<T> adapter = adapter();
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * All matching rows; empty, never null, when none matches.
     */
    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(readableDatabase(), false);
        try {
            ModelAdapter<T> adapter = adapter();
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * True when a row matches: for a count, when the count is above zero.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, true);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return from.kind != From.COUNT || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a delete now, on the calling thread.
     */
    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = getQuery(args, false);
        DatabaseStatement statement = FlowManager.getDatabaseForTable(from.table)
                .getWritableDatabase().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindString(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<T>(this);
    }
}
