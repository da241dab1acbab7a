/*
 * Enables the report dialog OK button once a reason is checked and stores in the activity the
 * report message followed by the chosen reason in quotes, which the send action then mails.
 */
package app.wallpaper;

import android.widget.Button;
import android.widget.RadioGroup;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.ui.ImageActivity;

public final class ReportReasonListener implements RadioGroup.OnCheckedChangeListener {
    public final ImageActivity activity;
    public final Button button;

    public ReportReasonListener(ImageActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checked) {
        ImageActivity activity = this.activity;
        Button button = this.button;
        // Enabled on any change; an id outside the cases below leaves reportText at its previous
        // value.
        button.setEnabled(true);

        switch (checked) {
            case R.id.report_4:
                activity.reportText = activity.reportMessage + " 'Soumis a droits d'auteur (Copyrighted)'";
                break;
            case R.id.report_3:
                // For example, a reportMessage of "Image 12" becomes "Image 12 'Bad Quality'".
                activity.reportText = activity.reportMessage + " 'Bad Quality'";
                break;
            case R.id.report_2:
                activity.reportText = activity.reportMessage + " 'Not of Public Interest'";
                break;

            case R.id.report_1:
                activity.reportText = activity.reportMessage + " 'Offensive'";
                break;
            case R.id.report_0:
                activity.reportText = activity.reportMessage + " 'Sexually Explicit'";
                break;
        }
    }
}
