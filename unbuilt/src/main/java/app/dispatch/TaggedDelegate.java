/*
 * Routes many unrelated callback interfaces through one class: the int kind selects which branch
 * of each switch runs, and target holds the collaborator that branch casts and acts on. The
 * int-only constructor builds target itself for some kinds (an 8-byte buffer, a deque, a list, a
 * sparse array, a header map builder, otherwise a model store), while the other two constructors
 * set kind 27 with preloaded headers or kind 15 with an initializer array. Methods with no kind
 * switch, such as the loading-position ones, cast target to a SequentialLoader array, so each
 * interface must be paired with an instance built for it. Header lines flow from parseHeaders into
 * addHeader, which normalizes names and groups the values per name.
 */
package app.dispatch;

import app.adapi.BannerHandle;
import app.compat.TaggedWrapper;
import app.consent.ConsentForm;
import app.consent.ConsentModule;
import app.consent.ConsentState;
import app.consent.ErrorDispatch;
import app.consent.FormLoader;
import app.consent.FormTask;
import app.consent.LazyProvider;
import app.consent.MainThreads;
import app.consent.SerialExecutor;
import app.consent.UpdateRequest;
import app.failures.FailureHook;
import app.listeners.ListenerDelegate;
import app.navigation.ItemSelectedListener;
import app.adapters.CallbackDelegate;
import app.adrequests.AdRequestClient;
import app.bars.ActivityDelegate;
import app.bars.CallbackShim;
import app.bars.ToolbarController;
import app.checks.ParamChecks;
import app.collections.EntryChecks;
import app.collections.EntryMap;
import app.consent.TimingDescriptor;
import app.dash.IsoTimeParser;
import app.dash.ManifestSource;
import app.dash.TimingCallback;
import app.encoding.HexTable;
import app.errors.StaleManifestException;
import app.headers.HeaderMapBuilder;
import app.loading.DelegatingLoader;
import app.loading.FetcherFactory;
import app.loading.Loader;
import app.loading.LoaderFactory;
import app.loading.LoaderRegistry;
import app.loading.ModelStore;
import app.loading.ResourceLoader;
import app.loading.TaggedLoader;
import app.manifest.Manifest;
import app.menu.CascadingPopup;
import app.menu.MenuCallback;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.PopupInfo;
import app.menu.PresenterCallback;
import app.network.ResponseCallback;
import app.options.DigestUpdater;
import app.panels.PanelController;
import app.pipeline.ContentParseException;
import app.playback.PlaybackListener;
import app.pool.PooledEntry;
import app.reflect.ReflectionUtil;
import app.results.ResultCallback;
import app.signals.CancelListener;
import app.source.LoadInfo;
import app.source.SequentialLoader;
import app.streaming.HeaderNames;
import app.streaming.StreamLoad;
import app.streaming.StreamPeriod;
import app.tasks.TaggedRunnable;
import app.upstream.CleartextBlockedException;
import app.upstream.LoadCallback;
import app.upstream.LoadUnit;
import app.upstream.ParsedLoad;
import app.upstream.RetryAction;
import app.upstream.SourceException;
import app.upstream.TaskLoader;
import app.upstream.UnexpectedLoadException;
import app.util.MediaLog;
import app.util.MediaUtil;
import app.viewmodels.ExtrasBundle;
import app.viewmodels.InitializerEntry;
import app.wallpaper.LogResultHandler;
import app.widgets.HoverListener;
import app.widgets.MenuItemClickListener;
import app.widgets.OverflowPresenter;
import app.widgets.ToolbarMenuListener;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.E_2;
import androidx.fragment.app.P_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.N_2;

import com.google.android.gms.internal.ads.Jc;
import com.google.android.gms.internal.ads.Mv;
import com.google.android.material.navigation.NavigationView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.SettingsActivity;

public final class TaggedDelegate implements ObjectFactory, LoaderFactory, FetcherFactory, Mv, ResultCallback, CancelListener, ResponseCallback, com.bumptech.glide.manager.m_2, DigestUpdater, MenuCallback, N_2, PresenterCallback, SequentialLoader, HoverListener, LoadCallback {

    private final void onMenuUpdate(MenuModel menu) {}
    
    /**
     * Treats target as a no-argument Constructor and creates an instance, turning every reflective
     * failure into a RuntimeException. An exception thrown inside the constructor itself is
     * unwrapped through getCause, so the caller sees the real failure rather than the reflection
     * wrapper.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) target;
        try {
            // Reflection accepts a null argument array as no arguments for a constructor that
            // takes no parameters.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            android.support.v4.media.session.b_2 helper = ReflectionUtil.helper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    /**
     * Kind 14 ignores the close. Kind 17 forwards it to the window callback under feature id 108
     * when the decor toolbar's p() returns true; otherwise it asks the callback to prepare panel 0
     * and reports the menu as opened under 108 only if that succeeds. Kind 23 passes the close to
     * the ActionMenuView's stored callback. Any other kind treats target as a Toolbar.
     */
    @Override public void onPanelClosed(MenuModel menu) { switch(kind) {

        case 14 -> { }

        case 17 -> {
				ToolbarController controller = (ToolbarController)target;
				boolean hasSupportToolbar = controller.decor.toolbar.p();
				CallbackShim appCompatCallback = controller.callback;
				if (hasSupportToolbar) {
					appCompatCallback.onPanelClosed(108, menu);
				} else if (appCompatCallback.onPreparePanel(0, null, menu)) {
					appCompatCallback.onMenuOpened(108, menu);
				}
			}

        // The close is forwarded only when a callback has been set; with none it is dropped.
        case 23 -> { MenuCallback callback = ((ActionMenuView)target).T;
				if (callback != null) {
					callback.onPanelClosed(menu);
				}

				return;
			}

        // Listeners in h0.A are notified only while the overflow presenter is absent or not
        // showing; the close then goes on to the toolbar's own nested delegate p0, if one exists.
        default -> { Toolbar toolbar = (Toolbar)target;
				OverflowPresenter presenter = toolbar.y.R;
				if (presenter == null || !presenter.isShowing()) {
					for (x_2 listener : (CopyOnWriteArrayList<x_2>) toolbar.h0.A) { listener.a.s(); }
				}

				TaggedDelegate delegate = toolbar.p0;
				if (delegate != null) {
					delegate.onPanelClosed(menu);
				}
			}
            
        }
    }

    /**
     * Kind 1 wraps the model store in a kind-1 TaggedLoader. Kind 2 asks the registry for a
     * Uri-to-InputStream loader and combines it with target's Resources in a ResourceLoader. Every
     * other kind returns a loader that delegates back to this object.
     */
    @Override public Loader buildLoader(LoaderRegistry multiModelLoaderFactory) { switch(kind) {

        case 1 -> { ModelStore store = (ModelStore)target; return new TaggedLoader(1, store); }
            
        case 2 -> { Loader uriLoader = multiModelLoaderFactory.build(Uri.class, InputStream.class);
				Resources resources = (Resources)target;
				return new ResourceLoader(resources, uriLoader);
			}

        default -> { return new DelegatingLoader(this); }
    } }

    /**
     * Keeps offering loading to the child loaders in target until a full pass makes no progress,
     * and returns true if any pass made progress. A child is asked only when its next load
     * position equals the overall earliest one, or when it is unfinished and not past positionUs,
     * so no child runs ahead. Example: children at 5000 and 9000 with positionUs 7000 give an
     * earliest position of 5000, so only the first child loads; the second is past 7000 and waits.
     */
    @Override
    public boolean continueLoading(long positionUs) {
        boolean continuedLoading = false;
        boolean madeProgressThisIteration;
        do {
            long nextLoadPositionUs = getNextLoadPositionUs();
            // Long.MIN_VALUE from getNextLoadPositionUs means every child is finished or there are
            // no children, so there is nothing left to load.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return continuedLoading;
            }
            madeProgressThisIteration = false;
            for (SequentialLoader sampleStream : (SequentialLoader[]) target) {
                // Make sure we're not loading too far into the future. We should load the correct
                // stream first.
                long trackNextLoadPositionUs = sampleStream.getNextLoadPositionUs();
                boolean isAtStartOfStream = trackNextLoadPositionUs == nextLoadPositionUs;
                boolean trackNotFinished = trackNextLoadPositionUs != Long.MIN_VALUE;
                boolean trackReadingAhead = !isAtStartOfStream && trackNotFinished
                    && trackNextLoadPositionUs <= positionUs;
                if (isAtStartOfStream || trackReadingAhead) {
                    madeProgressThisIteration |= sampleStream.continueLoading(positionUs);
                }
            }
            // Accumulating here means an earlier productive pass still yields true after the final
            // idle pass ends the loop.
            continuedLoading |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return continuedLoading;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        for (SequentialLoader sampleStream : (SequentialLoader[]) target) {
            sampleStream.reevaluateBuffer(positionUs);
        }
    }

    /**
     * Returns true as soon as any child is loading; an empty array yields false.
     */
    @Override
    public boolean isLoading() {
        for (SequentialLoader sampleStream : (SequentialLoader[]) target) {
            if (sampleStream.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kind 25 reports a cancelled manifest load to the source's event dispatcher with a fresh
     * LoadInfo, no track format, and -9223372036854775807 for both media times.
     */
    @Override
	public void onLoadCanceled(LoadUnit loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) { switch (kind) {

        case 25 -> {
            ParsedLoad load = (ParsedLoad)loadable; ManifestSource source = (ManifestSource) target;
            // getClass() throws NullPointerException at once if the source is null; the same idiom
            // guards the error policy below.
            source.getClass();
            Object obj = LoadInfo.nextId;
            long durationMs = load.taskId;
            Uri uri = load.statsSource.lastOpenedUri;
            LoadInfo loadInfo = new LoadInfo();
            source.errorPolicy.getClass();
            source.events.loadCanceled(loadInfo, load.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
            return;
        }

        default -> {
            StreamLoad streamLoad = (StreamLoad)loadable;
        }
    } }

    /**
     * Kind 14 handles navigation drawer selections for the settings screen. Kind 17 never consumes
     * a selection. Kind 23 gives the providers in the toolbar's h0.A list the first chance and
     * then the toolbar's menu listener. Other kinds return false.
     */
    @Override
	public boolean onMenuItemSelected(MenuModel menu, MenuItem item) { switch(kind) {

        case 14 -> {
            ItemSelectedListener listener = ((NavigationView) target).H;
            if (listener != null) {
                // The NavigationView listener must be a ListenerDelegate whose target is a
                // SettingsActivity, or these casts fail.
                ListenerDelegate delegate = (ListenerDelegate) listener; int DEFAULT_VALUE = SettingsActivity.DEFAULT_VALUE; SettingsActivity settings = (SettingsActivity) delegate.target;
                switch (item.getItemId()) {
                case R.id.btn_bupdate:
                    // Privacy options: show the consent form, or request a consent update first
                    final LogResultHandler handler = new LogResultHandler(1);

                    final FormLoader formLoader = (FormLoader) ((LazyProvider) ConsentModule.get(settings).formLoaderProvider).get();

					formLoader.getClass();
					MainThreads.ensureMainThread();

					final ConsentState consentState = (ConsentState) ((LazyProvider) ConsentModule.get(settings).consentStateProvider).get();

					// Outcomes are posted to the main handler as ErrorDispatch codes chosen by
					// condition: 0 when there is no consent state, 2 when status() is 2, 3 when no
					// form is cached, and 1 when no form is shown and status is not 2.
					if (consentState == null) {
						MainThreads.handler.post(new ErrorDispatch(handler, 0));
					} else if (consentState.forms.shownForm.get() != null || consentState.status() == 2) {
						if (consentState.status() == 2) {
							MainThreads.handler.post(new ErrorDispatch(handler, 2));
						} else {
							final ConsentForm form = (ConsentForm) formLoader.formRef.get();

							if (form == null) {
								MainThreads.handler.post(new ErrorDispatch(handler, 3));
							} else {
								// Shows the cached form on the settings activity, then queues a
								// kind-1 FormTask for the same loader on that loader's executor.
								form.show(settings, handler);
								final FormTask formTask = new FormTask(1, formLoader);
								formLoader.executor.execute(formTask);
							}
						}
					} else {
						MainThreads.handler.post(new ErrorDispatch(handler, 1));
						// A retry update starts only after a first update call and only while no
						// retry is running. The flag is read and set under consentState.lock, and
						// the method returns right after queuing, which skips the warning below.
						if (consentState.updateCalled()) {
							boolean inProgress;
							synchronized (consentState.lock) {
								inProgress = consentState.retrying;
							}
							if (!inProgress) {
								synchronized (consentState.lock) {
									consentState.retrying = true;
								}

								final TaggedAction config =
										consentState.requestParams;

								final TaggedWrapper successListener =
	                                new TaggedWrapper(5, consentState);

								final FailureHook failureListener =
	                                new FailureHook(5, consentState);

								final ConsentModule module =
										consentState.module;

								module.getClass();

	                                // The request bundles the module, the activity, the saved
	                                // request parameters, and kind-5 success and failure hooks,
	                                // and runs on the module's serial background executor.
	                                final UpdateRequest runnable = new UpdateRequest(module, settings, config, successListener, failureListener, 0);
	                            ((SerialExecutor) module.backgroundExecutor).execute(runnable);
	                            return true;
							}
						}
						// Reached when no update was ever called or a retry is already in
						// progress; the state is read again only to build the warning text.
						boolean updateCalled = consentState.updateCalled();
						boolean retryInProgress;
						synchronized (consentState.lock) {
							retryInProgress = consentState.retrying;
						}
						Log.w(
								"UserMessagingPlatform",
								"Retry request is not executed. consentInfoUpdateHasBeenCalled="
										+ updateCalled
										+ ", retryRequestIsInProgress="
										+ retryInProgress );
					}
                }
                // Once a listener exists, every selected item id consumes the event, handled or
                // not; false comes only when the NavigationView has no listener.
                return true;
            }
            return false;
        }

        case 17 -> {
				return false;
			}

        case 23 -> { MenuItemClickListener clickListener = (((ActionMenuView)target).b0);
				if (clickListener != null) {
					Toolbar toolbar = ((Toolbar) ((CallbackDelegate)clickListener).target);
					boolean consumed = false;
					// The || short-circuits, so after one provider's o() returns true the
					// remaining providers are not asked.
					for (x_2 provider : (CopyOnWriteArrayList<x_2>)toolbar.h0.A) {
						consumed = consumed || provider.a.o();
					}

					boolean handled;
					if (consumed) {
						handled = true;
					} else {
						ToolbarMenuListener menuListener = toolbar.j0;
						if (menuListener != null) {
							// The menu listener must be a CallbackDelegate wrapping a
							// ToolbarController; its wrapped window callback decides the selection
							// with feature id 0.
							ToolbarController controller = (ToolbarController) ((CallbackDelegate) menuListener).target;
							handled = controller.callback.wrapped.onMenuItemSelected(0, item);
						} else {
							handled = false;
						}
					}

                    if (handled) {
                        return true;
                    }
				}
				return false;
			}

        default -> { TaggedDelegate delegate = ((Toolbar) target).p0;
			return false;
		    }
        
    } }

    /**
     * Converts the boolean results map into parallel permission and grant arrays. Both keySet and
     * values come from the same map, so their iteration orders match, and true maps to
     * PERMISSION_GRANTED and false to PERMISSION_DENIED. The oldest pending request is then taken
     * from target's queue C. A missing request or an unknown fragment id only logs a warning, and
     * the log text prints this object through toString.
     */
    @Override public void onPermissionsResult(Object permissionToResult) {
        Map<String, Boolean> permissionToRequestResult = (Map<String, Boolean>) permissionToResult;
        String[] permissions = permissionToRequestResult.keySet().toArray(new String[0]);
        List<Boolean> results = new ArrayList<>(permissionToRequestResult.values());
        int[] grantResults = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            grantResults[i] = results.get(i).booleanValue() ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;
        }
        

        E_2 fragment = ((E_2)target);
        // pollFirst removes the entry, so each result consumes exactly one pending request, oldest
        // first.
        androidx.fragment.app.B_2 requestPermissionsFragmentResult = (androidx.fragment.app.B_2) fragment.C.pollFirst();
        if (requestPermissionsFragmentResult == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        Jc fragmentStore = fragment.c;
        String who = requestPermissionsFragmentResult.y;
        if (fragmentStore.j(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }

    /**
     * Feeds buf and then the Long data, as 8 big-endian bytes, into the digest, so data must be a
     * non-null Long. The shared 8-byte buffer in target is rewound and filled under its own lock
     * so that concurrent callers cannot interleave puts. The rewind is needed because putLong
     * advances the position, and a second put at position 8 would overflow.
     */
    @Override public void updateDigest(byte[] buf, Object data, MessageDigest messageDigest) { Long val = (Long) data; messageDigest.update(buf); synchronized ((ByteBuffer)target) { ((Buffer)((ByteBuffer)target)).position(0); messageDigest.update(((ByteBuffer)target).putLong(val).array()); } }

    /**
     * Trims both parts, normalizes the name through HeaderNames, and validates the pair. The value
     * is then appended to that name's list in the builder's map, and the list is created on first
     * use, so a repeated name keeps every value in arrival order.
     */
    public void addHeader(String name, String value) {
        name = HeaderNames.normalize(name.trim());
        value = value.trim();
        HeaderMapBuilder builder = (HeaderMapBuilder)target;
        // getClass() fails fast with a NullPointerException if target is null.
        builder.getClass();
        EntryChecks.checkEntry(name, value);
        EntryMap map = (EntryMap) builder.map;
        Collection values = (Collection) map.get(name);
        if (values == null) {
            values = new ArrayList<>();
            map.put(name, values);
        }
        values.add(value);
    }

    /**
     * Returns the minimum next-load position over the children, skipping finished ones that report
     * Long.MIN_VALUE. When every child is finished or there are none, it returns Long.MIN_VALUE.
     * Example: children at 3000, MIN_VALUE and 8000 give 3000.
     */
    @Override public long getNextLoadPositionUs() { long earliestNextLoadTimeUs = Long.MAX_VALUE;
        for (SequentialLoader sampleStream : ((SequentialLoader[])target)) {
			long trackNextLoadPositionUs = sampleStream.getNextLoadPositionUs();
            // The minimum is computed for every child but kept only for unfinished ones; otherwise
            // a finished child's MIN_VALUE would win.
            long outVar = (Math.min(earliestNextLoadTimeUs, trackNextLoadPositionUs));
            if (trackNextLoadPositionUs != Long.MIN_VALUE) {
				earliestNextLoadTimeUs = outVar;
			}
		}
        return (earliestNextLoadTimeUs == Long.MAX_VALUE) ? Long.MIN_VALUE : earliestNextLoadTimeUs;
    }

    /**
     * Builds a Glide fetcher over target's ContentResolver with variant 0;
     * AppDataManager.openFetcher builds the same fetcher with variant 1.
     */
    @Override public com.bumptech.glide.load.data.e createFetcher(Uri data) { return new com.bumptech.glide.load.data.a_2((ContentResolver) target, data, 0); }

    /**
     * Visibility 8 is View.GONE. The view is hidden only when it is attached to a parent, but the
     * panel controller's update(0) runs either way.
     */
    public void hideView(View view) { if (view.getParent() != null) { view.setVisibility(8); } ((PanelController)target).update(0); }

    /**
     * Applies the same minimum-over-unfinished rule as getNextLoadPositionUs, so the slowest
     * unfinished child bounds the buffered position.
     */
    @Override public long getBufferedPositionUs() { long bufferedPositionUs = Long.MAX_VALUE; for (SequentialLoader sampleStream : ((SequentialLoader[])target)) {
            long trackBufferedPositionUs = sampleStream.getBufferedPositionUs();
            if (trackBufferedPositionUs != Long.MIN_VALUE) { bufferedPositionUs = Math.min(bufferedPositionUs, trackBufferedPositionUs);
			}
		}

        return (bufferedPositionUs == Long.MAX_VALUE) ? Long.MIN_VALUE : bufferedPositionUs;
    }

    /**
     * Reports the opened menu to the window callback under feature id 108 and returns true even
     * when there is no callback.
     */
    @Override public boolean onOpenMenu(MenuModel menu) { ActivityDelegate delegate = (ActivityDelegate)target;
        Window.Callback cb = delegate.window.getCallback();
        if (cb != null) { cb.onMenuOpened(108, menu); }
        return true;
    }

    @Override public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) { ((ActivityDelegate)target).closePanel(menu); }

    /**
     * Cancels all pending hover work, finds the hovered menu's index in shownMenus, and schedules
     * a kind-19 TaggedRunnable 200 ms later. The runnable receives the popup shown after the
     * hovered one, or null when the hovered menu is the last. The menu is passed as the message
     * token, so onItemHoverExit can cancel just that menu's runnable.
     */
    @Override public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList shownMenus = popup.shownMenus;
        int size = shownMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((PopupInfo) shownMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu that is not in shownMenus gets no delayed action.
        if (index == -1) {
            return;
        }
        index++;
        PopupInfo nextInfo = index < shownMenus.size() ? (PopupInfo) shownMenus.get(index) : null;
        TaggedRunnable runnable = new TaggedRunnable(this, nextInfo, item, menu, 19, false);
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(runnable, menu, uptimeMillis);
    }

    @Override public void onItemHoverExit(MenuModel menu, MenuEntry item) { ((CascadingPopup) target).handler.removeCallbacksAndMessages(menu); }

    @Override public void onCancel() { ((P_2) target).a(); }

    /**
     * Kind 25 turns a manifest load error into a retry decision. Parse errors, missing files,
     * cleartext blocks and unexpected-load errors are fatal, and so is a SourceException with
     * reason 2008 anywhere in the cause chain. Any other error retries after
     * min((errorCount-1)*1000, 5000) ms. Example: errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7
     * gives 5000 ms.
     */
    @Override public RetryAction onLoadError(LoadUnit loadable, IOException error, int errorCount) { switch (kind) {

        case 25 -> {
            ParsedLoad load = (ParsedLoad)loadable; ManifestSource source = (ManifestSource) target;
            source.getClass();
            Object obj = LoadInfo.nextId;
            long durationMs = load.taskId;
            Uri uri = load.statsSource.lastOpenedUri;
            LoadInfo loadInfo = new LoadInfo();
            source.errorPolicy.getClass();
            long loadErrorDurationMs;
            if ((error instanceof ContentParseException)
                    || (error instanceof FileNotFoundException)
                    || (error instanceof CleartextBlockedException)
                    || (error instanceof UnexpectedLoadException)) {
                loadErrorDurationMs = -9223372036854775807L;
            } else {
                int reasonCode = SourceException.defaultReason;
                boolean positionOutOfRange = false;
                for (Throwable cause = error; cause != null; cause = cause.getCause()) {
                    if (cause instanceof SourceException && ((SourceException) cause).reason == 2008) {
                        positionOutOfRange = true;
                        break;
                    }
                }
                loadErrorDurationMs = positionOutOfRange
                        ? -9223372036854775807L
                        : Math.min((errorCount - 1) * 1000, 5000);
            }

            // The value -9223372036854775807 selects STOP_FATAL; any real delay becomes a
            // RetryAction carrying that delay.
            RetryAction action =
                    loadErrorDurationMs == -9223372036854775807L
                            ? TaskLoader.STOP_FATAL
                            : new RetryAction(0, loadErrorDurationMs, false);
            // Actions that are not retries are reported to the event dispatcher as cancelled
            // loads.
            boolean wasCanceled = !action.isRetry();
            source.events.loadError(loadInfo, load.dataType, error, wasCanceled);
            return action;
        }

        // Every other kind always answers STOP, so these loads are never retried.
        default -> {
            StreamLoad streamLoad = (StreamLoad)loadable;
			if (!((StreamPeriod)target).released) {
				PlaybackListener player = ((StreamPeriod)target).listener;
			}
			return TaskLoader.STOP;
        }
    } }

    /**
     * Kind 25 accepts a freshly loaded manifest. It counts the leading old periods that start
     * before the new first period, rejects dynamic manifests that are out of sync or not newer
     * than the expired publish time, and schedules a capped retry for rejected ones. An accepted
     * manifest is stored, the load timing and manifest URI are updated, and then either the clock
     * offset is resolved (first load) or firstPeriodId is shifted by the removed count.
     */
    @Override public void onLoadCompleted(LoadUnit loadable, long elapsedRealtimeMs, long loadDurationMs) { switch (kind) {

        case 25 -> {
            ParsedLoad load = (ParsedLoad)loadable; ManifestSource source = (ManifestSource) target;
            source.getClass();
            Object obj = LoadInfo.nextId;
            long durationMs = load.taskId;
            Uri uri = load.statsSource.lastOpenedUri;
            LoadInfo loadInfo = new LoadInfo();
            source.errorPolicy.getClass();
            source.events.loadCompleted(loadInfo, load.dataType);
            Manifest newManifest = (Manifest)load.result;
            Manifest oldManifest = source.manifest;
            int oldPeriodCount = (oldManifest == null) ? 0 : oldManifest.periods.size();
            long firstPeriodId = newManifest.getPeriod(0).start;
            int removedPeriodCount;
            // Example: old periods starting at 0, 10 and 20 with a new first period starting at 10
            // give removedPeriodCount 1.
            for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount && source.manifest.getPeriod(removedPeriodCount).start < firstPeriodId; removedPeriodCount++) {
			}
            checkManifest: {
                if (newManifest.dynamic) {
                    // If more old periods remain than the new manifest holds, the new manifest is
                    // behind. Example: 3 old periods, 0 removed, and 2 new periods are rejected.
                    if (oldPeriodCount - removedPeriodCount > newManifest.periods.size()) {
                        MediaLog.warn("DashMediaSource", "Loaded out of sync manifest");
                    } else {
                        long highestFetchTime = source.expiredPublishTime;
                        // publishTime is multiplied by 1000 before the comparison. The manifest is
                        // fresh when no expiry is recorded or when it is strictly newer, and a
                        // fresh manifest resets reloadAttempts and goes straight to acceptance.
                        if (highestFetchTime == -9223372036854775807L || newManifest.publishTime * 1000L > highestFetchTime) {
                            source.reloadAttempts = 0;
                            break checkManifest;
                        }

                        MediaLog.warn("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTime + ", " + source.expiredPublishTime);
                    }

                    // Rejected manifest: retry with a capped delay or fail
                    if (source.reloadAttempts++ < source.errorPolicy.retryLimit(load.dataType)) {
                        // reloadAttempts has already been incremented, so the first retry waits 0
                        // ms, the second 1000 ms, and later ones at most 5000 ms. Once the
                        // attempts reach the policy's limit for this data type, a
                        // StaleManifestException is stored and the manifest is dropped.
                        long retryDelayMs = Math.min((source.reloadAttempts - 1) * 1000, 5000);
                        source.handler.postDelayed(source.refreshRunnable, retryDelayMs);
                        return;
                    }

                    source.fatalError = new StaleManifestException();
                    return;
                }
            }

            source.manifest = newManifest;
            // loadPending stays set only while manifests are dynamic; a static manifest clears it.
            source.loadPending = source.loadPending & newManifest.dynamic;
            // The start time is derived back from completion. Example: elapsedRealtimeMs 12000
            // with loadDurationMs 300 gives 11700.
            source.loadStartMs = elapsedRealtimeMs - loadDurationMs;
            source.loadEndMs = elapsedRealtimeMs;
            synchronized (source.manifestUriLock) {
                // The URIs are compared by reference under manifestUriLock, so the stored URI
                // changes only if it is still the object this load used. The manifest's own
                // location is preferred over the last opened URI.
                if (load.spec.uri == source.manifestUri) {
                    Uri newLocation = source.manifest.location;
                    source.manifestUri = (newLocation == null) ? load.statsSource.lastOpenedUri : newLocation;
                }
            }

            // On the first manifest, a dynamic one needs a clock offset before processing. A
            // direct UTC timing value is parsed inline; http-iso and http-xsdate schemes start a
            // timing load; ntp or a missing timing element go through loadNtpOffset; unknown
            // schemes log and then process anyway. A static manifest is processed immediately.
            if (oldPeriodCount == 0) {
                Manifest current = source.manifest;
                if (current.dynamic) {
					TimingDescriptor utcTiming = current.timing;
					if (utcTiming != null) {
						String schemeIdUri = utcTiming.schemeIdUri;
						if (!MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:direct:2014") && !MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:direct:2012")) {
							if (MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2014") || MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2012")) {
								// Timing loads use data type 5 and report to TimingCallback, which
								// takes over processing once the time arrives.
								ParsedLoad timingLoad = new ParsedLoad(source.dataSource, Uri.parse(utcTiming.value), 5, new IsoTimeParser());
								source.loader.startLoading(timingLoad, new TimingCallback(
												source), 1);
								LoadInfo timingInfo = new LoadInfo(timingLoad.spec);
								source.events.loadStarted(timingInfo, timingLoad.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
							} else if (MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2014") || MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2012")) {
								ParsedLoad timingLoad = new ParsedLoad(source.dataSource, Uri.parse(utcTiming.value), 5, new TaggedAction(17));
								source.loader.startLoading(timingLoad, new TimingCallback(
												source), 1);
								LoadInfo timingInfo = new LoadInfo(timingLoad.spec);
								source.events.loadStarted(timingInfo, timingLoad.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
							} else if (MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:ntp:2014") || MediaUtil.equal(schemeIdUri, "urn:mpeg:dash:utc:ntp:2012")) {
								source.loadNtpOffset();
							} else {
								MediaLog.error("DashMediaSource", "Failed to resolve time offset.", new IOException("Unsupported UTC timing scheme"));
								source.processManifest(true);
							}
						} else {
							try {
								// The offset is the parsed server time minus loadEndMs, the local
								// moment the manifest arrived. If parsing fails, the manifest is
								// still processed and the offset is left unchanged.
								source.elapsedRealtimeOffsetMs = MediaUtil.parseDateTime(utcTiming.value) - source.loadEndMs;
								source.processManifest(true);
							} catch (ContentParseException e) {
								MediaLog.error("DashMediaSource", "Failed to resolve time offset.", e);
								source.processManifest(true);
							}
						}
					} else {
						source.loadNtpOffset();
					}
				} else {
					source.processManifest(true);
				}
            } else {
                // Later loads skip clock resolution and move firstPeriodId past the periods that
                // fell off the front.
                source.firstPeriodId += removedPeriodCount;
                source.processManifest(true);
            }
        }

        default -> {
            StreamLoad streamLoad = (StreamLoad)loadable;
        }
    } }

    /**
     * Splits each line at its first colon and drops one optional whitespace character after it; a
     * line without a colon is skipped. Example: "CSeq: 3" adds CSeq=3, and "a:b:c" adds a="b:c"
     * because the split limit is 2.
     */
    public void parseHeaders(List headers) { for (int i = 0; i < headers.size(); i++) { String header = (String) headers.get(i); int apiLevel = MediaUtil.apiLevel;
            String[] typeAndValue = header.split(":\\s?", 2);
            if (typeAndValue.length == 2) { addHeader(typeAndValue[0], typeAndValue[1]); }
        }
    }

    /**
     * Builds a banner ad request through the client in target with a fresh Bundle and returns the
     * result of its task as a BannerHandle.
     */
    @Override public BannerHandle a_5() { AdRequestClient client = (AdRequestClient) target;
		return (BannerHandle) client.buildRequest(client.context, null, "BANNER", null, null, 0,
				null, new Bundle(), null).task.result();
	}

    /**
     * Creates a kind-27 header builder preloaded with User-Agent and CSeq (the version number as
     * text), plus Session only when a session id is given.
     */
    public TaggedDelegate(int version, String userAgent, String sessionId) {
        this(27);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(version));
        if (sessionId != null) {
            addHeader("Session", sessionId);
        }
    }

    /**
     * Kind 15 keeps the initializer entries that h() searches; checkParameter runs before the
     * array is stored.
     */
    public TaggedDelegate(InitializerEntry[] initializers) {
        kind = 15;
        ParamChecks.checkParameter(initializers, "initializers");
        this.target = initializers; }

    /**
     * Kinds 13, 18, 21, 26 and 27 get the container their methods cast target to. For example,
     * updateDigest needs kind 13's 8-byte buffer, recycle needs kind 18's deque, and addHeader
     * needs kind 27's builder. Every other kind starts with ModelStore(7).
     */
    public TaggedDelegate(int kind) { this.kind = kind; switch(kind) {
            case 13 -> target = ByteBuffer.allocate(8);

            case 18 -> { char[] digits = HexTable.digits;
					 target = new ArrayDeque<>(0);
				}

            case 21 -> target = new ArrayList<>();

            case 26 -> target = new SparseArray<>();

            case 27 -> target = new HeaderMapBuilder();

            default -> target = new ModelStore(7);
    } }

    /**
     * Kind 11 appends the held fragment to the default text; all other kinds use the plain object
     * text.
     */
    @Override public String toString() { switch(kind) {
        case 11 -> { return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.k_2)target) + "}"; }

        default -> { return super.toString(); }
    } }

    /**
     * Returns a new model when some initializer entry's modelClass equals the requested class, and
     * otherwise throws IllegalArgumentException naming that class. An empty initializer array
     * always throws.
     */
    @Override public androidx.lifecycle.L_2 h(Class modelClass, ExtrasBundle extras) {
        androidx.lifecycle.J model = null;
        for (InitializerEntry entry : (InitializerEntry[]) target) {
            if (entry.modelClass.equals(modelClass)) {
                model = new androidx.lifecycle.J();
            }
        }

        if (model != null) {
            return model;
        } else {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
    }

    /**
     * Clears key and value before pooling so the pooled entry holds no old references; the method
     * is synchronized because every caller shares the deque.
     */
    public synchronized void recycle(PooledEntry entry) { entry.key = null; entry.value = null; ((ArrayDeque<PooledEntry>)target).offer(entry); }
}
