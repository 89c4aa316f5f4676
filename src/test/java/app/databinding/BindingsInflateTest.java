/*
 * Inflates every generated binding in app.databinding under the app theme and checks its views.
 * The scan lists the class files beside ActivitySplashBinding, calls each one's static
 * three-argument inflate, and hands the result to assertViewsBound, which demands a root and, for
 * data bindings, a non-null value in every public View field except the one named by skip.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import technology.master.mangawebtoon.R;

/** Every binding class finds its views, of the classes it casts to, in its layout under the app theme. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    private static LayoutInflater inflater(Context context) {
        // The theme wrapper lets the theme attributes used by the layouts resolve during
        // inflation.
        return LayoutInflater.from(new ContextThemeWrapper(context, R.style.Theme_MangaWebtoon));
    }

    /** Data bindings leave a missing view null instead of throwing, so their view fields are checked. */
    private static void assertViewsBound(ViewBinding binding, String skip) throws Exception {
        assertNotNull(binding.getRoot());
        if (!(binding instanceof ViewDataBinding)) return;
        for (Field f : binding.getClass().getFields()) {
            // getFields sees public fields only, inherited ones included; the skip name exempts
            // one field, and null exempts none.
            if (View.class.isAssignableFrom(f.getType()) && !f.getName().equals(skip)) {
                assertNotNull(binding.getClass().getSimpleName() + "." + f.getName(), f.get(binding));
            }
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = inflater(app);
        // Resolving the directory from a class resource works only while the classes sit on disk
        // as files, not inside a jar.
        File dir = new File(ActivitySplashBinding.class.getResource("ActivitySplashBinding.class").toURI()).getParentFile();
        int inflated = 0;
        for (String file : dir.list()) {
            // Skips nested and anonymous classes and anything that is not a class file.
            if (!file.endsWith(".class") || file.contains("$")) continue;
            Class<?> c = Class.forName("app.databinding." + file.replace(".class", ""));
            Method inflate;
            try {
                inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException implementation) {
                continue;
            }
            assertViewsBound((ViewBinding) inflate.invoke(null, inflater, null, false), "rvTab");
            inflated++;
        }
        // A floor of 70 keeps an empty or mistaken directory from passing with nothing checked.
        assertTrue("bindings inflated: " + inflated, inflated >= 70);
        assertViewsBound(DataBindingUtil.<ItemBinding>inflate(inflater, R.layout.category_item, null, false), null);

        Configuration tablet = new Configuration(app.getResources().getConfiguration());
        // A smallest width of 600dp selects the sw600dp layout variants, where this layout has no
        // tabLayout, so that field is exempted and must be null.
        tablet.smallestScreenWidthDp = 600;
        ArticleBlocktabItemBinding flashSale = ArticleBlocktabItemBinding.inflate(
                inflater(app.createConfigurationContext(tablet)), null, false);
        assertViewsBound(flashSale, "tabLayout");
        assertNull(flashSale.tabLayout);
    }
}
