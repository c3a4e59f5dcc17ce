/*
 * Lists the AlertDialog variants, each tied to the int code that travels through fragment
 * arguments and is turned back into a constant by getType.
 */
package com.syvevia.superlaunchpad.launchpad.dialog;

public enum DialogType {

    CROPPING_BACK(0),
    CROPPING_CROP(1),
    CROP_REPLACING(2),
    LIGHT_DELETING(3),
    NEED_PREMIUM(4),
    ACTIVITY_DELETE_PAD(5),
    ACTIVITY_BACK(6),
    ACTIVITY_SAVE(7),
    LIGHT_OVERWRITE(8),
    SOUND_FILE_NULL(9);


    /**
     * Maps codes 0 to 9 back to their constants, the inverse of getValue. Any other code, for
     * example -1 or 10, yields ACTIVITY_BACK instead of failing.
     */
    public static DialogType getType(int type){
        switch (type){
            case 0:
                return CROPPING_BACK;
            case 1:
                return CROPPING_CROP;
            case 2:
                return CROP_REPLACING;
            case 3:
                return LIGHT_DELETING;
            case 4:
                return NEED_PREMIUM;
            case 5:
                return ACTIVITY_DELETE_PAD;
            case 6:
                return ACTIVITY_BACK;
            case 7:
                return ACTIVITY_SAVE;
            case 8:
                return LIGHT_OVERWRITE;
            case 9:
                return SOUND_FILE_NULL;
            default:
                return ACTIVITY_BACK;
        }
    }
    private final int value;
    DialogType(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }

}
