/*
 * Inflates several generated bindings with the app theme and checks, through their public fields,
 * that each field count matches and each field holds a view of its declared type. It also checks
 * the root and include wiring, and the exception message when bind finds a required view missing.
 */
package com.elnorel.elnorel.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnorel.elnorel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * The theme wrapper lets themed attributes in the layouts resolve during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Every public field of the binding holds a view (or included binding) of the declared type. */
    private static void assertViews(Object binding, int count) throws IllegalAccessException {
        // getFields returns only public fields, inherited ones included, so the count covers every
        // public field the binding and its supertypes expose.
        Field[] fields = binding.getClass().getFields();
        assertEquals(count, fields.length);
        for (Field field : fields) {
            // isInstance is false for null, so a field left unset also fails here.
            assertTrue(field.getName(), field.getType().isInstance(field.get(binding)));
        }
    }

    @Test
    public void eachBindingInflatesItsLayoutWithEveryView() throws Exception {
        DirectoryPersonItemBinding person = DirectoryPersonItemBinding.inflate(inflater);
        assertViews(person, 13);
        assertSame(person.getRoot(), person.linearLayout6);
        assertViews(FormSignatureViewBinding.inflate(inflater), 5);
        assertViews(FragmentAlertsBinding.inflate(inflater), 13);
        assertViews(FragmentPreferenceBinding.inflate(inflater), 19);
        FragmentUserDetailsBinding details = FragmentUserDetailsBinding.inflate(inflater);
        assertViews(details, 29);
        assertSame(details.getRoot(), details.linearLayout4);
        assertViews(HealthScreeningBoxBinding.inflate(inflater), 1);
        FragmentVideosBinding videos = FragmentVideosBinding.inflate(inflater);
        assertViews(videos, 4);
        // The included search layout is bound through its Impl class and sits directly inside the
        // fragment container.
        assertTrue(videos.videosSearchLayout instanceof TopSearchLayoutBindingImpl);
        assertSame(videos.fragmentContainer, videos.videosSearchLayout.getRoot().getParent());
    }

    @Test
    public void viewBindingNamesTheMissingView() {
        ViewGroup root = FormSignatureViewBinding.inflate(inflater).getRoot();
        // Removing one view from an inflated layout makes binding it again fail.
        root.removeView(root.findViewById(R.id.edt_user_email));
        NullPointerException e = assertThrows(NullPointerException.class, () -> FormSignatureViewBinding.bind(root));
        assertEquals("Missing required view with ID: com.elnorel.elnorel:id/edt_user_email", e.getMessage());
    }
}
