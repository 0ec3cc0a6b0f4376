/*
 * Reads two R.java files line by line into sorted maps from "class.name" to hex id, then asks that
 * the build's aapt output match the committed file entry for entry.
 */
package jp.co.d3p.edf3m;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** aapt's R (made by the build from src/main/res) keeps every id of the committed R.java. */
public class RTest {
	static Map<String, String> ids(String path) throws Exception {
		Map<String, String> m = new TreeMap<String, String>();
		String cls = "";
		for (String line : Files.readAllLines(Paths.get(path))) {
			// Each id is keyed by the last class declaration seen above it, which gives keys such
			// as "drawable.name". Only int constants with lower-case hex values are collected.
			Matcher c = Pattern.compile("class (\\w+)").matcher(line);
			if (c.find()) cls = c.group(1);
			Matcher i = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-f]+);").matcher(line);
			if (i.find()) m.put(cls + "." + i.group(1), i.group(2));
		}
		return m;
	}

	@Test
	public void aaptIdsMatchCommittedR() throws Exception {
		Map<String, String> mine = ids("src/main/java/jp/co/d3p/edf3m/R.java");
		// The committed file should hold 44 ids, so a broken pattern cannot pass by matching
		// nothing on both sides.
		assertEquals(44, mine.size());
		assertEquals(mine, ids("target/aapt-r/R.java"));
	}
}
