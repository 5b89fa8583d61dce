package com.calvenor.krunner.business.mine.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;

import stubserver.State;

/** What the coupon, trip and invoice tests share: the server's state kept and put back, taps, list rows. */
final class TripKit {
    private TripKit() {
    }

    /** Puts the seed's rows back into the tables, leaving out what earlier tests added. */
    static void seedTables(State state, String... tables) throws IOException {
        State seed = State.load();
        // The state's own lock, the one the tests also take, is held while tables are swapped, so
        // no reader sees a half-restored set.
        synchronized (state) {
            for (String table : tables) {
                state.db.put(table, seed.table(table));
            }
        }
    }

    /** Taps a view once earlier taps have settled (ButterKnife ignores a tap until the main looper has run). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The rows of a list, without its pull header and load-more footer. */
    static int rows(ListView list) {
        // A list with no adapter counts as zero rows. Example: an adapter count of 7 with one
        // header and one footer gives 5 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static View row(ListView list, int index) {
        // index counts data rows from 0. Headers take the first adapter positions, so with one
        // header, row 0 is position 1.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }
}
