/*
 * Holds the one theme in use as a LaunchpadState and answers theme lookups from it. init builds
 * the single instance. Its constructor reads the stored skin number from LaunchpadPrefs and hands
 * it to setThemeIndex, which records it in the static themeIndex and calls applyTheme with the
 * matching SkinType. applyTheme fills a new LaunchpadState with that skin's pad, outline, light
 * and tag drawable sets, its icons, backgrounds, style, dialog colors and status bar color, and
 * several getters read these values back. The pad array getters build fresh arrays on each call,
 * while getThemeAccentColor and getColorTagMargin choose by themeIndex and by the skin stored in
 * the state.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogColors;
import com.syvevia.superlaunchpad.pad.PadLayoutMode;
import com.syvevia.superlaunchpad.pad.SkinType;

/**
 * Only init creates the instance, so getInstance returns null until init has run; the Application
 * passed to init is used only to read prefs and is not kept.
 */
public class ThemeManager {

  /**
   * Eight background resources in the same order as statusBarColors, and entry i of each array
   * matches what applyTheme sets for one skin. For example, index 4 holds bg_gradient_5 and
   * sbar_pixel, the pair PIXEL uses. Index 2 is a color resource rather than a drawable, and index
   * 7 is the paper gradient that getThemeBackground returns, not the menu variant applyTheme
   * stores.
   */
  public static final int[] bgGradientIds = {
      R.drawable.bg_gradient,
      R.drawable.bg_gradient_2,
      R.color.bg_gradient_launchpad,
      R.drawable.bg_kaskobi,
      R.drawable.bg_gradient_5,
      R.drawable.bg_gradient_6,
      R.drawable.bg_gradient_7,
      R.drawable.bg_gradient_papper
  };

  /**
   * Indexes 1 and 2 both hold sbar_dark, the color DARK and OLD_SCHOOL share in applyTheme; this
   * class does not read the array itself and takes the status bar color from the state instead.
   */
  public static final int[] statusBarColors = {
      R.color.sbar_light,
      R.color.sbar_dark,
      R.color.sbar_dark,
      R.color.sbar_flat_dark,
      R.color.sbar_pixel,
      R.color.sbar_polished,
      R.color.sbar_d_3d,
      R.color.sbar_paper
  };

  /**
   * Set once by init and never cleared afterwards.
   */
  private static ThemeManager instance;
  /**
   * Static and 1-based. Only setThemeIndex changes it, which the constructor calls with the skin
   * restored from prefs; applyTheme alone leaves it.
   */
  public static int themeIndex = 1;
  /**
   * applyTheme replaces this with a new object on each call, so a reference a caller kept earlier
   * goes on showing the previous skin.
   */
  public LaunchpadState theme;

  /**
   * Five drawables in the order every pad set in this class uses: plain pad, then the right-down,
   * left-down, right-top and left-top variants. Each call returns a new array, so a caller may
   * change it without affecting other users.
   */
  public int[] getSkin3DPadOutlines() {
    return new int[]{
            R.drawable.skin_3_d_pad_outline,
            R.drawable.skin_3_d_pad_right_down_outline,
            R.drawable.skin_3_d_pad_left_down_outline,
            R.drawable.skin_3_d_pad_right_top_outline,
            R.drawable.skin_3_d_pad_left_top_outline
    };
  }

  /**
   * Returns the page-off drawable that applyTheme stores through setPageOffIcon.
   */
  public int getPageOffIcon() {
    return this.theme.getPageOffIcon();
  }

  /**
   * Returns the page-on drawable that applyTheme stores through setPageOnIcon.
   */
  public int getPageOnIcon() {
    return this.theme.getPageOnIcon();
  }

  public int[] getPaperTagColors() {
    return new int[]{
            R.drawable.tag_paper_pink,
            R.drawable.tag_paper_orange,
            R.drawable.tag_paper_green,
            R.drawable.tag_paper_blue
    };
  }

  /**
   * Four tags in pink, orange, green, blue order, the same order as the default and paper sets, so
   * one tag index selects the matching entry in any skin.
   */
  public int[] getPixelTagColors() {
    return new int[]{
            R.drawable.tag_pixel_pink,
            R.drawable.tag_pixel_orange,
            R.drawable.tag_pixel_green,
            R.drawable.tag_pixel_blue
    };
  }

  /**
   * Returns the state's light index, which applyTheme never sets, so it holds whatever value a new
   * LaunchpadState starts with.
   */
  public int getColorTagDummy() {
    return this.theme.getLightIndex();
  }

  public int getThemeStyle() {
    // Returns the style resource applyTheme stores through setThemeStyle, e.g. R.style.pixel_theme
    // for PIXEL.
    return this.theme.getThemeStyle();
  }

  public int getBackground() {
    // Returns the background stored through setBackground; for PAPER that is bg_gradient_papper_menu
    // and for OLD_SCHOOL a color resource rather than a drawable.
    return this.theme.getBackground();
  }

  public int getMenuBackground() {
    // Returns the bg_skin drawable stored through setSkinBackground.
    return this.theme.getSkinBackground();
  }

  /**
   * For PAPER this gives bg_gradient_papper while getBackground gives bg_gradient_papper_menu; for
   * every other skin both methods return the same value.
   */
  public int getThemeBackground() {
    if (this.theme.getSkinSet() == SkinType.PAPER) {
      return R.drawable.bg_gradient_papper;
    }
    return getBackground();
  }

  public int[] getDefaultTagColors() {
    return new int[]{
            R.drawable.tag_default_pink,
            R.drawable.tag_default_orange,
            R.drawable.tag_default_green,
            R.drawable.tag_default_blue
    };
  }

  /**
   * Only DARK uses this set. LIGHT, SKIN_3D, OLD_SCHOOL and POLISHED all share the light set
   * instead.
   */
  public int[] getDarkLightshowPads() {
    return new int[]{
            R.drawable.lightshow_pad_dark,
            R.drawable.right_down_lightshow_pad_dark,
            R.drawable.left_down_lightshow_pad_dark,
            R.drawable.right_top_lightshow_pad_dark,
            R.drawable.left_top_lightshow_pad_dark
    };
  }

  public int[] getLightLightshowPads() {
    return new int[]{
            R.drawable.lightshow_pad_light,
            R.drawable.right_down_lightshow_pad_light,
            R.drawable.left_down_lightshow_pad_light,
            R.drawable.right_top_lightshow_pad_light,
            R.drawable.left_top_lightshow_pad_light
    };
  }

  /**
   * Lit pads for KASKOBI_PHANTOM, whose unlit pads and outlines come from the cover sets.
   */
  public int[] getKaskobiLightshowPads() {
    return new int[]{
            R.drawable.lightshow_pad_kaskobi,
            R.drawable.right_down_lightshow_pad_kaskobi,
            R.drawable.left_down_lightshow_pad_kaskobi,
            R.drawable.right_top_lightshow_pad_kaskobi,
            R.drawable.left_top_lightshow_pad_kaskobi
    };
  }

  /**
   * One drawable repeated five times, so every corner slot gets the same resource as the plain
   * pad; applyTheme uses this array as PAPER's lit state.
   */
  public int[] getPaperPads() {
    return new int[]{
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad
    };
  }

  /**
   * PIXEL's lit pads. It is the only skin whose lights are an activated variant of its own pad
   * set.
   */
  public int[] getPixelActivatedPads() {
    return new int[]{
            R.drawable.skin_pixel_pad_activated,
            R.drawable.skin_pixel_pad_right_down_activated,
            R.drawable.skin_pixel_pad_left_down_activated,
            R.drawable.skin_pixel_pad_right_top_activated,
            R.drawable.skin_pixel_pad_left_top_activated
    };
  }

  public int getStatusBarColor() {
    // Returns the color stored through setStatusBarColor, which matches the skin's entry in
    // statusBarColors.
    return theme.getStatusBarColor();
  }

  public int[] getDarkPads() {
    return new int[]{
            R.drawable.pad_dark,
            R.drawable.right_down_pad_dark,
            R.drawable.left_down_pad_dark,
            R.drawable.right_top_pad_dark,
            R.drawable.left_top_pad_dark
    };
  }

  public int[] getDarkPadOutlines() {
    return new int[]{
            R.drawable.pad_outline_dark,
            R.drawable.right_down_pad_outline_dark,
            R.drawable.left_down_pad_outline_dark,
            R.drawable.right_top_pad_outline_dark,
            R.drawable.left_top_pad_outline_dark
    };
  }

  public int[] getCoverPads() {
    return new int[]{
            R.drawable.skin_cover_pad,
            R.drawable.skin_cover_pad_right_down,
            R.drawable.skin_cover_pad_left_down,
            R.drawable.skin_cover_pad_right_top,
            R.drawable.skin_cover_pad_left_top
    };
  }

  public int[] getCoverPadOutlines() {
    return new int[]{
            R.drawable.skin_cover_pad_outline,
            R.drawable.skin_cover_pad_right_down_outline,
            R.drawable.skin_cover_pad_left_down_outline,
            R.drawable.skin_cover_pad_right_top_outline,
            R.drawable.skin_cover_pad_left_top_outline
    };
  }

  public int[] getLightPads() {
    return new int[]{
            R.drawable.pad_light,
            R.drawable.right_down_pad_light,
            R.drawable.left_down_pad_light,
            R.drawable.right_top_pad_light,
            R.drawable.left_top_pad_light
    };
  }

  public int[] getLightPadOutlines() {
    return new int[]{
            R.drawable.pad_outline_light,
            R.drawable.right_down_pad_outline_light,
            R.drawable.left_down_pad_outline_light,
            R.drawable.right_top_pad_outline_light,
            R.drawable.left_top_pad_outline_light
    };
  }

  public int[] getLaunchpadPads() {
    return new int[]{
            R.drawable.skin_launchpad_pad,
            R.drawable.skin_launchpad_pad_right_down,
            R.drawable.skin_launchpad_pad_left_down,
            R.drawable.skin_launchpad_pad_right_top,
            R.drawable.skin_launchpad_pad_left_top
    };
  }

  public int[] getLaunchpadPadOutlines() {
    return new int[]{
            R.drawable.skin_launchpad_pad_outline,
            R.drawable.skin_launchpad_pad_right_down_outline,
            R.drawable.skin_launchpad_pad_left_down_outline,
            R.drawable.skin_launchpad_pad_right_top_outline,
            R.drawable.skin_launchpad_pad_left_top_outline
    };
  }

  /**
   * Same contents as getPaperPads; applyTheme passes this one to setPadBackgrounds and
   * getPaperPads to setPadLights.
   */
  public int[] getPaperSkinPads() {
    return new int[]{
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad,
            R.drawable.skin_paper_pad
    };
  }

  public int[] getPaperPadOutlines() {
    return new int[]{
            R.drawable.skin_paper_pad_outline,
            R.drawable.skin_paper_pad_right_down_outline,
            R.drawable.skin_paper_pad_left_down_outline,
            R.drawable.skin_paper_pad_right_top_outline,
            R.drawable.skin_paper_pad_left_top_outline
    };
  }

  public int[] getPixelPads() {
    return new int[]{
            R.drawable.skin_pixel_pad,
            R.drawable.skin_pixel_pad_right_down,
            R.drawable.skin_pixel_pad_left_down,
            R.drawable.skin_pixel_pad_right_top,
            R.drawable.skin_pixel_pad_left_top
    };
  }

  public int[] getPixelPadOutlines() {
    return new int[]{
            R.drawable.skin_pixel_pad_outline,
            R.drawable.skin_pixel_pad_right_down_outline,
            R.drawable.skin_pixel_pad_left_down_outline,
            R.drawable.skin_pixel_pad_right_top_outline,
            R.drawable.skin_pixel_pad_left_top_outline
    };
  }

  public int[] getPolishedPads() {
    return new int[]{
            R.drawable.skin_polished_pad,
            R.drawable.skin_polished_pad_right_down,
            R.drawable.skin_polished_pad_left_down,
            R.drawable.skin_polished_pad_right_top,
            R.drawable.skin_polished_pad_left_top
    };
  }

  /**
   * applyTheme stores this set in the outline slot for POLISHED, which has no separate outline
   * set.
   */
  public int[] getPolishedPadBrightness() {
    return new int[]{
            R.drawable.skin_polished_pad_brightness,
            R.drawable.skin_polished_pad_right_down_brightness,
            R.drawable.skin_polished_pad_left_down_brightness,
            R.drawable.skin_polished_pad_right_top_brightness,
            R.drawable.skin_polished_pad_left_top_brightness
    };
  }

  public int[] get3DPads() {
    return new int[]{
            R.drawable.skin_3_d_pad,
            R.drawable.skin_3_d_pad_right_down,
            R.drawable.skin_3_d_pad_left_down,
            R.drawable.skin_3_d_pad_right_top,
            R.drawable.skin_3_d_pad_left_top
    };
  }

  /**
   * Private, so init is the only way to build an instance. The stored skin must be a 1-based
   * position within SkinType.values(), or setThemeIndex throws during construction.
   */
  private ThemeManager(Context context) {
    setThemeIndex(LaunchpadPrefs.getInstance().getSkin(context));
  }

  public static ThemeManager getInstance() {
    return instance;
  }

  /**
   * Repeat calls return without rebuilding, so a skin chosen later through setThemeIndex survives
   * them.
   */
  public static void init(Application application) {
    if (instance == null) {
      instance = new ThemeManager(application);
    }
  }

  // themeIndex is 1-based, SkinType ordinals are 0-based
  public void setThemeIndex(int position) {
    // themeIndex is written before the lookup below. A position of 0, or one above the number of
    // SkinType values, therefore still lands in themeIndex before ArrayIndexOutOfBoundsException
    // is thrown, and theme stays as it was. Example: position 1 selects SkinType.values()[0].
    themeIndex = position;
    applyTheme(SkinType.values()[position - 1]);
  }

  public void applyTheme(SkinType skinSet) {
    // A new state on each call, so no drawable or color from the previous skin carries over. A
    // null skinSet throws NullPointerException at the switch, after theme has already been
    // replaced by a state that holds only the null skin.
    theme = new LaunchpadState();
    theme.setSkinSet(skinSet);
    switch (skinSet) {
      case LIGHT:
        theme.setPadBackgrounds(getLightPads());
        theme.setPadOutlines(getLightPadOutlines());
        theme.setPadLights(getLightLightshowPads());
        theme.setTagColors(getDefaultTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_light);
        theme.setPageOffIcon(R.drawable.pads_page_off_light);
        theme.setBackground(R.drawable.bg_gradient);
        theme.setSkinBackground(R.drawable.bg_skin_light_theme);
        theme.setTutorialPageIcon(R.drawable.page_tutorial);
        theme.setThemeStyle(R.style.light_theme);
        theme.setDialogColors(new DialogColors(R.color.white, R.color.black, R.color.red_pink, R.color.dark_sky_blue));
        theme.setStatusBarColor(R.color.sbar_light);
        break;

      case DARK:
        theme.setPadBackgrounds(getDarkPads());
        theme.setPadOutlines(getDarkPadOutlines());
        theme.setPadLights(getDarkLightshowPads());
        theme.setTagColors(getDefaultTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_dark);
        theme.setPageOffIcon(R.drawable.pads_page_off_dark);
        theme.setBackground(R.drawable.bg_gradient_2);
        theme.setSkinBackground(R.drawable.bg_skin_dark_theme);
        theme.setTutorialPageIcon(R.drawable.page_tutorial);
        theme.setThemeStyle(R.style.dark_theme);
        theme.setDialogColors(new DialogColors(R.color.charcoal_grey, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_dark);
        break;
      case KASKOBI_PHANTOM:
        theme.setPadBackgrounds(getCoverPads());
        theme.setPadOutlines(getCoverPadOutlines());
        theme.setPadLights(getKaskobiLightshowPads());
        theme.setTagColors(getDefaultTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_kaskobi);
        theme.setPageOffIcon(R.drawable.pads_page_off_kaskobi);
        theme.setBackground(R.drawable.bg_kaskobi);
        theme.setSkinBackground(R.drawable.bg_skin_kaskobi);
        theme.setTutorialPageIcon(R.drawable.page_tutorial);
        theme.setThemeStyle(R.style.flatdark_theme);
        theme.setDialogColors(new DialogColors(R.color.black, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_flat_dark);
        break;
      case SKIN_3D:
        theme.setPadBackgrounds(get3DPads());
        theme.setPadOutlines(getSkin3DPadOutlines());
        // SKIN_3D has no lightshow set of its own and reuses the light one.
        theme.setPadLights(getLightLightshowPads());
        theme.setTagColors(getDefaultTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_3_d);
        theme.setPageOffIcon(R.drawable.pads_page_off_3_d);
        theme.setBackground(R.drawable.bg_gradient_7);
        theme.setSkinBackground(R.drawable.bg_skin_3_d_theme);
        theme.setTutorialPageIcon(R.drawable.page_tutorial);
        theme.setThemeStyle(R.style.d_3d_theme);
        theme.setDialogColors(new DialogColors(R.color.slate, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_d_3d);
        break;
      case PIXEL:
        theme.setPadBackgrounds(getPixelPads());
        theme.setPadOutlines(getPixelPadOutlines());
        theme.setPadLights(getPixelActivatedPads());
        // PIXEL and PAPER are the only skins with their own tag colors; all others use
        // getDefaultTagColors.
        theme.setTagColors(getPixelTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_pixel);
        theme.setPageOffIcon(R.drawable.pads_page_off_pixel);
        theme.setBackground(R.drawable.bg_gradient_5);
        theme.setSkinBackground(R.drawable.bg_skin_pixel_theme);
        theme.setTutorialPageIcon(R.drawable.page_tutorial_pixel);
        theme.setThemeStyle(R.style.pixel_theme);
        theme.setDialogColors(new DialogColors(R.color.grassy_green, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_pixel);
        break;
      case OLD_SCHOOL:
        theme.setPadBackgrounds(getLaunchpadPads());
        theme.setPadOutlines(getLaunchpadPadOutlines());
        theme.setPadLights(getLightLightshowPads());
        theme.setTagColors(getDefaultTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_school);
        theme.setPageOffIcon(R.drawable.pads_page_off_school);
        theme.setBackground(R.color.bg_gradient_launchpad);
        theme.setSkinBackground(R.drawable.bg_skin_launchpad_theme);
        theme.setTutorialPageIcon(R.drawable.page_tutorial);
        // OLD_SCHOOL reuses DARK's style, dialog colors and status bar color, so getThemeStyle and
        // getStatusBarColor give the same result for these two skins.
        theme.setThemeStyle(R.style.dark_theme);
        theme.setDialogColors(new DialogColors(R.color.charcoal_grey, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_dark);
        break;
      case POLISHED:
        theme.setPadBackgrounds(getPolishedPads());
        theme.setPadOutlines(getPolishedPadBrightness());
        theme.setPadLights(getLightLightshowPads());
        theme.setTagColors(getDefaultTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_polished);
        theme.setPageOffIcon(R.drawable.pads_page_off_polished);
        theme.setBackground(R.drawable.bg_gradient_6);
        theme.setSkinBackground(R.drawable.bg_skin_polished_theme);
        theme.setTutorialPageIcon(R.drawable.page_tutorial);
        theme.setThemeStyle(R.style.polished_theme);
        theme.setDialogColors(new DialogColors(R.color.tomato_red, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_polished);
        break;
      case PAPER:
        theme.setPadBackgrounds(getPaperSkinPads());
        theme.setPadOutlines(getPaperPadOutlines());
        // PAPER stores the same single-drawable array as both backgrounds and lights, so a lit
        // paper pad gets the same resource as an unlit one.
        theme.setPadLights(getPaperPads());
        theme.setTagColors(getPaperTagColors());
        theme.setPageOnIcon(R.drawable.pads_page_on_paper);
        theme.setPageOffIcon(R.drawable.pads_page_off_paper);
        theme.setBackground(R.drawable.bg_gradient_papper_menu);
        theme.setSkinBackground(R.drawable.bg_skin_paper_theme);
        // PAPER uses page_pixel_tutorial and PIXEL uses page_tutorial_pixel; every other skin uses
        // page_tutorial.
        theme.setTutorialPageIcon(R.drawable.page_pixel_tutorial);
        theme.setThemeStyle(R.style.paper_theme);
        theme.setDialogColors(new DialogColors(R.color.warm_grey_two, R.color.white, R.color.white, R.color.white));
        theme.setStatusBarColor(R.color.sbar_paper);
        break;
    }
  }

  // Reads the size/margins of the skin's dummy color tag view from the layout
  public int getColorTagMargin(Activity activity, PadLayoutMode marginConfig) {
    ImageView view;
    // PIXEL and SKIN_3D each read their own dummy view; every other skin reads the light one.
    switch (theme.getSkinSet()) {
      case PIXEL:
        // findViewById returns null when the activity's current layout lacks this id, and reading
        // the layout params below then throws NullPointerException.
        view = activity.findViewById(R.id.dummy_colortag_pixel);
        break;

      case SKIN_3D:
        view = activity.findViewById(R.id.dummy_colortag_3_D);
        break;
      default:
        view = activity.findViewById(R.id.dummy_colortag_light);
        break;
    }
    // These are the raw layout parameters, not measured sizes, so height can be a negative
    // MATCH_PARENT or WRAP_CONTENT constant if the layout uses one. The cast also requires the
    // view's params to carry margins.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    int height = params.height;
    int botMargin = params.bottomMargin;
    int rightMargin = params.rightMargin;
    switch (marginConfig) {
      case SIZE_H_W:
        // Only the height is returned; the width is never read.
        return height;
      case MARGIN_BOTTOM:
        return botMargin;
      case MARGIN_RIGHT:
        return rightMargin;
      case MARGIN_CENTER_BOTTOM:
        // Doubles the margin: a bottomMargin of 12 gives 24.
        return botMargin * 2;
      case MARGIN_CENTER_RIGHT:
        return rightMargin * 2;
      default:
        // Any other PadLayoutMode value gets 0.
        return 0;
    }
  }


  /**
   * Follows the static themeIndex rather than theme, so after a direct applyTheme call it still
   * reflects the last setThemeIndex. Values 1 to 7 map to colors, with 2 and 3 both giving
   * charcoal_grey; 0, 8 or any other value returns transparent.
   */
  public int getThemeAccentColor() {
    switch (themeIndex) {
      case 1:
        return R.color.lightblue;
      case 2:
        return R.color.charcoal_grey;
      case 3:
        return R.color.charcoal_grey;
      case 4:
        return R.color.black;
      case 5:
        return R.color.grassy_green;
      case 6:
        return R.color.tomato_red;
      case 7:
        return R.color.slate;
      default:
        return R.color.transparent;
    }
  }
}
