/*
 * Settings activity plus static accessors for the lighter's SharedPreferences keys. Each getter's
 * fallback equals the default given to the matching control in createPreferences, so an unset
 * value reads the same as an untouched control. createPreferences builds the skin list, concert
 * mode, colours, engraving, the microphone and blow threshold (only when a microphone is
 * available), the advanced sliders, orientation, volume and reset. Listener classes in this
 * package keep the dependent controls enabled to match. onInit creates the two toasts that
 * ConcertModeListener shows.
 */
package com.dorlavia.lighter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.InputFilter;
import android.widget.Toast;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;
import com.dorlavia.android.util.widget.preference.OrientationPreference;
import com.dorlavia.android.util.widget.preference.PPreferenceActivity;
import com.dorlavia.android.util.widget.preference.ResetClickListener;
import com.dorlavia.android.util.widget.preference.SeekBarPreference;

import unnamed.CharacterFilter;
import unnamed.CommonMessages;
import unnamed.LoggingChangeListener;
import unnamed.Messages;
import unnamed.Microphone;
import unnamed.PreferenceFactory;
import unnamed.SummaryEditTextPreference;
import unnamed.SummaryListPreference;

@SuppressLint("ShowToast")
public class Preferences extends PPreferenceActivity {

    /**
     * Package visible so ConcertModeListener can show them; they stay null until onInit runs.
     */
    Toast enabledToast, disabledToast;

    /**
     * Recupere la texte de la gravure
     */
    public static String getText(SharedPreferences prefs) {
        return prefs.getString("text", "");
    }

    /**
     * Active/désactive le microphone
     */
    public static void setMicroEnabled(SharedPreferences prefs, boolean isMicroEnabled) {
        // commit writes synchronously, so a read right after this call sees the new value.
        prefs.edit().putBoolean("micro", isMicroEnabled).commit();
    }

    /**
     * Un micro est il utilisable ?
     */
    public static boolean isMicroEnabled(SharedPreferences prefs, Context context) {
        // The stored flag defaults to true, but the result is also false whenever
        // Microphone.isAvailable is false, even if true is stored.
        boolean micro = prefs.getBoolean("micro", true);
        return micro && Microphone.isAvailable(context);
    }

    /**
     * Recupere la couleur de fond
     */
    public static int getBackgroundColor(SharedPreferences prefs) {
        return prefs.getInt("background.color", Color.BLACK);
    }

    /**
     * Active/désactive le mode concert
     */
    public static void setConcertMode(SharedPreferences prefs, boolean concertMode) {
        prefs.edit().putBoolean("concert.mode", concertMode).commit();
    }

    /**
     * Une chaine de text n'est pas entièrement composée d'espaces
     *
     * @return true si la chaine n'est pas nulle et pas entièrement composée d'espaces
     */
    static boolean isNonBlank(Object text) {
        // For example, null gives false, "   " gives false and " a " gives true; the extra
        // toString null check covers objects whose toString returns null.
        return null != text && null != text.toString() && text.toString().trim().length() > 0;
    }

    /**
     * Recupere la sensibilité de l'étincelle
     */
    public static int getSparkSensibility(SharedPreferences prefs) {
        int sensibility = prefs.getInt("spark.sensibility", 40);
        // Values above 260, the slider's top, are capped at 260; nothing raises values below the
        // slider's minimum of 20.
        return sensibility > 260 ? 260 : sensibility;
    }

    /**
     * Recupere la sensibilité du couvercle
     */
    public static int getLidSensibility(SharedPreferences prefs) {
        return prefs.getInt("lid.sensibility", 150);
    }

    /**
     * Recupere la couleur du briquet
     */
    public static int getLighterColor(SharedPreferences prefs) {
        return prefs.getInt("lighter.color", Color.WHITE);
    }

    /**
     * Recupere la couleur d'un quadrillage
     */
    public static int getGridColor(SharedPreferences prefs) {
        // Skin 2 draws the grid in the lighter colour and ignores grid.color.
        if (getSkinIndex(prefs) == 2) {
            return Preferences.getLighterColor(prefs);
        }
        return prefs.getInt("grid.color", Color.WHITE);
    }

    /**
     * Recupere la couleur de la molette
     */
    public static int getWheelColor(SharedPreferences prefs) {
        return prefs.getInt("wheel.color", Color.WHITE);
    }

    /**
     * Recupere la couleur de la flamme
     */
    public static int getFlameColor(SharedPreferences prefs) {
        return prefs.getInt("flame.color", Color.WHITE);
    }

    /**
     * Recupere la couleur de fumée
     */
    public static int getSmokeColor(SharedPreferences prefs) {
        return prefs.getInt("smoke.color", Color.WHITE);
    }

    /**
     * Recupere la couleur du texte de la gravure
     */
    public static int getMessageColor(SharedPreferences prefs) {
        return prefs.getInt("message.color", Color.BLACK);
    }

    /**
     * Recupere la taille de la flamme
     */
    public static int getFlameSize(SharedPreferences prefs) {
        return prefs.getInt("flame.size", 80);
    }

    /**
     * Recupere l'index du skin
     */
    public static int getSkinIndex(SharedPreferences prefs) {
        int result = 1;
        // Any string other than the three known values maps to 1, the same as skin.1.
        String skin = prefs.getString("skin", "skin.1");
        if ("skin.1".equals(skin)) {
            result = 1;
        } else if ("skin.2".equals(skin)) {
            result = 2;
        } else if ("skin.3".equals(skin)) {
            result = 3;
        }
        return result;
    }

    /**
     * Est ce que le mode concert est activé
     */
    public static boolean isConcertMode(SharedPreferences prefs) {
        return prefs.getBoolean("concert.mode", false);
    }

    /**
     * Est ce que l'icone du mode concert est visible
     */
    public static boolean isConcertModeIconVisible(SharedPreferences prefs) {
        return prefs.getBoolean("concert.mode.icon.visible", true);
    }

    /**
     * Recupere le seuil de souffle
     */
    public static int getBlowThreshold(SharedPreferences prefs) {
        // The slider stores negative numbers from -20 (easy) to -5 (hard), and the negation
        // returns them as positive: -10 becomes 10 and -20 becomes 20.
        return -1 * prefs.getInt("blow.threshold", -10);
    }

    @Override
    public final boolean isPremium() {
        return true;
    }

    @Override
    public void createPreferences() {
        // A fresh empty screen is installed on each call, so the controls below are rebuilt rather
        // than added twice.
        this.setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
        PreferenceScreen root = getPreferenceScreen();

        String[] values = new String[]{"skin.1", "skin.2", "skin.3",};
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Labels are built from the same keys as the values, so entries and entry values line
            // up index by index.
            names[i] = PreferenceFactory.getLabel(values[i]);
        }
        ListPreference skinPreference = new SummaryListPreference(this);
        skinPreference.setKey("skin");
        skinPreference.setTitle(PreferenceFactory.getLabel("skin"));
        skinPreference.setEntries(names);
        skinPreference.setEntryValues(values);
        skinPreference.setDefaultValue("skin.1");
        skinPreference.setOnPreferenceChangeListener(new LoggingChangeListener());
        root.addPreference(skinPreference);

        // concert mode
        CheckBoxPreference concertModePreference = PreferenceFactory.createCheckBox(this, "concert.mode", false);
        CheckBoxPreference concertModeIconVisiblePreference = PreferenceFactory.createCheckBox(this, "concert.mode.icon.visible", true);
        PreferenceCategory concertModeCategory = createCategory(Messages.get("concert.mode"));
        concertModeCategory.addPreference(concertModePreference);
        concertModeCategory.addPreference(concertModeIconVisiblePreference);
        concertModePreference.setOnPreferenceChangeListener(new ConcertModeListener(this));

        // colors
        PreferenceCategory colorCategory = createColorCategory();

        // background color
        ColorPickerPreference backgroundPreference = new ColorPickerPreference(this, "background.color", Color.BLACK);
        // Each picker's key and default equal those used by the matching static getter above.
        colorCategory.addPreference(backgroundPreference);

        // lighter color
        ColorPickerPreference lighterPreference = new ColorPickerPreference(this, "lighter.color", Color.WHITE);
        colorCategory.addPreference(lighterPreference);

        // grid color
        ColorPickerPreference gridPreference = new ColorPickerPreference(this, "grid.color", Color.WHITE);
        colorCategory.addPreference(gridPreference);

        // wheel color
        ColorPickerPreference wheelPreference = new ColorPickerPreference(this, "wheel.color", Color.WHITE);
        colorCategory.addPreference(wheelPreference);

        // flame color
        ColorPickerPreference flamePreference = new ColorPickerPreference(this, "flame.color", Color.WHITE);
        colorCategory.addPreference(flamePreference);

        // smoke color
        ColorPickerPreference smokePreference = new ColorPickerPreference(this, "smoke.color", Color.WHITE);
        colorCategory.addPreference(smokePreference);

        // message text
        EditTextPreference messagePreference = new SummaryEditTextPreference(this);
        messagePreference.getEditText().setMinimumWidth(600);
        messagePreference.setKey("text");
        messagePreference.setTitle(PreferenceFactory.getLabel("text"));
        messagePreference.setDefaultValue("");
        Style.styleEditText(messagePreference.getEditText());
        // Input passes through CharacterFilter and is capped at 20 characters.
        messagePreference.getEditText().setFilters(new InputFilter[]{new CharacterFilter(), new InputFilter.LengthFilter(20)});

        // message color
        final ColorPickerPreference messageColorPreference = new ColorPickerPreference(this, "message.color", Color.BLACK);
        messagePreference.setOnPreferenceChangeListener(new MessageColorListener(this, messageColorPreference));

        // message
        PreferenceCategory gravureCategory = createCategory(Messages.get("engraving"));
        gravureCategory.addPreference(messagePreference);
        gravureCategory.addPreference(messageColorPreference);
        messageColorPreference.setEnabled(isNonBlank(messagePreference.getText()));

        // blow threshold
        if (Microphone.isAvailable(this)) {

            // micro enabled
            CheckBoxPreference microPreference = PreferenceFactory.createCheckBox(this, "micro", true);

            // blow threshold
            final SeekBarPreference blowThresholdPreference = new BlowThresholdPreference(this, this, "blow.threshold");
            // The microphone checkbox and threshold slider exist only when a microphone is
            // available; without one, isMicroEnabled still returns false.
            microPreference.setOnPreferenceChangeListener(new BlowThresholdToggleListener(this, microPreference, blowThresholdPreference));
            blowThresholdPreference.setTitle(CommonMessages.get("blow.threshold"));

            // blow
            PreferenceCategory blowCategory = createCategory(CommonMessages.get("blow.title"));
            blowCategory.addPreference(microPreference);
            blowCategory.addPreference(blowThresholdPreference);
            // The initial enabled state follows the checkbox, since the toggle listener runs only
            // on later changes.
            blowThresholdPreference.setEnabled(microPreference.isChecked());
        }

        // advanced
        PreferenceCategory specialCategory = createAdvancedCategory();

        // spark sensibility
        SeekBarPreference sparkSensibilityPreference = new SparkSensibilityPreference(this, this, "spark.sensibility");
        sparkSensibilityPreference.setTitle(Messages.get("spark.sensibility"));
        specialCategory.addPreference(sparkSensibilityPreference);

        // lid sensibility
        SeekBarPreference lidSensibilityPreference = new LidSensibilityPreference(this, this, "lid.sensibility");
        lidSensibilityPreference.setTitle(Messages.get("lid.sensibility"));
        specialCategory.addPreference(lidSensibilityPreference);

        // fire size
        SeekBarPreference firePreference = new FlameSizePreference(this, this, "flame.size");
        firePreference.setTitle(Messages.get("flame.size"));
        specialCategory.addPreference(firePreference);

        // orientation
        specialCategory.addPreference(new OrientationPreference(this, prefs));

        // volume
        specialCategory.addPreference(new VolumePreference(this));

        // reset
        Preference resetPreference = PreferenceFactory.createPreference(this);
        resetPreference.setTitle(CommonMessages.get("preference.reset.title"));
        resetPreference.setOnPreferenceClickListener(new ResetClickListener(this));
        // Reset is added to the screen root, after the categories, rather than to the advanced
        // category.
        getPreferenceScreen().addPreference(resetPreference);

    }

    @Override
    public void onInit() {
        super.onInit();
        // The same toast keys are used by LighterActivity for its lock button.
        enabledToast = Toast.makeText(this, CommonMessages.getText("convert.mode.toast.enabled"), Toast.LENGTH_SHORT);
        disabledToast = Toast.makeText(this, CommonMessages.getText("convert.mode.toast.disabled"), Toast.LENGTH_SHORT);
    }
}
