/*
 * Shows the chapter list of the hosting reader screen by reusing the adapter and pagination that
 * ReadingActivity or OfflineReadingActivity owns, so the loaded chapters and their paging state
 * outlive this fragment. The host is found with instanceof checks; with any other host the list
 * gets no adapter and the count text is not set. The two sort labels only switch their selected
 * state. onResume reports the episodes tab or menu back to the host, and a tap on the root view
 * asks the host to show a fresh EpisodesFragment.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Locale;

import technology.master.mangawebtoon.R;

import app.databinding.EpisodesMenuBinding;

public class EpisodesFragment extends Fragment {
    EpisodesMenuBinding binding;

    /**
     * Asks the host to replace the shown tab or menu with a new EpisodesFragment; a host that is
     * neither reader activity ignores the tap.
     */
    private void switchToEpisodes(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ((ReadingActivity) activity).showTabFragment(new EpisodesFragment(), ReadingActivity.ReadingTab.EPISODES);
        } else {
            FragmentActivity operativeActivity = getActivity();
            if (operativeActivity instanceof OfflineReadingActivity)
                ((OfflineReadingActivity) operativeActivity).showMenuFragment(new EpisodesFragment(), OfflineReadingActivity.MenuType.EPISODES);
        }
    }

    /**
     * The clicked label becomes selected and the other deselected by comparing the view id with
     * tv_positive and tv_reverse; the adapter's order is not touched.
     */
    private void onSortSelected(View view) {
        binding.positiveText.setSelected(view.getId() == R.id.tv_positive);
        binding.reverseText.setSelected(view.getId() == R.id.tv_reverse);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EpisodesMenuBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(this::switchToEpisodes);

        View.OnClickListener sortClick = this::onSortSelected;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against the recycler view for its layout parameters but not attached; the
        // host's adapter shows it as the footer.
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, binding.recyclerView, false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ReadingActivity readingActivity = (ReadingActivity) activity;
            // The adapter belongs to the activity, so the footer view is replaced each time a new
            // EpisodesFragment creates its view.
            readingActivity.chapterAdapter.setFooterView(loadingView);
            binding.recyclerView.setAdapter(readingActivity.chapterAdapter);
            // Pagination is null until the host has loaded a page, in which case the count text
            // and footer state are left as they were.
            if (readingActivity.chapterPagination != null) {
                // Example: totalItems 120 gives "120 Episodes", with ASCII digits because of
                // Locale.ENGLISH.
                binding.countText.setText(String.format(Locale.ENGLISH, "%d Episodes", readingActivity.chapterPagination.totalItems));
                // The loading footer stays visible only while the server reports further pages.
                if (readingActivity.chapterPagination.has_more_pages) {
                    readingActivity.chapterAdapter.showFooter();
                } else {
                    readingActivity.chapterAdapter.hideFooter();
                }
            }
        } else {
            FragmentActivity operativeActivity = getActivity();
            if (operativeActivity instanceof OfflineReadingActivity) {
                OfflineReadingActivity offlineActivity = (OfflineReadingActivity) operativeActivity;
                // Same wiring as the online branch, using the offline activity's chapters adapter
                // and pagination.
                offlineActivity.chapters.setFooterView(loadingView);
                binding.recyclerView.setAdapter(offlineActivity.chapters);
                if (offlineActivity.pagination != null) {
                    binding.countText.setText(String.format(Locale.ENGLISH, "%d Episodes", offlineActivity.pagination.totalItems));
                    if (offlineActivity.pagination.has_more_pages) {
                        offlineActivity.chapters.showFooter();
                    } else {
                        offlineActivity.chapters.hideFooter();
                    }
                }
            }

        }
        binding.positiveText.setOnClickListener(sortClick);
        binding.reverseText.setOnClickListener(sortClick);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ((ReadingActivity) activity).setCurrentTab(ReadingActivity.ReadingTab.EPISODES);
        } else {
            FragmentActivity operativeActivity = getActivity();
            if (operativeActivity instanceof OfflineReadingActivity)
                ((OfflineReadingActivity) operativeActivity).setMenuType(OfflineReadingActivity.MenuType.EPISODES);
        }
    }
}
