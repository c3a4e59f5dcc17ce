/*
 * Holds one shared list of page buttons and sets their icons, clickability and opacity, reading
 * the on and off icons from ThemeManager on every call. getInstance returns null until init runs,
 * and each init builds a new instance from a copy of the given list.
 */
package com.syvevia.superlaunchpad.database;

import android.widget.ImageButton;

import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ImageButtonSelector {
    private static ImageButtonSelector instance;
    public ArrayList<ImageButton> buttons = new ArrayList<>();
    public int selectedIndex = -1;

    private ImageButtonSelector(List<ImageButton> images) {
        buttons.clear();
        buttons.addAll(images);
    }

    public static void init(List<ImageButton> images) {
        instance = new ImageButtonSelector(images);
    }

    public static ImageButtonSelector getInstance() {
        return instance;
    }

    public ArrayList<ImageButton> getButtons() { return buttons; };

    /**
     * Disables every button: off icon, not clickable, half opacity. enableButton undoes this for
     * one button at a time.
     */
    public void resetButtons() {
        for (ImageButton button: buttons) {
            button.setImageResource(ThemeManager.getInstance().getPageOffIcon());
            button.setClickable(false);
            button.setAlpha(0.5f);
        }
    }

    /**
     * Turns off every button except the one at selectedIndex, then lights the button at index.
     * Example: with four buttons and selectedIndex -1, select(2) turns all four off and then
     * lights button 2. An index outside the list matches nothing in the last loop, so nothing is
     * lit and nothing is thrown.
     */
    public void select(int index) {
        int off = ThemeManager.getInstance().getPageOffIcon();
        int on = ThemeManager.getInstance().getPageOnIcon();

        if (index == selectedIndex)
            selectedIndex = -1;

        for (ImageButton button: buttons) {
            if (buttons.indexOf(button) != selectedIndex)
                button.setImageResource(off);
        }

        for (int i=0; i<buttons.size(); i++) {
            if (i==index)
                buttons.get(i).setImageResource(on);
        }

    }

    /**
     * Unlike select, an index outside the list throws IndexOutOfBoundsException from get.
     */
    public void enableButton(int i) {
        buttons.get(i).setImageResource(ThemeManager.getInstance().getPageOffIcon());
        buttons.get(i).setClickable(true);
        buttons.get(i).setAlpha(1f);
    }
}
