/*
 * Holds stateless helpers for track jobs. They turn a Track-code string into a key/value map,
 * digit strings into Integer or Long with a fallback, two dotted timestamps into a difference, a
 * referrer into a page number, and an input path into a dated path that Hadoop's FileSystem can
 * check.
 */
package com.bj58.data.track.utility.tool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class TrackJobUtils {

	/** 解析Track码 **/
	public static Map<String, String> analysisTrackUrl(String strTrackUrl) {
		if (strTrackUrl.isEmpty()) {
			return null;
		}
		Map<String, String> mapTrackURL = new HashMap<String, String>();
		// Example: "{'a':'1','b':'2'}" becomes "'a'='1|b'='2'"; braces and spaces are removed,
		// full-width punctuation becomes ASCII, ':' becomes '=', and each quoted comma boundary
		// becomes '|'.
		strTrackUrl = strTrackUrl.replace("，", ",").replace("{", "").replace("｛", "").replace("}", "").replace("｝", "").replace(" ", "").replace("：", ":")
				.replace(":", "=").replace("‘", "'")
				.replace("','", "|").replace(",'", "|").replace("',", "|");
		// The delimiter string holds two characters, backslash and '|', and both split tokens; the
		// example yields "a=1" and "b=2" once quotes are removed.
		StringTokenizer strTrackParameters = new StringTokenizer(strTrackUrl,"\\|");
		while (strTrackParameters.hasMoreTokens()) {
			String strInfo = strTrackParameters.nextToken().replace("'", "").trim();
			if (strInfo.indexOf("=") > 0 && (!strInfo.endsWith("="))) {
				// Only entries with a non-empty key and value are kept; the value stops at any
				// second '=', and a repeated key keeps its last value.
				mapTrackURL.put(strInfo.split("=")[0],strInfo.split("=")[1]);
			}
		}

		return mapTrackURL;
	}

	public static Integer getInteger(String strInt, int intDefault) {
		Integer integer = intDefault;
		if (strInt.isEmpty()) {
			return integer;
		}
		// Only digits, with no sign or spaces, are parsed; anything else returns intDefault, and a
		// digit string beyond int range makes valueOf throw NumberFormatException.
		Pattern pattern = Pattern.compile("\\d*");
		Matcher matcher = pattern.matcher(strInt);
		if (matcher.matches()) {
			integer = Integer.valueOf(strInt);
		}
		return integer;
	}
	public static Long getLong(String strLong, long longDefault) {
		Long longValue = longDefault;
		if (strLong.isEmpty()) {
			return longValue;
		}
		Pattern pattern = Pattern.compile("\\d*");
		Matcher matcher = pattern.matcher(strLong);
		if (matcher.matches()) {
			longValue = Long.valueOf(strLong);
		}
		return longValue;
	}

	/** 计算两个时间戳差值(秒) **/
	public static Long getTimeDifference(String strStartTime, String strEndTime) {
		long longTime = 0L;
		if (strStartTime.isEmpty() || strEndTime.isEmpty()) {
			return longTime;
		}
		// Dots are removed before subtracting, then the difference is divided by 1000 and
		// truncated: "1000.500" to "1005.700" gives (1005700 - 1000500) / 1000 = 5.
		longTime = (Long.parseLong(strEndTime.replace(".", "")) - Long.parseLong(strStartTime.replace(".", ""))) / 1000;
		return longTime;
	}

	/** 获取分页 **/
	public static Integer getPagenumByReferrer(String strReferrer, int intDefault) {
		Integer integer = intDefault;
		if (strReferrer.isEmpty()) {
			return integer;
		}
		Pattern pattern = Pattern.compile("(?<=/pn)\\d*(?=(/|$))");
		Matcher matcher = pattern.matcher(strReferrer);
		// The last "/pn" digits segment ending at '/' or the string end wins; "/pn3/" gives 3, a
		// bare "/pn/" gives 0, and no match keeps intDefault.
		while (matcher.find()) {
			String strMatcher = matcher.group().trim();
			integer = strMatcher.isEmpty() ? 0 : Integer.valueOf(strMatcher);
		}
		return integer;
	}

	/** 填充路径 **/
	public static String getPutPath(String strOriginalPath, String strDate) {
		strOriginalPath = strOriginalPath.trim();
		// Drops the last eight characters, or nine with a trailing '/', and appends strDate:
		// "/in/abcdefgh/" becomes "/in/" plus strDate, with no slash restored; a shorter path
		// throws StringIndexOutOfBoundsException.
		strOriginalPath = strOriginalPath.substring(0, strOriginalPath.length() - (strOriginalPath.endsWith("/") ? 9 : 8)) + strDate;
		return strOriginalPath;
	}

	/** 判断路径是否存在 **/
	public static Boolean isDirExist(Configuration conf, String strPath) throws IOException {
		Path pathOut = new Path(strPath);
		// The FileSystem is resolved from the path's scheme and conf; exists is also true when the
		// path is a file.
		FileSystem fs = pathOut.getFileSystem(conf);
		return fs.exists(pathOut);
	}

}
