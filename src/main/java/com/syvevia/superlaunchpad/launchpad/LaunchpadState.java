/*
 * Holds per-skin values as public fields, each readable directly or through a getter, and every
 * field except lightIndex has a setter. Scalar values are plain ints. Tag colours and the pad
 * background, outline and light resources are int arrays that callers set whole and then read by
 * index. The array setters keep the caller's array, so later changes to it show through here.
 */
package com.syvevia.superlaunchpad.launchpad;

import com.syvevia.superlaunchpad.pad.PadAnchor;
import com.syvevia.superlaunchpad.pad.SkinType;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogColors;

/**
 * Mutable holder of one skin's drawables, colours and style. Fields are public and also exposed through accessors.
 */
public class LaunchpadState {



    public void setSkinSet(SkinType skinSet) {
        this.skinSet = skinSet;
    }

    public int getBackground() {
        return background;
    }

    public int getSkinBackground() {
        return skinBackground;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getPageOffIcon() {
        return pageOffIcon;
    }

    public int getPageOnIcon() {
        return pageOnIcon;
    }




    public void setTutorialPageIcon(int tutorialPageIcon) {
        this.tutorialPageIcon = tutorialPageIcon;
    }

    /**
     * Null until setSkinSet is called or the field is written.
     */
    public SkinType getSkinSet() {
        return skinSet;
    }

    public void setThemeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
    }

    /**
     * No setter exists for lightIndex; it changes only when the public field is written, and it
     * reads 0 until then.
     */
    public int getLightIndex() {
        return lightIndex;
    }

    public int getThemeStyle() {
        return themeStyle;
    }




    /**
     * Elements are read only through getTagColorAt, with its 1-based index.
     */
    public void setTagColors(int[] tagColors) {
        this.tagColors = tagColors;
    }


    public void setBackground(int background) {
        this.background = background;
    }

    public void setSkinBackground(int skinBackground) {
        this.skinBackground = skinBackground;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }






    public void setPageOffIcon(int pageOffIcon) {
        this.pageOffIcon = pageOffIcon;
    }

    public void setPageOnIcon(int pageOnIcon) {
        this.pageOnIcon = pageOnIcon;
    }



    public int getTutorialPageIcon() {
        return tutorialPageIcon;
    }

    /**
     * color is 1-based: 1 reads tagColors[0]. A value of 0 or above the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getTagColorAt(int color) {
        return tagColors[color - 1];
    }


    /**
     * The anchor value is used as the index with no offset, unlike getTagColorAt. The array must be
     * set and long enough for every anchor value.
     */
    public int getPadBackgroundFor(PadAnchor padAnchor) {
        return padBackgrounds[padAnchor.getValue ()];
    }

    public void setPadBackgrounds(int[] padBackgrounds) {
        this.padBackgrounds = padBackgrounds;
    }

    public void setPadOutlines(int[] padOutlines) {
        this.padOutlines = padOutlines;
    }
    /**
     * Indexed by anchor value like getPadBackgroundFor; it throws NullPointerException if
     * setPadLights was never called and the field was not written.
     */
    public int getPadLightFor(PadAnchor padAnchor){
        return padLights[padAnchor.getValue()];
    }

    public void setPadLights(int[] padLights) {
        this.padLights = padLights;
    }



    /**
     * Same direct anchor indexing as the background and light lookups, so padOutlines must cover
     * every anchor value.
     */
    public int getPadOutlineFor(PadAnchor padAnchor){
        return padOutlines[padAnchor.getValue ()];
    }






    public void setDialogColors(DialogColors dialogColors) {
        this.dialogColors = dialogColors;
    }

    /**
     * Null until setDialogColors is called.
     */
    public DialogColors getDialogColors() {
        return dialogColors;
    }

    /**
     * Public fields start at 0 or null until a setter or direct write fills them.
     */
    public int lightIndex;
    public int themeStyle;
    public int pageOnIcon;
    public int skinBackground;
    public int background;
    public int statusBarColor;
    public int pageOffIcon;
    public int tutorialPageIcon;



    public int[] tagColors;
    public int[] padBackgrounds;
    public int[] padOutlines;
    public int[]padLights;

    public SkinType skinSet;
    public DialogColors dialogColors;

}
