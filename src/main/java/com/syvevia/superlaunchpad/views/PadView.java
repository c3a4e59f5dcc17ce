/*
 * Keeps a pad tile's layered images, and a connected device's pad light through the session's
 * sound bank, in step. The images are built on first attach or by the first call that needs them,
 * and are rebuilt only when forced. Theme images for padType and the tag size and margins are
 * therefore read at build time. The flashing flag acts as a lock: while it is set, lit, color and
 * filter calls change nothing, which keeps the flash color on screen and on the device until
 * stopFlashing.
 */
package com.syvevia.superlaunchpad.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.pad.PadAnchor;
import com.syvevia.superlaunchpad.services.SessionHolder;

/**
 * A pad tile built from stacked images: background, tinted pad, frame, glow and color tag. When
 * a MIDI device is connected, lit and color changes are also sent to it.
 */
public class PadView extends RelativeLayout {
    /**
     * Light layer that color filters tint; it stays null until rebuildViews has run.
     */
    ImageView padImage;
    ImageView glowImage;
    ImageView backgroundImage;
    ImageView frameImage;
    ImageView colorTagImage;

    /**
     * Read only when rebuildViews creates the tag's layout params, so set them before the build or
     * force a rebuild.
     */
    int colorTagMarginRight, colorTagMarginBottom;
    int colorTagSize;

    public int padIndex;
    /**
     * While true, setLit, setPadColor and applyColorFilter leave the pad unchanged.
     */
    boolean flashing;
    /**
     * Last resource given to showColorTag, which resetColorTag restores.
     */
    int imageResource;

    /**
     * Chooses the theme images at build time; changing it later has no visible effect until a
     * forced rebuild.
     */
    PadAnchor padType = PadAnchor.PAD;

    /**
     * Color shown when lit; it is reset to white on every build.
     */
    int activeColor;

    public PadView(Context context) {
        super(context);
        flashing = false;
    }

    public PadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rebuildViews(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void rebuildViews(boolean forcePadStyle)
    {
        // Without forcing, an existing tile is kept, so repeated attaches don't duplicate or reset
        // the layers.
        if (backgroundImage != null && !forcePadStyle) return;

        removeAllViews();
        RelativeLayout.LayoutParams backgroundLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams colorTagLp = new RelativeLayout.LayoutParams(colorTagSize, colorTagSize);
        colorTagLp.setMargins(0, 0, colorTagMarginRight, colorTagMarginBottom);
        colorTagLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        colorTagLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        backgroundImage = new ImageView(getContext());
        backgroundImage.setLayoutParams(backgroundLp);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImage.setImageResource(ThemeManager.getInstance().theme.getPadBackgroundFor(padType));

        glowImage = new ImageView(getContext());
        glowImage.setLayoutParams(backgroundLp);
        glowImage.setScaleType(ImageView.ScaleType.FIT_XY);

        frameImage = new ImageView(getContext());
        frameImage.setLayoutParams(backgroundLp);
        frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
        frameImage.setImageResource(ThemeManager.getInstance().theme.getPadOutlineFor(padType));

        colorTagImage = new ImageView(getContext());
        colorTagImage.setLayoutParams(colorTagLp);
        colorTagImage.setScaleType(ImageView.ScaleType.FIT_XY);

        padImage = new ImageView(getContext());
        padImage.setLayoutParams(backgroundLp);
        padImage.setScaleType(ImageView.ScaleType.FIT_XY);
        padImage.setImageResource(ThemeManager.getInstance().theme.getPadLightFor(padType));
        // mutate gives this view its own drawable state, so the filter doesn't tint other pads
        // sharing the resource. Multiplying by transparent hides the light until setLit or
        // setPadColor.
        padImage.getDrawable().mutate().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);

        // The order of addView sets drawing order: background at the bottom, then light, frame and
        // glow, with the tag on top.
        addView(backgroundImage);
        addView(padImage);
        addView(frameImage);
        addView(glowImage);
        addView(colorTagImage);

        activeColor = Color.parseColor("#ffffff");
    }

    public void setPadType(PadAnchor type) {
        padType = type;
    }

    public int getPadIndex() {
        return padIndex;
    }

    public void setPadIndex(int padIndex) {
        this.padIndex = padIndex;
    }

    public void applyColorFilter(int color) {
        if(!flashing) {
            padImage.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setLit(boolean lit) {
        if(flashing) {
            return;
        }

        int color = lit ? activeColor : Color.TRANSPARENT;
        padImage.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            // Sends 1 for lit and 0 for unlit as the note's last argument.
            SessionHolder.getInstance().getSoundBank().sendNoteOn(0, 0, getPadNote(padIndex), lit ? 1 : 0);
        }
    }

    /**
     * Returns the pad's device note, or -1 when no MIDI device is connected.
     */
    public int getPadNote(int padIndex)
    {
        if(SessionHolder.getInstance().getSoundBank().isConnected())
        {
            return SessionHolder.getInstance().getSoundBank().getPadToNoteMap().get(padIndex);
        }
        return -1;
    }

    public void setPadColor(int color) {
        // The screen tint goes through applyColorFilter, which makes the same flashing check as
        // below.
        applyColorFilter(color);

        if(!flashing) {
            // A color of 0 clears the device light by sending 0 instead of a palette lookup.
            if(color != 0) {
                if (SessionHolder.getInstance().getSoundBank().isConnected()) {
                    // The color int is looked up in getColorToIndexMap to get the value that is sent.
                    SessionHolder.getInstance().getSoundBank().sendNoteOn(0, 0, getPadNote(padIndex), SessionHolder.getInstance().getSoundBank().getColorToIndexMap().get(color));
                }
            } else {
                if (SessionHolder.getInstance().getSoundBank().isConnected()) {
                    SessionHolder.getInstance().getSoundBank().sendNoteOn(0, 0, getPadNote(padIndex), 0);
                }
            }
        }
    }

    public void startFlashing() {
        if(glowImage == null) {
            rebuildViews(false);
        }
        // The color is set before the flag, because setPadColor would ignore it once flashing is
        // true.
        setPadColor(0xffffee58);
        flashing = true;
    }

    public void stopFlashing() {
        if(flashing) {
            // The flag is cleared first so setPadColor(0) can take effect: the transparent
            // multiply hides the light and the device gets 0.
            flashing = false;
            setPadColor(0x00000000);
        }
    }

    public void showColorTag(int resourceId) {
        if(colorTagImage == null) {
            // Builds the layers on demand, so tag calls work before the view is attached.
            rebuildViews(false);
        }

        imageResource = resourceId;
        colorTagImage.setVisibility(View.VISIBLE);
        colorTagImage.setImageResource(resourceId);
    }

    public void resetColorTag() {
        if(colorTagImage == null) {
            rebuildViews(false);
        }
        colorTagImage.setImageResource(imageResource);
        colorTagImage.clearAnimation();
    }

    public void startColorTagBlink() {
        if(colorTagImage == null) {
            rebuildViews(false);
        }
        // Fades between full and half opacity every 100 ms, reversing and repeating until
        // resetColorTag clears the animation.
        Animation anim = new AlphaAnimation(1.0f, 0.5f);
        anim.setDuration(100);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        colorTagImage.startAnimation(anim);
    }

    public void hideColorTag() {
        if(colorTagImage == null) {
            // Nothing is built here: a pad whose layers don't exist yet has no tag to hide.
            return;
        }
        colorTagImage.setVisibility(View.GONE);
    }

    public void setColorTagSize(int sizePx) {
        // Like the margins, the size is read only at the next build.
        colorTagSize = sizePx;
    }

    public void setColorTagMarginRight(int sizePx) {
        colorTagMarginRight = sizePx;
    }

    public void setColorTagMarginBottom(int sizePx) {
        colorTagMarginBottom = sizePx;
    }
}
