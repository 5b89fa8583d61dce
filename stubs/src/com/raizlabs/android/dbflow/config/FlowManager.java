// Stand-in for DBFlow 4.x's FlowManager: holds the app context, the registered databases and the
// one serial executor that runs every async write.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FlowManager {
    private static volatile Context context;
    private static DatabaseHolder holder;
    private static volatile Thread asyncThread;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow");
            thread.setDaemon(true);
            asyncThread = thread;
            return thread;
        }
    });

    private FlowManager() {
    }

    /**
     * Call once from Application.onCreate. Calling it again (a new Application) finishes the
     * queued writes, closes the open databases and starts over with the new context.
     */
    public static void init(Context ctx) {
        awaitAsyncWrites();
        DatabaseHolder old;
        synchronized (FlowManager.class) {
            old = holder;
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
            holder = new GeneratedDatabaseHolder();
        }
        if (old != null) {
            for (DatabaseDefinition definition : old.getDatabaseDefinitions()) {
                definition.close();
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    private static synchronized DatabaseHolder getHolder() {
        if (holder == null) {
            holder = new GeneratedDatabaseHolder();
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = getHolder().getDatabaseForTable(table);
        if (definition == null) {
            // This throws IllegalArgumentException, where DBFlow throws its InvalidDBConfiguration
            // for a model class no database registers.
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * Queues work on the serial executor; work runs in the order it was queued.
     */
    public static void executeAsync(final Runnable work) {
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (RuntimeException e) {
                    Log.e("DBFlow", "async database work failed", e);
                }
            }
        });
    }

    /**
     * Blocks until the work queued so far has run. Does nothing on the executor's own thread.
     */
    public static void awaitAsyncWrites() {
        if (Thread.currentThread() == asyncThread) {
            return;
        }
        try {
            ASYNC.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
