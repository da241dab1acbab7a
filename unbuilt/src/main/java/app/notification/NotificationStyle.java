/*
 * Shared base for several roles: a notification style that NotificationBuilder.build applies, a
 * player with next and previous navigation over a timeline, a loader factory and a service
 * context. The single builder field holds an object whose type depends on how the instance was
 * made: setStyle stores a NotificationBuilder, the int constructor makes one of four objects, and
 * the ServiceHost and View constructors store their argument. Every method that reads builder
 * casts it to the type it needs, so it works only on an instance made to match. Several interface
 * getters throw instead of returning.
 */
package app.notification;

import app.pipeline.MediaWindow;
import app.pipeline.Player;
import app.pipeline.Result;

import service.Logger;
import service.Scheduler;
import service.ServiceContext;
import service.ServiceHost;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.jd;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

public abstract class NotificationStyle implements Player, ServiceContext, loading.LoaderFactory {

  public Object builder;

  public NotificationStyle(Object builder) {
    this.builder = builder;
  }

  @Override
  public loading.Loader build(loading.LoaderRegistry registry) {
    return new loading.KindedLoader(2, (loading.LoaderSource) builder);
  }

  @Override
  public time.Clock getClock() {
    throw null;
  }

  @Override
  public env.Environment getEnvironment() {
    throw null;
  }

  public boolean isCommandAvailable(int command) {
    // Reads the command's bit from the available-commands flag set.
    return getAvailableCommands().flags.values.get(command);
  }

  public boolean isCurrentWindowLive() {
    Result timeline = getTimeline();
    // An empty timeline counts as not live. Otherwise the current window is read into the
    // MediaWindow held in builder, so this needs an instance made by the int constructor's default
    // branch.
    return !timeline.isEmpty()
        && timeline.getWindow(getCurrentWindowIndex(), (MediaWindow) builder, 0L).isLive();
  }

  /** Queues the key for reuse while fewer than 20 are held. */
  public void offer(keys.PoolKey key) {
    ArrayDeque queue = (ArrayDeque) builder;
    // Caps the pool at 20, the capacity that constructor kind 5 gives the deque; a key offered
    // while 20 are held is dropped.
    if (queue.size() < 20) {
      queue.offer(key);
    }
  }

  public void seekToNext() {
    // Does nothing while the timeline is empty or an ad is playing.
    if (!getTimeline().isEmpty() && !isPlayingAd()) {
      Result timeline = getTimeline();
      int nextIndex;
      if (timeline.isEmpty()) {
        nextIndex = -1;
      } else {
        int current = getCurrentWindowIndex();
        int repeatMode = getRepeatMode();
        // repeat mode 1 is looked up as mode 0
        nextIndex =
            timeline.getNextWindowIndex(
                current, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
      }
      if (nextIndex != -1) {
        Result refreshed = getTimeline();
        int targetIndex;
        if (refreshed.isEmpty()) {
          targetIndex = -1;
        } else {
          int current = getCurrentWindowIndex();
          int repeatMode = getRepeatMode();
          targetIndex =
              refreshed.getNextWindowIndex(
                  current, repeatMode != 1 ? repeatMode : 0, getShuffleModeEnabled());
        }
        // When the lookup returns the current index, the current window is sought again with
        // repeatCurrent true; any other index is sought with false.
        if (targetIndex != -1) {
          if (targetIndex == getCurrentWindowIndex()) {
            seekTo(getCurrentWindowIndex(), 9, -9223372036854775807L, true);
            return;
          }
          seekTo(targetIndex, 9, -9223372036854775807L, false);
          return;
        }
      } else if (isCurrentWindowLive()) {
        Result refreshed = getTimeline();
        if (!refreshed.isEmpty()
            && refreshed.getWindow(getCurrentWindowIndex(), (MediaWindow) builder, 0L).dynamic) {
          seekTo(getCurrentWindowIndex(), 9, -9223372036854775807L, false);
        }
      }
    }
  }

  public void seekToPrevious() {
    if (!getTimeline().isEmpty() && !isPlayingAd()) {
      Result timeline = getTimeline();
      int previousIndex;
      if (timeline.isEmpty()) {
        previousIndex = -1;
      } else {
        int current = getCurrentWindowIndex();
        int repeatMode = getRepeatMode();
        previousIndex =
            timeline.getPreviousWindowIndex(
                current, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
      }
      boolean hasPrevious = previousIndex != -1;
      // A live window that is not seekable can only move to the previous window, and does nothing
      // when there is none; a seekable or non-live window falls through to the position rule
      // below.
      if (isCurrentWindowLive()) {
        Result refreshed = getTimeline();
        if (!(!refreshed.isEmpty()
            && refreshed.getWindow(getCurrentWindowIndex(), (MediaWindow) builder, 0L).seekable)) {
          if (hasPrevious) {
            Result latest = getTimeline();
            int targetIndex;
            if (latest.isEmpty()) {
              targetIndex = -1;
            } else {
              int current = getCurrentWindowIndex();
              int repeatMode = getRepeatMode();
              targetIndex =
                  latest.getPreviousWindowIndex(
                      current, repeatMode != 1 ? repeatMode : 0, getShuffleModeEnabled());
            }
            if (targetIndex == -1) {
              return;
            }
            if (targetIndex == getCurrentWindowIndex()) {
              seekTo(getCurrentWindowIndex(), 7, -9223372036854775807L, true);
              return;
            }
            seekTo(targetIndex, 7, -9223372036854775807L, false);
            return;
          }
          return;
        }
      }
      if (hasPrevious) {
        long position = getCurrentPosition();
        getMaxSeekToPreviousPosition();
        // Within the first 3000 ms it jumps to the previous window. Later, or with no previous
        // window, it restarts the current window at 0. For example, at 2500 ms with a previous
        // window it moves back, but at 4000 ms it seeks the current window to 0.
        if (position <= 3000L) {
          Result latest = getTimeline();
          int targetIndex;
          if (latest.isEmpty()) {
            targetIndex = -1;
          } else {
            int current = getCurrentWindowIndex();
            int repeatMode = getRepeatMode();
            targetIndex =
                latest.getPreviousWindowIndex(
                    current, repeatMode != 1 ? repeatMode : 0, getShuffleModeEnabled());
          }
          if (targetIndex == -1) {
            return;
          }
          if (targetIndex == getCurrentWindowIndex()) {
            seekTo(getCurrentWindowIndex(), 7, -9223372036854775807L, true);
            return;
          }
          seekTo(targetIndex, 7, -9223372036854775807L, false);
          return;
        }
      }
      seekTo(getCurrentWindowIndex(), 7, 0L, false);
    }
  }

  public v4.TaskHandle wrap() {
    // Needs builder to be the BoundAction that constructor kind 4 creates.
    return jd.a.a((support.BoundAction) builder);
  }

  public void checkOnSchedulerThread() {
    // Needs builder to be a ServiceHost, as stored by the ServiceHost constructor. It checks that
    // the scheduler is initialized, then that the caller is on the scheduler's thread.
    Scheduler scheduler = ((ServiceHost) builder).scheduler;
    ServiceHost.ensureInitialized(scheduler);
    scheduler.assertOnThread();
  }

  @Override
  public Logger getLogger() {
    throw null;
  }

  @Override
  public Scheduler getScheduler() {
    throw null;
  }

  @Override
  public Context getContext() {
    throw null;
  }

  public NotificationStyle(ServiceHost host) {
    // A null host fails here rather than at first use of builder.
    checks.Preconditions.checkNotNull(host);
    this.builder = host;
  }

  public NotificationStyle(int kind) {
    // kind picks what builder holds: 4 a BoundAction bound to this instance, 5 a deque of capacity
    // 20 used by offer, 8 a LinkedHashMap, and any other value a MediaWindow used by the timeline
    // methods.
    switch (kind) {
      case 4:
        builder = new support.BoundAction(21, this);
        return;
      case 5:
        {
          // reading the table makes sure its class is initialized
          char[] table = util.Chars.TABLE;
          builder = new ArrayDeque<>(20);
          return;
        }
      case 8:
        builder = new LinkedHashMap<>();
        return;
      default:
        builder = new MediaWindow();
        return;
    }
  }

  public NotificationStyle(View view) {
    this.builder = view;
    Context context = view.getContext();
    motion.MotionResolver.resolveInterpolator(
        context, 2130969430, easing.Curves.create(0.0F, 0.0F, 0.0F, 1.0F));
    motion.MotionResolver.resolveDuration(context, 2130969413, 300);
    motion.MotionResolver.resolveDuration(context, 2130969418, 150);
    motion.MotionResolver.resolveDuration(context, 2130969417, 100);
  }

  /** Transfers style properties onto the native android.app.Notification. */
  public abstract void applyToBuilder(platform.BuilderWrapper builderWrapper);

  /** Returns the fully-qualified class name written under the compat template extra. */
  public abstract String getTemplateClassName();

  /**
   * seekToNext passes command 9 and seekToPrevious passes 7; repeatCurrent is true only when the
   * target is the current window.
   */
  public abstract void seekTo(int windowIndex, int command, long positionMs, boolean repeatCurrent);

  public abstract void refresh();

  public NotificationStyle() {}
}
