/*
 * Tests TrackObjectFormat's conversion between delimited lines and beans, using TrackInfo and a
 * small local Visit bean. getStringByObject writes each field as one column, getObjectByString
 * fills typed fields back from a line, and getTrackinfoByString parses the 27-column track line.
 * The last test re-formats a parsed TrackInfo and expects the original line.
 */
package com.bj58.data.track.utility.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.bj58.data.track.utility.info.TrackInfo;

public class TrackObjectFormatTest {

	/**
	 * A bean with String, int and long properties, used to check per-type conversion in
	 * getObjectByString.
	 */
	public static class Visit {
		private String name = "";
		private int count;
		private long epoch;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public long getEpoch() {
			return epoch;
		}

		public void setEpoch(long epoch) {
			this.epoch = epoch;
		}
	}

	/**
	 * Sets the first column (cookie ID) and the last two (query params and version), leaving every
	 * column between them empty.
	 */
	private static TrackInfo sampleInfo() {
		TrackInfo info = new TrackInfo();
		info.setTkCookieID("c1");
		info.setTkQueryParams("q=1");
		info.setTkTrackVersion("v2");
		return info;
	}

	@Test
	public void getStringByObjectWritesAllColumns() {
		String strLine = TrackObjectFormat.getStringByObject(TrackInfo.class, sampleInfo(), "|");
		assertEquals("c1|||||||||||||||||||||||||q=1|v2", strLine);
		// The -1 limit keeps trailing empty strings, so the count is the full 27 columns.
		assertEquals(27, strLine.split("\\|", -1).length);
	}

	@Test
	public void getObjectByStringFillsTypedFields() {
		// " 3" still parses to 3, so surrounding spaces do not block numeric conversion, and the
		// epoch value is beyond the int range.
		Visit visit = (Visit) TrackObjectFormat.getObjectByString(Visit.class, "home, 3,1360000000123", ",");
		assertEquals("home", visit.getName());
		assertEquals(3, visit.getCount());
		assertEquals(1360000000123L, visit.getEpoch());
		// One non-numeric value in an int field makes the whole result null instead of a partly
		// filled object.
		assertNull(TrackObjectFormat.getObjectByString(Visit.class, "home,three,1", ","));
	}

	@Test
	public void getTrackinfoByStringWithoutVersionSkipsLastTwoColumns() {
		// The last column holds "x2" instead of the "v2" used by sampleInfo, and the expectations
		// show that query params and version both stay empty while the u1 column before them is
		// still read.
		TrackInfo info = TrackObjectFormat.getTrackinfoByString("c1||||||||||||||||||||||||u1|q=1|x2");
		assertEquals("c1", info.getTkCookieID());
		assertEquals("u1", info.getTkUnitParams());
		assertEquals("", info.getTkQueryParams());
		assertEquals("", info.getTkTrackVersion());
		// Empty input returns null.
		assertNull(TrackObjectFormat.getTrackinfoByString(""));
	}

	@Test
	public void getTrackinfoByStringWithVersionRoundTrips() {
		String strLine = TrackObjectFormat.getStringByObject(TrackInfo.class, sampleInfo(), "|");
		TrackInfo info = TrackObjectFormat.getTrackinfoByString(strLine);
		assertEquals("v2", info.getTkTrackVersion());
		// Formatting the parsed object again must reproduce the exact line, including every empty
		// column.
		assertEquals(strLine, TrackObjectFormat.getStringByObject(TrackInfo.class, info, "|"));
	}
}
