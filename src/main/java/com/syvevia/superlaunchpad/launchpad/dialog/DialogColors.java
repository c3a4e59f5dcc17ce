/*
 * Holds four colour resource ids that AlertDialog resolves through Resources. The constructor
 * takes positive before negative, unlike the order of the fields.
 */
package com.syvevia.superlaunchpad.launchpad.dialog;

public class DialogColors {
    public int backgroundColor;
    public int textColor;
    public int negativeColor;
    public int positiveColor;

    public DialogColors(int backgroundColor, int textColor, int positiveColor, int negativeColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.negativeColor = negativeColor;
        this.positiveColor = positiveColor;
    }
}
