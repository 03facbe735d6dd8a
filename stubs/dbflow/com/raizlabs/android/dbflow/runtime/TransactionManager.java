// Stand-in for DBFlow 2's TransactionManager: runs queued transactions one at a time on a background thread.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TransactionManager {

    private static final TransactionManager INSTANCE = new TransactionManager();

    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow transactions");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static TransactionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once. Transactions run in the order they were added, each after the previous one
     * has finished, so one added from a progress listener runs after the current one.
     */
    public void addTransaction(ProcessModelTransaction<?> transaction) {
        queue.execute(transaction);
    }
}
