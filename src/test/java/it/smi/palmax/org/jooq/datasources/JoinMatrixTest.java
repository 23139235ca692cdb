/*
 * Checks JoinMatrix, a name-keyed store of join conditions: aliasing in addEqual, AND-merging of
 * repeated pairs, null versus exception on lookup, and toString layout; JUnit builds a fresh m for
 * each test.
 */
package it.smi.palmax.org.jooq.datasources;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.jooq.impl.Factory;
import org.junit.Test;

public class JoinMatrixTest {
	private final JoinMatrix m = new JoinMatrix();

	@Test
	public void addEqualPutsAliasesInFieldsAndKeepsNames() {
		Map<String, String> aliases = new HashMap<String, String>();
		aliases.put("a", "x");
		aliases.put("b", "y");
		m.addEqual(aliases, "a", "f", "b", "g");
		// A null alias map keeps both names as written; in the next call d has no alias, so only a
		// becomes x.
		m.addEqual(null, "a", "f", "c", "g");
		m.addEqual(aliases, "a", "f", "d", "g");
		assertEquals("x.f = y.g", m.get("b", "a").toString());
		assertEquals("a.f = c.g", m.get("a", "c").toString());
		assertEquals("x.f = d.g", m.get("a", "d").toString());
	}

	@Test
	public void repeatedPairIsAndedOnBothSides() {
		m.add("a", "b", Factory.condition("p"));
		m.add("b", "a", Factory.condition("q"));
		assertEquals("((p) and (q))", m.get("a", "b").toString());
		// Adding b,a after a,b merges into one shared condition object for both directions.
		assertSame(m.get("a", "b"), m.get("b", "a"));
	}

	@Test(expected = NullPointerException.class)
	public void getUnlinkedIsNullAndUnknownThrows() {
		m.add("a", "b", Factory.condition("p"));
		m.add("a", "c", Factory.condition("q"));
		assertNull(m.get("b", "c"));
		// d was never added, so this lookup gives the expected NullPointerException.
		m.get("d", "a");
	}

	@Test
	public void toStringHasOneLineATable() {
		m.add("a", "b", Factory.condition("p"));
		// Set comparison ignores the order of the lines.
		assertEquals(new HashSet<String>(Arrays.asList("a = {b=(p)}", "b = {a=(p)}")),
				new HashSet<String>(Arrays.asList(m.toString().split("\n"))));
	}
}
