/*
 * Keeps six user-editable pad colors in the private "color" shared preferences, falling back to
 * built-in defaults, and converts between pad numbers 1 to 64 and (column, row) points on the 8x8
 * grid. One shared instance serves all callers; the color slot index must be 0 to 5.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

class PadColors {

    //singleton begins
    private static final PadColors instance = new PadColors();
    private PadColors() {}
    static PadColors getInstance() { return instance; }
    //singleton ends

    private String[] hexColors = {
            "#FAFAFA",
            "#F8BBD0",
            "#F9A2A1",
            "#E736C2",
            "#E52FBE",
            "#E334B6"
    };

    private static final String[] slotKeys = {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6"
    };

    /**
     * A missing key comes back as -1 and falls back to the default for that slot; an index outside
     * 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public int getColor(Context context, int index){
        SharedPreferences preferences = context.getSharedPreferences("color", Context.MODE_PRIVATE);
        int col = preferences.getInt(slotKeys[index], -1 );
        if(col==-1){
            col = Color.parseColor(hexColors[index]);
        }



        return col;
    }

    /**
     * apply writes to disk in the background, but getColor sees the new value immediately through
     * the same preferences.
     */
    public void saveColor(int color , Context context, int index){
        SharedPreferences.Editor editor = context.getSharedPreferences("color", Context.MODE_PRIVATE).edit();
        editor.putInt(slotKeys[index], color);
        editor.apply();
    }

    /**
     * Maps pad 1 to 64 onto column 1 to 8 and row 8 down to 1, with pads 1 to 8 on row 8. For
     * example, pad 10 gives column 2, row 7. Numbers above 64 give (0,0). Numbers of 0 or less
     * keep the number as the column, on row 8.
     */
    public PadPoint createPoint(int padNumber, int color, boolean deactivated){
        int x=0;
        int y=0;

        if(padNumber<=8){
            x = padNumber;
            y = 8;
        }else if(padNumber<=16){
            x = padNumber-8;
            y = 7;
        }else if(padNumber<=24){
            x = padNumber-16;
            y = 6;
        }else if(padNumber<=32){
            x = padNumber-24;
            y = 5;
        }else if(padNumber<=40){
            x = padNumber-32;
            y = 4;
        }else if(padNumber<=48){
            x = padNumber-40;
            y = 3;
        }else if(padNumber<=56){
            x = padNumber-48;
            y = 2;
        }else if(padNumber<=64){
            x = padNumber-56;
            y = 1;
        }

        return new PadPoint(x,y,color,deactivated);
    }

    /**
     * Inverts createPoint: a row maps to the pads (8 minus row) times 8 plus column, so column 2
     * on row 7 gives 10. A column or row outside 1 to 8 gives 0.
     */
    public int toPadNumber(PadPoint padPoint) {

        int x = padPoint.getColumn();
        int y = padPoint.getRow();
        int res = 0;

        if (x <= 8 && x >= 1) {
            //y-koordinate muss aufsumiert werden
            if (y == 8) {
                res = x;
            } else if (y == 7) {
                res = x + (8 * 1);
            } else if (y == 6) {
                res = x + (8 * 2);
            } else if (y == 5) {
                res = x + (8 * 3);
            } else if (y == 4) {
                res = x + (8 * 4);
            } else if (y == 3) {
                res = x + (8 * 5);
            } else if (y == 2) {
                res = x + (8 * 6);
            } else if (y == 1) {
                res = x + (8 * 7);
            }
        }
        return res;
    }

}
