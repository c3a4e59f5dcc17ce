/*
 * A mutable grid position for one pad, holding column, row, a color value and a deactivated flag.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

public class PadPoint {
    public int column;
    /**
     * Row 8 holds pads 1 to 8 and row 1 holds pads 57 to 64, as PadColors lays them out.
     */
    public int row; //layer of pad
    public int colorIndex;
    public boolean deactivated;


    public PadPoint(int column, int row, int colorIndex, boolean deactivated) {
        this.column = column;
        this.row = row;
        this.colorIndex = colorIndex;
        this.deactivated = deactivated;
    }

    /**
     * Leaves column and row at 0, which PadColors.toPadNumber maps to pad 0.
     */
    public PadPoint(){}


    public void setColumn(int column) {
        this.column = column;
    }
    public int getColumn() {
        return column;
    }
    public int getRow() {
        return row;
    }
    public int getColorIndex() {
        return colorIndex;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
