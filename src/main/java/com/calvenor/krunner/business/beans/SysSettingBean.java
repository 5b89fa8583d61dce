/*
 * Maps the reply's data object to one group of seven settings. Every setting is read as text
 * through getters only, and since only content carries a SerializedName, the other fields are
 * matched to reply keys by their own names, underscores included, so renaming one would leave it
 * null.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * A city's settings, as the old sys servlet gives them.
 */
public class SysSettingBean {
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        /**
         * The key syssettings is matched by this field's name.
         */
        private Syssettings syssettings;

        public Syssettings getSyssettings() {
            return syssettings;
        }

        public static class Syssettings {
            /**
             * Numeric-looking values stay strings here; any minute or day arithmetic must parse
             * them first, and a missing key gives null.
             */
            private String rent_preorder_days;
            private String rent_order_start_charge_minutes;
            private String rent_preorder_begin_nearest_time;
            private String rent_preorder_begin_farest_time;
            private String open_door_interval_minute;
            private String rent_hour_audit_time;
            private String rent_preorder_audit_time;

            public String getRent_preorder_days() {
                return rent_preorder_days;
            }

            public String getRent_order_start_charge_minutes() {
                return rent_order_start_charge_minutes;
            }

            public String getRent_preorder_begin_nearest_time() {
                return rent_preorder_begin_nearest_time;
            }

            public String getRent_preorder_begin_farest_time() {
                return rent_preorder_begin_farest_time;
            }

            public String getOpen_door_interval_minute() {
                return open_door_interval_minute;
            }

            public String getRent_hour_audit_time() {
                return rent_hour_audit_time;
            }

            public String getRent_preorder_audit_time() {
                return rent_preorder_audit_time;
            }
        }
    }
}
