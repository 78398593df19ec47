/*
 * Stand-in for the ad kit's feedback dialog (adkit.core), which no registry here serves.
 * It shows a field for the feedback; Send hands the text on with a plain ACTION_SEND chooser.
 */
package adkit.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

public class FeedbackDialog {
    public FeedbackDialog(Activity activity) {
        EditText feedbackInput = new EditText(activity);
        feedbackInput.setHint("Your feedback");
        new AlertDialog.Builder(activity)
                .setTitle("Feedback")
                .setView(feedbackInput)
                .setPositiveButton("Send", (dialog, which) -> {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, feedbackInput.getText().toString());
                    activity.startActivity(Intent.createChooser(sendIntent, "Send feedback"));
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
