package com.torsabex;
import android.app.Activity;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.junit.Assert.*;
public class TmpSmokeTest extends AppTest {
	@Test public void smoke() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.setContentView(com.cvgbsgu.dfghud.R.layout.activity_login);
		screen(a, "smoke");
		assertNotNull(a.findViewById(com.cvgbsgu.dfghud.R.id.btn_login));
	}
}
