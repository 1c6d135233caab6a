/*
 * Checks the skin APK against the compiled R class. Before each test, SkinHost.load() supplies a
 * fresh Resources. The tests then check R ids, the app name, colour variants, dimension units and
 * drawable classes against that APK.
 */
package cn.zenrevik.skin_leather;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
	Resources res;

	@Before
	public void load() throws Exception {
		res = SkinHost.load();
	}

	@Test
	public void everyIdOfRIsItsNameInTheApk() throws Exception {
		// Each nested class such as R.string names the resource type by its simple name. Every
		// field id must equal the APK's id for that name, or the assertion reports the field.
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields())
				assertEquals(f.getName(), f.getInt(null), res.getIdentifier(f.getName(), type.getSimpleName(), SkinHost.PKG));
	}

	@Test
	public void packageAndName() {
		assertEquals(SkinHost.PKG, res.getResourcePackageName(R.string.app_name));
		assertEquals("Leather", res.getString(R.string.app_name));
	}

	@Test
	public void coloursFollowTheirNames() throws Exception {
		// Alpha 0x4D is 77 of 255, about 30%, matching the name.
		assertEquals(0x4D000000, res.getColor(R.color.kw_common_cl_black_alpha_30, null));
		for (Field f : R.color.class.getFields()) {
			// For example, "x_disable" maps to "x_enable" and "btn_pressed" maps to "btn". A state
			// colour must then differ from its plain counterpart. If that counterpart field is
			// absent, getField throws and the test fails.
			String plain = f.getName().replace("_disable", "_enable").replaceFirst("_(pressed|down|highlight)$", "");
			if (!plain.equals(f.getName()))
				assertNotEquals(plain, res.getColor(R.color.class.getField(plain).getInt(null), null), res.getColor(f.getInt(null), null));
		}
	}

	@Test
	public void dimensionsAreInDp() throws Exception {
		TypedValue v = new TypedValue();
		for (Field f : R.dimen.class.getFields()) {
			// With references resolved, an alias dimen is checked at its final value.
			res.getValue(f.getInt(null), v, true);
			assertEquals(TypedValue.COMPLEX_UNIT_DIP, v.getComplexUnit());
		}
	}

	@Test
	public void drawablesInflateAndShapesAreShapes() throws Exception {
		for (Field f : R.drawable.class.getFields()) {
			// For example, "shape_bg" and "bg_shape" must inflate as GradientDrawable, and every
			// other drawable as a BitmapDrawable.
			boolean shape = f.getName().matches("shape_.*|.*_shape");
			assertEquals(f.getName(), shape ? GradientDrawable.class : BitmapDrawable.class, res.getDrawable(f.getInt(null), null).getClass());
		}
	}
}
