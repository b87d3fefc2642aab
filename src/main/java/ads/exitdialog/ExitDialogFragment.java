/*
 * Inflates the exit sheet's layout and wires its two buttons: one ends the app's activities, the
 * other only closes the sheet and leaves the screen underneath running.
 */
package ads.exitdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renraro.sax.video.player.R;

/**
 * The sheet that Back on the home screen shows: Exit finishes the app, Cancel closes the sheet.
 */
public class ExitDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the dialog attaches it
        // itself.
        View view = inflater.inflate(R.layout.exit_dialog, container, false);
        view.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, not just the host.
                requireActivity().finishAffinity();
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
