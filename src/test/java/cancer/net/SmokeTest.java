package cancer.net;

import org.junit.Test;
import org.robolectric.Robolectric;

import cancer.net.activities.MainActivity;

import static org.junit.Assert.assertNotNull;

public class SmokeTest extends AppTest {
	@Test
	public void mainStarts() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(a);
	}
}
