/*
 * Robolectric tests that load the app in the JVM and check its manifest-level label, icons and
 * theme, then its compiled resources. The second test uses reflection over the generated R class
 * so that every resource id is checked, not just the few named ones.
 */
package com.lordarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void startsWithItsLabelIconsAndTheme() {
    Application app = RuntimeEnvironment.getApplication();
    ApplicationInfo info = app.getApplicationInfo();

    assertEquals("com.lordarel", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("lordarel", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      // Each nested class of R holds static int ids, so getInt(null) reads the id, and its
      // resolved name must be exactly package, class name and field name.
      for (Field field : type.getFields()) {
        assertEquals("com.lordarel:" + type.getSimpleName() + "/" + field.getName(),
            res.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // Total fields across every nested R class, so adding or removing any resource breaks this
    // count.
    assertEquals(359, count);

    assertEquals("lordarel", res.getString(R.string.app_name));
    assertEquals("ws://localhost", res.getString(R.string.NEST_WS_HOST));
    assertEquals(Color.WHITE, res.getColor(R.color.splashscreen_bg, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(res.getDrawable(R.drawable.notification_icon, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    try (InputStream video = res.openRawResource(R.raw.src_styles_video_egg)) {
      // A first read of -1 means end of stream, so this raw resource is expected to be empty.
      assertEquals(-1, video.read());
    }
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    // The single requested attribute sits at index 0; the default false makes the check fail if
    // the theme does not set it.
    TypedArray noTitle = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle});
    assertTrue(noTitle.getBoolean(0, false));
    noTitle.recycle();
  }
}
