/*
 * Checks that compiled layouts inflate into the app's generated binding classes under the app
 * theme. The config swaps in the plain Application, so no app start-up code runs. One test reads a
 * string resource through a view-binding class; the other shows that inflating the loading layout
 * yields IconItemBindingImpl.
 */
package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding.IconItemBindingImpl;
import app.databinding.LoadingItemBinding;
import app.databinding.VariationTextItemBinding;
import technology.master.mangawebtoon.R;

/** The resources compiled by aapt reach the app's own binding classes under the app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {

    private LayoutInflater themedInflater() {
        // Wraps the application in the app theme so the theme attributes the layouts refer to
        // resolve during inflation.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MangaWebtoon));
    }

    @Test
    public void viewBindingInflatesItsLayout() {
        // Inflated with no parent and not attached, so only the layout itself is exercised.
        VariationTextItemBinding binding = VariationTextItemBinding.inflate(themedInflater(), null, false);
        binding.textView.setText(R.string.select_all);
        // Reading the root's text works because the textView field and the root are the same view.
        assertEquals("Select all", binding.getRoot().getText().toString());
    }

    @Test
    public void dataBindingGoesThroughTheMapper() {
        LoadingItemBinding binding = LoadingItemBinding.inflate(themedInflater(), null, false);
        // Inflating LoadingItemBinding gives an IconItemBindingImpl, so the mapper ties this
        // layout to that implementation.
        assertTrue(binding instanceof IconItemBindingImpl);
        // Text set through overlay is read back from tv_name in the root, so both refer to one
        // view.
        binding.overlay.setText(R.string.select_all);
        TextView name = binding.getRoot().findViewById(R.id.tv_name);
        assertEquals("Select all", name.getText().toString());
    }
}
