package com.ixdetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part under Robolectric. Launches the launcher activity with its
 * application, runs the logo animation and the stats intro, and saves a picture of the screen to
 * target/screen.png. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		SYMainActivity activity = AppDriver.start();
		final TextView value = (TextView) activity.findViewById(R.id.stateValue);
		String firstStat = ((iXApplication) activity.getApplication()).getXmlParserSharedInstance()
				.getStatsObjects().get(0).getValue();
		AppDriver.waitFor(() -> firstStat.equals(value.getText().toString()));
		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}
}
