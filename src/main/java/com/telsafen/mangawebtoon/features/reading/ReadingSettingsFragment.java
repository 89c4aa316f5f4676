/*
 * Shows a reading-options panel with vertical or horizontal mode, an auto-scroll switch and HD or
 * SD image quality, and sends each choice to the host activity, which is either ReadingActivity or
 * OfflineReadingActivity. onCreateView inflates the binding, builds theme-aware icons and
 * backgrounds, sets the current selections from the host's state and the stored quality
 * preference, and then attaches listeners. Each handler checks ReadingActivity first and returns
 * on a match, so the offline branch runs only for the other host. Neither branch runs for any
 * other host. onResume tells the host that the settings tab is current.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.helpers.Helper;

import app.databinding.SettingsMenuBinding;

import technology.master.mangawebtoon.R;

public class ReadingSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView; every handler reads it, so handlers only work once the view has
     * been created.
     */
    SettingsMenuBinding binding;

    /**
     * Keeps the host's current orientation flag and passes only the new auto-scroll state.
     */
    private void onSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ReadingActivity readingActivity = (ReadingActivity) activity;
            readingActivity.updateReadingMode(readingActivity.horizontalMode, isChecked);
            return;
        }

        // Reached only when the host is not a ReadingActivity.
        activity = getActivity();
        if (activity instanceof OfflineReadingActivity) {
            OfflineReadingActivity offlineReadingActivity = (OfflineReadingActivity) activity;
            offlineReadingActivity.applyReadingMode(offlineReadingActivity.horizontal, isChecked);
        }
    }

    /**
     * The two quality options are mutually exclusive, and any id other than ln_hd counts as SD.
     * For example, with id == R.id.ln_sd, hdOption becomes unselected, sdOption becomes selected
     * and "SD" is stored.
     */
    private void onQualitySelected(View view) {
        int id = view.getId();
        binding.hdOption.setSelected(id == R.id.ln_hd);
        binding.sdOption.setSelected(id == R.id.ln_sd);
        String selectedQuality = (id == R.id.ln_hd) ? "HD" : "SD";

        // The choice is saved before the host is notified, so a later onCreateView reads it back.
        ApplicationEx.getInstance().prefs.setImageQuality(selectedQuality);

        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ((ReadingActivity)(activity)).refreshImageFilter(selectedQuality);
            return;
        }

        activity = getActivity();
        if (activity instanceof OfflineReadingActivity) {
            OfflineReadingActivity offlineReadingActivity = (OfflineReadingActivity)(activity);
            // The offline host receives the same quality string through highlightKeyword.
            offlineReadingActivity.highlightKeyword(selectedQuality);
            return;
        }
    }

    /**
     * Runs on taps on the root view and asks the host to show a new EpisodesFragment under its
     * SETTINGS tab or menu type.
     */
    private void openSettings(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ((ReadingActivity)(activity)).showTabFragment(new EpisodesFragment(), ReadingActivity.ReadingTab.SETTINGS);
            return;
        }

        activity = getActivity();
        if (activity instanceof OfflineReadingActivity) {
            ((OfflineReadingActivity)(activity)).showMenuFragment(new EpisodesFragment(), OfflineReadingActivity.MenuType.SETTINGS);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles both orientation options: horizontal is chosen only when id ==
        // R.id.ln_horizontal, and any other id selects vertical. The switch state and the host's
        // own current position are passed along with the mode.
        int id = view.getId();
        binding.verticalOption.setSelected(id == R.id.ln_vertical);
        binding.horizontalOption.setSelected(id == R.id.ln_horizontal);

        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ReadingActivity readingActivity = (ReadingActivity)(activity);
            readingActivity.applyReadingMode(id == R.id.ln_horizontal, binding.autoPlaySwitch.isChecked(), readingActivity.getCurrentPosition());
            return;
        }

        activity = getActivity();
        if (activity instanceof OfflineReadingActivity) {
            OfflineReadingActivity offlineReadingActivity = (OfflineReadingActivity)(activity);
            offlineReadingActivity.applyReadingModeAt(id == R.id.ln_horizontal, binding.autoPlaySwitch.isChecked(), offlineReadingActivity.getCurrentPosition());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's returned view is attached by the fragment
        // framework.
        binding = SettingsMenuBinding.inflate(inflater, container, false);

        int selectedTintColor;
        int colorPrimary = Helper.getThemeAttrColor(getActivity(), android.R.attr.colorPrimary);
        FragmentActivity activity = getActivity();
        String currentTheme;
        // The stored "theme" setting wins; when it is missing, the default follows the host's
        // isDarkTheme() for an ActivityBase, or "light" otherwise.
        if (activity instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase)(activity);
            currentTheme = ApplicationEx.getInstance().getSettings().getString(
                    "theme", activityBase.isDarkTheme() ? "dark" : "light"
            );
        } else {
            currentTheme = ApplicationEx.getInstance().getSettings().getString("theme", "light");
        }

        // Any value other than "dark", including unknown ones, takes the light path and uses
        // tab_def_color instead of colorPrimary.
        boolean isDarkTheme = "dark".equals(currentTheme);
        if (!isDarkTheme) {
            selectedTintColor = getResources().getColor(R.color.tab_def_color);
        } else {
            selectedTintColor = colorPrimary;
        }

        int iconTextColorAttr = android.R.attr.textColor;
        // Both orientation icons get the theme's textColor and colorAccent, so they look identical
        // apart from their image.
        int iconTextColor = Helper.getThemeAttrColor(getActivity(), iconTextColorAttr);
        binding.verticalIcon.setImageDrawable(
                ApplicationEx.getInstance().createTintedButtonDrawable(
                        R.drawable.ic_phone_portrait,
                        iconTextColor,
                        getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent)
                )
        );
        binding.uiIcon.setImageDrawable(
               ApplicationEx.getInstance().createTintedButtonDrawable(
                       R.drawable.ic_phone_landscape,
                       iconTextColor,
                       getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent)
               )
        );

        // The dimension is truncated to whole pixels by the int cast.
        int cornerRadius = (int) getResources().getDimension(R.dimen._20dp);
        int tintDefColor = 0;
        // All four options receive the same arguments, so selectedTintColor, which depends on the
        // theme, is the only input that differs between runs.
        binding.verticalOption.setBackground(
                ApplicationEx.getInstance().createRoundedStateDrawable(
                        cornerRadius,
                        0,
                        0,
                        selectedTintColor,
                        Color.GRAY,
                        tintDefColor,
                        tintDefColor
                )
        );

        binding.hdOption.setBackground(
                ApplicationEx.getInstance().createRoundedStateDrawable(
                        cornerRadius,
                        0,
                        0,
                        selectedTintColor,
                        Color.GRAY,
                        tintDefColor,
                        tintDefColor
                )
        );

        binding.sdOption.setBackground(
                ApplicationEx.getInstance().createRoundedStateDrawable(
                        cornerRadius,
                        0,
                        0,
                        selectedTintColor,
                        Color.GRAY,
                        tintDefColor,
                        tintDefColor
                )
        );

        binding.horizontalOption.setBackground(
                ApplicationEx.getInstance().createRoundedStateDrawable(
                        cornerRadius,
                        0,
                        0,
                        selectedTintColor,
                        Color.GRAY,
                        tintDefColor,
                        tintDefColor
                )
        );

        // Selections are seeded from the host. ReadingActivity's horizontalMode is checked with
        // Boolean.TRUE.equals, so a null value selects vertical, while the offline host uses its
        // flag directly.
        activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ReadingActivity readingActivity = (ReadingActivity)(activity);
            binding.autoPlaySwitch.setChecked(readingActivity.autoScrollEnabled);
            binding.verticalOption.setSelected(!Boolean.TRUE.equals(readingActivity.horizontalMode));
            binding.horizontalOption.setSelected(Boolean.TRUE.equals(readingActivity.horizontalMode));
        } else {
            activity = getActivity();
            if (activity instanceof OfflineReadingActivity) {
                OfflineReadingActivity offlineReadingActivity = (OfflineReadingActivity)(activity);
                binding.autoPlaySwitch.setChecked(offlineReadingActivity.autoScroll);
                binding.verticalOption.setSelected(!offlineReadingActivity.horizontal);
                binding.horizontalOption.setSelected(offlineReadingActivity.horizontal);
            }
        }

        // The comparison ignores case, so "hd" still selects HD, and a stored value that is
        // neither HD nor SD leaves both options unselected.
        String currentQuality = ApplicationEx.getInstance().prefs.getImageQuality();
        binding.hdOption.setSelected("HD".equalsIgnoreCase(currentQuality));
        binding.sdOption.setSelected("SD".equalsIgnoreCase(currentQuality));
        // The listener is attached after setChecked above, so seeding the switch does not trigger
        // onSwitchToggled.
        binding.autoPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> this.onSwitchToggled(buttonView, isChecked));

        View.OnClickListener qualityClickListener = (buttonView) -> this.onQualitySelected(buttonView);
        // Swallow clicks on the options panel so they don't reach the root view
        binding.contentOptions.setOnClickListener((View v) -> {});
        // Tapping anywhere outside contentOptions opens settings through openSettings.
        binding.getRoot().setOnClickListener((View v) -> this.openSettings(v));
        binding.hdOption.setOnClickListener(qualityClickListener);
        binding.sdOption.setOnClickListener(qualityClickListener);
        // Both orientation options share this fragment's onClick.
        binding.verticalOption.setOnClickListener(this);
        binding.horizontalOption.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the host marks SETTINGS as current whenever the fragment comes
        // back.
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ((ReadingActivity)(activity)).setCurrentTab(ReadingActivity.ReadingTab.SETTINGS);
            return;
        }

        activity = getActivity();
        if (activity instanceof OfflineReadingActivity) {
            ((OfflineReadingActivity)(activity)).setMenuType(OfflineReadingActivity.MenuType.SETTINGS);
        }
    }
}
