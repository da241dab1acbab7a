/*
 * Bundles an id, a target and an argument so an action can run later; on run, id 17 casts target
 * to a Context and starts the Intent argument as a foreground service.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

// Runs one of several small deferred actions; taskId selects which one.
public final class TaskRunner implements Runnable {
    public final Object argument;
    public final int taskId;
    public final Object target;

    @Override
    public final void run() {
        // Any other id matches no case, so run returns without doing anything.
        switch (this.taskId) {
            case 17:
                ((Context) this.target).startForegroundService((Intent) this.argument);
                return;
        }
    }

    public TaskRunner(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }
}
