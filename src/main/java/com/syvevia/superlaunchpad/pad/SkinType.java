/*
 * Eight plain constants, with no members beyond those every Enum has.
 */
package com.syvevia.superlaunchpad.pad;

public enum SkinType {
    LIGHT, DARK, OLD_SCHOOL, KASKOBI_PHANTOM, PIXEL, POLISHED, SKIN_3D, PAPER
}
