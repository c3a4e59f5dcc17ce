// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.transform.Pivot): the point an item is scaled around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public abstract class Pivot {

    public abstract void setOn(View view);

    /**
     * Holds just CENTER, and Y just BOTTOM, while the library's enums also offer LEFT, RIGHT, TOP
     * and CENTER.
     */
    public enum X {
        CENTER;

        public Pivot create() {
            return new Pivot() {
                @Override
                public void setOn(View view) {
                    view.setPivotX(view.getWidth() * 0.5f);
                }
            };
        }
    }

    public enum Y {
        BOTTOM;

        public Pivot create() {
            return new Pivot() {
                @Override
                public void setOn(View view) {
                    view.setPivotY(view.getHeight());
                }
            };
        }
    }
}
