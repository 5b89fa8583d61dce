// Stand-in for DBFlow 4.x's IProperty: a column that queries can name.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The backtick-quoted column name.
     */
    String getQuery();
}
