// Stand-in for JPush's TagAliasCallback: the result of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 means success. */
    void gotResult(int code, String alias, Set<String> tags);
}
