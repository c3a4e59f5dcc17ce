/*
 * A screen where the user names a new kit, enters creator and subtitle text, picks one of eight
 * colors and saves it. onCreate applies the stored theme, creates the kit folders, reads an
 * isEditing extra and sets up the views. Text watchers copy typed text into preview labels, update
 * remaining-character counters and dim the save button while input is out of range. Pressing save
 * checks that name and creator are not blank and stores a Kit with a fresh UUID through
 * LocalDataStore. It then increments a counter in shared preferences and passes the UUID to
 * KitSaver. The color arrays are parallel and indexed by selectedIndex.
 */
package com.syvevia.superlaunchpad.kitcreation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.model.Kit;

import java.io.File;

public class KitSavingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Image shown on the chosen color button. Entry i pairs with entry i of saveColorButtonIds,
     * colorDrawables, gradientDrawables, colorHexes and gradientHexes, so every array must keep
     * eight entries in the same order.
     */
    private static final int[] selectedColorDrawables = {
            R.drawable.kit_color_pink_on,
            R.drawable.kit_color_red_on,
            R.drawable.kit_color_orange_on,
            R.drawable.kit_color_green_on,
            R.drawable.kit_color_softgreen_on,
            R.drawable.kit_color_softblue_on,
            R.drawable.kit_color_blue_on,
            R.drawable.kit_color_purple_on
    };

    private static final int[] saveColorButtonIds = new int[]{R.id.save_selectColor_1, R.id.save_selectColor_2, R.id.save_selectColor_3, R.id.save_selectColor_4, R.id.save_selectColor_5, R.id.save_selectColor_6, R.id.save_selectColor_7, R.id.save_selectColor_8};

    private static final int[] colorDrawables = new int[]{
            R.drawable.kit_color_pink,
            R.drawable.kit_color_red,
            R.drawable.kit_color_orange,
            R.drawable.kit_color_green,
            R.drawable.kit_color_softgreen,
            R.drawable.kit_color_softblue,
            R.drawable.kit_color_blue,
            R.drawable.kit_color_purple
    };

    private static final int[] gradientDrawables = new int[]{
            R.drawable.kit_color_pink_gradient,
            R.drawable.kit_color_red_gradient,
            R.drawable.kit_color_orange_gradient,
            R.drawable.kit_color_green_gradient,
            R.drawable.kit_color_softgreen_gradient,
            R.drawable.kit_color_softblue_gradient,
            R.drawable.kit_color_blue_gradient,
            R.drawable.kit_color_purple_gradient
    };

    /**
     * Stored as the kit's start color when saved; same index as gradientHexes, which gives the end
     * color.
     */
    private static final String[] colorHexes = new String[] {
            "#f571dc",
            "#f5515f",
            "#f9d423",
            "#b4ed50",
            "#dfee15",
            "#009efd",
            "#40bcf9",
            "#b350ed"
    };

    private static final String[] gradientHexes = new String[] {
            "#e74ab4",
            "#9f031b",
            "#f83600",
            "#429321",
            "#a2bb09",
            "#2af598",
            "#1e87f0",
            "#cc56a5"
    };

    private ImageView gradientView;
    private EditText kitNameEdit;
    private EditText createdByEdit;
    private EditText subtitleEdit;
    private TextView kitNameLabel;
    private TextView titleLabel;
    private TextView subtitleLabel;
    private CardView saveButton;
    /**
     * Range 0 to 7. Each call site sets it together with selectColor, so the saved colors match
     * the preview.
     */
    private int selectedIndex;
    /**
     * Its length of 8 bounds the loops in initViews and selectColor, and those loops index the
     * parallel arrays.
     */
    private ImageButton[] colorButtons = new ImageButton[8];
    private ImageButton backButton;
    private TextView kitNameCounter;
    private TextView subtitleCounter;
    private TextView createdByCounter;
    /**
     * Taken from the launching intent and only passed on to KitSaver.
     */
    private boolean isEditing = false;

    /**
     * Builds the Kit from the three text fields and the selected color pair, marked as a local,
     * downloaded, undeleted user kit. The returned UUID is the same id stored in the kit and later
     * serves as KitSaver's file name. The preferences counter is incremented but not used as the
     * id.
     */
    private String saveKit() {
        Kit kit = new Kit();
        String uuid = KitFiles.generateUuid();
        kit.setId(uuid);
        kit.setName(kitNameEdit.getText().toString());
        kit.setTitle(createdByEdit.getText().toString());
        kit.setSubtitle(subtitleEdit.getText().toString());
        kit.setStartColor(colorHexes[selectedIndex]);
        kit.setEndColor(gradientHexes[selectedIndex]);
        kit.setDeleted(false);
        kit.setUserKit(true);
        kit.setDownloaded(true);
        kit.setLocal(true);

        LocalDataStore localDataStore =LocalDataStore.getInstance();
        localDataStore.saveKit(kit);
        // With nothing stored yet, getLastSavedId gives 2999, so the first save writes 3000, the
        // next 3001, and so on.
        saveLastSavedId(getLastSavedId() + 1);

        return uuid;
    }

    private long getLastSavedId() {
        SharedPreferences prefs = getSharedPreferences("USER_KIT_LAST_SAVED_ID",
                AppCompatActivity.MODE_PRIVATE);
        // -1 is the default for a missing key and is mapped to 2999 below. A stored -1 would map
        // to 2999 as well.
        long lastSaved = prefs.getLong("LAST_SAVED", -1);
        if (lastSaved == -1) {
            lastSaved = 2999L;
        }
        return lastSaved;
    }

    // Each time a kit is saved, this method saves the kit's ID to storage.
    private void saveLastSavedId(long id) {
        // Writes to the same preferences file and key that getLastSavedId reads; apply commits in
        // the background.
        SharedPreferences.Editor editor = getBaseContext().getSharedPreferences("USER_KIT_LAST_SAVED_ID", AppCompatActivity.MODE_PRIVATE).edit();
        editor.putLong("LAST_SAVED", id);
        editor.apply();
    }

    private void initViews() {
        for (int i = 0; i < colorButtons.length; i++) {
            colorButtons[i] = findViewById(saveColorButtonIds[i]);
            colorButtons[i].setOnClickListener(this);
        }
        gradientView = findViewById(R.id.iv_gradient);
        kitNameEdit = findViewById(R.id.save_edit_kitname);
        createdByEdit = findViewById(R.id.save_edit_createdby);
        subtitleEdit = findViewById(R.id.save_edit_kitSubTitle);
        kitNameLabel = findViewById(R.id.tv_kitname);
        titleLabel = findViewById(R.id.tv_title);
        subtitleLabel = findViewById(R.id.tv_subtitle);
        kitNameCounter = findViewById(R.id.save_edit_kitname_counter);
        // Counters start at the full limits of 12, 22 and 48, matching the LengthFilters set
        // below, since all fields start empty.
        kitNameCounter.setText("12");
        createdByCounter = findViewById(R.id.save_edit_createdbyCounter);
        createdByCounter.setText("22");
        subtitleCounter = findViewById(R.id.save_edit_kitSubTile_counter);
        subtitleCounter.setText("48");
        saveButton = findViewById(R.id.save_SaveIt);
        saveButton.setOnClickListener(this);
        backButton = findViewById(R.id.saving_back);
        backButton.setOnClickListener(this);
        LinearLayout bgLayout = findViewById(R.id.gradient_bg_kit);
        // Uses ThemeManager's current background, so applyTheme must have set the theme index
        // before initViews runs, as onCreate does.
        bgLayout.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));

        // The filters cap typed length, which keeps the remaining counts at zero or above during
        // normal typing.
        kitNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        createdByEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        subtitleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(48)});
        kitNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 12) {
                    kitNameEdit.setText(s);
                } else {
                    // count is the number of characters just inserted. For "Drums", remaining = 12
                    // - 5 = 7.
                    int remaining = 12 - s.length();
                    kitNameCounter.setText(String.valueOf(remaining));
                }
                // The preview label follows every change, whichever branch ran.
                kitNameLabel.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Name and creator changes re-evaluate the save button's dimming after each edit.
                updateSaveEnabled();
            }
        });
        createdByEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count <= 22) {
                    int remaining = 22 - s.length();
                    createdByCounter.setText(String.valueOf(remaining));
                }
                titleLabel.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }
        });
        subtitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count <= 48) {
                    int remaining = 48 - s.length();
                    subtitleCounter.setText(String.valueOf(remaining));
                }
                subtitleLabel.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Shows color 0 as chosen on first display; onCreate repeats the same selection after
        // this.
        selectColor(0);
        selectedIndex = 0;
    }

    // used by the onCreate method of this class to set up theme
    private void applyTheme() {
        // The index comes from LaunchpadPrefs. setTheme only takes effect before setContentView,
        // which is why onCreate calls this first.
        int themeIndex = LaunchpadPrefs.getInstance().getSkin(this);
        ThemeManager.getInstance().setThemeIndex(themeIndex);

        // Set the theme
        setTheme(ThemeManager.getInstance().getThemeStyle());
    }

    // used by the text watchers to update the state of the save button.
    private void updateSaveEnabled() {
        // Alpha only dims the button; clicks still reach onClick. The real gate is validateInputs,
        // which checks only for blank name or creator.
        if (kitNameEdit.getText().length() == 0 || kitNameEdit.getText().length() > 12 || createdByEdit.getText().length() == 0 || createdByEdit.getText().length() > 22 || subtitleEdit.getText().length() > 48) {
            saveButton.setAlpha(0.5f);
        } else {
            saveButton.setAlpha(1.0f);
        }

    }

    // used by the click listener when save button is clicked.
    private boolean validateInputs() {
        // Only the kit name and creator are required, and spaces alone count as blank. The
        // subtitle may be empty.
        if (kitNameEdit.getText().toString().trim().length() == 0) {
            showToast("Kit name is empty!");
            return false;
        } else if (createdByEdit.getText().toString().trim().length() == 0) {
            showToast("Title is empty!");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a finger lifts or moves outside the focused EditText, then
        // always passes the event on.
        View v = getCurrentFocus();
        if (v == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Views from android.webkit are left alone even if they are EditText subclasses.
            if (v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
                int[] tmpLocation = new int[2];
                v.getLocationOnScreen(tmpLocation);
                // Converts raw screen coordinates into the focused view's parent coordinates. For
                // a view at screen x 100 with left 20, a touch at raw x 50 gives 50 + 20 - 100 =
                // -30, which is left of 20, so the keyboard is hidden.
                float x = ev.getRawX() + v.getLeft() - tmpLocation[0];
                float y = ev.getRawY() + v.getTop() - tmpLocation[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        }
        // Forwarding unconditionally keeps normal touch handling for the tapped view.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Each test is independent and checks ids. A color button updates both the preview and
        // selectedIndex, back closes the screen, and save runs validation before anything is
        // stored.
        int id = v.getId();
        if (id == saveColorButtonIds[0]) {
            selectColor(0);
            selectedIndex = 0;
        }
        if (id == saveColorButtonIds[1]) {
            selectColor(1);
            selectedIndex = 1;
        }
        if (id == saveColorButtonIds[2]) {
            selectColor(2);
            selectedIndex = 2;
        }
        if (id == saveColorButtonIds[3]) {
            selectColor(3);
            selectedIndex = 3;
        }
        if (id == saveColorButtonIds[4]) {
            selectColor(4);
            selectedIndex = 4;
        }
        if (id == saveColorButtonIds[5]) {
            selectColor(5);
            selectedIndex = 5;
        }
        if (id == saveColorButtonIds[6]) {
            selectColor(6);
            selectedIndex = 6;
        }
        if (id == saveColorButtonIds[7]) {
            selectColor(7);
            selectedIndex = 7;
        }

        if (id == backButton.getId()) {
            finish();
        }
        if (id == saveButton.getId()) {
            if (validateInputs()) {
                // saveKit returns the new kit's UUID, which KitSaver receives as the file name
                // together with the isEditing flag.
                String fileName = saveKit();
                KitSaver saver = new KitSaver(this, fileName, false, isEditing, null);
                saver.saveKit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        setContentView(R.layout.activity_kit_saving);

        // Makes sure both kit directories exist before any save. mkdir creates only the last path
        // level.
        File kitsFile = new File(KitFiles.createdKitPath);
        File animsFile = new File(KitFiles.createdKitAnimsPath);
        if (!kitsFile.exists()) kitsFile.mkdir();
        if (!animsFile.exists()) animsFile.mkdir();

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // getBoolean yields false when the key is absent, so isEditing stays false without the
            // extra.
            isEditing = args.getBoolean("isEditing");
        }
        // Reset before initViews so the selectColor(0) calls there and below agree with the saved
        // index.
        selectedIndex = 0;
        initViews();
        selectColor(0);
        // Both required fields start empty, so this sets the save button to its dimmed 0.5 alpha
        // at start.
        updateSaveEnabled();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs initViews to have filled colorButtons and gradientView. For index 2, button 2 shows
     * its "on" drawable, the other seven show their plain drawables, and the gradient preview
     * switches to entry 2 of gradientDrawables.
     */
    private void selectColor(int index) {
        for (int i = 0; i < colorButtons.length; i++) {
            if (colorButtons[i].getId() == this.colorButtons[index].getId()) {
                colorButtons[i].setImageResource(selectedColorDrawables[index]);
            } else {
                colorButtons[i].setImageResource(colorDrawables[i]);
            }
        }
        gradientView.setBackground(ContextCompat.getDrawable(this, gradientDrawables[index]));
    }
}
