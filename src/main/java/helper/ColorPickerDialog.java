/*
 * Shows a single-choice list of nine fixed colours. The constructor finds which entry matches the
 * starting colour so that entry opens checked, and a tap reports that entry's colour to the
 * listener, then closes the dialog.
 */
package helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Offers a fixed set of colours, opens with the given one checked, and hands the one picked to the
 * listener before it closes.
 */
public class ColorPickerDialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * COLORS and NAMES are parallel: index i names and holds the same colour, so the two must
     * change together.
     */
    private static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY };
    private static final String[] NAMES = { "White", "Black", "Red", "Yellow", "Green", "Cyan",
            "Blue", "Magenta", "Gray" };
    private final AlertDialog dialog;

    public ColorPickerDialog(Context context, final OnColorChangedListener listener, int initialColor) {
        // Stays -1, which checks no item, when the starting colour is not one of the nine;
        // Color.RED gives 2.
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == initialColor) {
                checked = i;
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.colorChanged(COLORS[which]);
                        d.dismiss();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
