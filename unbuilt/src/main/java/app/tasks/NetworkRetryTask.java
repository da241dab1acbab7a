/*
 * Tries one upload of a transport job at a given attempt number, sending it now when a network is
 * connected and otherwise rescheduling it under the guard. Before the network check it runs a task
 * over the scheduler's event store inside the guard's critical section. A GuardException in these
 * steps schedules the job again with the attempt raised by one. The completion callback runs last
 * on every path.
 */
package app.tasks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.EventStore;
import core.LocalEventStore;

import guard.GuardException;
import guard.SynchronizationGuard;

import java.util.Objects;

import jobs.TransportJob;

public final class NetworkRetryTask implements Runnable {
    public final int attempt;
    public final TransportJob job;
    public final Runnable onComplete;
    public final ScheduledJob scheduler;

    public NetworkRetryTask(ScheduledJob scheduledJob, TransportJob job, int attempt, Runnable runnable) {
        this.scheduler = scheduledJob;
        this.job = job;
        this.attempt = attempt;
        this.onComplete = runnable;
    }

    @Override
    public final void run() {
        TransportJob job = this.job;
        int attempt = this.attempt;
        Runnable runnable = this.onComplete;
        ScheduledJob scheduledJob = this.scheduler;
        SynchronizationGuard guard = scheduledJob.guard;
        try {
            try {
                EventStore eventStore = scheduledJob.eventStore;
                // Throws NullPointerException before the critical section is entered if the store
                // is missing.
                Objects.requireNonNull(eventStore);
                CallbackTask storeTask = new CallbackTask(1, eventStore);
                LocalEventStore localStore = (LocalEventStore) guard;
                localStore.runCriticalSection(storeTask);
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduledJob.context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no default network, so the null
                // check must come before isConnected.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    scheduledJob.upload(job, attempt);
                } else {
                    // Keeps the same attempt number, since no upload was tried on this branch.
                    localStore.runCriticalSection(new RescheduleTask(scheduledJob, job, attempt));
                }
            } catch (GuardException unused) {
                WorkScheduler workScheduler = scheduledJob.workScheduler;
                workScheduler.schedule(job, attempt + 1, false);
            }
        } finally {
            runnable.run();
        }
    }
}
