/*
 * Loads the built skin APK from target/skin_leather.apk and prints requested resources.
 * Robolectric supplies the PackageManager. load() reads the archive's package info, points its
 * application info at the file and returns that package's Resources, which SkinTest also uses.
 * run() answers a comma-separated -Dskin.res list of type/name pairs, one printed line each.
 */
package cn.zenrevik.skin_leather;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the player's part: loads the skin's APK and prints what -Dskin.res asks for. */
@RunWith(RobolectricTestRunner.class)
public class SkinHost {
	static final String PKG = "cn.zenrevik.skin_leather";

	static Resources load() throws Exception {
		String apk = new File("target/skin_leather.apk").getAbsolutePath();
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apk, 0);
		// Both source paths are set to the archive so the resources come from this APK file.
		info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk;
		System.out.println("package " + info.packageName);
		return pm.getResourcesForApplication(info.applicationInfo);
	}

	@Test
	public void run() throws Exception {
		Resources res = load();
		for (String asked : System.getProperty("skin.res", "").split(",")) {
			String[] t = asked.split("/");
			// Entries without a slash, like "app_name", give id 0. An unset property splits to one
			// empty entry, so it prints one "the skin lacks it" line.
			int id = t.length < 2 ? 0 : res.getIdentifier(t[1], t[0], PKG);
			Object v = id == 0 ? "the skin lacks it" : switch (t[0]) {
				case "string" -> res.getString(id);
				// Prints the colour as eight hex digits, alpha first.
				case "color" -> String.format("#%08X", res.getColor(id, null));
				case "dimen" -> res.getDimension(id) + "px";
				// Any type other than string, color or dimen is loaded as a drawable and reported
				// by its class name.
				default -> res.getDrawable(id, null).getClass().getSimpleName();
			};
			System.out.printf("%s 0x%08x %s%n", asked, id, v);
		}
	}
}
