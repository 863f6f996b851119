/*
 * Maps an integer style code to a drawable resource id, picking one of two parallel sets of
 * backgrounds by the running platform level. Both sets cover the same eight codes, 0 through 7,
 * with the same colour for each code, and any other code falls back to gray.
 */
package ir.normelio.mylib.mytoast.background;

import android.os.Build;

import wellevex.onemilionsms.R;

/**
 * Provides helper methods to style a background.
 */
public class BackgroundStyle {

    /**
     * Gets the background resource id for a specified style.
     * @param style The specified background style.
     * @return The drawable resource id for this background style.
     */
    public static int getBackgroundRes(int style) {
        // Assigned on every branch, including both defaults, so it is always set before the
        // return.
        int bgId;

        // KitKat is API 19. Devices at 19 or above get the kitkat drawables and older ones get the
        // standard set. For example, style 3 gives background_kitkat_green on API 21 and
        // background_standard_green on API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (style) {
				case 6:
					bgId = R.drawable.background_kitkat_red;
                    break;

                case 4:
                    bgId = R.drawable.background_kitkat_orange;
                    break;

                case 5:
                    bgId = R.drawable.background_kitkat_purple;
                    break;

                case 3:
                    bgId = R.drawable.background_kitkat_green;
                    break;

                case 1:
                    bgId = R.drawable.background_kitkat_blue;
                    break;
                    
                case 7:
                    bgId = R.drawable.background_kitkat_white;
                    break;
                    
				case 2:
					bgId = R.drawable.background_kitkat_gray;
                    break;

                case 0:
                    bgId = R.drawable.background_kitkat_black;
                    break;

                // Codes outside 0..7, such as -1 or 8, land here and get the same gray as code 2.
                default: // Gray
                	bgId = R.drawable.background_kitkat_gray;
                    break;
            }
        } else {
            // The cases are listed in a different order than above, but each code maps to the same
            // colour. Keep the two switches in step when adding a style.
            switch (style) {
				case 6:
					bgId = R.drawable.background_standard_red;
                    break;

                case 4:
                    bgId = R.drawable.background_standard_orange;
                    break;

                case 5:
                    bgId = R.drawable.background_standard_purple;
                    break;

				case 2:
					bgId = R.drawable.background_standard_gray;
                    break;

                case 1:
                    bgId = R.drawable.background_standard_blue;
                    break;

                case 3:
                    bgId = R.drawable.background_standard_green;
                    break;

                case 0:
                    bgId = R.drawable.background_standard_black;
                    break;
                    
                case 7:
                    bgId = R.drawable.background_standard_white;
                    break;

                default: // Gray
                	bgId = R.drawable.background_standard_gray;
                    break;
            }
        }

        return bgId;
    }
}
