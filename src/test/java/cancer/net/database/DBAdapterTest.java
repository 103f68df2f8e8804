package cancer.net.database;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cancer.net.AppTest;

import static org.junit.Assert.assertEquals;

public class DBAdapterTest extends AppTest {

	@Test
	public void opensTheShippedDatabaseAndKeepsARecord() {
		// Only the shipped schema has the home table: an empty database would throw here.
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.insertHomeMenu("{\"status\":1}");
		assertEquals("{\"status\":1}", new DBAdapter(RuntimeEnvironment.getApplication()).getHomeData());
	}
}
