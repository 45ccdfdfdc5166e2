/*
 * Empty activity that only calls the superclass onCreate and sets no layout.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
