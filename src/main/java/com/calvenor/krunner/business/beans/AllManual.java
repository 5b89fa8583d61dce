/*
 * Holds one category string with its list of Manuals entries. The outer category is a String,
 * while each entry keeps an int category plus separate _Text and _Value strings.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

public class AllManual {
    public String category;
    public List<Manuals> manuals;

    public static class Manuals {
        public String articleId;
        public String articleNo;
        public String subject;
        public int category;
        public String category_Text;
        public String category_Value;

    }
}
