package com.brarofen.plugin.bridge.function.walkman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.BaseFunction;
import com.brarofen.plugin.bridge.function.MusicFunction;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonReceiverTest {

  /** The host that sets the bridge up, with the walkman plug-in's function. */
  static class Host extends PlatformProvider implements WalkmanFunction {
    int walkmanVersion;
    Intent handled;

    @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    @Override public Resources getPluginResources(String packageName) { return null; }
    @Override public BaseFunction createFunction(Class<? extends BaseFunction> c) { return c == WalkmanFunction.class ? this : null; }
    @Override public SharedPreferences getGenericSharedPrefs() { return null; }
    @Override public int getPluginVersionCode(String pluginName) { return "walkman".equals(pluginName) ? walkmanVersion : -1; }
    @Override public void setAlbum2Walkman(MusicFunction.AlbumModel albumModel, int playindex) { }
    @Override public void handMediaButtonIntent(Context context, Intent intent) { handled = intent; }
  }

  private static void pressPlay() {
    Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
    RuntimeEnvironment.getApplication().sendBroadcast(intent);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void mediaButtonReachesTheWalkmanPluginThroughTheBridge() {
    Host host = new Host();
    PlatformProvider.setImpl(host);

    // an old walkman plug-in only has its own remote receiver: the function isn't called
    host.walkmanVersion = 19;
    pressPlay();
    assertNull(host.handled);

    host.walkmanVersion = 20;
    pressPlay();
    KeyEvent key = host.handled.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
    assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, key.getKeyCode());
  }
}
