/*
 * Stores two untyped slots, primary and secondary, whose meaning depends on the integer tag chosen
 * at construction. Each constructor fills the slots for one role, and most methods cast them back
 * to the types that role needs, so a method only works on an instance built for it. The roles
 * include synchronous queries and inserts on a work database, a lock-guarded map of weak
 * references, and a JSON file that persists an installation entry, paired with a cross-process
 * file lock. Others retry or drop failed trigger registrations, build a consent request, forward
 * media source events to a handler after remapping their period ids, and create extractors through
 * reflection.
 */
package app.cache;

import app.consent.ActivityTask;
import app.consent.ApiCompat;
import app.consent.AppInfo;
import app.consent.BaseConnectorFactory;
import app.consent.CacheProvider;
import app.consent.Checks;
import app.consent.ConsentCache;
import app.consent.ConsentException;
import app.consent.ConsentRequest;
import app.consent.ConsentSession;
import app.consent.ConsentTracker;
import app.consent.CutoutRect;
import app.consent.DebugFeature;
import app.consent.DeviceInfo;
import app.consent.Handlers;
import app.consent.PendingValueTask;
import app.consent.SdkStatusStore;
import app.consent.SessionFactory;
import app.consent.TestDevices;

import app.work.Operation;
import app.work.OperationFailure;
import app.work.OperationSuccess;

import app.pipeline.DrmAcquiredTask;
import app.pipeline.DrmEventTask;
import app.pipeline.LoadDataTask;
import app.pipeline.LoadErrorTask;
import app.pipeline.LoadEventTask;
import app.pipeline.RequestHolder;
import app.pipeline.SourceErrorTask;
import app.pipeline.SourceList;
import app.pipeline.SourceTimeline;
import app.compat.TaggedWrapper;

import app.util.HandlerWrapper;

import app.measurement.DelayedTask;
import app.measurement.Flags;
import app.measurement.LogArg;
import app.measurement.Logger;
import app.measurement.MeasurementScope;
import app.measurement.MeasurementService;
import app.measurement.MeasurementWorker;
import app.measurement.PersistedConfig;
import app.measurement.TriggerRegistrar;
import app.measurement.UriTrigger;

import app.drm.DrmEventListener;
import app.drm.ProvisioningSession;

import app.core.ConsentComponent;
import app.core.UpdateListener;

import app.ui.BaseActivity;

import app.media.LoadData;
import app.media.LoadInfo;
import app.media.PeriodId;
import app.media.SourceEventListener;

import app.collect.FrozenList;
import app.collect.FrozenListIterator;

import app.store.WeakValueMap;
import app.locking.LockableStore;
import app.source.Connector;
import app.source.ConnectorFactory;
import app.source.ContextConnector;
import app.inject.ValueProvider;
import app.arch.MainThreadExecutor;
import app.arch.TaskExecutor;
import app.font.FontFailureTask;
import app.font.FontResult;
import app.tasks.DeliverTask;
import app.installation.InstallationEntry;
import app.future.SettableResult;
import app.workdb.InsertAdapter;
import app.workdb.ProgressRecord;
import app.room.BoundQuery;
import app.room.SqlDatabase;
import app.enums.IntEnums;
import app.request.RequestOptions;
import app.codec.TaggedDecoder;
import app.checks.TaggedValidator;
import app.geometry.ScreenInfo;
import app.callback.ResultCallback;
import app.graphics.InsetValues;
import app.extension.ExtensionLoader;
import app.extract.Extractor;
import app.platform.AppInstance;
import app.events.EventLog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.lifecycle.y_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

// Multi-role holder: "tag" selects which of the implemented roles an instance serves.
public final class FidStore implements WeakValueMap, LockableStore, SessionFactory, Operation, SourceEventListener, DrmEventListener, ConnectorFactory, ValueProvider {
   /**
    * Fixed at construction. Only toString and clear branch on it; every other method assumes the
    * caller picked an instance of the matching role.
    */
   public final int tag;
   /**
    * Its runtime type depends on the role. It is a HashMap for tags 9 and 29, a File cached by
    * getPersistenceFile, a FileChannel for the cross-process lock, or a RequestHolder for the
    * media callbacks.
    */
   public Object primary;
   /**
    * For the locked map it holds the ReentrantLock, for the file lock the FileLock, for the lazy
    * map the cached unmodifiable snapshot, and for the media callbacks the SourceList whose event
    * handler receives the posted tasks.
    */
   public Object secondary;

   /**
    * Stores both slots exactly as given. acquireFidLock uses this constructor with tag 25 to pair
    * a channel with its lock, and toString expects InsetValues in both slots when the tag is 26.
    */
   public FidStore(int tag, Object primary, Object secondary) {
      this.tag = tag;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Same as the three-argument constructor with the parameters in another order. The boolean only
    * gives the constructor a distinct signature and is never stored.
    */
   public FidStore(Object secondary, Object primary, int tag, boolean swapped) {
      this.tag = tag;
      this.secondary = secondary;
      this.primary = primary;
   }

   public FidStore(MeasurementWorker worker, String primary) {
      this.tag = 11;
      this.primary = primary;
      Objects.requireNonNull(worker);
      this.secondary = worker;
   }

   /**
    * Tag 12 is used by handleTriggerError and flushUriSources. Primary holds the trigger being
    * registered, and secondary holds the registrar that owns the retry state and the pending
    * queue.
    */
   public FidStore(TriggerRegistrar registrar, UriTrigger trigger) {
      this.tag = 12;
      this.primary = trigger;
      Objects.requireNonNull(registrar);
      this.secondary = registrar;
   }

   /**
    * Tag 13 keeps only the scope, so primary stays null.
    */
   public FidStore(MeasurementScope scope) {
      this.tag = 13;
      Objects.requireNonNull(scope);
      this.secondary = scope;
   }

   public FidStore(AppMeasurementDynamiteService service, Q_2 primary) {
      this.tag = 14;
      Objects.requireNonNull(service);
      this.secondary = service;
      this.primary = primary;
   }

   /**
    * Primary is always the database. The tag only chooses the integer passed to the InsertAdapter
    * in secondary: 1, 3 or 6 for tags 22 to 24, and 0 for any other tag.
    */
   public FidStore(WorkDatabase_Impl database, int tag) {
      this.tag = tag;
      switch (tag) {
         case 22:
            this.primary = database;
            this.secondary = new InsertAdapter(database, 1);
            return;
         case 23:
            this.primary = database;
            this.secondary = new InsertAdapter(database, 3);
            return;
         case 24:
            this.primary = database;
            this.secondary = new InsertAdapter(database, 6);
            return;
         default:
            this.primary = database;
            this.secondary = new InsertAdapter(database, 0);
            return;
      }
   }

   /**
    * Allocates storage by tag. Tag 6 leaves both slots null, 9 gets a plain HashMap for the
    * unlocked weak-value map, 16 a bare Object used as the monitor in setListener, 17 a HashSet of
    * pending provisioning sessions, and 29 a HashMap plus a ReentrantLock.
    */
   public FidStore(int tag) {
      this.tag = tag;
      switch (tag) {
         case 6:
            return;
         case 9:
            this.primary = new HashMap();
            return;
         case 16:
            this.primary = new Object();
            return;
         case 17:
            this.primary = new HashSet();
            return;
         case 29:
            this.primary = new HashMap();
            this.secondary = new ReentrantLock();
            return;
         // Any other tag builds the installation-state role. It calls setInstallationState once
         // with the in-progress state before the constructor returns, so the settable result and
         // the posted task start from that state.
         default:
            this.primary = new y_2();
            this.secondary = new SettableResult();
            this.setInstallationState(Operation.IN_PROGRESS);
            return;
      }
   }

   /**
    * Tag 27 leaves primary null so that getPersistenceFile can fill it lazily from the app
    * instance.
    */
   public FidStore(AppInstance appInstance) {
      this.tag = 27;
      this.secondary = appInstance;
   }

   /**
    * Keeps the application context rather than the context passed in, so the stored reference does
    * not point at a shorter-lived context such as an activity.
    */
   public FidStore(Context context) {
      this.tag = 8;
      BaseConnectorFactory baseFactory = new BaseConnectorFactory(1);
      this.primary = context.getApplicationContext();
      this.secondary = baseFactory;
   }

   /**
    * Pairs the crypto info with a new pattern whose encrypt and skip block counts both start at 0.
    */
   public FidStore(MediaCodec.CryptoInfo cryptoInfo) {
      this.tag = 15;
      this.primary = cryptoInfo;
      this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

   /**
    * Copies two parallel lists into primitive arrays of colors and stop positions. Positions must
    * hold at least as many elements as colors, and a null element fails when it is unboxed.
    */
   public FidStore(ArrayList colors, ArrayList positions) {
      this.tag = 4;
      int size = colors.size();
      this.primary = new int[size];
      this.secondary = new float[size];
      for (int index = 0; index < size; index++) {
         ((int[])this.primary)[index] = (Integer)colors.get(index);
         ((float[])this.secondary)[index] = (Float)positions.get(index);
      }
   }

   /**
    * Two-stop form: the start color sits at position 0 and the end color at 1.
    */
   public FidStore(int startColor, int endColor) {
      this.tag = 4;
      this.primary = new int[]{startColor, endColor};
      this.secondary = new float[]{0.0F, 1.0F};
   }

   /**
    * Three-stop form, with the center color at position 0.5.
    */
   public FidStore(int startColor, int centerColor, int endColor) {
      this.tag = 4;
      this.primary = new int[]{startColor, centerColor, endColor};
      this.secondary = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * The AtomicBoolean records that the extension class was not found, so createExtractor stops
    * looking after the first miss. The same object also serves as the monitor for the lookup.
    */
   public FidStore(ExtensionLoader loader) {
      this.tag = 19;
      this.primary = loader;
      this.secondary = new AtomicBoolean(false);
   }

   /**
    * Requires a caller off the main thread, as checked before any work begins. When insert throws,
    * setTransactionSuccessful is skipped, but endTransaction still runs in the finally block.
    */
   public void insertWithTransaction(ProgressRecord workProgress) {
      SqlDatabase workDatabase = (WorkDatabase_Impl)this.primary;
      workDatabase.assertNotMainThread();
      workDatabase.beginTransaction();

      try {
         ((InsertAdapter)this.secondary).insert(workProgress);
         workDatabase.setTransactionSuccessful();
      } finally {
         workDatabase.endTransaction();
      }
   }

   /**
    * Lists the ids of work items whose prerequisite is the given id. A null id binds SQL NULL, and
    * NULL never satisfies '=', so a null id always yields an empty list.
    */
   public ArrayList findDependentWorkIds(String id) {
      BoundQuery sql = BoundQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
      if (id == null) {
         sql.bindNull(1);
      } else {
         sql.bindString(id, 1);
      }

      SqlDatabase workDatabase = (WorkDatabase_Impl)this.primary;
      workDatabase.assertNotMainThread();
      Cursor query = workDatabase.query(sql);

      ArrayList workIdList;
      try {
         // The list is sized from the row count up front, so it never grows while rows are added.
         workIdList = new ArrayList(query.getCount());

         while (query.moveToNext()) {
            workIdList.add(query.getString(0));
         }
      } finally {
         // The cursor is closed and the pooled query released on both the normal and the
         // exceptional path.
         query.close();
         sql.release();
      }

      return workIdList;
   }

   /**
    * Returns null in two cases: no row has the key, or the stored long_value is SQL NULL.
    */
   public Long findLongPreference(String key) {
      BoundQuery sql = BoundQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
      sql.bindString(key, 1);
      SqlDatabase workDatabase = (WorkDatabase_Impl)this.primary;
      workDatabase.assertNotMainThread();
      Cursor query = workDatabase.query(sql);

      try {
         // moveToFirst reads only the first matching row; any further rows with the same key are
         // ignored.
         return query.moveToFirst() && !query.isNull(0) ? Long.valueOf(query.getLong(0)) : null;
      } finally {
         query.close();
         sql.release();
      }
   }

   /**
    * Same query-and-collect shape as findDependentWorkIds. DISTINCT collapses a tag that appears
    * several times into one entry.
    */
   public ArrayList findTagsForWorkSpec(String id) {
      BoundQuery sql = BoundQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
      if (id == null) {
         sql.bindNull(1);
      } else {
         sql.bindString(id, 1);
      }

      SqlDatabase workDatabase = (WorkDatabase_Impl)this.primary;
      workDatabase.assertNotMainThread();
      Cursor query = workDatabase.query(sql);

      ArrayList tagList;
      try {
         tagList = new ArrayList(query.getCount());

         while (query.moveToNext()) {
            tagList.add(query.getString(0));
         }
      } finally {
         query.close();
         sql.release();
      }

      return tagList;
   }

   /**
    * Handles a failed trigger registration on the registrar's worker thread. It clears the
    * registering flag, classifies the error, and then queues the trigger for a later pass,
    * reschedules it with a doubling delay, or drops the URI and moves on to the next trigger.
    */
   public void handleTriggerError(Throwable t) {
      TriggerRegistrar registrar = (TriggerRegistrar)this.secondary;
      registrar.checkOnWorkerThread();
      registrar.registering = false;
      MeasurementService service = (MeasurementService)registrar.host;
      // When this flag is off, every error keeps category 2 and takes the back-off path.
      boolean classifyErrors = service.config.isEnabled((String)null, Flags.TRIGGER_ERROR_CLASSIFICATION);
      // 1: retriable, 2: retry with back-off, 3: drop the URI
      int errorCategory = 2;
      if (classifyErrors) {
         String errorMessage = t.getMessage();
         // Reset before classifying, so the flag reflects only the current error.
         registrar.backgroundRestricted = false;
         // A null message leaves category 2, whatever the exception type is.
         if (errorMessage != null) {
            // Three cases count as retriable: an IllegalStateException, a message mentioning
            // garbage collection, or an exception class named ServiceUnavailableException. For
            // example, an IllegalStateException whose message contains "Background" gives category
            // 1 and also sets backgroundRestricted.
            if (!(t instanceof IllegalStateException) && !errorMessage.contains("garbage collected") && !t.getClass().getSimpleName().equals("ServiceUnavailableException")) {
               // A SecurityException is dropped unless its message ends with READ_DEVICE_CONFIG;
               // in that case, and for any other exception type, the category stays 2.
               if (t instanceof SecurityException && !errorMessage.endsWith("READ_DEVICE_CONFIG")) {
                  errorCategory = 3;
               }
            } else {
               if (errorMessage.contains("Background")) {
                  registrar.backgroundRestricted = true;
               }

               errorCategory = 1;
            }
         }
      }

      // Shifts the category to zero-based, so the branches below read 0 as retriable, 1 as
      // back-off and 2 as drop.
      errorCategory--;
      UriTrigger trigger = (UriTrigger)this.primary;
      Logger logger = service.logger;
      if (errorCategory != 0) {
         if (errorCategory != 1) {
            MeasurementService.checkReady(logger);
            LogArg appId = Logger.wrap(service.idProvider().appId());
            logger.error.log(appId, t, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
            // Drop path: the trigger's source and timestamp are written to persisted config, the
            // delay resets to 1, and the next queued trigger is started.
            this.flushUriSources();
            registrar.retryDelaySeconds = 1;
            registrar.registerNextTrigger();
            return;
         }

         // Back-off path: the trigger is re-queued before the code decides whether to schedule a
         // retry.
         registrar.pendingTriggers().add(trigger);
         // Once the delay exceeds the configured maximum, it resets to 1 and the method returns
         // without scheduling, leaving the trigger queued.
         if (registrar.retryDelaySeconds > ((Integer)Flags.MAX_RETRY_DELAY_SECONDS.get(null)).intValue()) {
            registrar.retryDelaySeconds = 1;
            MeasurementService.checkReady(logger);
            LogArg appId = Logger.wrap(service.idProvider().appId());
            LogArg errorObj = Logger.wrap(t.toString());
            logger.warning.log(appId, errorObj, "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
         }

         MeasurementService.checkReady(logger);
         LogArg appId = Logger.wrap(service.idProvider().appId());
         LogArg attempt = Logger.wrap(String.valueOf(registrar.retryDelaySeconds));
         LogArg throwableInfo = Logger.wrap(t.toString());
         logger.warning.logFormatted("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, attempt, throwableInfo);
         // Schedules at the current delay and then doubles it. With a maximum of 16, retries wait
         // 1, 2, 4, 8 and 16 seconds; on the sixth failure 32 > 16, so the delay resets.
         int delay = registrar.retryDelaySeconds;
         // The delayed task is created on the first back-off and reused by every later one.
         if (registrar.retryTask == null) {
            registrar.retryTask = new DelayedTask(registrar, service, 1);
         }

         registrar.retryTask.schedule(delay * 1000L);
         int current = registrar.retryDelaySeconds;
         registrar.retryDelaySeconds = current + current;
         return;
      }

      // Retriable path: no timer is scheduled. The delay resets to 1 and the trigger goes back on
      // the pending queue.
      MeasurementService.checkReady(logger);
      LogArg retrySkipped = Logger.wrap(service.idProvider().appId());
      LogArg errorInfo = Logger.wrap(t.toString());
      logger.warning.log(retrySkipped, errorInfo, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
      registrar.retryDelaySeconds = 1;
      registrar.pendingTriggers().add(trigger);
   }

   /**
    * Nulls secondary and reports the failure to every pending session, with code 1 for a one-time
    * failure and 3 otherwise. The loop iterates a copy taken before the set is cleared, so
    * callbacks may change the set without disturbing the loop.
    */
   public void notifyAllFailed(Exception exception, boolean isOneTime) {
      this.secondary = null;
      HashSet typedQueue = (HashSet)this.primary;
      FrozenList typedQueueCopy = FrozenList.copyOf(typedQueue);
      typedQueue.clear();
      FrozenListIterator iterator = typedQueueCopy.listIterator(0);

      while (iterator.hasNext()) {
         ProvisioningSession entry = (ProvisioningSession)iterator.next();
         // Throws NullPointerException if the set held a null entry.
         entry.getClass();
         entry.onProvisionError(isOneTime ? 1 : 3, exception);
      }

   }

   /**
    * Lazy initialization with a double check. The unsynchronized read avoids locking once the File
    * is set, and the second check under the monitor stops two threads from both building it. The
    * file name embeds the app's persistence key, so each app instance gets its own file.
    */
   public File getPersistenceFile() {
      if ((File)this.primary == null) {
         synchronized (this) {
            if ((File)this.primary == null) {
               AppInstance firebaseApp = (AppInstance)this.secondary;
               firebaseApp.checkNotDeleted();
               File filesDir = firebaseApp.applicationContext.getFilesDir();
               String fileName = "PersistedInstallation." + ((AppInstance)this.secondary).getPersistenceKey() + ".json";
               this.primary = new File(filesDir, fileName);
            }
         }
      }

      return (File)this.primary;
   }

   /**
    * Builds a new component on every call. The transport is taken from the lazy source in primary
    * at call time, not at construction.
    */
   @Override
   public Object get() {
      TaggedValidator validator = new TaggedValidator(3);
      TaggedDecoder decoder = new TaggedDecoder(3);
      SharedDefaults urlFactory = SharedDefaults.INSTANCE;
      Object transportFactory = ((LazySource)this.primary).get();
      EventLog persistedLog = (EventLog)this.secondary;
      return new ServiceComponent(validator, decoder, urlFactory, (SourceService)transportFactory, persistedLog);
   }

   /**
    * Each call builds a new session from the provider's current cache, the main handler and the
    * component's tracker.
    */
   @Override
   public Object createSession() {
      ConsentCache scheduler = (ConsentCache)((CacheProvider)this.primary).provide();
      Handler handler = Handlers.MAIN;
      Checks.checkNotNull(handler);
      ConsentTracker tracker = ((ConsentComponent)this.secondary).tracker();
      return new ConsentSession(scheduler, handler, tracker);
   }

   @Override
   public void runTask(ActivityTask task) {
      task.run((Activity)this.primary, (ResultCallback)this.secondary);
   }

   /**
    * Assembles a consent request from the manifest app id, debug features, other SDKs' statuses,
    * the locale, device model and SDK level, screen geometry with display cutouts, and package
    * info. Any throwable, including the ConsentException for a missing app id, is rethrown
    * unchanged through sneakyThrow.
    */
   public ConsentRequest buildConsentRequest(BaseActivity owner, RequestOptions params) {
      try {
         // Fails fast with NullPointerException when params is null.
         params.getClass();
         ArrayList testDeviceHashedIds = new ArrayList();
         Application app = (Application)this.primary;
         Context contextx = app.getApplicationContext();
         boolean isTestDevice = TestDevices.isDebugEnvironment() || testDeviceHashedIds.contains(TestDevices.hashedDeviceId(contextx));

         ConsentRequest consentRequestParameters = new ConsentRequest(0);
         consentRequestParameters.otherSdkStatuses = Collections.EMPTY_MAP;
         consentRequestParameters.debugFeatures = Collections.EMPTY_LIST;
         String appId;
         // TextUtils.isEmpty(null) is true, so control always goes to the manifest lookup in the
         // else branch.
         if (!TextUtils.isEmpty((CharSequence)null)) {
            appId = null;
         } else {
            BaseBundle appMetaData = null;

            try {
               // If the package is not found, metaData stays null, appId ends up null, and the
               // check below throws.
               appMetaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            if (appMetaData != null) {
               appId = appMetaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            } else {
               appId = null;
            }

            // An absent or empty meta-data value raises ConsentException with code 3.
            if (TextUtils.isEmpty(appId)) {
               throw new ConsentException("The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">", 3);
            }
         }

         consentRequestParameters.appId = appId;
         List testDeviceModifier;
         if (!isTestDevice) {
            testDeviceModifier = Collections.EMPTY_LIST;
         } else {
            ArrayList testDeviceList = new ArrayList();
            testDeviceModifier = testDeviceList;
            testDeviceList.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES);
         }

         consentRequestParameters.debugFeatures = testDeviceModifier;
         Map consentStatusOfOtherSdks = ((SdkStatusStore)this.secondary).statuses();
         consentRequestParameters.otherSdkStatuses = consentStatusOfOtherSdks;
         consentRequestParameters.underAgeTag = Boolean.FALSE;
         // The default locale's language tag, for example "en-US".
         consentRequestParameters.languageTag = Locale.getDefault().toLanguageTag();
         DeviceInfo deviceInfo = new DeviceInfo(0, (byte)0);
         deviceInfo.platform = 1;
         int sdkVersion = Build.VERSION.SDK_INT;
         deviceInfo.sdkVersion = sdkVersion;
         deviceInfo.model = Build.MODEL;
         deviceInfo.platform = 2;
         consentRequestParameters.deviceInfo = deviceInfo;
         Configuration systemConfig = app.getResources().getConfiguration();
         app.getResources().getConfiguration();
         ScreenInfo deviceGeometry = new ScreenInfo(2, false);
         List cutouts = Collections.EMPTY_LIST;
         deviceGeometry.cutoutRects = cutouts;
         // Width and height are taken in dp from the configuration; density comes separately from
         // the display metrics.
         deviceGeometry.widthDp = systemConfig.screenWidthDp;
         deviceGeometry.heightDp = systemConfig.screenHeightDp;
         float density = app.getResources().getDisplayMetrics().density;
         deviceGeometry.density = (double)density;
         // Cutouts are read only on API 28 and above. Window, decor view, root insets and cutout
         // may each be null, and any null leaves the empty cutout list in place.
         if (sdkVersion >= 28) {
            Window currentWindow = owner.getWindow();
            View decorView;
            if (currentWindow == null) {
               decorView = null;
            } else {
               decorView = currentWindow.getDecorView();
            }

            WindowInsets rootInsets;
            if (decorView == null) {
               rootInsets = null;
            } else {
               rootInsets = decorView.getRootWindowInsets();
            }

            DisplayCutout cutout;
            if (rootInsets == null) {
               cutout = null;
            } else {
               cutout = rootInsets.getDisplayCutout();
            }

            if (cutout != null) {
               ApiCompat.verify(cutout);
               ArrayList boundingRects = new ArrayList();
               cutouts = boundingRects;

               // Null rects are skipped, and each remaining rect is copied edge by edge into a
               // CutoutRect.
               for (Rect rect : cutout.getBoundingRects()) {
                  if (rect != null) {
                     CutoutRect deviceRect = new CutoutRect();
                     deviceRect.left = rect.left;
                     deviceRect.right = rect.right;
                     deviceRect.top = rect.top;
                     deviceRect.bottom = rect.bottom;
                     boundingRects.add(deviceRect);
                  }
               }
            }
         }

         deviceGeometry.cutoutRects = cutouts;
         consentRequestParameters.screenInfo = deviceGeometry;
         PackageInfo pInfo = null;

         // If the package is not found, pInfo stays null and versionCode is simply left unset.
         try {
            pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
         } catch (PackageManager.NameNotFoundException ignored) {
         }

         AppInfo appInfo = new AppInfo();
         appInfo.packageName = app.getPackageName();
         // A null label is stored as null rather than as the string "null".
         CharSequence appName = app.getPackageManager().getApplicationLabel(app.getApplicationInfo());
         String label;
         if (appName != null) {
            label = appName.toString();
         } else {
            label = null;
         }

         appInfo.label = label;
         if (pInfo != null) {
            String versionCode;
            // getLongVersionCode exists from API 28; older levels widen the int versionCode to
            // long.
            if (Build.VERSION.SDK_INT >= 28) {
               versionCode = Long.toString(pInfo.getLongVersionCode());
            } else {
               versionCode = Long.toString((long)pInfo.versionCode);
            }

            appInfo.versionCode = versionCode;
         }

         consentRequestParameters.appInfo = appInfo;
         consentRequestParameters.extras = new TaggedDecoder(2);
         return consentRequestParameters;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Only the map lookup runs under the lock; dereferencing the weak reference afterwards needs no
    * lock. Returns null both for an absent key and for a value that has been collected.
    */
   @Override
   public Object get(Object key) {
      ReentrantLock lock = (ReentrantLock)this.secondary;
      lock.lock();

      Reference hashedRef;
      try {
         hashedRef = (Reference)((HashMap)this.primary).get(key);
      } finally {
         lock.unlock();
      }

      return hashedRef != null ? hashedRef.get() : null;
   }

   /**
    * Reads the whole file in 16 KB chunks and parses it as JSON. A missing, unreadable or
    * malformed file yields an empty object, so strings default to null and numbers to 0, and
    * Status index 0 is then looked up. An index outside the array from IntEnums.values(5) throws
    * ArrayIndexOutOfBoundsException.
    */
   public InstallationEntry readPersistedInstallation() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];

      JSONObject json;
      try (FileInputStream fin = new FileInputStream(this.getPersistenceFile())) {
         while (true) {
            int bytesRead = fin.read(buffer, 0, buffer.length);
            if (bytesRead < 0) {
               json = new JSONObject(out.toString());
               break;
            }

            out.write(buffer, 0, bytesRead);
         }
      } catch (IOException | JSONException e) {
         json = new JSONObject();
      }

      String fid = json.optString("Fid", (String)null);
      int registrationStatus = json.optInt("Status", 0);
      String authToken = json.optString("AuthToken", (String)null);
      String refreshToken = json.optString("RefreshToken", (String)null);
      long creationTime = json.optLong("TokenCreationEpochInSecs", 0L);
      long expiresIn = json.optLong("ExpiresInSecs", 0L);
      String fisError = json.optString("FisError", (String)null);
      int value = IntEnums.values(5)[registrationStatus];

      // A zero entry from the status array throws NullPointerException before any entry is built.
      if (value == 0) {
         throw new NullPointerException("Null registrationStatus");
      } else {
         String missing;
         if (value == 0) {
            missing = " registrationStatus";
         } else {
            missing = "";
         }

         if (missing.isEmpty()) {
            return new InstallationEntry(fid, value, authToken, refreshToken, expiresIn, creationTime, fisError);
         } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
         }
      }
   }

   /**
    * Serializes every field to JSON and writes it to a temp file in the files directory, which is
    * then renamed over the persistence file. The file is therefore replaced in one rename, never
    * written in place. Status is stored through IntEnums.ordinal and matched on read by indexing
    * IntEnums.values(5). JSON and I/O errors are swallowed.
    */
   public void writePersistedInstallation(InstallationEntry stateToPersist) {
      try {
         JSONObject json = new JSONObject();
         json.put("Fid", stateToPersist.fid);
         json.put("Status", IntEnums.ordinal(stateToPersist.registrationStatus));
         json.put("AuthToken", stateToPersist.authToken);
         json.put("RefreshToken", stateToPersist.refreshToken);
         json.put("TokenCreationEpochInSecs", stateToPersist.tokenCreationEpochInSecs);
         json.put("ExpiresInSecs", stateToPersist.expiresInSecs);
         json.put("FisError", stateToPersist.fisError);
         AppInstance firebaseApp = (AppInstance)this.secondary;
         firebaseApp.checkNotDeleted();
         // createTempFile picks a unique name, so concurrent writers never share a temp file.
         File tempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.applicationContext.getFilesDir());
         FileOutputStream fos = new FileOutputStream(tempFile);
         try {
            fos.write(json.toString().getBytes("UTF-8"));
         } finally {
            fos.close();
         }
         // renameTo reports failure by returning false rather than throwing. The IOException
         // raised here is caught below and ignored, like any write error.
         if (!tempFile.renameTo(this.getPersistenceFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException ignored) {
      }

   }

   /**
    * Wraps every new connector from the base factory with the stored application context.
    */
   @Override
   public Connector createConnector() {
      Connector connector = ((BaseConnectorFactory)this.secondary).createConnector();
      Context context = (Context)this.primary;
      return new ContextConnector(context, connector);
   }

   /**
    * Looks up the extension constructor under the AtomicBoolean's monitor. A
    * ClassNotFoundException sets the flag, so later calls return null at once, while any other
    * lookup failure is rethrown wrapped. Instantiation runs outside the lock, and its failures
    * become IllegalStateException.
    */
   public Extractor createExtractor(Object... constructorArgs) {
      AtomicBoolean disabled = (AtomicBoolean)this.secondary;
      Constructor constructor;
      synchronized (disabled) {
         if (!((AtomicBoolean)this.secondary).get()) {
            try {
               constructor = ((ExtensionLoader)this.primary).findConstructor();
            } catch (ClassNotFoundException e) {
               ((AtomicBoolean)this.secondary).set(true);
               constructor = null;
            } catch (Exception e) {
               throw new RuntimeException("Error instantiating extension", e);
            }
         } else {
            constructor = null;
         }
      }

      if (constructor == null) {
         return null;
      } else {
         try {
            return (Extractor)constructor.newInstance(constructorArgs);
         } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
         }
      }
   }

   /**
    * The snapshot is taken on the first call by copying the map in primary into a new HashMap and
    * wrapping the copy. Later changes to primary are not reflected.
    */
   public synchronized Map getUnmodifiableMap() {
      if ((Map)this.secondary == null) {
         this.secondary = Collections.unmodifiableMap(new HashMap((HashMap)this.primary));
      }

      return (Map)this.secondary;
   }

   /**
    * No locking: the plain HashMap is used directly, so callers must keep access on one thread or
    * synchronize it themselves. A collected value returns null, but its entry stays in the map.
    */
   @Override
   public Object getWeakValue(Object key) {
      Reference hashedRef = (Reference)((HashMap)this.primary).get(key);
      return hashedRef != null ? hashedRef.get() : null;
   }

   /**
    * The value is wrapped in a WeakReference, so the map never keeps it alive on its own.
    */
   @Override
   public void putWeakValue(Object key, Object value) {
      ((HashMap)this.primary).put(key, new WeakReference(value));
   }

   /**
    * Exposes the map's ReentrantLock so a caller can hold it across several calls. Every lock
    * needs a matching unlock.
    */
   @Override
   public void lock() {
      ((ReentrantLock)this.secondary).lock();
   }

   /**
    * Every event callback follows one pattern: it remaps the period id through resolveSessionPair
    * and, if that succeeds, posts a task to the source list's event handler. Events for a period
    * the holder no longer lists are dropped silently.
    */
   @Override
   public void onDataSent(int tag, PeriodId stream, LoadInfo negotiatedSize, LoadData requestedBufferSize) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new LoadEventTask(this, sessionPair, negotiatedSize, requestedBufferSize, 0));
      }
   }

   /**
    * The exception travels inside the posted task, so it is handled on the event handler's thread,
    * not the caller's.
    */
   @Override
   public void onFailure(int tag, PeriodId stream, Exception err) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new SourceErrorTask(this, sessionPair, err, 1));
      }
   }

   @Override
   public void onProgress(int tag, PeriodId stream, int blocksDecoded) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new DrmAcquiredTask(this, sessionPair, blocksDecoded, 0));
      }
   }

   /**
    * The retry-later flag and the IOException pass through unchanged into the posted
    * LoadErrorTask.
    */
   @Override
   public void onRetryableError(int tag, PeriodId stream, LoadInfo allocation, LoadData requestedBufferSize, IOException e, boolean later) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new LoadErrorTask(this, sessionPair, allocation, requestedBufferSize, e, later, 0));
      }
   }

   /**
    * The start, end and connection-lost callbacks share DrmEventTask and differ only in its
    * trailing integer: 1, 2 and 0.
    */
   @Override
   public void onStreamStarted(int tag, PeriodId stream) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new DrmEventTask(this, sessionPair, 1));
      }
   }

   @Override
   public void onStreamEnded(int tag, PeriodId stream) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new DrmEventTask(this, sessionPair, 2));
      }
   }

   @Override
   public void onDataReceived(int tag, PeriodId stream, LoadInfo mediaFormatChangedSize, LoadData mediaFormatChanged) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new LoadEventTask(this, sessionPair, mediaFormatChangedSize, mediaFormatChanged, 1));
      }
   }

   @Override
   public void onDataUploaded(int tag, PeriodId stream, LoadInfo processingSize, LoadData encoding) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new LoadEventTask(this, sessionPair, processingSize, encoding, 2));
      }
   }

   @Override
   public void onConnectionLost(int tag, PeriodId stream) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new DrmEventTask(this, sessionPair, 0));
      }
   }

   /**
    * The request-failed and response-received callbacks share LoadDataTask and differ only in its
    * trailing integer: 1 and 0.
    */
   @Override
   public void onRequestFailed(int tag, PeriodId stream, LoadData request) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new LoadDataTask(this, sessionPair, request, 1));
      }
   }

   @Override
   public void onResponseReceived(int tag, PeriodId stream, LoadData response) {
      Pair sessionPair = this.resolveSessionPair(tag, stream);
      if (sessionPair != null) {
         ((HandlerWrapper)((SourceList)this.secondary).eventHandler).post(new LoadDataTask(this, sessionPair, response, 0));
      }
   }

   /**
    * Status changes are ignored; no task is posted.
    */
   @Override
   public void onStatusChanged(int tag) {
   }

   /**
    * Result code 0 delivers the typeface; any other code posts a failure task carrying that code.
    * Both tasks run on the stored handler's thread.
    */
   public void postResult(FontResult result) {
      int resultCode = result.resultCode;
      Handler handler = (Handler)this.secondary;
      TaggedWrapper callback = (TaggedWrapper)this.primary;
      if (resultCode == 0) {
         handler.post(new DeliverTask(callback, result.typeface, 3, false));
         return;
      }

      handler.post(new FontFailureTask(callback, resultCode, 0));
   }

   /**
    * Replaces the listener under the monitor object created for tag 16, so code that synchronizes
    * on the same object sees the whole update.
    */
   public void setListener(UpdateListener listener) {
      synchronized (this.primary) {
         this.secondary = listener;
      }
   }

   @Override
   public void put(Object key, Object value) {
      ReentrantLock lock = (ReentrantLock)this.secondary;
      lock.lock();

      try {
         ((HashMap)this.primary).put(key, new WeakReference(value));
      } finally {
         lock.unlock();
      }

   }

   /**
    * Removes every listed key while holding the lock once, so other threads never observe a
    * partial removal. Keys that are absent are skipped without error.
    */
   @Override
   public void removeAll(ArrayList keysToRemove) {
      ReentrantLock lock = (ReentrantLock)this.secondary;
      lock.lock();

      try {
         int size = keysToRemove.size();

         for (int index = 0; index < size; ++index) {
            Object key = keysToRemove.get(index);
            ((HashMap)this.primary).remove(key);
         }
      } finally {
         lock.unlock();
      }

   }

   /**
    * Pairs the window index, shifted by the holder's count, with the period id re-keyed under the
    * holder's uid. For example, window 0 with count 3 gives 3. A null period id yields a null
    * second element. A non-null id whose sequence number matches none of the holder's items makes
    * the whole result null, which drops the event.
    */
   public Pair resolveSessionPair(int windowIndex, PeriodId correspondingEvent) {
      RequestHolder mediaSourceInfoHolder = (RequestHolder)this.primary;
      PeriodId resolved = null;
      if (correspondingEvent != null) {
         for (int index = 0; index < mediaSourceInfoHolder.items.size(); index++) {
            // Matching is by sequence number alone; the first matching item wins.
            if (((PeriodId)mediaSourceInfoHolder.items.get(index)).sequenceNumber == correspondingEvent.sequenceNumber) {
               Object uid = mediaSourceInfoHolder.lock;
               int timelineMarker = SourceTimeline.SENTINEL;
               resolved = correspondingEvent.withPeriodKey(Pair.create(uid, correspondingEvent.periodKey));
               break;
            }
         }

         if (resolved == null) {
            return null;
         }
      }

      return Pair.create(windowIndex + mediaSourceInfoHolder.count, resolved);
   }

   /**
    * The new state is swapped in under y_2.a, and the method records whether the previous value
    * equaled y_2.k. Only in that case is y_2.j posted to the main thread; otherwise the new value
    * simply overwrites the old one. Success and failure states also complete the settable result;
    * any other state leaves it untouched.
    */
   public void setInstallationState(C1_2 state) {
      y_2 registrationStatusObserver = (y_2)this.primary;
      boolean postNeeded;
      synchronized (registrationStatusObserver.a) {
         postNeeded = registrationStatusObserver.f == y_2.k;
         registrationStatusObserver.f = state;
      }

      if (postNeeded) {
         TaskExecutor executor = TaskExecutor.getInstance();
         PendingValueTask postTask = registrationStatusObserver.j;
         MainThreadExecutor mainExecutor = executor.delegate;
         // The main handler is created lazily with a double check under the executor's lock, so
         // concurrent first posts build only one handler.
         if (mainExecutor.mainHandler == null) {
            Object executorLock = mainExecutor.lock;
            synchronized (executorLock) {
               if (mainExecutor.mainHandler == null) {
                  mainExecutor.mainHandler = MainThreadExecutor.createAsync(Looper.getMainLooper());
               }
            }
         }

         mainExecutor.mainHandler.post(postTask);
      }

      if (state instanceof OperationSuccess) {
         ((SettableResult)this.secondary).set((OperationSuccess)state);
      } else if (state instanceof OperationFailure) {
         ((SettableResult)this.secondary).setException(((OperationFailure)state).throwable);
      }

   }

   /**
    * Loads the persisted map from source to timestamp, sets this trigger's source to its timestamp
    * (replacing any earlier entry for that source), and saves the map back as two parallel arrays
    * in a Bundle. For example, a stored {3: 100} plus trigger (5, 200) saves [3, 5] and [100,
    * 200].
    */
   public void flushUriSources() {
      MeasurementService service = (MeasurementService)((TriggerRegistrar)this.secondary).host;
      PersistedConfig persistentUriSources = service.persistedConfig;
      MeasurementService.checkInitialized(persistentUriSources);
      SparseArray sparseArray = persistentUriSources.loadUriSources();
      UriTrigger mediaTrigger = (UriTrigger)this.primary;
      sparseArray.put(mediaTrigger.source, mediaTrigger.timestamp);
      PersistedConfig config = service.persistedConfig;
      MeasurementService.checkInitialized(config);
      int[] sources = new int[sparseArray.size()];
      long[] timestamps = new long[sparseArray.size()];

      // SparseArray iterates in ascending key order, so index i of both arrays always refers to
      // the same source.
      for (int index = 0; index < sparseArray.size(); ++index) {
         sources[index] = sparseArray.keyAt(index);
         timestamps[index] = (Long)sparseArray.valueAt(index);
      }

      Bundle bundle = new Bundle();
      bundle.putIntArray("uriSources", sources);
      bundle.putLongArray("uriTimestamps", timestamps);
      config.uriSourcesPref.set(bundle);
   }

   /**
    * Only tag 26 has its own format, which prints both InsetValues slots as lower and upper
    * bounds; every other tag falls back to Object.toString.
    */
   @Override
   public String toString() {
      switch (this.tag) {
         case 26:
            return "Bounds{lower=" + (InsetValues)this.primary + " upper=" + (InsetValues)this.secondary + "}";
         default:
            return super.toString();
      }
   }

   @Override
   public void unlock() {
      ((ReentrantLock)this.secondary).unlock();
   }

   @Override
   public void remove(Object key) {
      ReentrantLock lock = (ReentrantLock)this.secondary;
      lock.lock();

      try {
         ((HashMap)this.primary).remove(key);
      } finally {
         lock.unlock();
      }

   }

   /**
    * Compares by identity, not equals, and never removes anything for a null value, which covers
    * an absent or collected entry too. The nested get and remove take the same ReentrantLock
    * again, which the lock allows because it is reentrant, so the check and the removal form one
    * atomic step.
    */
   @Override
   public boolean removeIfEquals(Object key, Object value) {
      ReentrantLock lock = (ReentrantLock)this.secondary;
      lock.lock();

      try {
         Object oldValue = this.get(key);
         if (oldValue != value || value == null) {
            return false;
         }

         this.remove(key);
      } finally {
         lock.unlock();
      }

      return true;
   }

   /**
    * Tag 6 just drops both slot references. Every other tag is treated as the locked map and
    * emptied under its lock, so the instance must hold a ReentrantLock in secondary.
    */
   @Override
   public void clear() {
      switch (this.tag) {
         case 6:
            this.primary = null;
            this.secondary = null;
            break;
         default:
            ReentrantLock lock = (ReentrantLock)this.secondary;
            lock.lock();

            try {
               ((HashMap)this.primary).clear();
            } finally {
               lock.unlock();
            }
      }

   }

   /**
    * Takes an exclusive lock on a file in the app's files directory, blocking until other
    * processes release it. It returns a tag-25 instance holding the channel and lock for
    * releaseFidLock. On failure it releases whatever was acquired, logs, and returns null, so
    * callers must treat null as running without the lock.
    */
   public static FidStore acquireFidLock(Context context) {
      FileChannel channel = null;
      FileLock lock = null;
      try {
         File lockFile = new File(context.getFilesDir(), "generatefid.lock");
         RandomAccessFile randomAccessLockFile = new RandomAccessFile(lockFile, "rw");
         channel = randomAccessLockFile.getChannel();
         lock = channel.lock();
         return new FidStore(25, channel, lock);
      } catch (IOException | Error | OverlappingFileLockException e) {
         Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
         if (lock != null) {
            try {
               lock.release();
            } catch (IOException ignored) {
            }
         }

         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }

         return null;
      }
   }

   /**
    * Releases the lock before closing its channel. If release throws, the close is skipped and the
    * error is only logged.
    */
   public void releaseFidLock() {
      try {
         ((FileLock)this.secondary).release();
         ((FileChannel)this.primary).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }

   }

   /**
    * Rethrows any Throwable without declaring it: the cast to T is erased, so checked exceptions
    * pass through unwrapped. The RuntimeException return type lets callers write "throw
    * sneakyThrow(t)" to satisfy flow analysis, although the method never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

}
