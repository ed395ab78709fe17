/*
 * Supplies the activity itself wherever a MainView is needed, so MainActivity acts as its own
 * view.
 */
package com.calravo.chuchutui.main.inject.module;

import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.MainView;

/**
 * @Description: MainActivity注入
 */
public class MainActivityModule  {

	MainView provideActivity(MainActivity act){
			return act;
	}
}
