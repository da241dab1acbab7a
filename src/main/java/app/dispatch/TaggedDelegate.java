package app.dispatch;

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
import app.loader.AppDataManager;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.navigation.ItemSelectedListener;
import app.wallpaper.LogResultHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.util.Collection;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.ui.AboutUsActivity;
import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.PrivacyActivity;
import beltalix.anime.live.wallpapers.ui.SettingsActivity;
import beltalix.anime.live.wallpapers.ui.SplashActivity;

/** Multi-purpose callback; {@code kind} selects which behaviour applies to {@code target}. */
public final class TaggedDelegate implements Callback, MenuCallback {

    
    public int kind;
    public final Object target;
    

    public TaggedDelegate(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override
	public boolean onMenuItemSelected(MenuModel menu, MenuItem item) { switch(kind) {

        case 14 -> {
            ItemSelectedListener listener = ((NavigationView) target).H;
            if (listener != null) {
                ListenerDelegate delegate = (ListenerDelegate) listener; int DEFAULT_VALUE = SettingsActivity.DEFAULT_VALUE; SettingsActivity settings = (SettingsActivity) delegate.target;
                switch (item.getItemId()) {
                case R.id.btn_rate:
                    try {
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=beltalix.anime.live.wallpapers"));
                        rateIntent.setPackage("com.android.vending");
                        settings.startActivity(rateIntent);
                    } catch (ActivityNotFoundException exception) {
                        settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getString(R.string.base_link) + "beltalix.anime.live.wallpapers")));
                    }
                    SharedPreferences.Editor editor = settings.getSharedPreferences("apprater", 0).edit();
                    if (editor != null) { editor.putBoolean("dontshowagain", true); editor.commit(); }
                    break;
                case R.id.btn_privacy:
                    settings.startActivity(new Intent(settings, PrivacyActivity.class));
                    break;
                case R.id.btn_copyright:
                    settings.startActivity(new Intent(settings, PrivacyActivity.class).putExtra("copyright", true));
                    break;
                case R.id.btn_share:
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, settings.getString(R.string.base_link) + "beltalix.anime.live.wallpapers");
                    sharingIntent.setType("text/plain");
                    settings.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    break;
                case R.id.btn_aboutus:
                    settings.startActivity(new Intent(settings, AboutUsActivity.class));
                    break;
                case R.id.btn_bupdate:
                    // Privacy options: show the consent form, or request a consent update first
                    final LogResultHandler handler = new LogResultHandler(1);

                    final FormLoader formLoader = (FormLoader) ((LazyProvider) ConsentModule.get(settings).formLoaderProvider).get();

					formLoader.getClass();
					MainThreads.ensureMainThread();

					final ConsentState consentState = (ConsentState) ((LazyProvider) ConsentModule.get(settings).consentStateProvider).get();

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
								form.show(settings, handler);
								final FormTask formTask = new FormTask(1, formLoader);
								formLoader.executor.execute(formTask);
							}
						}
					} else {
						MainThreads.handler.post(new ErrorDispatch(handler, 1));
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

	                                final UpdateRequest runnable = new UpdateRequest(module, settings, config, successListener, failureListener, 0);
	                            ((SerialExecutor) module.backgroundExecutor).execute(runnable);
	                            return true;
							}
						}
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
                return true;
            }
            return false;
        }
        
    } }

    @Override public void onResponse(Call call, Response response) {
        switch(kind) {

        case 9 -> {
            boolean isSuccessful = response.isSuccessful();
            if (isSuccessful) {
                ((MainActivity)target).items.addAll((Collection) response.body());
                if (((MainActivity)target).items.size() != 0) {
                    Anime banner = (Anime) ((MainActivity)target).items.get(0);
                    ((MainActivity)target).items.remove(0);
                    Collections.shuffle(((MainActivity)target).items);
                    ((MainActivity)target).items.add(0, banner);
                }

                ((MainActivity)target).adapter.data = (((MainActivity)target).items);
                ((MainActivity)target).viewFlipper.setDisplayedChild(1);
            } else {
                ((MainActivity)target).viewFlipper.setDisplayedChild(2);
            }
        }

        default -> {
            boolean isSuccessful = response.isSuccessful();
            if (isSuccessful) {
                Object data = response.body();
                if (data != null) {
                    AppDataManager appDataManager = ((SplashActivity)target).appSettings;
                    AppConfig appConfig = (AppConfig) data;
                    DaoSession daoSession = (DaoSession) appDataManager.target;
                    daoSession.getAppConfigDao().deleteAll();
                    daoSession.getAppConfigDao().insertOrReplace(appConfig);
                }
            }
            SplashActivity splash = (SplashActivity)target;
            splash.startActivity(splash.mainIntent);
            splash.finish();
        }
    }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        switch(kind) {
            case 9 -> ((MainActivity)target).viewFlipper.setDisplayedChild(2);

            default -> {
                (((SplashActivity)target)).startActivity(((SplashActivity)target).mainIntent);
                (((SplashActivity)target)).finish();
            }
        }
    }

}
