/*
 * Exercises TrackJobUtils' parsing helpers: track-URL maps, digit-only number parsing with
 * defaults, second differences between epoch strings, page numbers from referrers, output-path
 * date replacement and a Hadoop directory-existence check. Every test but the last uses fixed
 * strings only; the last one needs a real directory, which the temporary-folder rule supplies.
 */
package com.bj58.data.track.utility.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrackJobUtilsTest {

	/**
	 * JUnit creates a fresh directory before each test and deletes it afterwards, giving
	 * isDirExist a real path to find.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void analysisTrackUrlBuildsMap() {
		Map<String, String> mapExpected = new HashMap<String, String>();
		mapExpected.put("a", "1");
		mapExpected.put("b", "2");
		assertEquals(mapExpected, TrackJobUtils.analysisTrackUrl("{'a':'1','b':'2'}"));
		// Full-width braces, colon and comma are accepted the same as their ASCII forms.
		assertEquals(mapExpected, TrackJobUtils.analysisTrackUrl("｛'a'：'1'，'b'：'2'｝"));
		mapExpected.remove("b");
		// A key whose value is empty is left out of the map, not stored with "".
		assertEquals(mapExpected, TrackJobUtils.analysisTrackUrl("{'a':'1','b':''}"));
		// Empty input returns null, not an empty map.
		assertNull(TrackJobUtils.analysisTrackUrl(""));
	}

	@Test
	public void getIntegerAndGetLongParseDigitsOnly() {
		assertEquals(Integer.valueOf(42), TrackJobUtils.getInteger("42", 7));
		// The minus sign is not a digit, so negative text falls back to the default.
		assertEquals(Integer.valueOf(7), TrackJobUtils.getInteger("-4", 7));
		assertEquals(Integer.valueOf(7), TrackJobUtils.getInteger("", 7));
		// A 13-digit value beyond the int range parses as a long.
		assertEquals(Long.valueOf(1360000000123L), TrackJobUtils.getLong("1360000000123", 7L));
		assertEquals(Long.valueOf(7L), TrackJobUtils.getLong("12a", 7L));
		assertEquals(Long.valueOf(7L), TrackJobUtils.getLong("", 7L));
	}

	@Test
	public void getTimeDifferenceGivesSeconds() {
		// The fractional parts are equal, so the difference is 1360000005 − 1360000000 = 5 whole
		// seconds.
		assertEquals(Long.valueOf(5L), TrackJobUtils.getTimeDifference("1360000000.123", "1360000005.123"));
		// An empty start value gives 0 rather than some default.
		assertEquals(Long.valueOf(0L), TrackJobUtils.getTimeDifference("", "1360000005.123"));
	}

	@Test
	public void getPagenumByReferrerTakesLastMatch() {
		// Both pn2 and pn3 match, and the later one, 3, wins.
		assertEquals(Integer.valueOf(3), TrackJobUtils.getPagenumByReferrer("http://bj.example/pn2/car/pn3/", 1));
		assertEquals(Integer.valueOf(1), TrackJobUtils.getPagenumByReferrer("http://bj.example/car/", 1));
	}

	@Test
	public void getPutPathReplacesDate() {
		// The last path segment is replaced by the date, and a trailing slash on input does not
		// appear in the result.
		assertEquals("/track/log/20130201", TrackJobUtils.getPutPath("/track/log/20130101/", "20130201"));
		assertEquals("/track/log/20130201", TrackJobUtils.getPutPath("/track/log/20130101", "20130201"));
	}

	@Test
	public void isDirExistChecksLocalFileSystem() throws Exception {
		// A plain Configuration is used, so the absolute paths are resolved against its default
		// file system, which the test expects to be local.
		Configuration conf = new Configuration();
		File dir = folder.getRoot();
		assertTrue(TrackJobUtils.isDirExist(conf, dir.getAbsolutePath()));
		assertFalse(TrackJobUtils.isDirExist(conf, new File(dir, "missing").getAbsolutePath()));
	}
}
