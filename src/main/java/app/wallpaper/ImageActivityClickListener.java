/*
 * Dispatches clicks on the image screen, with kind picking the action and each action reading or
 * changing fields of one ImageActivity. Some kinds wire up others: kind 8 builds the report dialog
 * and attaches kinds 1 and 2 to its buttons along with a ReportReasonListener, while kinds 0 and 4
 * point the shared info dialog OK button at an AdDialogClickListener before showing it. Kinds 3
 * and 4 can also show the shared interstitial ad.
 */
package app.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import common.AppServices;
import imagedata.ImageDataManager;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class ImageActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageActivity activity;

    public ImageActivityClickListener(ImageActivity activity, int index) {
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImageActivity activity = this.activity;

        switch (kind) {
            // With a rewarded ad loaded, the OK button is rebound to show it; the listener is
            // reset on every click because kind 4 shares the same button. Without one the image is
            // saved at once.
            case 0:
                if (activity.rewardedAd != null) {
                    activity.dialogOkButton.setOnClickListener(new AdDialogClickListener(activity, true, 0));
                    activity.infoDialog.show();
                } else
                    activity.saveImage();

                break;
            case 1:
                activity.reportDialog.dismiss();
                break;
            // The dialog closes first, then a mailto link opens a mail app with the subject and
            // the reportText set by ReportReasonListener; if no app handles it the exception is
            // swallowed and nothing else happens.
            case 2:
                activity.reportDialog.dismiss();

                try {
                    Intent mailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + activity.getString(R.string.feedback_mail)));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report content");
                    mailIntent.putExtra(Intent.EXTRA_TEXT, activity.reportText);
                    activity.startActivity(mailIntent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            // A non-zero id means the image is already a favorite, so it is removed; zero means
            // absent, so it is inserted through the database DAO.
            case 3: {
                if (activity.imageDataManager.getImageId(activity.image.getImage()) != 0L) {
                    activity.imageDataManager.removeImage(activity.image);

                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    Toast.makeText(activity, "Image Removed", Toast.LENGTH_LONG).show();
                } else {
                    ImageDataManager manager = activity.imageDataManager;
                    manager.database.getImageDao().insert(activity.image);

                    activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
                    Toast.makeText(activity, "Image Added To favorite list", Toast.LENGTH_LONG).show();
                }

                // The interstitial follows either toggle direction.
                InterstitialAd adsImpl = AppServices.interstitialAd;
                if (adsImpl != null)
                    adsImpl.show(activity);
                break;
            }

            // Mirrors kind 0 for the rewarded interstitial; without one the options appear
            // directly, followed by the shared interstitial.
            case 4:
                if (activity.rewardedInterstitialAd != null) {
                    activity.dialogOkButton.setOnClickListener(new AdDialogClickListener(activity, false, 0));
                    activity.infoDialog.show();
                } else {
                    activity.showImageOptions();

                    InterstitialAd adsImpl = AppServices.interstitialAd;
                    if (adsImpl != null)
                        adsImpl.show(activity);
                }
                break;

            case 5:

                activity.onBackPressed();
                break;

            case 6:

                // Any state other than expanded, such as collapsed or dragging, expands the sheet;
                // only an expanded sheet collapses.
                int currentState = activity.bottomSheetBehavior.getState();
                if (currentState != BottomSheetBehavior.STATE_EXPANDED)
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                else
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;

            case 7:

                activity.loadIntentData();
                activity.loadImage();
                break;

            case 8:

                // The layout is set again on each click, so fresh views get fresh listeners; OK
                // stays disabled until a reason is checked.
                activity.reportDialog.setContentView(R.layout.dialog_report);

                RadioGroup radioGroup = activity.reportDialog.findViewById(R.id.radio_group);
                TextView textView = activity.reportDialog.findViewById(R.id.tv_reason);
                final Button button_cancel = activity.reportDialog.findViewById(R.id.button_cancel);
                final Button button_ok = activity.reportDialog.findViewById(R.id.button_ok);

                button_ok.setEnabled(false);
                textView.setText(activity.reportMessage);

                radioGroup.setOnCheckedChangeListener(new ReportReasonListener(activity, button_ok));

                button_cancel.setOnClickListener(new ImageActivityClickListener(activity, 1));
                button_ok.setOnClickListener(new ImageActivityClickListener(activity, 2));

                activity.reportDialog.show();
                break;

            // Every kind not listed above just closes the info dialog.
            default:
                activity.infoDialog.dismiss();
        }
    }
}
