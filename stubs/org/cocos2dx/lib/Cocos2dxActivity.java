// Stand-in for the Cocos2d-x engine's activity: the engine is not rebuilt here, this is a plain
// Activity so that the game's own code can run on it.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty here, unlike the Cocos2d-x class, whose onCreate loads the native library and builds the
 * GL view.
 */
public class Cocos2dxActivity extends Activity {
}
