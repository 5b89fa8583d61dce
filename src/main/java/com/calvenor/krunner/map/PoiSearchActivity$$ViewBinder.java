/*
 * Connects four views of PoiSearchActivity's layout to its fields, routes list-item taps and the
 * search and finish clicks to the activity's handlers, and on unbind clears those fields.
 */
package com.calvenor.krunner.map;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class PoiSearchActivity$$ViewBinder<T extends PoiSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, naming the quoted field in
        // its message.
        view = finder.findRequiredView(source, R.id.keyWord, "field 'keyWord'");
        target.keyWord = finder.castView(view, R.id.keyWord, "field 'keyWord'");

        view = finder.findRequiredView(source, R.id.result_list, "field 'resultList' and method 'onItemClick'");
        target.resultList = finder.castView(view, R.id.result_list, "field 'resultList'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the tapped position is passed on; the activity looks the item up in its own
                // list.
                target.onItemClick(p2);
            }
        });

        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        // DebouncingOnClickListener drops rapid repeat clicks. Search and finish share
        // onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = finder.castView(view, R.id.finish, "field 'finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay attached to the
        // views.
        target.keyWord = null;
        target.resultList = null;
        target.search = null;
        target.finish = null;
    }
}
